/*
 * Drives android MediaPlayer playback behind PlayerControls. prepare builds a new player, starts
 * asynchronous preparation and attaches listener objects that call back into the static bridge
 * methods here. On prepare, the duration goes to initListener and then playWrapper runs.
 * Completion runs completeListener. Each prepare makes the new player current, appends it to
 * players, and starts a thread that releases every earlier player. The control methods act on the
 * current player only, and do nothing or return defaults while there is none. Debug logging is
 * gated by a feature flag read once, lazily.
 */
package app.player;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.config.FeatureFlags;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.controller.PlayerControls;
import kotlin.collections.CollectionsKt;
import app.locator.ContextComponentsKt;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

import app.playback.PlaybackSpeedGetter;
import app.playback.PlaybackSpeedSetter;

/**
 * Keeps one current player. Every player added to players except the current one gets released.
 */
public final class MediaPlayerController implements PlayerControls {

   /**
    * Used both as the data source context and to build the FeatureFlags component.
    */
   private final Context context;
   /**
    * The current player. It is null before the first prepare and after stop.
    */
   private MediaPlayer player;
   /**
    * Holds MediaPlayer instances; prepare adds each new one. The copy-on-write list lets the
    * release threads read it alongside those writes.
    */
   private final CopyOnWriteArrayList<MediaPlayer> players;
   /**
    * Kotlin lazy, so the flag is computed on the first log check and then reused.
    */
   private final Lazy debugEnabled;

   public MediaPlayerController(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      this.players = new CopyOnWriteArrayList<>();
      this.debugEnabled = LazyKt.lazy(new DebugFlagSupplier(this));
   }

   /**
    * Static bridges like this one let the listener classes in this package reach the private logic
    * below.
    */
   public static void onPlayerCompletion(Function0 completeListener, MediaPlayer mediaPlayer) {
      invokeCompletion(completeListener, mediaPlayer);
   }

   public static void onPlayerPrepared(Function1 initListener, MediaPlayer mediaPlayer, Function0 playWrapper, MediaPlayer preparedPlayer) {
      notifyPreparedWithDuration(initListener, mediaPlayer, playWrapper, preparedPlayer);
   }

   public static void runRelease(MediaPlayerController controller) {
      releaseOldPlayers(controller);
   }

   public static boolean readDebugFlag(MediaPlayerController controller) {
      return resolveFeatureFlag(controller);
   }

   public static boolean onPlayerError(MediaPlayer mediaPlayer, int what, int extra) {
      return shouldSuppressError(mediaPlayer, what, extra);
   }

   private final boolean isDebugEnabled() {
      return (Boolean)this.debugEnabled.getValue();
   }

   /**
    * Builds FeatureFlags from the context on every call. Only the lazy field's first read calls it
    * through readDebugFlag.
    */
   private static final boolean resolveFeatureFlag(MediaPlayerController controller) {
      FeatureFlags featureFlags = ContextComponentsKt.createComponent(controller.context, FeatureFlags.Companion);
      return featureFlags.isEnabled();
   }

   // Releases every tracked player but the current one; prepare tracks each new player.
   private final void releaseOldPlayers() {
      // Entries are never removed, so the list grows by one per prepare. Only the last entry, the
      // current player, is left alone.
      int lastIndex = this.players.size() - 1;
      // lastIndex is fixed before the loop, so players added meanwhile by another prepare are left
      // alone. getOrNull returns null for an index past the end instead of throwing. Example:
      // after three prepares, players is [p0, p1, p2], lastIndex is 2, and p0 and p1 get release.
      int index = 0;

      while(index < lastIndex) {
         MediaPlayer oldPlayer = CollectionsKt.getOrNull(this.players, index);
         if(oldPlayer != null) {
            oldPlayer.release();
         }

         ++index;
      }

   }

   private static final void notifyPreparedWithDuration(Function1 initListener, MediaPlayer mediaPlayer, Function0 playWrapper, MediaPlayer preparedPlayer) {
      // getDuration gives milliseconds. initListener must see it before playWrapper starts
      // playback. The player used is the one the listener was built for, not the callback's
      // argument.
      initListener.invoke(mediaPlayer.getDuration());
      playWrapper.invoke();
   }

   // Reports no error as handled.
   private static final boolean shouldSuppressError(MediaPlayer mediaPlayer, int what, int extra) { 

      // An unhandled error makes the player run completeListener, so playback moves on.
      return false;
   }

