/*
 * Supplies the VideoMediaLoader through ComponentInitializer in the same shape as the audio
 * factory: onInitialize rejects a null Context, reads its ContentResolver, checks it is not null,
 * and returns a new VideoLoader built on it.
 */
package me.caldarex.medialoader_impl;

import app.media.api.VideoMediaLoader;

import app.media.library.VideoLoader;

import kotlin.jvm.internal.Intrinsics;

import android.content.ContentResolver;
import android.content.Context;

import app.locator.ComponentInitializer;

public final class VideoLocalLoaderFactory extends ComponentInitializer {
    @Override
    protected VideoMediaLoader onInitialize(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ContentResolver contentResolver = context.getContentResolver();
        Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
        return new VideoLoader(contentResolver);
    }
}
