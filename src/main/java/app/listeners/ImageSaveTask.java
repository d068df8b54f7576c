/*
 * Splits image-editor work across the three AsyncTask stages, and each stage switches on the same
 * mode. The task shares state with the editor through ImageEditActivity's static views and flags
 * and through fields of the held activity. For mode 0, the UI-thread pre-step copies the drawing
 * paths into undoHistory and resets the drawing view. The background step then snapshots
 * drawLayout, and the post-step shows the saved PNG in overlayImage and hides drawLayout. Mode 2's
 * pre-step opens a non-cancelable spinner and closes the editing panels. Its background and post
 * steps are the save path, where the background result is the saved path or null and the post step
 * acts on that value.
 */
package app.listeners;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import app.state.AppConfig;
import app.state.FileManager;
import app.ui.TaggedWrapper;
import app.util.AppUtils;
import ph.talrolor.photoslideshowwithmusic.act.ImageEditActivity;
import ph.talrolor.photoslideshowwithmusic.imageedit.stickerview.widget.MotionView;
import ph.talrolor.photoslideshowwithmusic.imagepicker.model.Image;

/**
 * One AsyncTask does three jobs, chosen by mode. Mode 0 saves the drawing layer as a temporary PNG
 * and shows it as an overlay. Mode 1 loads editor data in the background. Any other mode writes
 * finalImagesLayout over the selected media item's file, then finishes with RESULT_OK, unless an
 * interstitial is shown first; when the write fails the editor stays open.
 */
public final class ImageSaveTask extends AsyncTask {
    /**
     * Selects the job in all three stages and is fixed at construction, so one instance always
     * does one job.
     */
    public final int mode;
    public final ImageEditActivity activity;

