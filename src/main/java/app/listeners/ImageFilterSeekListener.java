/*
 * Drives image edit seek bars from their listener callbacks, chosen by mode. Mode 0 acts only when
 * a drag ends. It turns the contrast bar's progress into a level and builds a contrast, hue or
 * saturation color matrix for the activity's selectedAdjustment. It then reloads the source image
 * from imagePath and redraws it through that filter into a new editedBitmap shown in
 * croppedImageView. Any other mode sets the shared drawing view's stroke width while the user
 * drags.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.widget.SeekBar;

import app.util.AppUtils;
import ph.talrolor.photoslideshowwithmusic.act.ImageEditActivity;

public final class ImageFilterSeekListener implements SeekBar.OnSeekBarChangeListener {
   public final ImageEditActivity activity;
   public final int mode;

   public ImageFilterSeekListener(ImageEditActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      switch (this.mode) {
         case 0 :
            break;
         default :
            // Progress set from code rather than by the user leaves the stroke as it is.
            if (fromUser) {
               ImageEditActivity.drawingView.setStroke(progress);
            }
            break;
      }

   }

   public void onStartTrackingTouch(SeekBar seekBar) { }

   public void onStopTrackingTouch(SeekBar seekBar) {
      switch (this.mode) {
        case 0:
    // The level is progress over 128, stored in activity.brushSize: progress 64 gives 0.5, and 128
    // gives 1.0.
    ImageEditActivity activity = this.activity;

    // Read the adjustment level from the seek bar
    activity.brushSize = activity.contrastSeekBar.getProgress() / 128.0F;

    // Initialize the color matrix variables
    float[] colorMatrix = new float[0];
    ColorMatrix colorMatrixObject = null;

    // Calculate scale and offset values
    float contrast = 1.0F + activity.brushSize;  // Contrast scaling factor
    float brightnessOffset = 255.0F * (0.5F - 0.5F * contrast); // Offset that keeps mid-grey fixed

    int selectedAdjustment = activity.selectedAdjustment;

    if (selectedAdjustment == 0) {  // Contrast adjustment
        colorMatrix = new float[]{
            contrast, 0.0F, 0.0F, 0.0F, brightnessOffset,
            0.0F, contrast, 0.0F, 0.0F, brightnessOffset,
            0.0F, 0.0F, contrast, 0.0F, brightnessOffset,
            0.0F, 0.0F, 0.0F, 1.0F, 0.0F
        };
        colorMatrixObject = new ColorMatrix();
        colorMatrixObject.set(colorMatrix);

    } else if (selectedAdjustment == 1) {  // Hue rotation
        // The level is used as the rotation angle in radians, so progress 128 turns hue by 1
        // radian and progress 0 leaves it unchanged.
        float cosAngle = (float) Math.cos(activity.brushSize);
        float sinAngle = (float) Math.sin(activity.brushSize);

        float redBase = -0.213F * cosAngle + 0.213F;
        float greenBase = cosAngle * -0.715F + 0.715F;
        float blueBase = -0.072F * cosAngle + 0.072F;

        colorMatrix = new float[]{
            sinAngle * -0.213F + (0.787F * cosAngle + 0.213F), -0.715F * sinAngle + greenBase, sinAngle * 0.928F + blueBase, 0.0F, 0.0F,
            0.143F * sinAngle + redBase, 0.14F * sinAngle + (0.28500003F * cosAngle + 0.715F), -0.283F * sinAngle + blueBase, 0.0F, 0.0F,
            -0.787F * sinAngle + redBase, 0.715F * sinAngle + greenBase, sinAngle * 0.072F + (cosAngle * 0.928F + 0.072F), 0.0F, 0.0F,
            0.0F, 0.0F, 0.0F, 1.0F, 0.0F,
            0.0F, 0.0F, 0.0F, 0.0F, 1.0F
        };

    } else if (selectedAdjustment == 2) {  // Saturation adjustment
        // setSaturation(0) gives greyscale and 1 leaves colors unchanged, so progress 0 removes
        // color and progress 128 shows the image untouched.
        colorMatrixObject = new ColorMatrix();
        colorMatrixObject.setSaturation(activity.brushSize);
    }

    // Create the output bitmap from the source image
    activity.editedBitmap = Bitmap.createBitmap(
        (activity.previewBitmap = AppUtils.loadBitmapFromPath(activity.imagePath)).getWidth(),
        activity.previewBitmap.getHeight(),
        activity.previewBitmap.getConfig()
    );

    // editedBitmap is sized and configured from a fresh load of imagePath, so each release filters
    // the file's image instead of stacking on the last result.
    activity.canvas = new Canvas(activity.editedBitmap);
    activity.paint = new Paint();

    // Apply the color filter based on the adjustment type
    if (selectedAdjustment == 2) {
        // Saturation is the only case passed as a ColorMatrix object. Contrast and hue pass the
        // raw float array.
        activity.paint.setColorFilter(new ColorMatrixColorFilter(colorMatrixObject));
    } else {
        activity.paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    // Draw the preview bitmap onto the edited bitmap
    activity.canvas.drawBitmap(activity.previewBitmap, new Matrix(), activity.paint);

    activity.croppedImageView.setImageBitmap(activity.editedBitmap);

    // Asks the VM to collect the bitmaps this pass replaced.
    System.gc();
    break;
}


   }
}
