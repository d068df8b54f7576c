/*
 * Builds the slideshow editor screen: the selected photos become back-to-back timed ImageJob
 * entries in the shared SlideshowEngine.manager, each gets a transition effect, and the result
 * plays on a texture preview while the user changes music, seconds per photo, transitions, text
 * and stickers. Most state lives in static AppConfig fields such as selectedImages,
 * secondsPerPhoto, musicPath, transitions, randomIndices and selectedTransition, which onCreate,
 * loadTransitions, applySecondsPerPhoto and the click handlers all read and rewrite. onCreate must
 * run in its set order: the locale before the layout, the render thread before images are posted,
 * then thumbnails and transitions. Play toggles a MediaPlayer and a Timer that fires
 * PlaybackTimerTask every 100 ms, while pausePlayback and stopPlayback undo both. Leaving for the
 * picker or the photo editor stops and releases the shared engine and finishes this activity.
 */
package ph.talrolor.photoslideshowwithmusic.slideshow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.StatFs;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.video.ExportManager;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import actions.FlipAction;

import app.ads.NativeAdLoader;
import app.ads.RewardedChain;

import holder.ActivityHolder;

import app.listeners.NetworkAwareActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import app.events.LibrarySetup;

import editor.TransitionListAdapter;

import effects.BlindsEffect;
import effects.BounceEffect;
import effects.ColorEffect;
import effects.CubeEffect;
import effects.DissolveEffect;
import effects.FlipEffect;
import effects.MosaicEffect;
import effects.PanEffect;
import effects.PixelEffect;
import effects.RippleEffect;
import effects.RotateEffect;
import effects.ShakeEffect;
import effects.SlideEffect;
import effects.SpinEffect;
import effects.Transitions;
import effects.TwirlEffect;
import effects.WipeEffect;
import effects.ZigzagEffect;
import effects.ZoomEffect;

import icons.CloseAction;
import icons.ZoomAction;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;

import app.locale.LocaleHelper;

import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.act.DragActivity;
import ph.talrolor.photoslideshowwithmusic.act.MusicActivity;
import ph.talrolor.photoslideshowwithmusic.imagepicker.model.Image;
import ph.talrolor.photoslideshowwithmusic.imgmaster.IEPreviewView;
import ph.talrolor.photoslideshowwithmusic.model.AdScreenItem;
import ph.talrolor.photoslideshowwithmusic.sitcker.StickerView;
import ph.talrolor.photoslideshowwithmusic.slideshow.model.Transition;
import ph.talrolor.photoslideshowwithmusic.utils.WrapContentLinearLayoutManager;
import ph.talrolor.photoslideshowwithmusic.view.horizontalslider.HorizontalThumbnailListView;

import app.picker.ImagePickerBuilder;

import playback.PlaybackTimerTask;

import app.state.AppConfig;
import app.state.AppConstants;
import app.state.FileManager;

import sticker.DrawableSticker;
import sticker.StickerIcon;
import sticker.TextSticker;

import thumbnail.ThumbnailImage;

import ui.CopyMediaTask;
import slideshow.ui.CounterTextWatcher;
import slideshow.ui.SlideMakerClickListener;
import slideshow.ui.SlideMakerDialogListener;
import slideshow.ui.SlideMakerHolder;
import slideshow.ui.VideoExportCallback;

import app.util.AppUtils;

import app.video.SlideshowEngine;
import app.video.RenderTask;
import app.video.ImageJob;
import video.PreviewSurfaceListener;
import app.video.RenderThread;

public class SlideMakerActivity extends NetworkAwareActivity implements View.OnClickListener {

    /**
     * Request code for StickerPickerActivity; onActivityResult then reads a "stickerpath" extra
     * that names an asset file to decode.
     */
    private static final int PICK_STICKER = 11;
    /**
     * Request code for TextStickerPickerActivity; the result carries "text", "color" and an
     * optional "font" asset path.
     */
    private static final int REQUEST_TEXT_INPUT = 12;

    /**
     * All three dialogs are built in onCreate: inputDialog opens from the next button once the
     * watermark and storage checks pass, saveDialog holds txtProgress, and watermarkDialog offers
     * the watermark choice.
     */
    public Dialog inputDialog, saveDialog, watermarkDialog;
    /**
     * Set in onCreate to AppConfig.storageDir plus "/watermark.gif" while showWatermark is true,
     * then loaded by Glide into both the dialog image and watermarkLogo.
     */
    public String watermarkUrl = "";
    public Button watchButton, laterButton;
    public IEPreviewView previewView;
    public ImageView watermarkLogo;
    public FrameLayout adContainer;

    /**
     * When true, loadTransitions presses the play button at its end unless playback is already
     * running.
     */
    public boolean autoPlay = false;
    /**
     * The next button clears this for AppConfig.premium users, which hides the logo and skips the
     * watermark dialog.
     */
    public boolean showWatermark = true;
    /**
     * With this true each image gets one thumbnail frame; the other branches would add
     * secondsPerPhoto identical frames per image.
     */
    public final boolean singleFrame = true;
    public ImageView playButton;
    public ConstraintLayout rootLayout;
    /**
     * Created in loadAds only, so it stays null until ads load; showTransitionAd checks for that.
     */
    public RewardedChain rewordedAd;
    /**
     * Set to "1:1" in onCreate and applied as the dimension ratio of videoLayout through a
     * ConstraintSet.
     */
    public String aspectRatio;
    public TextView txtPerPhoto, txtMovieLength, txtProgress, watermarkMsgText;
    public Button deleteMusicBtn, addMusicBtn;

    public int selectedOption = 1;
    /**
     * Movie length in seconds, equal to the image count times the seconds per photo, set by the
     * duration buttons.
     */
    public int movieLength;
    public TextView txtMusicName;
    /**
     * Check marks for the 2 to 8 second buttons; each duration click shows its own mark and hides
     * the other six.
     */
    public ImageView duration2Dy, duration3Dy, duration4Dy, duration5Dy, duration6Dy, duration7Dy, duration8Dy;

    public RelativeLayout videoLayout;
    public MediaPlayer mediaPlayer;
    /**
     * Toggled by the play button and cleared by pausePlayback and stopPlayback; a tap on the
     * preview area only restarts the hide countdown while this is true.
     */
    public boolean playing = false;
    /**
     * Created on each play and cancelled then nulled on pause or stop, because a cancelled Timer
     * cannot be scheduled again.
     */
    public Timer timer;

    public RecyclerView transitionList;
    public TransitionListAdapter transitionAdapter;
    public LinearLayout musicLayout, musicPlayerLayout, durationLayout;
    public boolean _isNewPhoto = false;

    public File musicFile = null;
    /**
     * One listener instance handed to thumbnailList both in onCreate and when applySecondsPerPhoto
     * rebuilds the strip.
     */
    public final SlideMakerHolder imageGroupListener = new SlideMakerHolder(this);

    public HorizontalThumbnailListView thumbnailList;
    public int selectedIndex = 0;
    /**
     * Created while the activity is constructed, so it posts to that thread's looper; it runs
     * hideControlsTask.
     */
    public final Handler handler = new Handler();

    public StickerView stickerView;
    public StickerIcon closeIcon, scaleIcon, flipIcon;

    /**
     * Set to this in onCreate; loadTransitions, applySecondsPerPhoto and sticker loading use it
     * and therefore must run after that point.
     */
    public SlideMakerActivity activityRef;

    /**
     * Sum of secondsPerPhoto * 1000 over the selected images, built in onCreate and in
     * applySecondsPerPhoto.
     */
    public int totalDurationMs = 0;
    /**
     * Reset to 0 together with selectedIndex by resetThumbnailState.
     */
    public int currentFrameIndex = 0;

    // 过渡相关参数
    public long transitionDurationMs = 1300L;

