/*
 * Declares the audio loader contract together with its factory key, so callers obtain an
 * implementation without depending on the implementing module.
 */
package app.media.api;

import android.content.Context;

import java.util.ArrayList;

import component.provider.ComponentFactory;

import me.caldarex.medialoader_api.model.Media;
import me.caldarex.medialoader_api.model.MediaSortOrder;

/**
 * Source of the device's music tracks. INSTANCE is the locator key; the implementation comes from
 * the loader module's factory.
 */
public interface MediaLoader {
    ComponentFactory<MediaLoader> INSTANCE = new ComponentFactory<MediaLoader>() {
        @Override
        protected MediaLoader createComponent(Context context) {
            // The implementing factory is named only by string, so this module needs no
            // compile-time reference to it; delegateCreation finds it when first used.
            return delegateCreation(context, "me.caldarex.medialoader_impl.AudioLocalLoaderFactory");
        }
    };

    void clear();

    /**
     * The given sort order decides the order of the returned list.
     */
    ArrayList<Media> getSortedMedia(MediaSortOrder sortOrder);
}
