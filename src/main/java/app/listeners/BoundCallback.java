/*
 * Pairs a color-selected listener with an owning activity and a mode number, both fixed at
 * construction.
 */
package app.listeners;

public final class BoundCallback implements colorpicker.OnColorSelectedListener {
   public final NetworkAwareActivity owner;
   public final int mode;

   public BoundCallback(NetworkAwareActivity owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

}
