/*
 * Passes MediaPlayer errors to MediaPlayerController.onPlayerError, whose return value decides
 * whether the error counts as handled.
 */
package app.player;

import android.media.MediaPlayer;

public final class ErrorListener implements MediaPlayer.OnErrorListener {
   @Override
   public final boolean onError(MediaPlayer player, int what, int extra) {
      return MediaPlayerController.onPlayerError(player, what, extra);
   }
}
