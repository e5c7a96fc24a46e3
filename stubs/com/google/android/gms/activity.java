/*
 * Stand-in for the hook a repackaging tool put into the app: NewMainActivity.onCreate calls
 * com.google.android.gms.activity.onCreate(this) before anything else. No registry serves it and the
 * app needs nothing from it, so it does nothing.
 */
package com.google.android.gms;

import android.app.Activity;

/** The hook class, named as the call site names it. */
public final class activity {
    private activity() {
    }

    /** Called first in the host activity's onCreate; does nothing. */
    public static void onCreate(Activity activity) {
    }
}
