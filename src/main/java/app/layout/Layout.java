/*
 * Common view of a layout's flags and size, implemented by Record.
 */
package app.layout;

public interface Layout {
    Flags getFlags();
    Size getSize();
}
