/*
 * Stand-in for Firebase components (com.google.firebase:firebase-components / firebase-common), which no
 * registry of this build serves. Only the members the app calls.
 */
package com.google.firebase.components;

/** A named component and the factory that creates it. */
public final class Component<T> {
    private final String name;
    private final ComponentFactory<T> factory;

    /**
     * Only name and factory; the SDK's Component also keeps dependencies and interfaces.
     */
    private Component(String name, ComponentFactory<T> factory) {
        this.name = name;
        this.factory = factory;
    }

    public String getName() {
        return name;
    }

    public ComponentFactory<T> getFactory() {
        return factory;
    }

    /** The same component with another factory. */
    public Component<T> withFactory(ComponentFactory<T> factory) {
        return new Component<>(name, factory);
    }
}
