/*
 * A Function0 bound to one MediaPlayerController; each invoke calls readDebugFlag again, so no
 * value is held here.
 */
package app.player;

import kotlin.jvm.functions.Function0;

public final class DebugFlagSupplier implements Function0 {
   public final MediaPlayerController controller;

   public DebugFlagSupplier(MediaPlayerController controller) {
      this.controller = controller;
   }

   @Override
   public final Object invoke() {
      return MediaPlayerController.readDebugFlag(this.controller);
   }
}
