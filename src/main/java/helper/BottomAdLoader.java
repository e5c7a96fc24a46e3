/*
 * Defers a callback to the main looper. load posts onReady, so it runs after the message in
 * progress ends, even when called on the main thread, and its return value is dropped.
 */
package helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

/**
 * Runs the ad setup of an activity after the current main-thread work, so setting up AdMob and the
 * banners does not hold up the activity's onCreate.
 */
public final class BottomAdLoader {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BottomAdLoader(Activity activity) {
    }

    public final void load(final Function0 onReady) {
        handler.post(onReady::invoke);
    }
}
