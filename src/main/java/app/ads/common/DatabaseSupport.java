package app.ads.common;

import android.graphics.Bitmap;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.work.impl.WorkDatabase_Impl;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

import ads.banner.IronSourceBanner;

import ads.nativead.AppLovinNativeLoader;

import ads.callback.AdCallback;

import app.ads.AppOpenChain;
import app.ads.InterstitialChain;
import app.ads.NativeAdLoader;

import app.state.AppConfig;

import ads.interstitial.InterstitialAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;

/**
 * One instance serves only the callbacks that fit the kind and data it was built with. The other
 * interface methods assume a different data type.
 */
public final class DatabaseSupport implements AdCallback, LevelPlayBannerListener, ResourceTranscoder<Bitmap, byte[]>, AccessibilityViewCommand {
    // Selects the behaviour of each callback; doubles as size, quality or read length for some uses.
    public int kind;
    /**
     * Holds the object the current kind works on. Every method casts it to its own type, so using
     * a method that does not match how the instance was built fails with ClassCastException.
     */
    public Object data;

    public DatabaseSupport(int kind, Serializable data) {
        this.kind = kind;
        this.data = data;
    }

    /**
     * Built through type 9: data stays null and kind stays 0.
     */
    public static DatabaseSupport create() {
        return new DatabaseSupport(9);
    }

    @Override
    public final boolean perform(final View v, CommandArguments arguments) {
        final BottomSheetBehavior sheet = (BottomSheetBehavior) data;
        sheet.setState(kind);
        return true;
    }

    @Override
    public final void onAdFailed() {
        switch (kind) {
            case 1: {
                final InterstitialChain chain = (InterstitialChain) data;
                // Nothing happens once the chain is past its last loader or ads are disabled.
                if (chain.index < chain.loaders.size() && AppConfig.adsEnabled) {
                    final InterstitialAdapter adapter = (InterstitialAdapter) chain.loaders.get(chain.index);
                    // A loaded ad stops the chain at this loader. Otherwise the next loader is
                    // tried.
                    if (adapter.isAdLoaded()) {
                        if (!chain.failed) {
                            chain.failed = true;
                        }
                    } else {
                        chain.index++;
                        chain.loadCurrent();
                    }
                }
                break;
            }
            default: {
                final AppOpenChain chain = (AppOpenChain) data;
                // Advances before checking, so after the last loader the index passes the end and
                // no further loads start.
                chain.index++;
                if (chain.index < chain.loaders.size()) {
                    chain.loadNext();
                }
                break;
            }
        }
    }

    public final MediaCodecInfo c(int index) {
        // The codec list is fetched once and cached in data, so h() and c() index the same array.
        // kind is passed as the MediaCodecList kind.
        if ((MediaCodecInfo[]) data == null) data = new MediaCodecList(kind).getCodecInfos();
        return ((MediaCodecInfo[]) data)[index];
    }

    public final boolean d(String type, String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
        return capabilities.isFeatureSupported(type);
    }

    public final boolean g(String type, MediaCodecInfo.CodecCapabilities capabilities) {
        return capabilities.isFeatureRequired(type);
    }

    public final int h() {
        // Shares the cached array with c(), so any index below this length is valid there.
        if ((MediaCodecInfo[]) data == null) data = new MediaCodecList(kind).getCodecInfos();
        return ((MediaCodecInfo[]) data).length;
    }

    public final boolean i() {
        return true;
    }

    @Override
    public final void onAdClicked(AdInfo adInfo) {

    }

    @Override
    public final void onAdLeftApplication(AdInfo adInfo) {

    }

    @Override
    public final void onAdLoadFailed(final IronSourceError err) {
        switch (kind) {
            case 0: {
                final IronSourceBanner loader = (IronSourceBanner) data;
                // loaded is updated and pending retries are cleared before the listener is told,
                // so the listener sees the final state.
                loader.loaded = false;
                if (loader.retryHandler != null) loader.retryHandler.removeCallbacksAndMessages(null);
                if (loader.listener != null) loader.listener.cancel();
                break;
            }
            default: {
                final AppLovinNativeLoader loader = (AppLovinNativeLoader) data;
                loader.loaded = false;
                if (loader.retryHandler != null) loader.retryHandler.removeCallbacksAndMessages(null);
                if (loader.listener != null) loader.listener.stop();
                break;
            }
        }
    }

    @Override
    public final void onAdLoaded(AdInfo adInfo) {
        switch (kind) {
            case 0: {
                final IronSourceBanner loader = (IronSourceBanner) data;
                // Clearing the retry handler first keeps a queued retry from reloading after the
                // ad has arrived.
                loader.loaded = true;
                if (loader.retryHandler != null) loader.retryHandler.removeCallbacksAndMessages(null);
                if (loader.listener != null) loader.listener.retry();
                break;
            }
            default: {
                final AppLovinNativeLoader loader = (AppLovinNativeLoader) data;
                loader.loaded = true;
                if (loader.retryHandler != null) loader.retryHandler.removeCallbacksAndMessages(null);
                if (loader.listener != null) loader.listener.retry();
                break;
            }
        }
    }

    @Override
    public final void onAdScreenDismissed(AdInfo adInfo) {

    }

