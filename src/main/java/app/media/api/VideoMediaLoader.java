/*
 * Declares the video loader contract together with its factory key, so callers obtain an
 * implementation without depending on the implementing module.
 */
package app.media.api;

import android.content.Context;

import java.util.ArrayList;

import component.provider.ComponentFactory;

import me.caldarex.medialoader_api.model.Media;

/**
 * Source of the device's videos. INSTANCE is the locator key; the implementation comes from the
 * loader module's factory.
 */
public interface VideoMediaLoader {
    ComponentFactory<VideoMediaLoader> INSTANCE = new ComponentFactory<VideoMediaLoader>() {
        @Override
        protected VideoMediaLoader createComponent(Context context) {
            // The implementing factory is named only by string, so this module needs no
            // compile-time reference to it; delegateCreation finds it when first used.
            return delegateCreation(context, "me.caldarex.medialoader_impl.VideoLocalLoaderFactory");
        }
    };

    void clear();

    ArrayList<Media> getVideos();
}
