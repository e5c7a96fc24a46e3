package reporting;

/** The error reporter that ErrorHandler carries to Mappings.handleError. */
public interface Reporter {
}