    public ImageSaveTask(ImageEditActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch(mode) {
            case 0:
                // Nothing is written unless the drawingMode flag is set; the background result is
                // null in either case.
                if (ImageEditActivity.drawingMode) {
                    File dir = FileManager.tempEditImageDir;
                    // mkdirs creates the temp edit folder on first use and does nothing once the
                    // folder exists.
                    dir.mkdirs();
                    // A random UUID file name keeps each drawing snapshot from overwriting an
                    // earlier one in the same temp folder.
                    File file = new File(dir, UUID.randomUUID() + ".png");
                    String path = file.getAbsolutePath();
                    View drawView = ImageEditActivity.drawLayout;
                    // The drawing cache supplies a bitmap of the view as it is drawn. It is built
                    // here and destroyed in the finally block, so it is released whether or not
                    // the write succeeds.
                    drawView.setDrawingCacheEnabled(true);
                    drawView.buildDrawingCache();
                    Bitmap bmp = drawView.getDrawingCache();
                    try (FileOutputStream fos = new FileOutputStream(path)) {
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                    } catch (Exception e) {
                        // ignored
                    } finally {
                        drawView.destroyDrawingCache();
                        // drawingMode is cleared whether or not the PNG was written.
                        ImageEditActivity.drawingMode = false;
                    }
                    // onPostExecute reads this field to load the overlay image through Glide.
                    activity.drawingImagePath = file.getAbsolutePath();
                }
                return null;
            case 1:
                // Font and sticker lists are loaded off the UI thread. The true result is not
                // used, because mode 1's post step only calls the superclass.
                activity.loadFontList();
                activity.loadStickerImages();
                return true;
            default:
                // The edited image is written beside the selected item's file and then renamed over
                // it, so the media list keeps pointing at the same file and a failed write leaves
                // the original as it was.
                activity.savedImagePath = ((Image) AppConfig.selectedImages.get(AppConfig.selectedIndex)).path;
                // Example: a selected item stored as photo.jpg is written to photo.jpg.tmp, and
                // only after a successful write is it renamed to photo.jpg.
                File file = new File(activity.savedImagePath);
                File written = new File(activity.savedImagePath + ".tmp");

                View drawView = ImageEditActivity.finalImagesLayout;
                String outputImagePath = written.getPath();
                drawView.setDrawingCacheEnabled(true);
                drawView.buildDrawingCache();
                Bitmap bmp = drawView.getDrawingCache();
                try (FileOutputStream fos = new FileOutputStream(outputImagePath)) {
                    // A false return from compress is turned into an IOException, so it takes the
                    // same cleanup path as a stream error: the .tmp file is deleted and null is
                    // returned.
                    if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, fos)) throw new IOException("not written");
                    fos.flush();
                } catch (Exception e) {
                    written.delete();
                    return null;
                } finally {
                    // The drawing cache is released on both success and failure, before the rename
                    // is attempted.
                    drawView.destroyDrawingCache();
                }
                // If renameTo fails, null is returned, and the post step handles it the same way
                // as a failed write.
                if (!written.renameTo(file)) return null;
                AppConfig.scanFile(activity, "image/*", file);
                // The temp edit folder, which also holds mode 0's drawing PNGs, is deleted only
                // after a successful save.
                FileManager.deleteRecursively(FileManager.tempEditImageDir);
                return activity.savedImagePath;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch(mode) {
            case 0:
                super.onPostExecute(result);
                Glide.with(activity.getApplicationContext())
                        .load("file://" + activity.drawingImagePath)
                        .into(ImageEditActivity.overlayImage);
                ImageEditActivity.overlayImage.setVisibility(View.VISIBLE);
                ImageEditActivity.drawLayout.setVisibility(View.GONE);
                ImageEditActivity.drawingMode = false;
                break;
            case 1:
                super.onPostExecute(result);
                break;
            default:
                // Mode 2 and any other mode land here, and the result is the saved path or null.
                String strResult = (String) result;
                // A failed save (null) keeps the original and leaves the editor open.
                if (strResult == null) {
                    activity.progressDialog.dismiss();
                    return;
                }
                // When ads are enabled, the device is online and an interstitial exists, control
                // goes to showAd with a TaggedWrapper holding this task and tag 19. The dismissal
                // and finish below are then not run from here.
                if (AppConfig.adsEnabled && AppUtils.isOnline()) {
                    if (activity.interstitialAd != null) {
                        activity.interstitialAd.showAd(new TaggedWrapper(this, 19));
                        return;
                    }
                }
                // The spinner is dismissed only while it is showing and the activity is not
                // finishing.
                if (activity.progressDialog.isShowing() && activity.progressDialog != null && !activity.isFinishing()) {
                    activity.progressDialog.dismiss();
                }
                ArrayList stickers = MotionView.stickers;
                // The stickers list is static on MotionView, so clearing it here means the next
                // editor instance starts with no stickers.
                if (stickers.size() != 0) {
                    MotionView.stickers.clear();
                }
                // RESULT_OK is set only on this successful save path; a failed save returns
                // earlier without setting a result.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
        }
    }

    @Override
    public final void onPreExecute() {
        switch(mode) {
            case 0:
                super.onPreExecute();
                // The current paths are copied into a fresh undoHistory list, replacing any
                // earlier one, before the view state is reset.
                if (ImageEditActivity.drawingView.getPathArr() != null) {
                    activity.undoHistory = new ArrayList();
                    activity.undoHistory.addAll(ImageEditActivity.drawingView.getPathArr());
                }
                if (ImageEditActivity.drawingView != null) {
                    // setViewState(0) is applied on the UI thread before the background step takes
                    // its snapshot of drawLayout.
                    ImageEditActivity.drawingView.setViewState(0);
                }
                // prepareDrawingSave runs here because onPreExecute is on the UI thread and
                // finishes before doInBackground starts.
                activity.prepareDrawingSave();
                break;
            case 2:
                super.onPreExecute();
                // The dialog is created from the static ImageEditActivity.instance, not from the
                // held activity.
                activity.progressDialog = new ProgressDialog(ImageEditActivity.instance);
                activity.progressDialog.setMessage("Saving images...");
                activity.progressDialog.setIndeterminate(false);
                activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                // With both cancel options off, the user cannot close the spinner while the file
                // is being written; only the post step dismisses it.
                activity.progressDialog.setCancelable(false);
                activity.progressDialog.setCanceledOnTouchOutside(false);
                if (activity.progressDialog != null && !activity.isFinishing()) {
                    activity.progressDialog.show();
                }
                // Panels are closed and the selected sticker released before the background
                // snapshot of finalImagesLayout is taken.
                activity.textMainContainer.setVisibility(View.GONE);
                ImageEditActivity.subTextLayout.setVisibility(View.GONE);
                ImageEditActivity.subDeleteStickerLayout.setVisibility(View.GONE);
                ImageEditActivity.subFilterLayout.setVisibility(View.GONE);
                ImageEditActivity.collapseExpandLayout.setVisibility(View.GONE);
                ImageEditActivity.bottomMenuBar.setVisibility(View.VISIBLE);
                ImageEditActivity.motionView.deselectAll();
                break;
            default:
                // Mode 1 and any mode above 2 only call the superclass step.
                super.onPreExecute();
                break;
        }
    }
}
