/*
 * Single-method transform from one untyped value to another untyped value.
 */
package common;

/** Maps one step's result to the next one's input (app.mapping.ResponseMapper implements it). */
public interface Mapper {
    Object apply(Object o);
}
