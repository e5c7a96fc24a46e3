/*
 * Stand-in for Firebase components (com.google.firebase:firebase-components / firebase-common), which no
 * registry of this build serves. Only the members the app calls.
 */
package com.google.firebase.components;

/** Gives a component factory the components it depends on. */
public interface ComponentContainer {
}
