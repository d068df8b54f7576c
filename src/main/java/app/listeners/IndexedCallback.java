package app.listeners;

/**
 * The mode argument is not stored, so instances carry no state.
 */
public final class IndexedCallback implements j5.c_2 {

   public IndexedCallback(int mode) {
   }

}
