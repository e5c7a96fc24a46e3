/*
 * Stand-in for Firebase components (com.google.firebase:firebase-components / firebase-common), which no
 * registry of this build serves. Only the members the app calls.
 */
package com.google.firebase.tracing;

import android.os.Trace;

/** Sections of the system trace around component creation. */
public final class FirebaseTrace {
    private FirebaseTrace() {
    }

    public static void pushTrace(String name) {
        Trace.beginSection(name);
    }

    public static void popTrace() {
        Trace.endSection();
    }
}