    @Override
    public final void onAdScreenPresented(AdInfo adInfo) {

    }

    // Appends to the growable long array, doubling it when full.
    public final void addGroup(long value) {
        // kind is the element count, so it equals the array length only when every slot is used.
        // Starting from 32 slots, the 33rd add grows the array to 64.
        if (kind == ((long[]) data).length)
            data = Arrays.copyOf((long[]) data, kind * 2);
        ((long[]) data)[kind++] = value;
    }

    @Override
    public final Resource<byte[]> transcode(Resource<Bitmap> resource, Options options) {
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final Bitmap bitmap = (Bitmap) resource.get();
        // kind is the compression quality, 0 to 100; the default setup gives JPEG at 100.
        bitmap.compress((Bitmap.CompressFormat) data, kind, byteArrayOutputStream);
        // recycle() runs only after compress has finished reading the bitmap.
        resource.recycle();
        return new BytesResource(byteArrayOutputStream.toByteArray());
    }

    public final long get(int index) {
        // Checks against the element count, not the array length, so the zero-filled slots past
        // the count are rejected. After three adds, index 3 throws even though 32 slots exist.
        if (index < 0 || index >= kind) {
            throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + kind);
        }
        return ((long[]) data)[index];
    }

    /**
     * Synchronized so that concurrent calls each add one.
     */
    public final synchronized void increment() {
        kind++;
    }

    public final void stop() {
        ((NativeAdLoader) data).handleLoadFailed();
    }

    public final void cancel() {
        ((NativeAdLoader) data).handleLoadFailed();
    }

    public final void retry() {
        switch (kind) {
            case 0: {
                final NativeAdLoader loader = (NativeAdLoader) data;
                // kind 0 passes the retry on to the loader's own retry callback, if one is set,
                // before loading.
                final DatabaseSupport callback = (DatabaseSupport) loader.retryCallback;
                if (callback != null) callback.retry();
                loader.load();
                break;
            }
            default:
                ((NativeAdLoader) data).load();
                break;
        }
    }

    // Reads an EBML variable-length unsigned integer and advances the peek length by its size.
    public final long readVarInt(ExtractorInput input) throws IOException {
        input.peekFully(((ParsableByteArray) data).getData(), 0, 1, false);
        int value = ((ParsableByteArray) data).getData()[0] & 0xFF;
        // A zero first byte has no marker bit in its top eight positions, so the width cannot be
        // decided; Long.MIN_VALUE reports this instead of a value, and the peek length is left
        // unchanged.
        if (value == 0) {
            return Long.MIN_VALUE;
        }
        int mask = 0x80;
        int extraByteCount = 0;
        // The count of zero bits above the first set bit is the number of extra bytes. For
        // example, a first byte of 0x40 stops at mask 0x40 with one extra byte, and 0x01 stops at
        // mask 0x01 with seven.
        while ((value & mask) == 0) {
            mask >>= 1;
            extraByteCount++;
        }
        // Clears the marker bit so only payload bits remain. For example, 0x41 followed by 0x02
        // gives (0x01 << 8) + 0x02 = 258.
        value &= ~mask;
        // The extra bytes land in slots 1 and up of the scratch buffer after the first byte. A
        // first byte of 0x01 fills slots 1 to 7, so the buffer needs at least eight slots.
        input.peekFully(((ParsableByteArray) data).getData(), 1, extraByteCount, false);
        for (int i = 0; i < extraByteCount; i++) {
            value <<= 8;
            value += ((ParsableByteArray) data).getData()[i + 1] & 0xFF;
        }
        // Here kind is the running peek length. It grows by the marker byte plus the extra bytes,
        // so 258 in the example adds 2.
        kind += 1 + extraByteCount;
        return value;
    }

    /**
     * The argument order is the reverse of the (int, Serializable) constructor, and any object may
     * be passed here.
     */
    public DatabaseSupport(Object data, int kind) {
        initFields(data, kind);
    }

    /**
     * kind is not set to type. After initByType it stays 0 in every branch except the default one,
     * where the JPEG setup makes it 100.
     */
    public DatabaseSupport(int type) {
        initByType(type);
    }

    /**
     * Empty long list: count 0 with 32 slots.
     */
    public DatabaseSupport() {
        initLongArray();
    }

    public DatabaseSupport(WorkDatabase_Impl database_Impl) {
        data = database_Impl;
        kind = 12;
    }

    /**
     * kind 0 means neither loading nor error; any other combination gives 1. data stays null.
     */
    public DatabaseSupport(boolean isLoading, boolean isError) {
        kind = (!isLoading && !isError) ? 0 : 1;
    }

    private void initFields(Object data, int kind) {
        this.kind = kind;
        this.data = data;
    }

    private void initByType(int type) {
        switch (type) {
            case 3: {
                return;
            }
            case 4: {
                data = new ParsableByteArray(8);
                return;
            }
            case 6: {
                initLongArray();
                return;
            }
            case 9: {
                return;
            }
            case 11: {
                kind = 0;
                return;
            }
            default: {
                initFields(Bitmap.CompressFormat.JPEG, 100);
            }
        }
    }

    private void initLongArray() {
        data = new long[32];
    }
}
