/*
 * One callback object serves many listener interfaces for ads, colour pickers, progress and
 * navigation. The constructor stores a target and a kind, and each callback casts target to the
 * type it needs. Only onColorPicked, onAdDismissed and onUserEarnedReward switch on kind; the
 * other callbacks assume a single target type whatever the kind. A caller must therefore pair each
 * kind with a matching target, or a ClassCastException is thrown when the callback fires. The
 * rewarded flow on ThemeCreatingActivity shares its isAdRequested flag between onRewarded,
 * onClosed and onFailed, and the AppLovin display callbacks share the static adShowing flag on
 * MyApplication.
 */
package app.reward;

import android.content.Context;
import android.content.Intent;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.Toast;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.channels.FileChannel;
import java.util.concurrent.TimeUnit;

import ads.interstitial.AppLovinInterstitial;

import adsupport.InterstitialListener;

import app.adapter.ThemeAdapter;
import app.adapter.ThemeItemClickListener;
import app.ads.callback.RewardedAdCallback;
import app.events.ClickHandler;
import app.listeners.HomeNavigator;
import app.state.AppConfig;
import app.video.CodecState;

import ticks.TickListener;
import adload.AdLoadListener;
import handlers.RewardHolder;

import colorpicker.ColorPickListener;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.connection.RealConnectionPool;

import ph.talrolor.photoslideshowwithmusic.MyApplication;
import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.act.AppIntroActivity;
import ph.talrolor.photoslideshowwithmusic.act.CreatedActivity;
import ph.talrolor.photoslideshowwithmusic.act.DragActivity;
import ph.talrolor.photoslideshowwithmusic.act.HomeActivity;
import ph.talrolor.photoslideshowwithmusic.act.ImageEditActivity;
import ph.talrolor.photoslideshowwithmusic.act.LanguageActivity;
import ph.talrolor.photoslideshowwithmusic.act.ThemeCreatingActivity;
import ph.talrolor.photoslideshowwithmusic.act.ThemeVideoPreviewActivity;
import ph.talrolor.photoslideshowwithmusic.act.ThemesDisplayActivity;
import ph.talrolor.photoslideshowwithmusic.model.StatusListModel;
import ph.talrolor.photoslideshowwithmusic.slideshow.SlideMakerActivity;
import ph.talrolor.photoslideshowwithmusic.slideshow.TextStickerPickerActivity;

import progress.FinishListener;

