package callbacks;

/** The caller-side callback that ErrorHandler carries to Mappings.handleError. */
public interface Callback {
}
