package app.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.ui2.AppDependencies;

import com.google.firebase.analytics.FirebaseAnalytics;

import kr.caldarex.musicplayer.MediaApplication;

/**
 * [InjectableFragment] that sends an analytics screen view each time it is resumed.
 * Extending classes must override [getScreenClass], indicating the name of the screen
 * to be sent to analytics. It may optionally provide a screen name through [getScreenName].
 */
public abstract class BaseScreenFragment extends InjectableFragment {
    private String screenName;
    /**
     * Both holders resolve on first use, which is onResume, once the fragment has an activity.
     */
    private final Lazy adCallbackHolder = LazyKt.lazy(new AdCallbackProvider(this));
    private final Lazy analyticsHolder = LazyKt.lazy(new AnalyticsProvider(this));

    /**
     * The name of the screen class, to be sent to analytics.
     */
    public abstract String getScreenClass();

    /**
     * The name of the screen (optional), to be sent to analytics.
     */
    public String getScreenName() { return screenName; }

    /**
     * screen_name is added only when non-null. The analytics event is skipped when the activity
     * supplies no analytics, but the debug log is always written.
     */
    private final void sendScreenView() {
        Bundle params = new Bundle();
        params.putString("screen_class", getScreenClass());

        String screenName = getScreenName();
        if (screenName != null) params.putString("screen_name", screenName);

        FirebaseAnalytics analytics = getAnalytics();
        if (analytics != null) {
            analytics.logEvent("screen_view", params);
        }

        Log.d(getScreenClass(), "sendScreenView " + params);
    }

    private final FirebaseAnalytics getAnalytics() {
        return (FirebaseAnalytics) analyticsHolder.getValue();
    }

    private final Function0 getAdCallback() {
        return (Function0) adCallbackHolder.getValue();
    }

    public void onResume() {
        super.onResume();
        sendScreenView();

        // The ad callback runs only when the application is a MediaApplication whose getEnabled is
        // true and the activity supplies a callback.
        Activity activity = getActivity();
        Application app = activity != null ? activity.getApplication() : null;
        MediaApplication mediaApplication = app instanceof MediaApplication ? (MediaApplication) app : null;
        if (mediaApplication != null) {
            if (mediaApplication.getEnabled()) {
                Function0 adCallback = getAdCallback();
                if (adCallback != null) {
                    adCallback.invoke();
                }
            }
        }
    }

    /**
     * Returns null when the fragment has no activity or the activity does not implement
     * AppDependencies.
     */
    public static FirebaseAnalytics analyticsOf(BaseScreenFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        AppDependencies dependencies = activity instanceof AppDependencies
                ? (AppDependencies) activity : null;
        return dependencies != null ? dependencies.getAnalytics() : null;
    }

    /**
     * Returns null under the same conditions as analyticsOf.
     */
    public static Function0 adCallbackOf(BaseScreenFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        AppDependencies dependencies = activity instanceof AppDependencies
                ? (AppDependencies) activity : null;
        return dependencies != null ? dependencies.getAdCallback() : null;
    }
}
