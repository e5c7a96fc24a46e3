/*
 * Defers the session callback. invoke passes the stored service to the static
 * MediaBrowserService.createCallback and returns the result, typed as Object to match the raw
 * Function0.
 */
package playback;

import kotlin.jvm.functions.Function0;

import me.caldarex.mediaplayer_impl.service.MediaBrowserService;

/**
 * Builds the session callback of the service on first use.
 */
public final class CallbackInitializer implements Function0 {
    public final MediaBrowserService service;

    public CallbackInitializer(MediaBrowserService service) {
        this.service = service;
    }

    @Override
    public final Object invoke() {
        return MediaBrowserService.createCallback(this.service);
    }
}
