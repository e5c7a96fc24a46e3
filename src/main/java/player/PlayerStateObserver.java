/*
 * Ties a MediaBrowserCompat connection to the lifecycle it observes. onStart connects and
 * registers disconnectListener with MyMediaButtonReceiver, onStop disconnects, and onDestroy
 * clears the receiver's listener. ConnectionCallback turns browser events into values of state.
 * disconnect emits false only when a connection had been made, so a stop before connecting emits
 * nothing. setValue must run on the main thread, as lifecycle callbacks do.
 */
package player;

import android.app.Activity;
import android.content.ComponentName;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import me.caldarex.mediaplayer_impl.service.MediaBrowserService;
import me.caldarex.mediaplayer_impl.service.MyMediaButtonReceiver;

/**
 * Connects its activity to MediaBrowserService while the activity is started. On each connection
 * the session's controller is set on the activity, so MediaControllerCompat.getMediaController
 * returns it, and getState emits true; when the connection ends getState emits false. Observers of
 * getState register their session callbacks again on each emission.
 */
public final class PlayerStateObserver implements DefaultLifecycleObserver {
    private static final String TAG = "PlayerStateObserver";

    private final Activity activity;
    private final MutableLiveData<Boolean> state = new MutableLiveData<>();
    private final MediaBrowserCompat mediaBrowser;
    /**
     * Run by MyMediaButtonReceiver after the close action from the notification, so the service
     * is no longer bound by this activity and can stop.
     */
    private final Function0<Unit> disconnectListener = () -> {
        disconnect();
        return Unit.INSTANCE;
    };

    public PlayerStateObserver(Activity activity) {
        this.activity = activity;
        // One browser serves the observer's whole lifetime, bound to MediaBrowserService by
        // component name and reconnected on each onStart; null root hints send no extras on
        // connect.
        this.mediaBrowser = new MediaBrowserCompat(activity,
                new ComponentName(activity, MediaBrowserService.class), new ConnectionCallback(), null);
    }

    /**
     * True while connected to the session, false after a disconnect or a failed connection. No value
     * until the first connection attempt ends.
     */
    public LiveData<Boolean> getState() {
        return state;
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // Without this check, a second onStart while connected would call connect in the connected
        // state, which MediaBrowserCompat rejects.
        if (!mediaBrowser.isConnected()) {
            mediaBrowser.connect();
        }
        // Set on every start, so the receiver holds the listener of the observer that started
        // last.
        MyMediaButtonReceiver.Companion.setDisconnectBrowserListener(disconnectListener);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        // Disconnecting on stop gives up the binding while the activity is not visible. The next
        // onStart reconnects, and observers get true again.
        disconnect();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // The receiver keeps its listener statically; drop ours so it does not hold this activity.
        if (MyMediaButtonReceiver.getDisconnectListener() == disconnectListener) {
            MyMediaButtonReceiver.setDisconnectListener(null);
        }
    }

    /**
     * Also ends a connection still being made, so the next onStart can connect again.
     */
    private void disconnect() {
        // isConnected is read before disconnect because disconnect resets it. An attempt still
        // connecting counts as not connected, so it is cancelled without emitting false.
        boolean wasConnected = mediaBrowser.isConnected();
        mediaBrowser.disconnect();
        if (wasConnected) {
            state.setValue(false);
        }
    }

    private final class ConnectionCallback extends MediaBrowserCompat.ConnectionCallback {
        @Override
        public void onConnected() {
            // Built from this connection's token; setMediaController replaces the controller set
            // on the previous connection.
            MediaControllerCompat controller = new MediaControllerCompat(activity, mediaBrowser.getSessionToken());
            MediaControllerCompat.setMediaController(activity, controller);
            Log.d(TAG, "connected: " + controller.getPackageName());
            // Set after the controller, so observers reacting to true already find it on the
            // activity.
            state.setValue(true);
        }

        @Override
        public void onConnectionSuspended() {
            // The controller set earlier stays on the activity until the next onConnected replaces
            // it.
            Log.d(TAG, "connection suspended");
            state.setValue(false);
        }

        @Override
        public void onConnectionFailed() {
            Log.d(TAG, "connection failed");
            // A failed attempt emits false even though nothing had been connected, unlike
            // disconnect, which stays silent then.
            state.setValue(false);
        }
    }
}
