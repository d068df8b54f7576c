/*
 * Handles taps for several lists and one name dialog, chosen by kind. owner is usually the adapter
 * or view holder, and target is the tapped holder or input field. The branches select a theme
 * category and reload its first page, mark a picked theme image, apply a font or sticker in the
 * image editor, pick a font or sticker asset, start the slideshow export from the name dialog, and
 * choose a slideshow transition. They share state through static activity instances and AppConfig
 * fields, so those must be set before a tap arrives.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.adapter.CategoryViewHolder;
import app.adapter.CropViewHolder;
import app.adapter.PickerListAdapter;
import app.adapter.ThemeItemAdapter;
import app.state.AppConfig;
import app.ui.adapter.FontViewHolder;
import app.ui.adapter.StickerViewHolder;
import app.video.SlideshowEngine;
import app.video.ExportManager;
import app.video.ExportJob;
import app.video.RenderTask;
import app.video.ImageJob;
import model.TextStickerModel;
import model.FontItem;
import editorsticker.TextSticker;
import editor.TransitionListAdapter;
import ph.FontPickerAdapter;
import ph.FontPickerHolder;
import ph.ImageItemHolder;
import ph.TransitionHolder;
import slideshow.ui.VideoExportCallback;
import ph.talrolor.photoslideshowwithmusic.MyApplication;
import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.act.ImageEditActivity;
import ph.talrolor.photoslideshowwithmusic.act.ThemeImagePickerActivity;
import ph.talrolor.photoslideshowwithmusic.act.ThemesDisplayActivity;
import ph.talrolor.photoslideshowwithmusic.model.CategoryDataModel;
import ph.talrolor.photoslideshowwithmusic.sitcker.StickerView;
import ph.talrolor.photoslideshowwithmusic.slideshow.SlideMakerActivity;
import ph.talrolor.photoslideshowwithmusic.slideshow.StickerPickerActivity;

/**
 * One listener type serves many views. owner and target are cast for each kind, and a wrong type
 * fails with ClassCastException when the view is tapped.
 */
public final class ClickActionListener implements View.OnClickListener {
    // kind selects which click action onClick performs
    public final int kind;
    /**
     * For most kinds, the adapter or view holder that created this listener.
     */
    public final Object owner;
    /**
     * The tapped holder or input field for kinds 3, 7, 8, 9 and the default. Kinds 2, 4 and 5 do
     * not read it.
     */
    public final Object target;

