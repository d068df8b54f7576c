package app.picker;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads a photo of the device into a cell of the picker's grid. */
public class ImageLoader {
    public void loadImage(String path, ImageView imageView) {
        Glide.with(imageView).load(path).centerCrop().into(imageView);
    }
}
