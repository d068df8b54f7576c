/*
 * Turns every picked image into a screen-sized JPEG in tempMDir on a background thread, then moves
 * on to the drag screen. doInBackground walks AppConfig.selectedImages, loads each one (from a
 * path below Android 10, from a Uri otherwise), scales and composes it to MyApplication's screen
 * size, and writes it under a unique name. Each written file is appended to
 * AppConfig.processedImages. holder must be set before the task finishes, because onPostExecute
 * reaches the ImagePickerActivity through holder.owner to dismiss its progress dialog, start
 * DragActivity and finish the picker. FileManager's constructor must have run so tempMDir is set.
 */
package app.state;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ImageLoadTask;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import ph.talrolor.photoslideshowwithmusic.MyApplication;
import ph.talrolor.photoslideshowwithmusic.act.DragActivity;
import ph.talrolor.photoslideshowwithmusic.act.ImagePickerActivity;
import ph.talrolor.photoslideshowwithmusic.imagepicker.model.Image;

import holder.ActivityHolder;
import app.util.AppUtils;

public final class ImageProcessTask extends AsyncTask<Void, Void, Void> {
    /**
     * Not set by the constructor; it must be assigned before onPostExecute runs or that method
     * throws.
     */
    public ActivityHolder holder;
    public final AppCompatActivity activity;

    public ImageProcessTask(ImagePickerActivity imagePickerActivity) {
        this.activity = imagePickerActivity;
        // doInBackground writes into tempMDir, and generateUniqueName throws if the folder is
        // missing, so it is created up front.
        if (!FileManager.tempMDir.exists()) {
            FileManager.tempMDir.mkdir();
        }
    }


    @Override
    public final void onPreExecute() {
        super.onPreExecute();

    }

    /**
     * Draws random UUIDs until one names no existing entry in the directory. A missing path, or a
     * path that is not a directory, throws IllegalArgumentException.
     */
    public static String generateUniqueName(String directoryPath) {

        File directory = new File(directoryPath);
        if (!directory.exists() || !directory.isDirectory()) {
            throw new IllegalArgumentException("Invalid directory path");
        }

        String uniqueName = UUID.randomUUID().toString();
        File potentialFile = new File(directoryPath, uniqueName);
        while (potentialFile.exists()) {
            uniqueName = UUID.randomUUID().toString();
            potentialFile = new File(directoryPath, uniqueName);
        }
        return uniqueName;
    }
    @Override
    public final Void doInBackground(Void[] params) {
        AppCompatActivity appCompatActivity = this.activity;

        String tempDirPath = FileManager.tempMDir.getAbsolutePath();

        // i indexes the live selectedImages list, which can shrink during the loop when an image
        // is dropped.
        int i = 0;
        while (true) {
            ArrayList<Image> selectedImages = AppConfig.selectedImages;
            // The size is read on every pass because removals below shorten the list.
            if (i >= selectedImages.size()) {
                return null;
            }
            try {
                try {
                    Bitmap bitmap = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? AppUtils.loadBitmapFromPath(selectedImages.get(i).path) : AppUtils.loadBitmapFromUri(appCompatActivity, selectedImages.get(i).getUri());
                    Bitmap resized = AppUtils.scaleBitmap(bitmap, MyApplication.screenWidth, MyApplication.screenHeight);

                    Bitmap composedbmp = AppUtils.composeBitmap(bitmap, resized, MyApplication.screenWidth, MyApplication.screenHeight);
                    // The name is the UUID followed by the loop index, e.g. index 3 gives
                    // "<uuid>3.jpg".
                    final File imageFile = new File(tempDirPath, generateUniqueName(tempDirPath) + i + ".jpg");
                    try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                        composedbmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    }
                    // The entry is added once the JPEG is written.
                    AppConfig.processedImages.add(new Image(imageFile.getName(), imageFile.getAbsolutePath()));
                    // Source bitmaps are recycled only after the JPEG is written, to free memory
                    // before the next image loads.
                    resized.recycle();
                    bitmap.recycle();
                    System.gc();

                } catch (IOException e) {
                    // the image is skipped
                }
            } catch (NullPointerException e2) {
                // retry once before dropping the image
                try {
                    // SDK > P selects the same Uri branch as SDK < Q does in the first attempt,
                    // just written the other way round.
                    Bitmap retryBitmap = Build.VERSION.SDK_INT > Build.VERSION_CODES.P ? AppUtils.loadBitmapFromUri(appCompatActivity, AppConfig.selectedImages.get(i).getUri()) : AppUtils.loadBitmapFromPath(AppConfig.selectedImages.get(i).path);
                    Bitmap resized = AppUtils.scaleBitmap(retryBitmap, MyApplication.screenWidth, MyApplication.screenHeight);
                    Bitmap composedbmp = AppUtils.composeBitmap(retryBitmap, resized, MyApplication.screenWidth, MyApplication.screenHeight);
                    final File imageFile = new File(tempDirPath, generateUniqueName(tempDirPath) + i + ".jpg");
                    try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                        composedbmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    }
                    AppConfig.processedImages.add(new Image(imageFile.getName(), imageFile.getAbsolutePath()));
                    resized.recycle();
                    retryBitmap.recycle();
                    System.gc();
                } catch (FileNotFoundException e3) {
                    // the image is skipped
                } catch (NullPointerException e22) {

                    // The processed entry at index i is removed only when processedImages already
                    // holds at least as many entries as selectedImages.
                    if (AppConfig.processedImages.size() >= AppConfig.selectedImages.size()) {
                        AppConfig.processedImages.remove(i);
                    }
                    // Post-decrement plus the i++ below revisits the same index, which now holds
                    // the next image. Example: removing index 2 of 5 leaves i at 1, then 2, over a
                    // list of 4.
                    AppConfig.selectedImages.remove(i--);

                } catch (IOException e23) {

                    e23.printStackTrace();
                }
            }

            i++;
        }
    }

    @Override
    public final void onPostExecute(Void result) {
        ImageLoadTask imageLoadTask = (ImageLoadTask) this.holder.owner;
        ImagePickerActivity imagePickerActivity = (ImagePickerActivity) imageLoadTask.activity;
        Dialog dialog = imagePickerActivity.progressDialog;
        // The dialog is dismissed only while it is showing and the activity is not finishing.
        if (dialog != null && dialog.isShowing() && !imagePickerActivity.isFinishing()) {
            dialog.dismiss();
        }
        // The picker is finished after launching DragActivity, so Back does not return to it.
        imagePickerActivity.startActivity(new Intent(imagePickerActivity, DragActivity.class));
        imagePickerActivity.finish();
        super.onPostExecute(result);


    }
}