   private static final void invokeCompletion(Function0 completeListener, MediaPlayer mediaPlayer) {
      completeListener.invoke();
   }

   private static final void releaseOldPlayers(MediaPlayerController controller) {
      controller.releaseOldPlayers();
   }

   @Override
   public void pause() {
      if(this.isDebugEnabled()) {
         Log.d("debug_media_flow",
               MediaPlayerController.class.getSimpleName() + " pause()");
      }

      MediaPlayer current = player;
      if(current != null) {
         current.pause();
      }
   }

   @Override
   public void play() {
      if(this.isDebugEnabled()) {
         Log.d("debug_media_flow",
               MediaPlayerController.class.getSimpleName() + " play()");
      }

      MediaPlayer current = player;
      if(current != null) {
         current.start();
      }
   }

   @Override
   public void stop() {
      // The reference is cleared in every case, so later calls become no-ops until the next
      // prepare. stop runs only if the player was playing; release runs in every case.
      MediaPlayer current = player;
      if(current != null) {
         if(current.isPlaying()) {
            current.stop();
         }
         current.release();
      }

      player = null;
   }

   @Override
   public void setLooping(boolean looping) {
      MediaPlayer current = player;
      if(current != null) {
         current.setLooping(looping);
      }

   }

   @Override
   public boolean isLooping() {
      MediaPlayer current = player;
      return current != null && current.isLooping();
   }

   @Override
   public void prepare(Uri mediaUri, Function1 initListener, Function0 completeListener, Function0 playWrapper) throws IOException {
      Intrinsics.checkNotNullParameter(mediaUri, "mediaUri");
      Intrinsics.checkNotNullParameter(initListener, "initListener");
      Intrinsics.checkNotNullParameter(completeListener, "completeListener");
      Intrinsics.checkNotNullParameter(playWrapper, "playWrapper");
      // If setDataSource throws IOException, the method exits before the fields change, so the
      // previous player stays current.
      MediaPlayer mediaPlayer = new MediaPlayer();
      mediaPlayer.setDataSource(this.context, mediaUri);
      mediaPlayer.prepareAsync();
      mediaPlayer.setOnPreparedListener(new PreparedListener(initListener, mediaPlayer, playWrapper));
      mediaPlayer.setOnErrorListener(new ErrorListener());
      mediaPlayer.setOnCompletionListener(new CompletionListener(completeListener));
      // The new player is current and tracked before earlier players are released off the
      // calling thread.
      this.player = mediaPlayer;
      this.players.add(mediaPlayer);
      (new Thread(new ReleaseTask(this))).start();
   }

   @Override
   public void seekTo(long position) {
      if(this.isDebugEnabled()) {
         Log.d("debug_media_flow",
               MediaPlayerController.class.getSimpleName() + " seekTo()");
      }

      MediaPlayer current = player;
      if(current != null) {
         // MediaPlayer.seekTo takes an int of milliseconds, so the position is narrowed to int.
         current.seekTo((int) position);
      }
   }

   @Override
   public boolean isPlaying() {
      MediaPlayer current = player;
      return current != null && current.isPlaying();
   }

   @Override
   public void setVolume(float volume) {
      MediaPlayer current = player;
      if(current != null) {
         current.setVolume(volume, volume);
      }

   }

   @Override
   public long getCurrentPosition() {
      long position = 0L;
      MediaPlayer current = player;
      if(current != null) {
         position = current.getCurrentPosition();
      }

      // Reports 0 when no player is current.
      return position;
   }

   @Override
   public float getPlaybackSpeed() {
      float speed = 1.0F;
      // PlaybackParams needs API 23 (M). Below it, or with no player, the speed reports 1.0.
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         MediaPlayer current = player;
         if(current != null) {
            PlaybackParams params = PlaybackParamsGetter.getPlaybackParams(current);
            if(params != null) {
               speed = PlaybackSpeedGetter.getSpeed(params);
            }
         }
      }

      return speed;
   }

   @Override
   public void setPlaybackSpeed(float speed) {
      MediaPlayer current = player;
      if(current != null) {
         PlaybackParams params = PlaybackParamsGetter.getPlaybackParams(current);
         if(params != null) {
            PlaybackSpeedSetter.setSpeed(params, speed);
            // Re-reads the field so the params go to whichever player is current at this point.
            MediaPlayer latest = player;
            if(latest != null) {
               PlaybackParamsSetter.setPlaybackParams(latest, params);
            }
         }
      }

   }
}
