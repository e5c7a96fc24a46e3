/*
 * Turns disconnect broadcasts into a pause through the session's own transport controls, so the
 * pause reaches the session callback like any other pause. onReceive first decides whether the
 * action means a disconnect, then pauses only if the controller reports STATE_PLAYING. A paused,
 * stopped or unreported session is left as it is.
 */
package playback;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

/**
 * Pauses the session when wired earphones are unplugged or a Bluetooth device disconnects.
 * Plugging in or connecting changes nothing.
 */
public final class EarphoneIntentReceiver extends BroadcastReceiver {
    private static final String TAG = EarphoneIntentReceiver.class.getSimpleName();
    private final MediaSessionCompat mediaSession;

    public EarphoneIntentReceiver(Context context, MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();
        Log.d(TAG, "onReceive: " + action);
        boolean disconnected;
        switch (action) {
            // For the headset broadcast, state 0 means unplugged and 1 plugged. A missing extra
            // reads as -1, which, like plugging in, is not treated as a disconnect.
            case Intent.ACTION_HEADSET_PLUG:
                // The sticky broadcast delivered on registration is the current state, not a change.
                disconnected = !isInitialStickyBroadcast() && intent.getIntExtra("state", -1) == 0;
                break;
            // Either Bluetooth action pauses without checking which device it concerns.
            case BluetoothDevice.ACTION_ACL_DISCONNECTED:
            case BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED:
                disconnected = true;
                break;
            default:
                disconnected = false;
                break;
        }
        if (!disconnected) {
            return;
        }
        MediaControllerCompat controller = mediaSession.getController();
        PlaybackStateCompat state = controller.getPlaybackState();
        // A null state means the session has reported none yet; then nothing is paused.
        if (state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING) {
            controller.getTransportControls().pause();
        }
    }
}
