package app.ui;

import adsupport.InterstitialListener;

import android.content.Intent;
import android.util.Log;

import app.adapter.VideoAdapter;
import app.adapter.VideoItemClickListener;
import app.ads.callback.AdCallback2;
import app.ads.reward.AdMobRewardedAd;
import app.ads.reward.AppLovinRewardedAd;
import app.compat.CompatUtils;
import app.listeners.HomeNavigator;
import app.listeners.ImageSaveTask;

import colorpicker.ColorPickListener;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.download.DownloadListener;

import java.util.ArrayList;

import model.EditorState;

import ph.talrolor.photoslideshowwithmusic.MyApplication;
import ph.talrolor.photoslideshowwithmusic.act.AppIntroActivity;
import ph.talrolor.photoslideshowwithmusic.act.CreatedActivity;
import ph.talrolor.photoslideshowwithmusic.act.DragActivity;
import ph.talrolor.photoslideshowwithmusic.act.HomeActivity;
import ph.talrolor.photoslideshowwithmusic.act.ImageEditActivity;
import ph.talrolor.photoslideshowwithmusic.act.PermissionActivity;
import ph.talrolor.photoslideshowwithmusic.act.PlayVideoActivity;
import ph.talrolor.photoslideshowwithmusic.act.ThemeCreatingActivity;
import ph.talrolor.photoslideshowwithmusic.act.ThemeImagePickerActivity;
import ph.talrolor.photoslideshowwithmusic.act.VideoTrimmerActivity;
import ph.talrolor.photoslideshowwithmusic.imageedit.stickerview.widget.MotionView;
import ph.talrolor.photoslideshowwithmusic.model.VideoItem;

import progress.FinishListener;

import sticker2.TextSticker;

/**
 * One wrapper class behind many callback interfaces. Methods that switch on type choose behavior
 * from it. Every method casts target to the class it expects, so a wrapper built for one role
 * throws ClassCastException if invoked in another.
 */
public final class TaggedWrapper implements InterstitialListener, ColorPickListener, FinishListener, DownloadListener, AppLovinAdDisplayListener,
        OnUserEarnedRewardListener, SuccessContinuation {
    public Object target;
    public final int type;

    public TaggedWrapper(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Type 24 ignores display events. All other types mark an ad as showing in the app-wide flag.
     */
    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {
        switch (this.type) {
            case 24:
                return;
            default:
                MyApplication.adShowing = true;
                return;
        }
    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {
        switch (this.type) {
            case 24:
                return;
            default:
                MyApplication.adShowing = false;
                // The callback may be unset, in which case only the flag is cleared.
                AdCallback2 adCallback2 = ((AppLovinRewardedAd) this.target).callback;
                if (adCallback2 != null) {
                    adCallback2.onClosed();
                    return;
                }
                return;
        }
    }

    /**
     * Does nothing when no text sticker is selected. The bitmap is rebuilt before invalidating so
     * the redraw shows the new color.
     */
    @Override
    public void onColorPicked(int i, Integer[] numArr) {
        TextSticker selectedTextSticker = ImageEditActivity.getSelectedTextSticker();
        if (selectedTextSticker != null) {
            ((EditorState) selectedTextSticker.model).style.color = i;
            selectedTextSticker.updateBitmap(true);
            ImageEditActivity.motionView.invalidate();
        }
    }

    @Override
    public void onAdShown() {
    }

    /**
     * Each type continues its own navigation after the ad closes. Types 16, 18, 22 and any
     * unlisted type take the video-playing path.
     */
    @Override
    public void onAdDismissed() {
        Intent intent;
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 15:
                CompatUtils.markFirstOpenAppIntroDone((AppIntroActivity) obj);
                Intent intent2 = new Intent(((AppIntroActivity) this.target), PermissionActivity.class);
                ((AppIntroActivity) this.target).startActivity(intent2);
                ((AppIntroActivity) this.target).finish();
                return;
            case 16:
            case 18:
            case 22:
            default:
                // The holder position indexes the shared static video list. A holder that is no
                // longer bound reports -1, and get(-1) throws.
                VideoItem videoItem = (VideoItem) VideoAdapter.videoList.get(((VideoItemClickListener) this.target).holder.getAbsoluteAdapterPosition());
                // The adapter's context is cast to CreatedActivity, which is finished after the
                // player starts.
                Intent intent3 = new Intent(((VideoItemClickListener) this.target).holder.adapter.context, PlayVideoActivity.class);
                intent3.putExtra("vpath", videoItem.getUri().toString());
                ((VideoItemClickListener) this.target).holder.adapter.context.startActivity(intent3);
                ((CreatedActivity) ((VideoItemClickListener) this.target).holder.adapter.context).finish();
                return;
            case 17:
                Log.d("MyInterAds", "home ad closed");
                ((HomeNavigator) obj).activity.startActivity(new Intent(((HomeNavigator) this.target).activity, CreatedActivity.class));
                ((HomeNavigator) this.target).activity.finish();
                return;
            case 19:
                if (((ImageSaveTask) obj).activity.progressDialog.isShowing() && ((ImageSaveTask) this.target).activity.progressDialog != null && !((ImageSaveTask) this.target).activity.isFinishing()) {
                    ((ImageSaveTask) this.target).activity.progressDialog.dismiss();
                }
                ImageEditActivity.motionView.getClass();
                // The static entity list is emptied and the editor finishes with result -1, which
                // is RESULT_OK.
                ArrayList arrayList = MotionView.stickers;
                if (arrayList.size() != 0) {
                    arrayList.clear();
                }
                ((ImageSaveTask) this.target).activity.setResult(-1);
                ((ImageSaveTask) this.target).activity.finish();
                return;
            case 20:
                Intent intent4 = new Intent(((PermissionActivity) obj), HomeActivity.class);
                ((PermissionActivity) this.target).startActivity(intent4);
                ((PermissionActivity) this.target).finish();
                return;
            case 21:
                intent = new Intent(((ThemeImagePickerActivity) obj), ThemeCreatingActivity.class);
                ((ThemeImagePickerActivity) this.target).startActivity(intent);
                ((ThemeImagePickerActivity) this.target).finish();
                return;
            // Finishes the trimmer with RESULT_OK and starts nothing.
            case 23:
                ((VideoTrimmerActivity) obj).setResult(-1);
                ((VideoTrimmerActivity) this.target).finish();
                return;
        }
    }

    @Override
    public void onFinish() {
        // The home screen is started before this activity finishes.
        Intent intent = new Intent(((DragActivity) this.target), HomeActivity.class);
        ((DragActivity) this.target).startActivity(intent);
        ((DragActivity) this.target).finish();
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        ((AdMobRewardedAd) this.target).getClass();
        // The callback may be unset, in which case the reward is only logged.
        Log.d("MyRewordedAds", "The user earned the reward.");
        AdCallback2 adCallback2 = ((AdMobRewardedAd) this.target).callback;
        if (adCallback2 != null) {
            adCallback2.onRewarded();
        }
    }

    /**
     * Ignores its input and always yields an already-completed task holding TRUE.
     */
    @Override
    public final Task then(Object obj) {
        return Tasks.forResult(Boolean.TRUE);
    }
}
