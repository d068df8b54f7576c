/*
 * Receives a bitmap loaded by Glide and passes it to an image edit activity, which keeps it as
 * croppedBitmap and shows it in croppedImageView.
 */
package app.listeners;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import ph.talrolor.photoslideshowwithmusic.act.ImageEditActivity;

public final class ImageBitmapTarget extends SimpleTarget<Bitmap> {
   public final ImageEditActivity activity;

   public ImageBitmapTarget(ImageEditActivity activity) {
      this.activity = activity;
   }

   // Loads at the original size (SimpleTarget's SIZE_ORIGINAL).
   @Override
   public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
      // The field is set before the view, so both hold the same bitmap once this returns.
      this.activity.croppedBitmap = resource;
      this.activity.croppedImageView.setImageBitmap(resource);
   }
}
