/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry of this build
 * serves. Only the members the app calls. There is no server: fetch succeeds with nothing new, activate
 * changes nothing, and every getter answers the in-app default set through setDefaultsAsync (an XML
 * resource of <entry><key/><value/></entry> items, as the SDK reads it), or the SDK's static default
 * (0, false, "") for a key without one. Tasks are the real play-services-tasks ones. Test hook (nothing in
 * the app calls it): setTestValue makes a key answer a value of the test's own, as a server would.
 */
package com.google.firebase.remoteconfig;

import android.app.Application;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static final String TAG = "FirebaseRemoteConfig";
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private static final Map<String, String> testValues = new HashMap<>();

    /** Test hook: the value the key answers instead of its default; a null key forgets all. Not called by the app. */
    public static synchronized void setTestValue(String key, String value) {
        if (key == null) {
            testValues.clear();
        } else {
            testValues.put(key, value);
        }
    }

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Reads the defaults from an XML resource of the running application. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        // Unlike the SDK, which reads the defaults in the background, this parses the resource on
        // the calling thread and returns a Task that is already complete.
        Context context = currentApplication();
        if (context == null) {
            return Tasks.forException(new IllegalStateException("No application to read defaults from"));
        }
        Map<String, String> read = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null && value != null) {
                            read.put(key, value);
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "Could not read the defaults", e);
            return Tasks.forException(e);
        }
        synchronized (defaults) {
            defaults.putAll(read);
        }
        return Tasks.forResult(null);
    }

    /** There is no server to fetch from: succeeds with nothing new. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        // The interval is never read and the task always succeeds; the SDK answers from its cache
        // within the interval and can fail, for example when throttled.
        return Tasks.forResult(null);
    }

    /** Nothing was fetched, so nothing is activated. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public boolean getBoolean(String key) {
        String value = get(key);
        if (value == null) {
            return false;
        }
        String v = value.trim().toLowerCase();
        return v.equals("1") || v.equals("true") || v.equals("t") || v.equals("yes") || v.equals("y") || v.equals("on");
    }

    public long getLong(String key) {
        String value = get(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private String get(String key) {
        synchronized (FirebaseRemoteConfig.class) {
            if (testValues.containsKey(key)) {
                return testValues.get(key);
            }
        }
        synchronized (defaults) {
            return defaults.get(key);
        }
    }

    /** The running application, which the SDK would get from FirebaseApp. */
    private static Context currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
