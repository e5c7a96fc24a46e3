/*
 * Runnable that prepare starts on a new thread, releasing the controller's earlier players off the
 * calling thread.
 */
package app.player;

public final class ReleaseTask implements Runnable {
   public final MediaPlayerController controller;

   public ReleaseTask(MediaPlayerController controller) {
      this.controller = controller;
   }

   @Override
   public final void run() {
      MediaPlayerController.runRelease(controller);
   }
}
