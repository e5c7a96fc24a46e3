/*
 * Interface pairing a process step with a Source that supplies its input on demand.
 */
package callbacks;

public interface Processor {
    Object process(Source source);

    interface Source {
        Object supply();
    }
}