public final class MultiCallback implements RewardedAdCallback, FinishListener, InterstitialListener, ColorPickListener,
        AppLovinAdDisplayListener, AppLovinAdVideoPlaybackListener, OnUserEarnedRewardListener, AdLoadListener, TickListener {
    /**
     * Chooses which target type the switching callbacks cast to. It is not final, so it can change
     * after construction.
     */
    public int kind;

    /**
     * Its concrete type depends on kind and on which callback runs. Examples are a
     * ThemeCreatingActivity for the rewarded callbacks and a RealConnectionPool for kind 2.
     */
    public final Object target;

    public final void onEmpty() {
    }

    @Override
    public final void adDisplayed(AppLovinAd ad) {
        // Stays true while an AppLovin ad is on screen; adHidden clears it.
        MyApplication.adShowing = true;
    }

    @Override
    public final void adHidden(AppLovinAd ad) {
        // The flag is cleared before forwarding, so code run from the forwarded onAdDismissed
        // already sees adShowing as false.
        MyApplication.adShowing = false;
        ((AppLovinInterstitial) this.target).loadListener.onAdDismissed();
    }

    /**
     * Clears isAdRequested so onClosed skips to the next rewarded network again; the later button
     * shows and the watch button hides.
     */
    @Override
    public final void onFailed() {
        ((ThemeCreatingActivity) this.target).isAdRequested = false;
        ((ThemeCreatingActivity) this.target).msg.setText(((ThemeCreatingActivity) this.target).getString(R.string.watermark_remove));
        ((ThemeCreatingActivity) this.target).btnLater.setVisibility(View.VISIBLE);
        ((ThemeCreatingActivity) this.target).btnWatch.setVisibility(View.GONE);
        ((ThemeCreatingActivity) this.target).rewardedChain.skipCurrent();
    }

    @Override
    public final void onColorPicked(int color, Integer[] colors) {
        // Kind 7 is the image editor: it records the colour and passes it to a TaggedWrapper built
        // from the same target and kind. Any other kind is the text sticker picker, which stores
        // the colour and applies it to its edit text at once.
        switch (this.kind) {
            case 0x7:
                ((ImageEditActivity) this.target).currentColor = color;
                // The selected text sticker takes the colour (TaggedWrapper holds that recolouring).
                new app.ui.TaggedWrapper(this.target, this.kind).onColorPicked(color, colors);
                // A null colour array and null entries are both skipped, and the StringBuilder is
                // created only at the first non-null entry.
                if (colors != null) {
                    // The color list is built but not used any further.
                    StringBuilder builder = null;
                    for (Integer integer: colors) {
                        if (integer != null) {
                            if (builder == null) {
                                builder = new StringBuilder("Color List:");
                            }
                            // toHexString prints the unsigned value without leading zeros.
                            // 0xFFFF0000 becomes #FFFF0000, but 0x0000FF00 becomes #FF00.
                            builder.append("\r\n#" + Integer.toHexString(integer.intValue()).toUpperCase());
                        }
                    }
                }
                break;
            default:
                ((TextStickerPickerActivity) this.target).selectedColor = color;
                ((TextStickerPickerActivity) this.target).editText.setTextColor(color);
                break;
        }
    }

    /**
     * Works only when target was built as a java.lang.reflect.Type; otherwise the cast throws.
     */
    public final Type getGenericType() {
        return (Type) this.target;
    }

    public final FileChannel openChannel() throws IOException {
        // getStatSize returns -1 when the descriptor is not a regular file, such as a pipe or
        // socket. The descriptor is closed before the exception so it is not left open.
        if (((ParcelFileDescriptor) this.target).getStatSize() == -1) {
            ((ParcelFileDescriptor) this.target).close();
            throw new IllegalArgumentException("Not a file: " + this.target);
        }
        // The AutoCloseInputStream takes over the descriptor and closes it when the stream is
        // closed. The returned channel reads through that stream.
        ParcelFileDescriptor.AutoCloseInputStream autoCloseInputStream = new ParcelFileDescriptor.AutoCloseInputStream((ParcelFileDescriptor) this.target);
        return autoCloseInputStream.getChannel();
    }

    @Override
    public final void onClosed() {
        // The skip waits while onRewarded has set isAdRequested and onFailed has not yet
        // cleared it.
        if (!((ThemeCreatingActivity) this.target).isAdRequested) {
            ((ThemeCreatingActivity) this.target).rewardedChain.skipCurrent();
        }
    }

    /**
     * Earning the reward removes the watermark at once: the flag is cleared and the on-screen logo
     * is hidden.
     */
    @Override
    public final void onRewarded() {
        ((ThemeCreatingActivity) this.target).isWatermark = false;
        ((ThemeCreatingActivity) this.target).isAdRequested = true;
        ((ThemeCreatingActivity) this.target).rlwatermarklogo.setVisibility(View.GONE);
    }

    @Override
    public final void onTick() {
    }

    @Override
    public final void onAdDismissed() {
        // Each kind reacts to a closed interstitial from a different screen, and every branch ends
        // by starting a new activity and finishing the current one.
        switch (this.kind) {
            case 0x4:
                // When not coming from main, an empty selection (size 0) shows a toast and goes
                // back instead of opening the slide maker. Coming from main skips that check and
                // clears isFromMain first.
                if (!((DragActivity) this.target).isFromMain) {
                    if (AppConfig.selectedImages.size() <= 0) {
                        // The toast uses the static DragActivity.dragInstance as its context, not
                        // the target.
                        Toast.makeText(DragActivity.dragInstance, "You need at least one image to create video!", Toast.LENGTH_SHORT).show();
                        ((DragActivity) this.target).onBackPressed();
                    } else {
                        ((DragActivity) this.target).startActivity(new Intent((DragActivity) this.target, SlideMakerActivity.class));
                        ((DragActivity) this.target).finish();
                    }
                } else {
                    ((DragActivity) this.target).isFromMain = false;
                    ((DragActivity) this.target).startActivity(
                            new Intent((DragActivity) this.target, SlideMakerActivity.class));
                    ((DragActivity) this.target).finish();
                }
                break;
            // Kind 5 opens the themes list from the navigator's activity, then finishes that
            // activity so Back does not return to it.
            case 0x5:
                ((HomeNavigator) this.target).activity.startActivity(
                        new Intent(((HomeNavigator) this.target).activity, ThemesDisplayActivity.class));
                ((HomeNavigator) this.target).activity.finish();
                break;
            // Kind 8 first marks the app as opened. It then shows the intro while
            // is_first_open_app_intro is unset or true (the read defaults to true), and the home
            // screen otherwise; both paths finish the language screen.
            case 0x8:
                ((LanguageActivity) ((ClickHandler) this.target).target).getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                        .putBoolean("is_first_open_app", false).apply();
                if (((LanguageActivity) ((ClickHandler) this.target).target).getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
                        .getBoolean("is_first_open_app_intro", true)) {
                    ((LanguageActivity) ((ClickHandler) this.target).target).startActivity(new Intent((LanguageActivity) ((ClickHandler) this.target).target, AppIntroActivity.class));
                } else {
                    ((LanguageActivity) ((ClickHandler) this.target).target).startActivity(new Intent((LanguageActivity) ((ClickHandler) this.target).target, HomeActivity.class));
                }
                ((LanguageActivity) ((ClickHandler) this.target).target).finish();
                break;
            default:
                // The default kind opens a preview of the tapped item. The holder's absolute
                // adapter position picks the StatusListModel, and that model's URI string goes
                // into the vpath extra.
                Intent intent = new Intent(((ThemeItemClickListener) this.target).themeAdapter.context,
                        ThemeVideoPreviewActivity.class);
                ThemeAdapter themeAdapter = ((ThemeItemClickListener) this.target).themeAdapter;
                Intent previewIntent = intent.putExtra("vpath",
                        ((StatusListModel) themeAdapter.items.get(
                                ((ThemeItemClickListener) this.target).holder.getAbsoluteAdapterPosition())).getUri().toString());
                themeAdapter.context.startActivity(previewIntent);
                ((CreatedActivity) themeAdapter.context).finish();
                break;
        }
    }

    /**
     * Opposite of onFailed: the watch button shows and the later button hides.
     */
    @Override
    public final void onAdLoaded() {
        ((ThemeCreatingActivity) this.target).msg.setText(((ThemeCreatingActivity) this.target).getString(R.string.watermark_remove));
        ((ThemeCreatingActivity) this.target).btnLater.setVisibility(View.GONE);
        ((ThemeCreatingActivity) this.target).btnWatch.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onFinish() {
        // The static initialized flag is cleared before the home screen closes, so anything run
        // afterwards reads false.
        MyApplication.initialized = false;
        ((HomeActivity) this.target).finish();
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // Kind 0 belongs to ScarRewardHolder and forwards to its ScarRewardedAdHandler. Every
        // other kind expects a RewardHolder and forwards to its listener. The RewardItem argument
        // is not read.
        switch (this.kind) {
            case 0x0:
                ((ScarRewardHolder) this.target).adHandler.onUserEarnedReward();
                break;
            default:
                ((RewardHolder) this.target).listener.onUserEarnedReward();
                break;
        }
    }

    @Override
    public final void videoPlaybackBegan(AppLovinAd ad) {
    }

    @Override
    public final void videoPlaybackEnded(AppLovinAd ad, double d, boolean z) {
    }

    /**
     * General constructor: the caller chooses a kind that fits what target really is.
     */
    public MultiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Kind 2 is OkHttp's ConnectionPool (5 idle connections kept 5 units); its RealConnectionPool
    // is the TimeoutWrapper named below.
    public MultiCallback(TimeUnit unit) {
        // checkedUnit rejects a null unit before the pool is built.
        this(new RealConnectionPool(TaskRunner.INSTANCE, 5, 5L, checkedUnit(unit)));
    }

    public MultiCallback(RealConnectionPool target) {
        // The kind is fixed at 2 whatever pool is passed in.
        this.kind = 2;
        this.target = target;
    }

    // Every kind but 16 falls back to a minute-based timeout target with kind 2.
    public MultiCallback(int kind) {
        // For example, kind 16 gives a new CodecState with kind 16, while kind 3 gives a
        // five-minute pool with kind 2. The passed kind therefore survives only when it is 16.
        this(kind != 16 ? new RealConnectionPool(TaskRunner.INSTANCE, 5, 5L, TimeUnit.MINUTES) : new CodecState(),
                kind != 16 ? 2 : kind);
    }

    private static TimeUnit checkedUnit(TimeUnit unit) {
        // When unit is null, Kotlin's parameter check throws with timeUnit named in its message.
        Intrinsics.checkNotNullParameter(unit, "timeUnit");
        return unit;
    }
}
