/*
 * Answers back only the speed of the params set; a device's player reports the pitch too.
 */
package host;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Host stand-in for the device's player: Robolectric's ShadowMediaPlayer, which keeps no playback
 * parameters (its getPlaybackParams answers null), plus the speed a device's player keeps. Tests that
 * change the tempo name it in {@code @Config(shadows = HostMediaPlayer.class)}.
 */
@Implements(MediaPlayer.class)
public class HostMediaPlayer extends ShadowMediaPlayer {
    private PlaybackParams params = new PlaybackParams().setSpeed(1f);

    @Implementation
    protected PlaybackParams getPlaybackParams() {
        return new PlaybackParams().setSpeed(params.getSpeed());
    }

    @Implementation
    protected void setPlaybackParams(PlaybackParams params) {
        this.params = params;
    }
}
