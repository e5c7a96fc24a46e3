/*
 * Error listener that holds a callback and a reporter. It passes both, together with each
 * exception it receives, to Mappings.handleError.
 */
package app.mapping;

import callbacks.Callback;

import common.ErrorListener;

import reporting.Reporter;

public final class ErrorHandler implements ErrorListener {

    public final Callback callback;
    public final Reporter reporter;

    public ErrorHandler(Callback callback, Reporter reporter) {
        this.callback = callback;
        this.reporter = reporter;
    }

    @Override
    public final void onError(Exception e) {
        Mappings.handleError(callback, reporter, e);
    }
}
