/*
 * Carries the callbacks and the player given to prepare, so that when preparation finishes
 * MediaPlayerController.onPlayerPrepared can report that player's duration through initListener
 * and then start playback through playWrapper.
 */
package app.player;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.media.MediaPlayer;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
   public final Function1 initListener;
   public final MediaPlayer player;
   public final Function0 playWrapper;

   public PreparedListener(Function1 initListener, MediaPlayer player, Function0 playWrapper) {
      this.initListener = initListener;
      this.player = player;
      this.playWrapper = playWrapper;
   }

   @Override
   public final void onPrepared(MediaPlayer preparedPlayer) {
      MediaPlayerController.onPlayerPrepared(this.initListener, this.player, this.playWrapper, preparedPlayer);
   }
}
