/*
 * Single-method callback that receives the Exception describing a failure.
 */
package common;

/** Receives the exception of a failed step (app.mapping.ErrorHandler implements it). */
public interface ErrorListener {
    void onError(Exception e);
}
