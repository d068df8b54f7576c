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
import app.video.AdManager;
import app.video.ExportManager;
import app.video.ExportJob;
import app.video.ExportTask;
import app.video.ImageJob;
import model.TextStickerModel;
import model.FontItem;
import sticker2.TextSticker;
import editor.TransitionListAdapter;
import ph.FontPickerAdapter;
import ph.FontPickerHolder;
import ph.StickerHolder;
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

public final class ClickActionListener implements View.OnClickListener {
    // kind selects which click action onClick performs
    public final int kind;
    public final Object owner;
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
            case 2: {
                CategoryViewHolder Holder= (CategoryViewHolder) owner;
                Holder.adapter.notifyItemChanged(Holder.adapter.selectedPosition);
                Holder.adapter.selectedPosition = Holder.getAbsoluteAdapterPosition();
                Holder.adapter.notifyItemChanged(Holder.adapter.selectedPosition);
                ThemesDisplayActivity Activity=ThemesDisplayActivity.instance;
                String categoryname = ((CategoryDataModel) Holder.adapter.items.get(Holder.getAbsoluteAdapterPosition())).getName();
                int categoryid=Integer.parseInt(((CategoryDataModel) Holder.adapter.items.get(Holder.getAbsoluteAdapterPosition())).getId());
                Activity.themeList.setLayoutManager( new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                Activity.themeAdapter = new PickerListAdapter(1, Activity, Activity.themeItems);
                Activity.themeList.setAdapter(Activity.themeAdapter);
                if (AppConfig.isNetworkAvailable(Activity)){
                    Activity.titleText.setText(categoryname);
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
            case 3:
                RecyclerView.Adapter adapt = (ThemeItemAdapter) owner;
                adapt.notifyItemChanged(ThemeImagePickerActivity.instance.selectedIndex);
                CropViewHolder VHolder = (CropViewHolder) target;
                ThemeImagePickerActivity.instance.selectedIndex = VHolder.getAbsoluteAdapterPosition();
                adapt.notifyItemChanged(ThemeImagePickerActivity.instance.selectedIndex);
                break;
            case 4:
                FontViewHolder FHolder= (FontViewHolder) owner;
                FHolder.adapter.selectedFontName = FHolder.adapter.fonts.get(FHolder.getAbsoluteAdapterPosition()).fileName;
                String fontName = FHolder.adapter.selectedFontName.split("\\.")[0];
                TextSticker textSticker1 = ImageEditActivity.getSelectedTextSticker();
                if (textSticker1 != null) {
                    ((TextStickerModel) textSticker1.model).style.fontName = fontName;
                    textSticker1.updateBitmap(true);
                    ImageEditActivity.motionView.invalidate();
                }
                if (FHolder.adapter.pressedPosition != FHolder.getAbsoluteAdapterPosition()) {
                    FHolder.adapter.selectedPosition = FHolder.adapter.pressedPosition;
                    FHolder.adapter.pressedPosition = FHolder.getAbsoluteAdapterPosition();
                    FHolder.adapter.notifyItemChanged(FHolder.adapter.selectedPosition);
                    Drawable background=FHolder.adapter.context.getResources().getDrawable(R.drawable.select_rec_font);
                    FHolder.container.setBackground(background);
                    int color = FHolder.adapter.context.getResources().getColor(R.color.press_fontcolor );
                    FHolder.label.setTextColor(color);
                    FHolder.adapter.notifyItemChanged(FHolder.getAbsoluteAdapterPosition());
                }
                break;
            case 5:
                ImageEditActivity.motionView.setVisibility(View.VISIBLE);
                StickerViewHolder stickerViewHolder = (StickerViewHolder) owner;
                byte[] array = ((FontItem) stickerViewHolder.stickerCallback.items.get(stickerViewHolder.getAbsoluteAdapterPosition())).data;
                ImageEditActivity.motionView.post(new ActionRunnable(array, 26));
                break;
            case 7:
                EditText nameInput = (EditText) target;
                if (nameInput.getText().length() > 0) {
                    SlideMakerActivity Activity = (SlideMakerActivity) owner;
                    Activity.inputDialog.dismiss();
                    AppConfig.outputPath = AppConfig.storagePath +"/"+ new File(nameInput.getText().toString()).getName() + "_" + System.currentTimeMillis() + ".mp4";
                    Activity.saveDialog.show();
                    if (Activity.stickerView.getStickerCount() > 0) {
                        try {
                            StickerView stickerView = Activity.stickerView;
                            stickerView.selectedSticker = null;
                            Bitmap bitmap = Bitmap.createBitmap(stickerView.getWidth(), stickerView.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            stickerView.draw(canvas);
                            int width = MyApplication.screenWidth;
                            int height = MyApplication.screenHeight;
                            Bitmap bitmap1 = bitmap;
                            // Fit the sticker layer into the output frame, keeping its aspect ratio
                            int nw = bitmap.getWidth(); int nh = bitmap.getHeight();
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
                            canvas1.drawBitmap(bitmap, (width - bitmap.getWidth()) / 2, (height - bitmap.getHeight()) / 2, new Paint());
                            AppConfig.framePath = AppConfig.storagePath + "/overlay.png";
                            FileOutputStream overlayOut = new FileOutputStream(new File(AppConfig.framePath));
                            bitmap1.compress(Bitmap.CompressFormat.PNG, 80,overlayOut);
                            overlayOut.close();
                        } catch (IOException e) {
                            Log.e("AAA","Overlay File Not Found : "+e.getMessage());
                        }
                    } else {
                        AppConfig.framePath = null;
                    }
                    Activity.musicFile = new File(AppConfig.outputPath);
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        AppConfig.registerOutputFile(Activity, Activity.musicFile);
                    }
                    ExportManager exportManager = AdManager.manager;
                    int outWidth = MyApplication.screenWidth;
                    int outHeight = MyApplication.screenHeight;
                    File outputFile = Activity.musicFile;
                    VideoExportCallback exportCallback = new VideoExportCallback(Activity, 1);
                    if (outWidth <= 0 || outHeight <= 0) {
                        Log.e("IEManager", "Output size invalid, width: " + outWidth + ", height: " + outHeight);
                    }
                    if (outputFile == null) {
                        Log.e("IEManager", "Target file can not be null!");
                    } else {
                        // The export length is the sum of all slide durations
                        long totalDuration = 0L;
                        for (ImageJob job : exportManager.b) {
                            totalDuration += job.durationMs;
                        }
                        exportManager.d = new ExportJob(outWidth, outHeight, totalDuration, outputFile, exportCallback);
                        for (ImageJob job : exportManager.b) {
                            job.listener = exportManager.d;
                            Bitmap jobBitmap = job.bitmap;
                            if (jobBitmap != null) {
                                jobBitmap.recycle();
                                job.bitmap = null;
                            }
                            job.prepare(false);
                        }
                        exportManager.e.post(new ExportTask(exportManager, 4));
                    }
                    InputMethodManager imm = (InputMethodManager) Activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    }
                }else if(nameInput.getHint().equals("Enter Music Name") || nameInput.getHint().equals("Plase enter the project name")){
                    nameInput.setHint("Plase enter the project name");
                    nameInput.setHintTextColor(Color.RED);
                }
                break;
            case 8:
                int idx1 = ((FontPickerHolder) target).getAbsoluteAdapterPosition();
                FontPickerAdapter adapt_ = (FontPickerAdapter) owner;
                adapt_.notifyItemChanged(idx1);
                adapt_.notifyItemChanged(adapt_.selectedPosition);
                adapt_.selectedPosition = idx1;
                if (idx1 != 0) {
                    adapt_.activityHolder.selectItem(idx1, "Font/" + adapt_.fontNames.get(idx1));
                } else {
                    adapt_.activityHolder.selectItem(idx1, null);
                } break;
            case 9:
                Intent intent = new Intent();
                PickerListAdapter pickerListAdapter = (PickerListAdapter) owner;
                intent.putExtra(
                        "stickerpath",
                        ((ArrayList<String>) pickerListAdapter.data).get(((StickerHolder) target).getAbsoluteAdapterPosition()).replace("file:///android_asset/", ""));
                StickerPickerActivity.currentInstance.setResult(Activity.RESULT_OK, intent);
                StickerPickerActivity.currentInstance.finish();
                break;
            default:
                VideoExportCallback callback = ((TransitionListAdapter) owner).callback;
                idx = ((TransitionHolder) target).getAbsoluteAdapterPosition();
                SlideMakerActivity Activity_ = callback.activity;
                Activity_.pendingIndex = idx;
                if (idx == 0) {
                    idx = AppConfig.selectedTransitionPosition;
                    AppConfig.selectedTransitionPosition = Activity_.pendingIndex;
                    AppConfig.selectedTransition = null;
                    Activity_.transitionAdapter.notifyItemChanged(idx);
                    Activity_.transitionAdapter.notifyItemChanged(AppConfig.selectedTransitionPosition);
                    if (AppConfig.secondsPerPhoto <= 1) {
                        Activity_.transitionDurationMs = 800;
                    } else {
                        Activity_.transitionDurationMs = 1300;
                    }
                    Activity_.stopPlayback();
                    int res_1 = 0;
                    while (res_1 < AppConfig.selectedImages.size()) {
                        AdManager.manager.o(res_1, SlideMakerActivity.createTransition(AppConfig.transitions.get((Integer) AppConfig.randomIndices.get(res_1)).mId), Activity_.transitionDurationMs);
                        res_1++;
                    }
                    Activity_.resetThumbnailState();
                    Activity_.playButton.performClick();
                } else if (AppConfig.transitions.get(Activity_.pendingIndex - 1).getIsPremium() == 0) {
                    idx = AppConfig.selectedTransitionPosition;
                    AppConfig.selectedTransitionPosition = Activity_.pendingIndex;
                    Activity_.transitionAdapter.notifyItemChanged(idx);
                    Activity_.transitionAdapter.notifyItemChanged(AppConfig.selectedTransitionPosition);
                    AppConfig.selectedTransition = AppConfig.transitions.get(AppConfig.selectedTransitionPosition - 1);
                    if (AppConfig.secondsPerPhoto <= 1) {
                        Activity_.transitionDurationMs = 800;
                    } else {
                        Activity_.transitionDurationMs = 1300;
                    }
                    Activity_.stopPlayback();
                    int res_2 = 0;
                    while (res_2 < AppConfig.selectedImages.size()) {
                        AdManager.manager.o(res_2, SlideMakerActivity.createTransition(AppConfig.selectedTransition.mId), Activity_.transitionDurationMs);
                        res_2++;
                    }
                    Activity_.resetThumbnailState();
                    Activity_.playButton.performClick();
                } else if (Activity_.rewardedIndex != Activity_.pendingIndex) {
                    // A locked transition: a rewarded ad unlocks it (the callback taps this row again).
                    Activity_.showTransitionAd(callback);
                } else if (AppConfig.secondsPerPhoto <= 1) {
                    Activity_.transitionDurationMs = 800;
                    Activity_.stopPlayback();
                    if (Activity_.pendingIndex == 0) {
                        int res_ = 0;
                        while (res_ < AppConfig.selectedImages.size()) {
                            AdManager.manager.o(res_, SlideMakerActivity.createTransition(AppConfig.transitions.get((Integer) AppConfig.randomIndices.get(res_)).mId), Activity_.transitionDurationMs);
                            res_++;
                        }
                    } else {
                        AppConfig.selectedTransition = AppConfig.transitions.get(Activity_.pendingIndex - 1);
                        AppConfig.transitions.get(Activity_.pendingIndex - 1).setIsPremium(0);
                        idx = AppConfig.selectedTransitionPosition;
                        AppConfig.selectedTransitionPosition = Activity_.pendingIndex;
                        Activity_.transitionAdapter.notifyItemChanged(idx);
                        Activity_.transitionAdapter.notifyItemChanged(AppConfig.selectedTransitionPosition);
                        int res_3 = 0;
                        while (res_3 < AppConfig.selectedImages.size()) {
                            AdManager.manager.o(res_3, SlideMakerActivity.createTransition(AppConfig.selectedTransition.mId), Activity_.transitionDurationMs);
                            res_3++;
                        }
                    }
                    Activity_.resetThumbnailState();
                    Activity_.playButton.performClick();
                } else {
                    Activity_.transitionDurationMs = 1300;
                    Activity_.stopPlayback();
                    if (Activity_.pendingIndex == 0) {
                        int res_4 = 0;
                        while (res_4 < AppConfig.selectedImages.size()) {
                            AdManager.manager.o(res_4, SlideMakerActivity.createTransition(AppConfig.transitions.get((Integer) AppConfig.randomIndices.get(res_4)).mId), Activity_.transitionDurationMs);
                            res_4++;
                        }
                    } else {
                        AppConfig.selectedTransition = AppConfig.transitions.get(Activity_.pendingIndex - 1);
                        AppConfig.transitions.get(Activity_.pendingIndex - 1).setIsPremium(0);
                        idx = AppConfig.selectedTransitionPosition;
                        AppConfig.selectedTransitionPosition = Activity_.pendingIndex;
                        Activity_.transitionAdapter.notifyItemChanged(idx);
                        Activity_.transitionAdapter.notifyItemChanged(AppConfig.selectedTransitionPosition);
                        int res_5 = 0;
                        while (res_5 < AppConfig.selectedImages.size()) {
                            AdManager.manager.o(res_5, SlideMakerActivity.createTransition(AppConfig.selectedTransition.mId), Activity_.transitionDurationMs);
                            res_5++;
                        }
                    }
                    Activity_.resetThumbnailState();
                    Activity_.playButton.performClick();
                }
                break;
        }
    }
}
