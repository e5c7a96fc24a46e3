/*
 * Completion listener for a remote config fetch: when the task finishes, successfully or not, it
 * passes the helper, the optional callback and the task to RemoteConfigHelper.handleFetchResult.
 */
package app.ui2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.functions.Function0;

public final class RemoteConfigFetchListener implements OnCompleteListener {
    public final Function0 callback;
    public final RemoteConfigHelper helper;

    public RemoteConfigFetchListener(final RemoteConfigHelper helper, final Function0 callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final void onComplete(final Task task) {
        RemoteConfigHelper.handleFetchResult(this.helper, this.callback, task);
    }
}
