/*
 * Supplies the audio MediaLoader through ComponentInitializer: onInitialize rejects a null
 * Context, fetches its ContentResolver, checks that it too is not null, and hands it to a new
 * AudioLoader on each call.
 */
package me.caldarex.medialoader_impl;

import app.media.api.MediaLoader;

import app.media.library.AudioLoader;

import kotlin.jvm.internal.Intrinsics;

import android.content.ContentResolver;
import android.content.Context;

import app.locator.ComponentInitializer;

public final class AudioLocalLoaderFactory extends ComponentInitializer {
    @Override
    protected MediaLoader onInitialize(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ContentResolver contentResolver = context.getContentResolver();
        Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
        return new AudioLoader(contentResolver);
    }
}
