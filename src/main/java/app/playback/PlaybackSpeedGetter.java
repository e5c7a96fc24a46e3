/*
 * Static wrapper for reading the speed; callers must check the API level first.
 */
package app.playback;

import android.media.PlaybackParams;

public abstract class PlaybackSpeedGetter {

   /**
    * PlaybackParams.getSpeed exists from API level 23 on.
    */
   public static float getSpeed(PlaybackParams params) {
      return params.getSpeed();
   }
}
