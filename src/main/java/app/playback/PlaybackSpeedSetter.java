/*
 * Static wrapper around setSpeed; it returns the same PlaybackParams, so calls can be chained.
 */
package app.playback;

import android.media.PlaybackParams;

public abstract class PlaybackSpeedSetter {

   /**
    * PlaybackParams.setSpeed exists from API level 23 on.
    */
   public static PlaybackParams setSpeed(PlaybackParams params, float speed) {
      return params.setSpeed(speed);
   }
}