    /**
     * Converted with AppConfig.dpToPx and used as both the width and height of each thumbnail.
     */
    public final float THUMB_SIZE_DP = 50f;
    /**
     * Thumbnail group spacing in dp; it is also subtracted from half the screen width to give the
     * strip's start and end padding.
     */
    public final int thumbPadding = 1;

    /**
     * Set true only after loadTransitions has attached the adapter, so it stays false if that
     * method throws.
     */
    public boolean transitionLoaded = false;
    /**
     * Makes onNetworkAvailable load ads once per connection; onNetworkLost clears it so the next
     * connection loads them again.
     */
    public boolean bannerShown = false;
    /** Transition row waiting for a choice; the one whose reward was earned (-1: none). */
    public int pendingIndex, rewardedIndex = -1;
    /** Export progress in percent. */
    public int exportProgress;
    public boolean adRequested;

    // 播放中一段时间后隐藏播放按钮
    public final Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            playButton.setVisibility(View.GONE);
        }
    };

    /**
     * Copies the file at AppConfig.tempFilePath into the content URI, opened in write mode, in 8
     * KB chunks. The temporary file is deleted in the finally block only when the copy succeeded;
     * returns whether it did.
     */
    public static boolean copyVideoTo(SlideMakerActivity activityRef, Uri uri) {
        boolean copied = false;
        try {
            File tmpFile = new File(AppConfig.tempFilePath);
            FileInputStream is = new FileInputStream(tmpFile);
            // Mode "w" opens the destination content URI for writing through a file descriptor.
            ParcelFileDescriptor pfd = activityRef.getContentResolver().openFileDescriptor(uri, "w");
            FileOutputStream os = new FileOutputStream(pfd.getFileDescriptor());
            final byte[] buf = new byte[8192];
            int n;
            // Copies until read reports the end of the stream; each pass writes exactly the n
            // bytes just read.
            while ((n = is.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            os.close();
            is.close();
            pfd.close();
            copied = true;
        } catch (FileNotFoundException exc) {
            exc.printStackTrace();
        } catch (IOException exc) {
            exc.printStackTrace();
        } finally {
            // The finished video is removed only once the whole copy reached the uri.
            if (copied) FileManager.deleteRecursively(new File(AppConfig.tempFilePath));
        }
        // Stays false when either catch block ran, and the temporary file is then kept.
        return copied;
    }

    /**
     * Free space on the data partition in whole MiB: available blocks times block size, divided
     * with integer division. For example 25600 blocks of 4096 bytes give 104857600 bytes, which is
     * 100; the next button treats 100 or less as too little space. The product is computed in
     * long.
     */
    public static long getFreeStorageMb() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long availableBlocks = statFs.getAvailableBlocks();
        long blockSize = statFs.getBlockSize();
        return (availableBlocks * blockSize) / (1024 * 1024);
    }

    //根据图片id取得transition
    public static Transitions createTransition(int id) {
        return switch (id) {
            case 0 -> new PanEffect();
            case 1 -> new ZoomEffect(9);
            case 2 -> new SlideEffect(0);
            case 3 -> new RotateEffect(0);
            case 4 -> new ZoomEffect(0);
            case 5 -> new ZoomEffect(1);
            case 6 -> new FlipEffect(0);
            case 7 -> new FlipEffect(1);
            case 8 -> new ZoomEffect(2);
            case 9 -> new CubeEffect();
            case 10 -> new WipeEffect(0);
            case 11 -> new SpinEffect();
            case 12 -> new BlindsEffect(0);
            case 13 -> new SlideEffect(1);
            case 14 -> new WipeEffect(1);
            case 15 -> new WipeEffect(2);
            case 16 -> new ZoomEffect(3);
            case 17 -> new SlideEffect(2);
            case 18 -> new WipeEffect(3);
            case 19 -> new PanEffect(0.0F, 1.0F);
            case 20 -> new PanEffect(1);
            case 21 -> new FlipEffect(1.0F, -1.0F);
            case 22 -> new ColorEffect();
            case 23 -> new FlipEffect(3);
            case 24 -> new ZoomEffect(4);
            case 25 -> new PanEffect(2);
            case 26 -> new ZoomEffect(5);
            case 27 -> new WipeEffect(4);
            case 28 -> new SlideEffect(3);
            case 29 -> new FlipEffect(4);
            case 30 -> new ZoomEffect(6);
            case 31 -> new ZoomEffect(7);
            case 32 -> new ShakeEffect();
            case 33 -> new ZoomEffect(8);
            case 34 -> new BounceEffect(0);
            case 35 -> new FlipEffect(5);
            case 36 -> new BounceEffect(1);
            case 37 -> new DissolveEffect();
            case 38 -> new SlideEffect(4);
            case 39 -> new ZigzagEffect();
            case 40 -> new ZoomEffect(10);
            case 41 -> new FlipEffect(6);
            case 42 -> new SlideEffect(5);
            case 43 -> new RippleEffect();
            case 44 -> new TwirlEffect();
            case 45 -> new FlipEffect(7);
            case 46 -> new SlideEffect(6);
            case 47 -> new PixelEffect();
            case 48 -> new PanEffect(3);
            case 49 -> new BlindsEffect(1);
            case 50 -> new SlideEffect(7);
            case 51 -> new MosaicEffect();
            case 52 -> new SlideEffect(8);
            case 53 -> new PanEffect(4);
            case 54 -> new FlipEffect(8);
            case 55 -> new ZoomEffect(11);
            case 56 -> new RotateEffect(1);
            case 57 -> new PanEffect(5);
            case 58 -> new SlideEffect(9);
            case 59 -> new ZoomEffect(12);
            case 60 -> new ZoomEffect(13);
            case 61 -> new ZoomEffect(16);
            case 62 -> new ZoomEffect(14);
            case 63 -> new ZoomEffect(15);
            case 64 -> new ZoomEffect(17);
            case 65 -> new PanEffect(1.0F, 0.0F);
            case 66 -> new FlipEffect(-1.0F, 1.0F);
            case 67 -> new FlipEffect(0.0F, 1.0F);
            case 68 -> new FlipEffect(1.0F, 0.0F);
            case 69 -> new FlipEffect(-1.0F, 0.0F);
            case 70 -> new FlipEffect(0.0F, -1.0F);
            case 71 -> new PanEffect(0.0F, -1.0F);
            case 72 -> new PanEffect(-1.0F, 0.0F);
            case 73 -> new PanEffect();
            case 74 -> new PanEffect();
            case 75 -> new PanEffect();
            default -> null;
        };
    }

    // 加载过渡动画
    public final void loadTransitions() {
        // Parses the asset list only while AppConfig.transitions is null or empty, so later calls
        // in the same process reuse the parsed list.
        if (AppConfig.transitions == null || AppConfig.transitions.isEmpty()) {
            String json = null;
            InputStream inputStream = null;
            try {
                inputStream = getAssets().open("transitions/transition_list.json");
                // The buffer is sized from available() and filled by a single read call, then
                // decoded as UTF-8.
                int size = inputStream.available();
                byte[] buffer = new byte[size];
                inputStream.read(buffer);
                json = new String(buffer, Charset.forName("UTF-8"));
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            int startIndex = AppConstants.defaultValue;
            ArrayList<Transition> arrayList = new ArrayList<>();
            try {
                Gson gson = new Gson();
                // Each array element becomes one Transition through Gson. If json is null or
                // malformed, the exception is caught and the list keeps only the entries added
                // before it, possibly none.
                JsonElement jsonElement = JsonParser.parseString(json);

                for (JsonElement jsonElement1 : jsonElement.getAsJsonArray()) {
                    arrayList.add(gson.fromJson(jsonElement1, Transition.class));
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            AppConfig.transitions = arrayList;
        }

        // Same duration rule as applySecondsPerPhoto: one second or less per photo gets 800 ms
        // transitions, and anything longer gets 1300 ms.
        if (AppConfig.secondsPerPhoto <= 1) {
            transitionDurationMs = 800L;
        } else {
            transitionDurationMs = 1300L; // 过渡时间
        }

        // 为每张图片生成随机过渡索引并缓存
        AppConfig.randomIndices.clear();
        for (int i = 0; i < AppConfig.selectedImages.size(); i++) {
            // nextInt(size - 1 + 1) equals nextInt(size), so with 10 transitions the result is 0
            // to 9. An empty list makes nextInt(0) throw IllegalArgumentException, which the try
            // block around the call in onCreate catches.
            int rand = new Random().nextInt(AppConfig.transitions.size() - 1 + 1);
            AppConfig.randomIndices.add(rand); // 保存这次的随机数
        }
        // selectedTransitionPosition 0 means a random transition per image. Any other value is
        // one-based, so value n picks transitions.get(n - 1); for example 3 picks the third entry
        // of the JSON list.
        if (AppConfig.selectedTransitionPosition == 0) {
            for (int i = 0; i < AppConfig.selectedImages.size(); i++) {
                int idx = AppConfig.randomIndices.get(i); // ← 使用缓存的随机值
                Transition transition = AppConfig.transitions.get(idx);
                // Each image gets a fresh effect built from the mId of its randomly chosen JSON
                // entry.
                SlideshowEngine.manager.setTransition(i, createTransition(transition.mId), transitionDurationMs); // 设置过渡动画
            }
        } else {
            // Stores the chosen entry in AppConfig.selectedTransition, which applySecondsPerPhoto
            // reads to rebuild the same effect for every image.
            AppConfig.selectedTransition = AppConfig.transitions.get(AppConfig.selectedTransitionPosition - 1);
            for (int i = 0; i < AppConfig.selectedImages.size(); i++) {
                SlideshowEngine.manager.setTransition(i, createTransition(AppConfig.selectedTransition.mId), transitionDurationMs); // 设置过渡动画
            }
        }

        // A new adapter is built on every call with VideoExportCallback(this, 0) as its callback
        // and then attached to the horizontal list.
        transitionAdapter = new TransitionListAdapter(activityRef, AppConfig.transitions, new VideoExportCallback(this, 0));
        transitionList.setAdapter(transitionAdapter);
        transitionLoaded = true;
        if (autoPlay && !playing) {
            playButton.performClick();
        }
    }

    /**
     * Shows the player row and delete button when a music path is set, otherwise the add button;
     * only visibility changes, and txtMusicName's text is left as it was.
     */
    public final void updateMusicControls() {
        if (AppConfig.musicPath != null) {
            addMusicBtn.setVisibility(View.GONE);
            musicPlayerLayout.setVisibility(View.VISIBLE);
            deleteMusicBtn.setVisibility(View.VISIBLE);
            txtMusicName.setVisibility(View.VISIBLE);
        } else {
            musicPlayerLayout.setVisibility(View.GONE);
            addMusicBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the MediaPlayer instance and its position by pausing only; the timer is cancelled and
     * nulled so the next play builds a new one, and the pending hide is removed so the play button
     * stays visible.
     */
    public final void pausePlayback() {

        playing = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying())
            mediaPlayer.pause();
        if (handler != null) {
            playButton.setVisibility(View.VISIBLE);
            handler.removeCallbacks(hideControlsTask);
        }
        playButton.setVisibility(View.VISIBLE);
        playButton.setImageResource(R.drawable.pl_icon_play);
    }

    /**
     * The dialog cannot be cancelled, so only the OK button, handled by SlideMakerDialogListener
     * mode 0, closes it.
     */
    public final void showNoInternetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("No Internet Connection");
        builder.setMessage("Please check your internet connection and try again.");
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new SlideMakerDialogListener(this, 0));
        builder.create().show();
    }

    /**
     * Differs from pausePlayback in the audio step: a player that is currently playing is stopped,
     * reset and dropped, so the next play creates and prepares a new one. A player that was
     * already paused is left as it is.
     */
    public final void stopPlayback() {

        playing = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer = null;
        }
        if (handler != null) {
            playButton.setVisibility(View.VISIBLE);
            handler.removeCallbacks(hideControlsTask);
        }
        playButton.setVisibility(View.VISIBLE);
        playButton.setImageResource(R.drawable.pl_icon_play);
    }

    /**
     * Applies a new seconds-per-photo value in order: halt playback, reset the strip state, store
     * the value, rebuild transitions and job timings, rebuild the thumbnails, then start playback
     * again. For 4 images at 3 seconds, totalDurationMs is 4 × 3 × 1000 = 12000.
     */
    public final void applySecondsPerPhoto(int sec) {
        stopPlayback();
        resetThumbnailState();
        AppConfig.secondsPerPhoto = sec;
        totalDurationMs = AppConfig.selectedImages.size() * sec * 1000;
        if (sec <= 1)
            transitionDurationMs = 800L;
        else
            transitionDurationMs = 1300L; // 过渡时间

        // 重新设置转场
        if (AppConfig.selectedTransition != null) {
            for (int i = 0; i < AppConfig.selectedImages.size(); i++) {
                SlideshowEngine.manager.setTransition(i, createTransition(AppConfig.selectedTransition.mId), transitionDurationMs);
            }
        } else {
            for (int i = 0; i < AppConfig.selectedImages.size(); i++) {
                int idx = AppConfig.randomIndices.get(i);
                Transition transition = AppConfig.transitions.get(idx);
                SlideshowEngine.manager.setTransition(i, createTransition(transition.mId), transitionDurationMs);
            }
        }

        // 按新的每张时长重新计算各图片的起止时间
        ExportManager manager = SlideshowEngine.manager;
        long durationMs = AppConfig.secondsPerPhoto * 1000L;
        long startMs = 0L;
        List<ImageJob> items = manager.images;
        // Lays the jobs end to end. With 3000 ms per photo the jobs span 0–3000, 3000–6000,
        // 6000–9000 and so on, because each start adds one duration to the previous start.
        for (int i = 0; i < items.size(); i++) {
            long endMs;
            if (i == 0) {
                endMs = durationMs;
                startMs = 0L;
            } else {
                startMs += durationMs;
                endMs = startMs + durationMs;
            }
            items.get(i).startMs = startMs;
            items.get(i).endMs = endMs;
            items.get(i).durationMs = durationMs;
            if (items.get(i).bitmap != null) {
                // A RenderTask(manager, 3) is posted to the render thread once for each job whose
                // bitmap is loaded.
                manager.renderThread.post(new RenderTask(manager, 3));
            }
        }

        // ==== 1. 重置滑块状态 ====
        thumbnailList.curImageGroup = null;
        thumbnailList.groupList.clear();

        // ==== 2. 重建缩略图 ====
        final int THUMB_SIZE = AppConfig.dpToPx(activityRef, THUMB_SIZE_DP);
        int w = getResources().getDisplayMetrics().widthPixels;
        int padding = AppConfig.dpToPx(activityRef, thumbPadding);
        thumbnailList.setImageHeight(THUMB_SIZE);
        thumbnailList.setImageWidth(THUMB_SIZE);
        // Both edge paddings are half the screen width minus the gap; a 1080 px wide screen with a
        // 3 px gap gives 537 px on each side.
        thumbnailList.setStartPaddingWidth(w / 2 - padding);
        thumbnailList.setEndPaddingWidth(w / 2 - padding);
        thumbnailList.setGroupPaddingWidth(padding);
        Drawable gr_bg = getResources().getDrawable(R.drawable.thumbseekphoto);
        thumbnailList.setSelectedGroupBg(gr_bg);

        thumbnailList.setImageGroupListener(imageGroupListener);

        for (Image p : AppConfig.selectedImages) {
            // Unlike onCreate, the full decoded bitmap goes to ThumbnailImage here without being
            // cropped to a square first.
            final Bitmap photo = BitmapFactory.decodeFile(p.path);
            List<ThumbnailImage> frames = new ArrayList<>();
            if (singleFrame) {
                frames.add(new ThumbnailImage(photo, THUMB_SIZE, THUMB_SIZE));
            } else {
                for (int i = 0; i < AppConfig.secondsPerPhoto; i++) {
                    frames.add(new ThumbnailImage(photo, THUMB_SIZE, THUMB_SIZE));
                }
            }
            thumbnailList.addGroup(frames);
        }
        // Marks whatever group the strip reports as current as selected, then invalidates and
        // relayouts so the new groups are drawn.
        thumbnailList.getCurImageGroup().selected = true;

        thumbnailList.invalidate();
        thumbnailList.requestLayout();
        // stopPlayback left playing false, so this click toggles it to true and restarts the
        // preview and music.
        playButton.performClick();

    }

    @Override
    public final void onNetworkAvailable() {
        try {
            if (!bannerShown) {
                bannerShown = true;
                View bannerContainer = findViewById(R.id.ad_container_banner);
                bannerContainer.setVisibility(View.VISIBLE);
                loadAds();

            }
        } catch (Exception _e) {
        }
    }

    @Override
    public final void onNetworkLost() {
        bannerShown = false;
        View bannerContainer = findViewById(R.id.ad_container_banner);
        bannerContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 10 comes from the add-music button; the "type" extra picks CopyMediaTask
        // mode 0 for "audio" and mode 1 for "video".
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            if (data.getStringExtra("type").equalsIgnoreCase("audio")) {
                new CopyMediaTask(this, 0).execute(new Void[0]);
            } else if (data.getStringExtra("type").equalsIgnoreCase("video")) {
                new CopyMediaTask(this, 1).execute(new Void[0]);
            }
        } else if (requestCode == PICK_STICKER && resultCode == RESULT_OK) {
            String stickerName = data.getStringExtra("stickerpath");

            Bitmap pngBitMap = null;
            try {
                pngBitMap = BitmapFactory.decodeStream(activityRef.getAssets().open(stickerName));
            } catch (IOException e) {
                Log.e("", "");
            }
            int pngBitmapWidth = pngBitMap.getWidth();
            int pngBitmapHeight = pngBitMap.getHeight();
            // 按比例缩放到最长边 300
            int _w = 300;
            int _h;
            if (pngBitmapWidth >= pngBitmapHeight) {
                _h = pngBitmapHeight * 300 / pngBitmapWidth;
                if (_h > 300) {
                    _w = 90000 / _h;
                    _h = 300;
                }
            } else {
                int scaledWidth = pngBitmapWidth * 300 / pngBitmapHeight;
                if (scaledWidth > 300) {
                    _h = 90000 / scaledWidth;
                } else {
                    _h = 300;
                    _w = scaledWidth;
                }
            }
            Bitmap defaultStickerBitmap = Bitmap.createScaledBitmap(pngBitMap, _w, _h, true);
            Drawable drawableSticker = new BitmapDrawable(getResources(), defaultStickerBitmap);
            stickerView.addSticker(new DrawableSticker(drawableSticker));
        } else if (requestCode == REQUEST_TEXT_INPUT && resultCode == RESULT_OK) {
            // The colour defaults to black and the font is optional; with no font path the
            // typeface is null, so the paint falls back to its default.
            String text = data.getStringExtra("text");
            int color = data.getIntExtra("color", Color.BLACK);
            String fontPath = data.getStringExtra("font");

            Typeface typeface = fontPath != null ? Typeface.createFromAsset(getAssets(), fontPath) : null;
            TextSticker textSticker = new TextSticker(this);

            textSticker.drawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background);
            // Both the sticker bounds and the text rectangle take the sticker's own current width
            // and height, and the fitting below is measured against that rectangle.
            textSticker.realBounds.set(0, 0, textSticker.getWidth(), textSticker.getHeight());
            Rect textRect = textSticker.textRect;
            textRect.set(0, 0, textSticker.getWidth(), textSticker.getHeight());

            textSticker.text = text;
            TextPaint textPaint = textSticker.textPaint;
            textPaint.setColor(color);
            textSticker.alignment = Layout.Alignment.ALIGN_CENTER;
            textPaint.setTypeface(typeface);

            // 文字放不下时逐步缩小字号，到最小字号仍放不下则截断并加省略号
            int availableHeight = textRect.height();
            int availableWidth = textRect.width();
            String currentText = textSticker.text;
            if (currentText != null && currentText.length() > 0 && availableHeight > 0 && availableWidth > 0) {
                // Fitting starts at maxTextSize and is skipped entirely when that is zero or
                // negative.
                float targetSize = textSticker.maxTextSize;
                if (!(targetSize <= 0.0F)) {
                    textPaint.setTextSize(targetSize);
                    int textHeight = new StaticLayout(currentText, textPaint, availableWidth, Layout.Alignment.ALIGN_NORMAL,
                            textSticker.lineSpacingMultiplier, 0.0F, true).getHeight();
                    float minSize;
                    while (true) {
                        minSize = textSticker.minTextSize;
                        // Shrinks by 2 px per pass until the wrapped text fits the height or the
                        // size reaches minTextSize. Math.max makes the last step land exactly on
                        // the minimum: with max 32 and min 7, the sizes go 32, 30, … 8, 7.
                        if (textHeight <= availableHeight || !(targetSize > minSize)) {
                            break;
                        }
                        targetSize = Math.max(targetSize - 2.0F, minSize);
                        textPaint.setTextSize(targetSize);
                        textHeight = new StaticLayout(currentText, textPaint, availableWidth, Layout.Alignment.ALIGN_NORMAL,
                                textSticker.lineSpacingMultiplier, 0.0F, true).getHeight();
                    }
                    // Truncation only happens when even the minimum size is still too tall.
                    if (targetSize == minSize && textHeight > availableHeight) {
                        TextPaint paint = new TextPaint(textPaint);
                        paint.setTextSize(targetSize);
                        StaticLayout layout = new StaticLayout(currentText, paint, availableWidth,
                                Layout.Alignment.ALIGN_NORMAL, textSticker.lineSpacingMultiplier, 0.0F, false);
                        if (layout.getLineCount() > 0) {
                            // getLineForVertical(availableHeight) gives the line cut by the bottom
                            // edge, and one less is the last line that can be shown before it.
                            int lastLine = layout.getLineForVertical(availableHeight) - 1;
                            if (lastLine >= 0) {
                                int lineStart = layout.getLineStart(lastLine);
                                int lineEnd = layout.getLineEnd(lastLine);
                                float lineWidth = layout.getLineWidth(lastLine);
                                float ellipsisWidth = paint.measureText("\u2026");
                                // Drops characters from the end of that line until the line width
                                // plus the ellipsis width fits the available width.
                                while (availableWidth < lineWidth + ellipsisWidth) {
                                    lineEnd--;
                                    lineWidth = paint.measureText(currentText.subSequence(lineStart, lineEnd + 1).toString());
                                }
                                textSticker.text = currentText.subSequence(0, lineEnd) + "\u2026";
                            }
                        }
                    }
                    // The final layout uses the sticker's centre alignment; measuring with
                    // ALIGN_NORMAL gives the same height, because alignment does not change line
                    // breaks.
                    textPaint.setTextSize(targetSize);
                    textSticker.staticLayout = new StaticLayout(textSticker.text, textPaint, textRect.width(),
                            textSticker.alignment, textSticker.lineSpacingMultiplier, 0.0F, true);
                }
            }

            stickerView.addSticker(textSticker);
        }
    }

    /**
     * Pauses first so nothing plays behind the dialog. "Yes" goes to SlideMakerDialogListener mode
     * 1 and "No" to mode 2, and the dialog cannot be cancelled.
     */
    @Override
    public final void onBackPressed() {
        // 退出前暂停
        pausePlayback();

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        builder.setCancelable(false);
        builder.setTitle("Warning!");
        builder.setMessage("Do you want to cancel movie creation?\n" +
                "You lose all the selected images and song!");
        builder.setPositiveButton("Yes, Exit!", new SlideMakerDialogListener(this, 1));
        builder.setNegativeButton("Opps!, No", new SlideMakerDialogListener(this, 2));
        builder.create().show();
    }

    // ---- 各个 View 的点击事件处理（点播放、添加图片、更改转场…） ----
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnback:
                onBackPressed();
                break;

            // While playing, a tap on the preview re-shows the play button and restarts its 3
            // second hide countdown; when paused it only deselects stickers.
            case R.id.layplay:
                stickerView.deselectAll();

                // 仅播放中才需要处理点击
                if (handler != null && playing) {
                    playButton.setVisibility(View.VISIBLE);
                    handler.removeCallbacks(hideControlsTask);
                    handler.postDelayed(hideControlsTask, 3000L);
                }
                break;

            // Opens the image picker seeded with the current selection under request code 553,
            // then stops and releases the shared engine and finishes, so this screen is rebuilt
            // from AppConfig on its next launch.
            case R.id.llAddPhoto:
                pausePlayback();
                AppConfig.sourceScreen = "main";
                ImagePickerBuilder pickerBuilder = new ImagePickerBuilder(this);
                pickerBuilder.multiSelect();
                pickerBuilder.enableFolderMode();
                pickerBuilder.applyDefaults();
                pickerBuilder.multiSelect();
                pickerBuilder.limit(100);
                pickerBuilder.applyDefaults();
                pickerBuilder.showCamera();
                pickerBuilder.applyDefaults();
                pickerBuilder.config.selectedImages = AppConfig.selectedImages;
                pickerBuilder.start(553);
                SlideshowEngine.manager.stop();
                SlideshowEngine.manager.release();
                finish();
                break;

            case R.id.llMusic:
                stickerView.deselectAll();
                durationLayout.setVisibility(View.GONE);
                musicLayout.setVisibility(View.VISIBLE);
                transitionList.setVisibility(View.GONE);
                break;

            // Checks run in order: premium clears the watermark, then the watermark dialog stops
            // here, then 100 MB or less of free space shows the storage dialog, and only then does
            // the name dialog open with a forced keyboard.
            case R.id.btnnext:
                stickerView.deselectAll();
                pausePlayback();
                if (AppConfig.premium) {
                    showWatermark = false;
                    watermarkLogo.setVisibility(View.GONE);
                }
                if (showWatermark) {
                    watermarkMsgText.setText(getString(R.string.watermark_remove));
                    laterButton.setVisibility(View.GONE);
                    watchButton.setVisibility(View.VISIBLE);
                    watermarkDialog.show();
                    break;
                }
                if (getFreeStorageMb() <= 100) // 100 MB threshold
                {
                    showInsufficientStorageDialog();
                    break;
                }
                inputDialog.show();
                InputMethodManager imm;
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                break;

            case R.id.btnplay:
                stickerView.deselectAll();
                // Play and pause share this button: playing is flipped first, and every step below
                // branches on the new value.
                playing = !playing;

                if (playing) playButton.setVisibility(View.GONE);
                // 1. 处理播放音乐
                if (AppConfig.musicPath != null) {
                    // The first play creates the player. On API levels above P it reads musicPath
                    // as a Uri, otherwise as a file path, prepares synchronously and stores the
                    // track length in AppConfig.musicDurationMs.
                    if (mediaPlayer == null) {
                        mediaPlayer = new MediaPlayer();
                        try {
                            // 兼容性判断：Android 9 以后用 setDataSource(Context, Uri)
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                mediaPlayer.setDataSource(this, Uri.parse(AppConfig.musicPath));
                            } else {
                                mediaPlayer.setDataSource(AppConfig.musicPath);
                            }
                            mediaPlayer.prepare();
                            AppConfig.musicDurationMs = mediaPlayer.getDuration();
                            // Both a new and a resumed player seek to AppConfig.audioStartSec,
                            // so a value of 15 seeks to 15000 ms.
                            mediaPlayer.seekTo(AppConfig.audioStartSec * 1000);
                            mediaPlayer.start();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // An existing player seeks back to audioStartSec on every resume, so the
                        // music restarts from that offset instead of the paused position.
                        if (playing) {
                            mediaPlayer.seekTo(AppConfig.audioStartSec * 1000);
                            mediaPlayer.start();
                        } else {
                            mediaPlayer.pause();
                        }
                    }
                }

                // 2. 启动Timer，不断刷新预览帧
                if (!playing) {
                    pausePlayback();
                    break;
                }
                timer = new Timer();
                timer.schedule(new PlaybackTimerTask(this, 1), 0L, 100L);
                break;

            // Same hand-off as adding photos: DragActivity opens with isFromMain set to true, and
            // the engine is stopped and released before finish.
            case R.id.llEditPhoto:
                pausePlayback();
                AppConfig.sourceScreen = "main";
                startActivity(new Intent(this, DragActivity.class).putExtra("isFromMain", true));
                SlideshowEngine.manager.stop();
                SlideshowEngine.manager.release();
                finish();
                break;

            // Playback pauses before the picker opens; the text comes back through
            // onActivityResult under REQUEST_TEXT_INPUT.
            case R.id.llText:
                stickerView.deselectAll();
                pausePlayback();
                startActivityForResult(new Intent(this, TextStickerPickerActivity.class), REQUEST_TEXT_INPUT);
                break;

            case R.id.llSticker:
                stickerView.deselectAll();
                pausePlayback();
                startActivityForResult(new Intent(this, StickerPickerActivity.class), PICK_STICKER);
                break;

            // The transition, music and duration buttons each show their own panel and hide the
            // other two, so at most one bottom panel is visible.
            case R.id.llTransition:
                stickerView.deselectAll();
                durationLayout.setVisibility(View.GONE);
                musicLayout.setVisibility(View.GONE);
                transitionList.setVisibility(View.VISIBLE);
                break;

            // The player is paused and reset but kept, and clearing musicPath makes the play
            // button skip the audio branch.
            case R.id.btndeletemusic:
                // Resetting audioStartSec makes the next track start from its beginning.
                AppConfig.audioStartSec = 0;
                stickerView.deselectAll();
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                    mediaPlayer.reset();
                }
                AppConfig.musicPath = null;
                AppConfig.musicName = null;

                musicPlayerLayout.setVisibility(View.GONE);
                addMusicBtn.setVisibility(View.VISIBLE);
                break;

            case R.id.llDuration:
                stickerView.deselectAll();
                durationLayout.setVisibility(View.VISIBLE);
                musicLayout.setVisibility(View.GONE);
                transitionList.setVisibility(View.GONE);
                break;

            case R.id.addMusic:
                stickerView.deselectAll();
                pausePlayback();
                AppConfig.sourceScreen = "main";
                startActivityForResult(new Intent(this, MusicActivity.class), 10);
                break;

            // Each duration button follows one pattern: store N seconds, update both labels with
            // movie length = images × N (5 images at 2 s gives 10 s), show its own check mark and
            // hide the other six, then call applySecondsPerPhoto(N).
            case R.id.ll2du:
                stickerView.deselectAll();
                // 用户选 “2秒/图” 按钮
                AppConfig.secondsPerPhoto = 2;
                txtPerPhoto.setText(String.format(getString(R.string._2_sec_per_photo), AppConfig.secondsPerPhoto));
                movieLength = AppConfig.selectedImages.size() * 2;
                AppConfig.movieLengthSec = movieLength;
                txtMovieLength.setText(String.format(getString(R.string.video_length), movieLength));
                duration2Dy.setVisibility(View.VISIBLE);
                duration3Dy.setVisibility(View.GONE);
                duration4Dy.setVisibility(View.GONE);
                duration5Dy.setVisibility(View.GONE);
                duration6Dy.setVisibility(View.GONE);
                duration7Dy.setVisibility(View.GONE);
                duration8Dy.setVisibility(View.GONE);
                applySecondsPerPhoto(2);
                break;

            case R.id.ll3du:
                stickerView.deselectAll();
                AppConfig.secondsPerPhoto = 3;
                txtPerPhoto.setText(String.format(getString(R.string._2_sec_per_photo), AppConfig.secondsPerPhoto));
                movieLength = AppConfig.selectedImages.size() * 3;
                AppConfig.movieLengthSec = movieLength;
                txtMovieLength.setText(String.format(getString(R.string.video_length), movieLength));
                duration3Dy.setVisibility(View.VISIBLE);
                duration2Dy.setVisibility(View.GONE);
                duration4Dy.setVisibility(View.GONE);
                duration5Dy.setVisibility(View.GONE);
                duration6Dy.setVisibility(View.GONE);
                duration7Dy.setVisibility(View.GONE);
                duration8Dy.setVisibility(View.GONE);
                applySecondsPerPhoto(3);
                break;

            case R.id.ll4du:
                stickerView.deselectAll();
                AppConfig.secondsPerPhoto = 4;
                txtPerPhoto.setText(String.format(getString(R.string._2_sec_per_photo), AppConfig.secondsPerPhoto));
                movieLength = AppConfig.selectedImages.size() * 4;
                AppConfig.movieLengthSec = movieLength;
                txtMovieLength.setText(String.format(getString(R.string.video_length), movieLength));

                duration4Dy.setVisibility(View.VISIBLE);
                duration2Dy.setVisibility(View.GONE);
                duration3Dy.setVisibility(View.GONE);
                duration5Dy.setVisibility(View.GONE);
                duration6Dy.setVisibility(View.GONE);
                duration7Dy.setVisibility(View.GONE);
                duration8Dy.setVisibility(View.GONE);
                applySecondsPerPhoto(4);
                break;

            case R.id.ll5du:
                stickerView.deselectAll();
                AppConfig.secondsPerPhoto = 5;
                txtPerPhoto.setText(String.format(getString(R.string._2_sec_per_photo), AppConfig.secondsPerPhoto));
                movieLength = AppConfig.selectedImages.size() * 5;
                AppConfig.movieLengthSec = movieLength;
                txtMovieLength.setText(String.format(getString(R.string.video_length), movieLength));

                duration5Dy.setVisibility(View.VISIBLE);
                duration2Dy.setVisibility(View.GONE);
                duration3Dy.setVisibility(View.GONE);
                duration4Dy.setVisibility(View.GONE);
                duration6Dy.setVisibility(View.GONE);
                duration7Dy.setVisibility(View.GONE);
                duration8Dy.setVisibility(View.GONE);
                applySecondsPerPhoto(5);
                break;

            case R.id.ll6du:
                stickerView.deselectAll();
                AppConfig.secondsPerPhoto = 6;
                txtPerPhoto.setText(String.format(getString(R.string._2_sec_per_photo), AppConfig.secondsPerPhoto));
                movieLength = AppConfig.selectedImages.size() * 6;
                AppConfig.movieLengthSec = movieLength;
                txtMovieLength.setText(String.format(getString(R.string.video_length), movieLength));

                duration6Dy.setVisibility(View.VISIBLE);
                duration2Dy.setVisibility(View.GONE);
                duration3Dy.setVisibility(View.GONE);
                duration4Dy.setVisibility(View.GONE);
                duration5Dy.setVisibility(View.GONE);
                duration7Dy.setVisibility(View.GONE);
                duration8Dy.setVisibility(View.GONE);
                applySecondsPerPhoto(6);
                break;

            case R.id.ll7du:
                stickerView.deselectAll();
                AppConfig.secondsPerPhoto = 7;
                txtPerPhoto.setText(String.format(getString(R.string._2_sec_per_photo), AppConfig.secondsPerPhoto));
                movieLength = AppConfig.selectedImages.size() * 7;
                AppConfig.movieLengthSec = movieLength;
                txtMovieLength.setText(String.format(getString(R.string.video_length), movieLength));

                duration7Dy.setVisibility(View.VISIBLE);
                duration2Dy.setVisibility(View.GONE);
                duration3Dy.setVisibility(View.GONE);
                duration4Dy.setVisibility(View.GONE);
                duration5Dy.setVisibility(View.GONE);
                duration6Dy.setVisibility(View.GONE);
                duration8Dy.setVisibility(View.GONE);
                applySecondsPerPhoto(7);
                break;

            case R.id.ll8du:
                stickerView.deselectAll();
                AppConfig.secondsPerPhoto = 8;
                txtPerPhoto.setText(String.format(getString(R.string._2_sec_per_photo), AppConfig.secondsPerPhoto));
                movieLength = AppConfig.selectedImages.size() * 8;
                AppConfig.movieLengthSec = movieLength;
                txtMovieLength.setText(String.format(getString(R.string.video_length), movieLength));

                duration8Dy.setVisibility(View.VISIBLE);
                duration2Dy.setVisibility(View.GONE);
                duration3Dy.setVisibility(View.GONE);
                duration4Dy.setVisibility(View.GONE);
                duration5Dy.setVisibility(View.GONE);
                duration6Dy.setVisibility(View.GONE);
                duration7Dy.setVisibility(View.GONE);
                applySecondsPerPhoto(8);
                break;

            default:
                break;
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // 保持屏幕常亮
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onCreate(savedInstanceState);

        LibrarySetup.init();
        activityRef = this;
        // The locale is applied before setContentView, so the inflated layout and later getString
        // calls use AppConfig.selectedLanguage.
        applyLocale(this, AppConfig.selectedLanguage);
        AppConfig.prepareActivity(this);
        setContentView(R.layout.activity_slide_maker);

        // Registers this activity for onNetworkAvailable and onNetworkLost, which drive the banner
        // and ad loading.
        attachNetworkListener(this);
        adContainer = findViewById(R.id.ad_container_banner);

        watermarkLogo = findViewById(R.id.watermarklogo);

        final File filesDir = getApplicationContext().getFilesDir();
        // Temporary music lives in a hidden folder in the app's files directory. If the folder has
        // to be created, any music choice is cleared; if it exists and no music is set,
        // default.mp3 there is used when present.
        FileManager.tempMusicDir = new File(filesDir, ".temp_music");
        if (!FileManager.tempMusicDir.exists()) {
            FileManager.tempMusicDir.mkdirs();
            AppConfig.musicPath = null;
            AppConfig.musicName = null;
        } else {
            // 检查默认音乐文件是否存在
            if (AppConfig.musicName == null || AppConfig.musicPath == null) {
                String defaultMusicPath = FileManager.tempMusicDir.getAbsolutePath() + "/default.mp3";
                if (new File(defaultMusicPath).exists()) {
                    AppConfig.musicPath = FileManager.tempMusicDir.getAbsolutePath() + "/default.mp3";
                    AppConfig.musicName = "Default.mp3";
                } else {
                    AppConfig.musicPath = null;
                    AppConfig.musicName = null;
                }
            }
        }

        if (showWatermark) {
            watermarkUrl = AppConfig.storageDir + "/watermark.gif";
        }

        // Initialize dialog
        watermarkDialog = new Dialog(this);
        watermarkDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        watermarkDialog.setContentView(R.layout.remove_watermark_dialog);

        watermarkDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(this.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        watermarkDialog.getWindow().setAttributes(layoutParams);

        watermarkDialog.setCanceledOnTouchOutside(false);
        watermarkDialog.setCancelable(false);
        // Get views
        watermarkMsgText = watermarkDialog.findViewById(R.id.msg);
        ImageView watermarkGif = watermarkDialog.findViewById(R.id.dgWatermark);
        Glide.with(getApplicationContext())
                .load(watermarkUrl)
                .into(watermarkGif);
        Button btnCancel = watermarkDialog.findViewById(R.id.btnCancel);
        Button btnContinue = watermarkDialog.findViewById(R.id.btnContinue);
        btnCancel.setOnClickListener(new SlideMakerClickListener(this, 2));
        btnContinue.setOnClickListener(new SlideMakerClickListener(this, 3));
        laterButton = watermarkDialog.findViewById(R.id.btnLater);
        watchButton = watermarkDialog.findViewById(R.id.btnWatch);
        laterButton.setOnClickListener(new SlideMakerClickListener(this, 4));
        watchButton.setOnClickListener(new SlideMakerClickListener(this, 0));
        Glide.with(getApplicationContext())
                .load(watermarkUrl)
                .into(watermarkLogo);

        aspectRatio = "1:1";
        Log.d("center crop", "false");

        // Builds the three handle icons for stickers; each gets its drawable, the integer passed
        // as its second argument and its own icon action, and they are handed to stickerView as a
        // list further down.
        Drawable deleteIcon = ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp);
        closeIcon = new StickerIcon(deleteIcon, 0);
        closeIcon.iconEvent = new CloseAction();

        Drawable scaleDrawable = ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp);
        scaleIcon = new StickerIcon(scaleDrawable, 3);
        scaleIcon.iconEvent = new ZoomAction();

        Drawable flipDrawable = ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp);
        flipIcon = new StickerIcon(flipDrawable, 1);
        flipIcon.iconEvent = new FlipAction();

        // 初始化并启动渲染线程
        ExportManager manager = SlideshowEngine.manager;
        RenderThread renderThread = new RenderThread();
        manager.renderThread = renderThread;
        renderThread.start();

        // 依次添加图片，每张显示 secondsPerPhoto 秒
        totalDurationMs = 0;
        for (int i = 0; i < AppConfig.selectedImages.size(); i++) {
            ExportManager imageManager = SlideshowEngine.manager;
            String imagePath = AppConfig.selectedImages.get(i).path;
            long durationMs = AppConfig.secondsPerPhoto * 1000;
            // An empty path or a negative duration only logs and skips the job, but
            // totalDurationMs below still grows by one photo's length.
            if (TextUtils.isEmpty(imagePath)) {
                Log.e("IEManager", "Image path can not be null or empty!");
            } else if (durationMs < 0L) {
                Log.e("IEManager", "Duration can not < 0!");
            } else {
                long startMs = 0L;
                for (ImageJob item : imageManager.images) {
                    startMs += item.durationMs;
                }
                ImageJob imageItem = new ImageJob(imagePath, startMs, startMs + durationMs);
                imageManager.images.add(imageItem);
                // The bitmap is prepared right away, and a RenderTask(imageManager, 2) is posted
                // only when that produced a bitmap.
                imageItem.prepare(true);
                if (imageItem.bitmap != null) {
                    imageManager.renderThread.post(new RenderTask(imageManager, 2));
                }
            }
            totalDurationMs += AppConfig.secondsPerPhoto * 1000; // 总时长
        }

        musicPlayerLayout = findViewById(R.id.llMusicPlayer);
        stickerView = findViewById(R.id.sticker_view);
        stickerView.setIcons(Arrays.asList(closeIcon, scaleIcon, flipIcon));
        // Sticker events go to a VideoExportCallback bound to this activity.
        stickerView.callback = new VideoExportCallback(this);

        findViewById(R.id.llAddPhoto).setOnClickListener(this);
        findViewById(R.id.llEditPhoto).setOnClickListener(this);
        findViewById(R.id.llTransition).setOnClickListener(this);
        findViewById(R.id.llText).setOnClickListener(this);
        findViewById(R.id.llSticker).setOnClickListener(this);
        findViewById(R.id.llMusic).setOnClickListener(this);
        findViewById(R.id.llDuration).setOnClickListener(this);

        rootLayout = findViewById(R.id.layconstraint);
        videoLayout = findViewById(R.id.layvideo);

        previewView = findViewById(R.id.setvideo);

        (findViewById(R.id.btnnext)).setOnClickListener(this);
        (findViewById(R.id.btnback)).setOnClickListener(this);
        thumbnailList = findViewById(R.id.vw_thumbnail_list);
        playButton = findViewById(R.id.btnplay);
        playButton.setOnClickListener(this);

        transitionList = findViewById(R.id.rcTransition);
        transitionList.setLayoutManager(new WrapContentLinearLayoutManager(RecyclerView.HORIZONTAL));

        musicLayout = findViewById(R.id.musicLayout);
        durationLayout = findViewById(R.id.layoutDuration);

        deleteMusicBtn = findViewById(R.id.btndeletemusic);
        deleteMusicBtn.setOnClickListener(this);
        addMusicBtn = findViewById(R.id.addMusic);
        addMusicBtn.setOnClickListener(this);
        txtMusicName = findViewById(R.id.txt_musicname);

        // 绑定时长相关控件
        findViewById(R.id.ll2du).setOnClickListener(this);
        findViewById(R.id.ll3du).setOnClickListener(this);
        findViewById(R.id.ll4du).setOnClickListener(this);
        findViewById(R.id.ll5du).setOnClickListener(this);
        findViewById(R.id.ll6du).setOnClickListener(this);
        findViewById(R.id.ll7du).setOnClickListener(this);
        findViewById(R.id.ll8du).setOnClickListener(this);

        duration2Dy = findViewById(R.id.imgdu2);
        duration3Dy = findViewById(R.id.imgdu3);
        duration4Dy = findViewById(R.id.imgdu4);
        duration5Dy = findViewById(R.id.imgdu5);
        duration6Dy = findViewById(R.id.imgdu6);
        duration7Dy = findViewById(R.id.imgdu7);
        duration8Dy = findViewById(R.id.imgdu8);

        txtPerPhoto = findViewById(R.id.txtPerPhoto);
        txtMovieLength = findViewById(R.id.txtMovieLength);

        // 给播放区域绑定点击事件
        RelativeLayout playLayout = findViewById(R.id.layplay);
        playLayout.setOnClickListener(this);

        // 初始状态：先把音乐/时长面板隐藏
        musicLayout.setVisibility(View.GONE);
        durationLayout.setVisibility(View.GONE);
        if (AppConfig.musicPath != null) {
            musicPlayerLayout.setVisibility(View.VISIBLE);
            txtMusicName.setText(AppConfig.musicName);
            addMusicBtn.setVisibility(View.GONE);
        } else {
            musicPlayerLayout.setVisibility(View.GONE);
            addMusicBtn.setVisibility(View.VISIBLE);
        }
        // This LinearLayoutManager replaces the WrapContentLinearLayoutManager set on the same
        // list a few steps earlier.
        transitionList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        // Hides the play button 3 seconds after the screen opens.
        handler.postDelayed(hideControlsTask, 3000L);

        // 按画面比例调整预览区域
        ConstraintSet constraintSetBuilder = new ConstraintSet();
        constraintSetBuilder.clone(rootLayout);
        constraintSetBuilder.getConstraint(videoLayout.getId()).layout.dimensionRatio = aspectRatio;
        constraintSetBuilder.applyTo(rootLayout);
        rootLayout.setConstraintSet(null);
        rootLayout.requestLayout();

        // 绑定预览画面
        ExportManager previewManager = SlideshowEngine.manager;
        ActivityHolder previewCallback = new ActivityHolder(this, 21);
        previewManager.preview = previewView;
        previewManager.surfaceAvailable = Boolean.FALSE;
        previewManager.previewCallback = previewCallback;
        previewView.setSurfaceTextureListener(new PreviewSurfaceListener(previewManager, previewCallback));

        final int THUMB_SIZE = AppConfig.dpToPx(this, THUMB_SIZE_DP);

        int w = getResources().getDisplayMetrics().widthPixels;
        int padding = AppConfig.dpToPx(this, thumbPadding);
        thumbnailList.setImageHeight(THUMB_SIZE);
        thumbnailList.setImageWidth(THUMB_SIZE);
        thumbnailList.setStartPaddingWidth(w / 2 - padding);
        thumbnailList.setEndPaddingWidth(w / 2 - padding);
        thumbnailList.setGroupPaddingWidth(padding);
        thumbnailList.setPaddingVerticalHeight(AppConfig.dpToPx(this, 2f));
        thumbnailList.setSelectedGroupBg(getResources().getDrawable(R.drawable.thumbseekphoto));
        thumbnailList.setImageGroupListener(imageGroupListener);

        for (Image p : AppConfig.selectedImages) {
            final Bitmap photo = BitmapFactory.decodeFile(p.path);

            // 保持长宽比缩放并居中裁切到缩略图大小
            float pw = photo.getWidth(), ph = photo.getHeight();
            float size = THUMB_SIZE;
            float scale = Math.max(size / pw, size / ph);
            float sw = pw * scale, sh = scale * ph;
            float x = (size - sw) / 2.0F, y = (size - sh) / 2.0F;

            RectF dst = new RectF(x, y, sw + x, sh + y);
            Bitmap scaledAndCropped = Bitmap.createBitmap(THUMB_SIZE, THUMB_SIZE, photo.getConfig());
            Canvas canvas = new Canvas(scaledAndCropped);
            canvas.drawBitmap(photo, null, dst, null);

            List<ThumbnailImage> frames = new ArrayList<>();
            if (singleFrame) {
                frames.add(new ThumbnailImage(scaledAndCropped, THUMB_SIZE, THUMB_SIZE));
            } else {
                for (int i = 0; i < AppConfig.secondsPerPhoto; i++) {
                    frames.add(new ThumbnailImage(scaledAndCropped, THUMB_SIZE, THUMB_SIZE));
                }
            }
            thumbnailList.addGroup(frames);
        }

        // Any Throwable from loadTransitions is caught, which leaves transitionLoaded false and
        // the transition list without an adapter.
        try {
            loadTransitions();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        txtPerPhoto.setText(String.format(getString(R.string._2_sec_per_photo), AppConfig.secondsPerPhoto));
        // Movie length in seconds is images times seconds per photo, stored in
        // AppConfig.movieLengthSec and shown in the label.
        int length = AppConfig.selectedImages.size() * AppConfig.secondsPerPhoto;
        AppConfig.movieLengthSec = length;
        txtMovieLength.setText(String.format(getString(R.string.video_length), length));

        musicLayout.setVisibility(View.GONE);
        durationLayout.setVisibility(View.GONE);

        inputDialog = new Dialog(this);
        inputDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        inputDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        inputDialog.setContentView(R.layout.input_dialog);

        EditText edtInput = inputDialog.findViewById(R.id.edtInput);
        TextView txtCharCount = inputDialog.findViewById(R.id.txtCharCount);

        // CounterTextWatcher keeps txtCharCount in step with what is typed into edtInput.
        edtInput.addTextChangedListener(new CounterTextWatcher(edtInput, txtCharCount));
        Button btnOk = inputDialog.findViewById(R.id.btnOk);
        Button btnCancelInput = inputDialog.findViewById(R.id.btnCancle);

        // OK hands the typed name to ClickActionListener mode 7 together with the EditText, and
        // Cancel uses SlideMakerClickListener mode 1.
        btnOk.setOnClickListener(new app.dispatch.ClickActionListener(7, this, edtInput));
        btnCancelInput.setOnClickListener(new SlideMakerClickListener(this, 1));

        // Cannot be cancelled; the export writes its progress text into txtProgress.
        saveDialog = new Dialog(this);
        saveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        saveDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        saveDialog.setContentView(R.layout.saveproceesdialog);
        saveDialog.setCancelable(false);

        txtProgress = saveDialog.findViewById(R.id.txtProgress);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The save dialog is dismissed only when the activity is not finishing.
        if (saveDialog != null && saveDialog.isShowing()) {
            if (!this.isFinishing()) {
                saveDialog.dismiss();
            }
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The engine is stopped and released here too, so this also runs after the add-photo and
        // edit-photo paths have already released it.
        SlideshowEngine.manager.stop();
        SlideshowEngine.manager.release();
    }

    @Override
    public final void onPause() {
        // Pausing here keeps music and the preview timer from running while the screen is in the
        // background.
        super.onPause();
        // 退出前暂停
        pausePlayback();
    }

    @Override
    public final void applyLocale(Activity activity, String languageCode) {
        Locale locale = LocaleHelper.toLocale(languageCode);
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        LocaleHelper.updateConfiguration(config, locale, resources, config);
    }

    /**
     * Offers "GOTO SETTINGS" through SlideMakerDialogListener mode 3 and cancel through mode 4.
     */
    public final void showInsufficientStorageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        builder.setTitle("Insufficient Storage !");
        builder.setMessage("This device does not have enough space to create this video. " +
                "Consider deleting apps or content you no longer need and try again.");
        builder.setPositiveButton("GOTO SETTINGS", new SlideMakerDialogListener(this, 3));
        builder.setNegativeButton(R.string.cancel, new SlideMakerDialogListener(this, 4));
        builder.create().show();
    }

    public final void resetThumbnailState() {
        // Sets both indices to 0 and turns off strip highlighting; applySecondsPerPhoto calls this
        // before rebuilding the strip.
        selectedIndex = 0;
        currentFrameIndex = 0;
        thumbnailList.setHighlightEnabled(false);
    }

    /** A locked transition is chosen: a loaded rewarded ad is shown with the transition list's callback. */
    public final void showTransitionAd(VideoExportCallback callback) {
        // When no rewarded ad is loaded, only the transition_locked toast appears, and the
        // callback is not attached.
        if (rewordedAd != null && rewordedAd.isCurrentLoaded()) {
            rewordedAd.listener = callback;
            rewordedAd.showAd();
        } else {
            Toast.makeText(this, R.string.transition_locked, Toast.LENGTH_SHORT).show();
        }
    }

    public final void loadAds() {
        // Nothing loads unless ads are enabled and the device is online. The rewarded chain and
        // the banner take their screen configs from AppConfig.appConfigModel under slidemaker_reworded
        // and slidemaker_banner.
        if (AppConfig.adsEnabled && AppUtils.isOnline()) {
            AdScreenItem rewardedConf =
                    (AdScreenItem) AppConfig.appConfigModel.getAdScreens().getAdScreens().get("slidemaker_reworded");
            // loadCurrent starts loading, and the default listener is a plain VideoExportCallback;
            // showTransitionAd later swaps in the transition list's callback.
            rewordedAd = new RewardedChain(this, AppConfig.adKeys, rewardedConf);
            rewordedAd.loadCurrent();
            rewordedAd.listener = new VideoExportCallback(this);

            AdScreenItem bannerConf =
                    (AdScreenItem) AppConfig.appConfigModel.getAdScreens().getAdScreens().get("slidemaker_banner");
            findViewById(R.id.ad_container_banner).setVisibility(View.VISIBLE);
            // The banner container is made visible before NativeAdLoader fills it using the
            // slidemaker_banner screen config.
            new NativeAdLoader(this, findViewById(R.id.ad_container_banner), AppConfig.adKeys, bannerConf).load();
        }
    }
}
