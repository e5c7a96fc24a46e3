/*
 * Resolves a Hilt entry point from any Context. It takes the context's application and casts that
 * application's component to the requested entry point type.
 */
package entrypoint;

import android.content.Context;

import app.component.ComponentHelper;

import dagger.hilt.android.internal.Contexts;
import kotlin.jvm.internal.Intrinsics;

public final class EntryPoints {

    public static final EntryPoints instance = new EntryPoints();

    private EntryPoints() {

    }

    public static final <T> T get(Context context, Class<T> entryPoint) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(entryPoint, "entryPoint");
        // Going through getApplicationContext lets activity, service or fragment contexts all
        // resolve to the same application component.
        return ComponentHelper.castComponent(Contexts.getApplication(context.getApplicationContext()), entryPoint);
    }
}
