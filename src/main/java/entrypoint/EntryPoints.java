package entrypoint;

import android.content.Context;

import app.component.ComponentHelper;

import z4.ComponentProvider;

public final class EntryPoints {

    public static final EntryPoints instance = new EntryPoints();

    private EntryPoints() {

    }

    public static final Object get(Context context, Class entryPoint) {
        U4.Intrinsics.e(context, "context");
        U4.Intrinsics.e(entryPoint, "entryPoint");
        // Resolves the component through the application context, so any Context passed in, even
        // an activity, finds the same component.
        return ComponentHelper.castComponent(ComponentProvider.getComponent(context.getApplicationContext()), entryPoint);
    }
}
