/*
 * Extends the base music application with a single enabled flag, read and written through plain
 * accessors.
 */
package kr.caldarex.musicplayer;

import app.di3.BaseMusicApplication;

public final class MediaApplication extends BaseMusicApplication {
    private boolean enabled;

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
