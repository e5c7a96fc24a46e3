package app.system;

/** A step's response, which ResponseMapper hands to Mappings.map. */
public interface Response {
}
