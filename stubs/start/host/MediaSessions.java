/*
 * Serves only what the app's sessions need: the session manager handles nothing but createSession,
 * and a session passes on only metadata, playback state and its destruction, so calls such as
 * listing sessions answer null and controllers never hear of queue or extras changes, unlike on a
 * device.
 */
package host;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.ISession;
import android.media.session.ISessionCallback;
import android.media.session.ISessionController;
import android.media.session.ISessionControllerCallback;
import android.media.session.ISessionManager;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Binder;
import android.os.Process;
import android.view.KeyEvent;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.util.ReflectionHelpers;

/**
 * Host stand-in for the system's media session service, which Robolectric leaves out (its session
 * manager answers every call with an empty proxy, so no controller command reaches a session). As the
 * system does, it hands each session a controller binder that forwards transport commands, media keys
 * and custom commands to the session's callback binder, and passes the session's metadata and playback
 * state to the controllers that registered a callback. Everything stays in this process.
 */
final class MediaSessions {
    private MediaSessions() {
    }

    /** Puts the stand-in behind the context's MediaSessionManager; call before a session is created. */
    static void install(Context context) {
        MediaSessionManager manager = context.getSystemService(MediaSessionManager.class);
        ReflectionHelpers.setField(manager, "mService", proxy(ISessionManager.class, (method, args) ->
                method.getName().equals("createSession") ? new Session((String) args[0], (ISessionCallback) args[1]).session : null));
    }

    private interface Handler {
        Object call(Method method, Object[] args) throws Exception;
    }

    private static <T> T proxy(Class<T> type, Handler handler) {
        Binder binder = new Binder();
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            switch (method.getName()) {
                case "asBinder": return binder;
                case "hashCode": return System.identityHashCode(self);
                case "equals": return self == args[0];
                case "toString": return type.getSimpleName() + "@host";
                default: break;
            }
            Object result = handler.call(method, args == null ? new Object[0] : args);
            Class<?> r = method.getReturnType();
            if (result == null && r.isPrimitive() && r != void.class) {
                return r == boolean.class ? Boolean.FALSE : r == long.class ? (Object) 0L : r == float.class ? (Object) 0f : (Object) 0;
            }
            return result;
        }));
    }

    /** One session: what the system keeps of it, and its two binders. */
    private static final class Session {
        final String packageName;
        final ISessionCallback callback;
        final List<ISessionControllerCallback> controllers = new ArrayList<>();
        MediaMetadata metadata;
        PlaybackState state;
        final ISession session;
        final ISessionController controller;

        Session(String packageName, ISessionCallback callback) {
            this.packageName = packageName;
            this.callback = callback;
            this.controller = proxy(ISessionController.class, this::control);
            this.session = proxy(ISession.class, this::update);
        }

        /** Calls of the session's owner. */
        private Object update(Method method, Object[] args) throws Exception {
            switch (method.getName()) {
                case "getController":
                    return controller;
                case "setMetadata":
                    metadata = (MediaMetadata) args[0];
                    for (ISessionControllerCallback c : new ArrayList<>(controllers)) c.onMetadataChanged(metadata);
                    return null;
                case "setPlaybackState":
                    state = (PlaybackState) args[0];
                    for (ISessionControllerCallback c : new ArrayList<>(controllers)) c.onPlaybackStateChanged(state);
                    return null;
                case "destroySession":
                    for (ISessionControllerCallback c : new ArrayList<>(controllers)) c.onSessionDestroyed();
                    controllers.clear();
                    return null;
                default:
                    return null;
            }
        }

        /** Calls of a controller: commands go to the session's callback as "on" + name, with the caller. */
        private Object control(Method method, Object[] args) throws Exception {
            String name = method.getName();
            switch (name) {
                case "getPackageName": return packageName;
                // Always "host", whereas a device's controller answers the tag the session was
                // created with.
                case "getTag": return "host";
                case "getMetadata": return metadata;
                case "getPlaybackState": return state;
                case "registerCallback": controllers.add((ISessionControllerCallback) args[1]); return null;
                case "unregisterCallback": controllers.remove(args[0]); return null;
                case "sendMediaButton":
                    callback.onMediaButtonFromController((String) args[0], Process.myPid(), Process.myUid(),
                            new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, (KeyEvent) args[1]));
                    return true;
                case "sendCustomAction": name = "customAction"; break;
                case "skipToQueueItem": name = "skipToTrack"; break;
                default: break;
            }
            String target = "on" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
            if (name.equals("sendCommand")) target = "onCommand";
            for (Method m : ISessionCallback.class.getMethods()) {
                if (m.getName().equals(target) && m.getParameterCount() == args.length + 2) {
                    Object[] call = new Object[args.length + 2];
                    call[0] = args[0];
                    // Every command carries this process's pid and uid, so a session sees the same
                    // caller for every controller, unlike on a device.
                    call[1] = Process.myPid();
                    call[2] = Process.myUid();
                    System.arraycopy(args, 1, call, 3, args.length - 1);
                    return m.invoke(callback, call);
                }
            }
            return null;
        }
    }
}
