package app.player;

import app.functions.DurationCallback;
import app.functions.Function0;

import android.media.MediaPlayer;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
   public final DurationCallback initListener;
   public final MediaPlayer player;
   public final Function0 playWrapper;

   public PreparedListener(DurationCallback initListener, MediaPlayer player, Function0 playWrapper) {
      this.initListener = initListener;
      this.player = player;
      this.playWrapper = playWrapper;
   }

   @Override
   public final void onPrepared(MediaPlayer preparedPlayer) {
      MediaPlayerController.onPlayerPrepared(this.initListener, this.player, this.playWrapper, preparedPlayer);
   }
}
