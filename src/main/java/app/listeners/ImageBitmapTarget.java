package app.listeners;

import android.graphics.Bitmap;

import ph.talrolor.photoslideshowwithmusic.act.ImageEditActivity;

/**
 * Takes the loaded bitmap, keeps it as croppedBitmap and shows it in croppedImageView.
 */
public final class ImageBitmapTarget extends b4.a_2 {
   public final ImageEditActivity activity;

   public ImageBitmapTarget(ImageEditActivity activity) {
      this.activity = activity;
   }

   public void a(b4.d_2 callback) {
      // Asks for Integer.MIN_VALUE as both dimensions. If the size check rejects that, loading
      // stops with an exception and no callback runs.
      if (e4.m_2.h(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
         ((a4.j_2)callback).n(Integer.MIN_VALUE, Integer.MIN_VALUE);
      } else {
         throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: " + Integer.MIN_VALUE + " and height: " + Integer.MIN_VALUE + ", either provide dimensions in the constructor" + " or call override()");
      }
   }

   public void d(Object resource, c4.d_2 transition) {
      Bitmap bitmap = (Bitmap)resource;
      this.activity.croppedBitmap = bitmap;
      this.activity.croppedImageView.setImageBitmap(bitmap);
   }

   /**
    * Nothing is held here that needs releasing.
    */
   public void h(b4.d_2 callback) {
   }
}
