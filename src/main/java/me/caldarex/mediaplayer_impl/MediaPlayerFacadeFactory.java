/*
 * Supplies the MediaPlayerFacade through ComponentInitializer: onInitialize rejects a null Context
 * and returns a new MediaPlayerFacadeImpl that gets the context exactly as passed, not its
 * application context.
 */
package me.caldarex.mediaplayer_impl;

import mediaplayer.MediaPlayerFacade;

import mediaplayerimpl.MediaPlayerFacadeImpl;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.locator.ComponentInitializer;

public final class MediaPlayerFacadeFactory extends ComponentInitializer {
    @Override
    protected MediaPlayerFacade onInitialize(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new MediaPlayerFacadeImpl(context);
    }
}
