package app.player;

import kotlin.jvm.functions.Function0;

public final class ControllerSupplier implements Function0 {
   public final MediaPlayerController controller;

   public ControllerSupplier(MediaPlayerController controller) {
      this.controller = controller;
   }

   @Override
   public final Object invoke() {
      return MediaPlayerController.readDebugFlag(this.controller);
   }
}
