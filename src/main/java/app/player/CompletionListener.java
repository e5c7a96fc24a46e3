/*
 * Passes MediaPlayer's completion callback to MediaPlayerController.onPlayerCompletion, which runs
 * the stored completeListener and ignores the player argument.
 */
package app.player;

import kotlin.jvm.functions.Function0;

import android.media.MediaPlayer;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
   public final Function0 completeListener;

   public CompletionListener(Function0 completeListener) {
      this.completeListener = completeListener;
   }

   @Override
   public final void onCompletion(MediaPlayer player) {
      MediaPlayerController.onPlayerCompletion(this.completeListener, player);
   }
}
