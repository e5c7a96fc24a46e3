/*
 * Calls MediaPlayer.getPlaybackParams directly, a method added in API 23.
 */
package app.player;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

public abstract class PlaybackParamsGetter {

   public static PlaybackParams getPlaybackParams(MediaPlayer mediaPlayer) {
      return mediaPlayer.getPlaybackParams();
   }
}
