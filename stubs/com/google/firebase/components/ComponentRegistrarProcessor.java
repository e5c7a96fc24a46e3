/*
 * Stand-in for Firebase components (com.google.firebase:firebase-components / firebase-common), which no
 * registry of this build serves. Only the members the app calls.
 */
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrarProcessor {
    List<Component<?>> processRegistrar(ComponentRegistrar registrar);
}
