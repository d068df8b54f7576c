/*
 * A color-changed listener whose constructor takes a mode but keeps nothing.
 */
package app.listeners;

public final class IndexedCallback implements colorpicker.OnColorChangedListener {

   public IndexedCallback(int mode) {
   }

}
