/*
 * Calls MediaPlayer.setPlaybackParams directly, a method added in API 23, applying the given speed
 * and pitch.
 */
package app.player;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

public abstract class PlaybackParamsSetter {

   public static void setPlaybackParams(MediaPlayer mediaPlayer, PlaybackParams params) {
      mediaPlayer.setPlaybackParams(params);
   }
}