    public ClickActionListener(int kind, Object owner, Object target){
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onClick(View v){
        int idx;
        switch (kind){
            // Kind 2, category row: the old selected row is redrawn before selectedPosition moves
            // and the new row after, so the highlight leaves one row and lands on the other.
            case 2: {
                CategoryViewHolder Holder= (CategoryViewHolder) owner;
                Holder.adapter.notifyItemChanged(Holder.adapter.selectedPosition);
                Holder.adapter.selectedPosition = Holder.getAbsoluteAdapterPosition();
                Holder.adapter.notifyItemChanged(Holder.adapter.selectedPosition);
                // The themes screen is reached through its static instance, so it must be alive
                // when a category is tapped.
                ThemesDisplayActivity Activity=ThemesDisplayActivity.instance;
                String categoryname = ((CategoryDataModel) Holder.adapter.items.get(Holder.getAbsoluteAdapterPosition())).getName();
                // The category id is a string parsed to an int. A non-numeric id throws
                // NumberFormatException before the theme list is touched.
                int categoryid=Integer.parseInt(((CategoryDataModel) Holder.adapter.items.get(Holder.getAbsoluteAdapterPosition())).getId());
                // A new two-column staggered layout and a new adapter over the same themeItems
                // list are installed even when offline. In that case the list keeps whatever
                // themeItems already holds.
                Activity.themeList.setLayoutManager( new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                Activity.themeAdapter = new PickerListAdapter(1, Activity, Activity.themeItems);
                Activity.themeList.setAdapter(Activity.themeAdapter);
                if (AppConfig.isNetworkAvailable(Activity)){
                    Activity.titleText.setText(categoryname);
                    // Paging restarts at 1 for the new category, and the list is emptied first so
                    // that loadThemes fills it from the first page.
                    Activity.pageNumber=1;
                    Activity.selectedIndex=categoryid;
                    if (Activity.themeItems.size()>0) {
                        Activity.themeItems.clear();
                    }
                    Activity.loadThemes(Activity.selectedIndex, Activity.pageNumber, false);
                }else {
                    Toast.makeText(Activity,"Internet Not Available!",Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Kind 3, theme image picker: owner is the adapter and target the tapped holder. The
            // selection index lives on the picker activity's static instance and is redrawn both
            // before and after it moves.
            case 3:
                RecyclerView.Adapter adapt = (ThemeItemAdapter) owner;
                adapt.notifyItemChanged(ThemeImagePickerActivity.instance.selectedIndex);
                CropViewHolder cropHolder = (CropViewHolder) target;
                ThemeImagePickerActivity.instance.selectedIndex = cropHolder.getAbsoluteAdapterPosition();
                adapt.notifyItemChanged(ThemeImagePickerActivity.instance.selectedIndex);
                break;
            case 4:
                FontViewHolder fontHolder= (FontViewHolder) owner;
                // The tapped font's file name becomes the adapter's selection, and only the part
                // before the first dot is used as the font name, so "Roboto.Bold.ttf" gives
                // "Roboto".
                fontHolder.adapter.selectedFontName = fontHolder.adapter.fonts.get(fontHolder.getAbsoluteAdapterPosition()).fileName;
                String fontName = fontHolder.adapter.selectedFontName.split("\\.")[0];
                // When the editor has no selected text sticker, the font is only recorded in the
                // adapter. Otherwise the sticker's bitmap is rebuilt and motionView is redrawn.
                TextSticker textSticker1 = ImageEditActivity.getSelectedTextSticker();
                if (textSticker1 != null) {
                    ((TextStickerModel) textSticker1.model).style.fontName = fontName;
                    textSticker1.updateBitmap(true);
                    ImageEditActivity.motionView.invalidate();
                }
                // Tapping the already pressed row skips the highlight swap. Otherwise
                // selectedPosition takes the previously pressed row so its redraw clears the old
                // highlight, and this row gets the pressed background and text color at once,
                // before its own redraw.
                if (fontHolder.adapter.pressedPosition != fontHolder.getAbsoluteAdapterPosition()) {
                    fontHolder.adapter.selectedPosition = fontHolder.adapter.pressedPosition;
                    fontHolder.adapter.pressedPosition = fontHolder.getAbsoluteAdapterPosition();
                    fontHolder.adapter.notifyItemChanged(fontHolder.adapter.selectedPosition);
                    Drawable background=fontHolder.adapter.context.getResources().getDrawable(R.drawable.select_rec_font);
                    fontHolder.container.setBackground(background);
                    int color = fontHolder.adapter.context.getResources().getColor(R.color.press_fontcolor );
                    fontHolder.label.setTextColor(color);
                    fontHolder.adapter.notifyItemChanged(fontHolder.getAbsoluteAdapterPosition());
                }
                break;
            case 5:
                // Kind 5, sticker grid: motionView is shown, then the tapped item's image bytes go
                // to ActionRunnable action 26 through motionView's queue, which builds and adds
                // the sticker in a later pass on that queue.
                ImageEditActivity.motionView.setVisibility(View.VISIBLE);
                StickerViewHolder stickerViewHolder = (StickerViewHolder) owner;
                byte[] array = ((FontItem) stickerViewHolder.adapter.items.get(stickerViewHolder.getAbsoluteAdapterPosition())).data;
                ImageEditActivity.motionView.post(new ActionRunnable(array, 26));
                break;
            // Kind 7, save dialog: owner is the slideshow editor and target its name field. A
            // non-empty name closes the name dialog, shows the save dialog, writes the sticker
            // overlay if there is one and starts the export.
            case 7:
                EditText nameInput = (EditText) target;
                if (nameInput.getText().length() > 0) {
                    SlideMakerActivity editor = (SlideMakerActivity) owner;
                    editor.inputDialog.dismiss();
                    // File.getName keeps only the last path part of the typed name, and the time
                    // suffix keeps names distinct, so typing "trip" gives storagePath + "/trip_" +
                    // millis + ".mp4".
                    AppConfig.outputPath = AppConfig.storagePath +"/"+ new File(nameInput.getText().toString()).getName() + "_" + System.currentTimeMillis() + ".mp4";
                    editor.saveDialog.show();
                    // The overlay is made only when the sticker view holds at least one sticker.
                    if (editor.stickerView.getStickerCount() > 0) {
                        try {
                            StickerView stickerView = editor.stickerView;
                            stickerView.selectedSticker = null;
                            Bitmap bitmap = Bitmap.createBitmap(stickerView.getWidth(), stickerView.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            stickerView.draw(canvas);
                            int width = MyApplication.screenWidth;
                            int height = MyApplication.screenHeight;
                            Bitmap bitmap1 = bitmap;
                            // Fit the sticker layer into the output frame, keeping its aspect ratio
                            int nw = bitmap.getWidth(); int nh = bitmap.getHeight();
                            // The math is integer. For a 1080x1500 layer in a 720x1280 frame, the
                            // layer is portrait, so nh=1280 and nw=1080*1280/1500=921. That
                            // exceeds 720, so nh=1280*720/921=1000 and nw=720. A landscape
                            // 1000x500 layer gives nw=720 and nh=360.
                            if(nw >= nh){
                                nw = width;
                                nh = nh * nw / bitmap.getWidth();
                                if(nh > height){
                                    nw = nw * height / nh;
                                    nh = height;
                                }
                            }else{
                                nh = height;
                                nw = nw * nh / bitmap1.getHeight();
                                if(nw > width){
                                    nh = nh * width / nw;
                                    nw = width;
                                }
                            }
                            bitmap = Bitmap.createScaledBitmap(bitmap1, nw, nh, true);
                            bitmap1 = Bitmap.createBitmap(width, height, bitmap.getConfig());
                            Canvas canvas1 = new Canvas(bitmap1);
                            // The scaled layer is centered on a new frame-sized bitmap. In the
                            // 1080x1500 example it is drawn at (0, 140), and the 1000x500 one at
                            // (0, 460).
                            canvas1.drawBitmap(bitmap, (width - bitmap.getWidth()) / 2, (height - bitmap.getHeight()) / 2, new Paint());
                            AppConfig.framePath = AppConfig.storagePath + "/overlay.png";
                            FileOutputStream overlayOut = new FileOutputStream(new File(AppConfig.framePath));
                            // PNG is lossless, so the quality value 80 has no effect. The file's
                            // path stays in AppConfig.framePath.
                            bitmap1.compress(Bitmap.CompressFormat.PNG, 80,overlayOut);
                            overlayOut.close();
                        } catch (IOException e) {
                            // On an IOException only a log line is written. framePath was already
                            // set before the stream was opened.
                            Log.e("AAA","Overlay File Not Found : "+e.getMessage());
                        }
                    } else {
                        // With no stickers, framePath is cleared so that no overlay path from an
                        // earlier save remains.
                        AppConfig.framePath = null;
                    }
                    editor.musicFile = new File(AppConfig.outputPath);
                    // Registration runs only above API 28, that is, from API 29 on.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        AppConfig.registerOutputFile(editor, editor.musicFile);
                    }
                    // The static SlideshowEngine manager holds the slides. Its images list drives
                    // both the export length and the per-slide setup below.
                    ExportManager exportManager = SlideshowEngine.manager;
                    int outWidth = MyApplication.screenWidth;
                    int outHeight = MyApplication.screenHeight;
                    File outputFile = editor.musicFile;
                    VideoExportCallback exportCallback = new VideoExportCallback(editor, 1);
                    if (outWidth <= 0 || outHeight <= 0) {
                        Log.e("IEManager", "Output size invalid, width: " + outWidth + ", height: " + outHeight);
                    }
                    if (outputFile == null) {
                        Log.e("IEManager", "Target file can not be null!");
                    } else {
                        // The export length is the sum of all slide durations
                        long totalDuration = 0L;
                        // For example, three slides of 2000 ms each give an export length of 6000
                        // ms.
                        for (ImageJob job : exportManager.images) {
                            totalDuration += job.durationMs;
                        }
                        exportManager.exportJob = new ExportJob(outWidth, outHeight, totalDuration, outputFile, exportCallback);
                        // Each slide is pointed at the new export job, its bitmap is recycled and
                        // dropped, and prepare(false) is called. The render task is posted only
                        // after this loop has run over all slides.
                        for (ImageJob job : exportManager.images) {
                            job.output = exportManager.exportJob;
                            Bitmap jobBitmap = job.bitmap;
                            if (jobBitmap != null) {
                                jobBitmap.recycle();
                                job.bitmap = null;
                            }
                            job.prepare(false);
                        }
                        // RenderTask kind 4 is queued on the export manager's render thread, so
                        // that work runs there and not on the click thread.
                        exportManager.renderThread.post(new RenderTask(exportManager, 4));
                    }
                    // toggleSoftInput flips the keyboard state rather than only hiding it, so the
                    // result depends on whether the keyboard is showing.
                    InputMethodManager imm = (InputMethodManager) editor.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    }
                }else if(nameInput.getHint().equals("Enter Music Name") || nameInput.getHint().equals("Plase enter the project name")){
                    nameInput.setHint("Plase enter the project name");
                    nameInput.setHintTextColor(Color.RED);
                }
                break;
            case 8:
                // Kind 8, font picker: the tapped row and the previous selection are both redrawn.
                // Row 0 passes a null path, and row n passes "Font/" plus fontNames entry n.
                int position = ((FontPickerHolder) target).getAbsoluteAdapterPosition();
                FontPickerAdapter fontAdapter = (FontPickerAdapter) owner;
                fontAdapter.notifyItemChanged(position);
                fontAdapter.notifyItemChanged(fontAdapter.selectedPosition);
                fontAdapter.selectedPosition = position;
                if (position != 0) {
                    fontAdapter.activityHolder.selectItem(position, "Font/" + fontAdapter.fontNames.get(position));
                } else {
                    fontAdapter.activityHolder.selectItem(position, null);
                } break;
            case 9:
                Intent intent = new Intent();
                PickerListAdapter pickerListAdapter = (PickerListAdapter) owner;
                intent.putExtra(
                        "stickerpath",
                        ((ArrayList<String>) pickerListAdapter.data).get(((ImageItemHolder) target).getAbsoluteAdapterPosition()).replace("file:///android_asset/", ""));
                StickerPickerActivity.currentInstance.setResult(Activity.RESULT_OK, intent);
                StickerPickerActivity.currentInstance.finish();
                break;
            // Default, transition list: row 0 means a random transition per slide taken through
            // randomIndices, and row n means AppConfig.transitions entry n-1, so row 3 picks
            // transitions.get(2). The duration is 800 ms when secondsPerPhoto is 1 or less and
            // 1300 ms otherwise.
            default:
                VideoExportCallback callback = ((TransitionListAdapter) owner).callback;
                idx = ((TransitionHolder) target).getAbsoluteAdapterPosition();
                SlideMakerActivity editor = callback.activity;
                // pendingIndex is stored first so that the rewarded-ad path below can compare it
                // with rewardedIndex.
                editor.pendingIndex = idx;
                // Row 0: the previous position is redrawn and selectedTransition is cleared, then
                // each slide gets its random transition and playback restarts through the play
                // button.
                if (idx == 0) {
                    idx = AppConfig.selectedTransitionPosition;
                    AppConfig.selectedTransitionPosition = editor.pendingIndex;
                    AppConfig.selectedTransition = null;
                    editor.transitionAdapter.notifyItemChanged(idx);
                    editor.transitionAdapter.notifyItemChanged(AppConfig.selectedTransitionPosition);
                    if (AppConfig.secondsPerPhoto <= 1) {
                        editor.transitionDurationMs = 800;
                    } else {
                        editor.transitionDurationMs = 1300;
                    }
                    editor.stopPlayback();
                    int slide = 0;
                    while (slide < AppConfig.selectedImages.size()) {
                        SlideshowEngine.manager.setTransition(slide, SlideMakerActivity.createTransition(AppConfig.transitions.get((Integer) AppConfig.randomIndices.get(slide)).mId), editor.transitionDurationMs);
                        slide++;
                    }
                    editor.resetThumbnailState();
                    editor.playButton.performClick();
                } else if (AppConfig.transitions.get(editor.pendingIndex - 1).getIsPremium() == 0) {
                    idx = AppConfig.selectedTransitionPosition;
                    AppConfig.selectedTransitionPosition = editor.pendingIndex;
                    editor.transitionAdapter.notifyItemChanged(idx);
                    editor.transitionAdapter.notifyItemChanged(AppConfig.selectedTransitionPosition);
                    AppConfig.selectedTransition = AppConfig.transitions.get(AppConfig.selectedTransitionPosition - 1);
                    if (AppConfig.secondsPerPhoto <= 1) {
                        editor.transitionDurationMs = 800;
                    } else {
                        editor.transitionDurationMs = 1300;
                    }
                    editor.stopPlayback();
                    int slide = 0;
                    while (slide < AppConfig.selectedImages.size()) {
                        SlideshowEngine.manager.setTransition(slide, SlideMakerActivity.createTransition(AppConfig.selectedTransition.mId), editor.transitionDurationMs);
                        slide++;
                    }
                    editor.resetThumbnailState();
                    editor.playButton.performClick();
                } else if (editor.rewardedIndex != editor.pendingIndex) {
                    // A locked transition: a rewarded ad unlocks it (the callback taps this row again).
                    editor.showTransitionAd(callback);
                } else if (AppConfig.secondsPerPhoto <= 1) {
                    // Reached when rewardedIndex equals this row: the transition is unlocked and
                    // applied with the 800 ms duration.
                    editor.transitionDurationMs = 800;
                    editor.stopPlayback();
                    if (editor.pendingIndex == 0) {
                        int slide = 0;
                        while (slide < AppConfig.selectedImages.size()) {
                            SlideshowEngine.manager.setTransition(slide, SlideMakerActivity.createTransition(AppConfig.transitions.get((Integer) AppConfig.randomIndices.get(slide)).mId), editor.transitionDurationMs);
                            slide++;
                        }
                    } else {
                        AppConfig.selectedTransition = AppConfig.transitions.get(editor.pendingIndex - 1);
                        // The entry is marked free in the shared list, so later taps on this row
                        // take the free path above.
                        AppConfig.transitions.get(editor.pendingIndex - 1).setIsPremium(0);
                        idx = AppConfig.selectedTransitionPosition;
                        AppConfig.selectedTransitionPosition = editor.pendingIndex;
                        editor.transitionAdapter.notifyItemChanged(idx);
                        editor.transitionAdapter.notifyItemChanged(AppConfig.selectedTransitionPosition);
                        int slide = 0;
                        while (slide < AppConfig.selectedImages.size()) {
                            SlideshowEngine.manager.setTransition(slide, SlideMakerActivity.createTransition(AppConfig.selectedTransition.mId), editor.transitionDurationMs);
                            slide++;
                        }
                    }
                    editor.resetThumbnailState();
                    editor.playButton.performClick();
                } else {
                    // The same unlock as the branch above, using the 1300 ms duration for slides
                    // longer than one second.
                    editor.transitionDurationMs = 1300;
                    editor.stopPlayback();
                    if (editor.pendingIndex == 0) {
                        int slide = 0;
                        while (slide < AppConfig.selectedImages.size()) {
                            SlideshowEngine.manager.setTransition(slide, SlideMakerActivity.createTransition(AppConfig.transitions.get((Integer) AppConfig.randomIndices.get(slide)).mId), editor.transitionDurationMs);
                            slide++;
                        }
                    } else {
                        AppConfig.selectedTransition = AppConfig.transitions.get(editor.pendingIndex - 1);
                        AppConfig.transitions.get(editor.pendingIndex - 1).setIsPremium(0);
                        idx = AppConfig.selectedTransitionPosition;
                        AppConfig.selectedTransitionPosition = editor.pendingIndex;
                        editor.transitionAdapter.notifyItemChanged(idx);
                        editor.transitionAdapter.notifyItemChanged(AppConfig.selectedTransitionPosition);
                        int slide = 0;
                        while (slide < AppConfig.selectedImages.size()) {
                            SlideshowEngine.manager.setTransition(slide, SlideMakerActivity.createTransition(AppConfig.selectedTransition.mId), editor.transitionDurationMs);
                            slide++;
                        }
                    }
                    editor.resetThumbnailState();
                    editor.playButton.performClick();
                }
                break;
        }
    }
}
