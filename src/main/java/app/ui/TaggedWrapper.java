/*
 * Adapts one object to many listener and callback interfaces, with the integer type fixed at
 * construction choosing what the stored target is and what a callback does with it. Ad display
 * callbacks toggle the shared static MyApplication.adShowing flag and forward to rewarded-ad
 * callbacks. Ad dismissal starts the next activity and finishes or returns a result from the
 * current one, and load callbacks file finished ads in an AdStore. The class also parses
 * remote-config rollout metadata, turns performance traces into metrics recursively, and removes
 * routes from a set under the instance lock. Most methods cast the target, so a target of the
 * wrong class fails with ClassCastException.
 */
package app.ui;

import adload.AdLoadListener;
import adload.AdRequestInfo;

import adstore.AdStore;

import adsupport.InterstitialListener;

import com.google.firebase.analytics.connector.AnalyticsConnectorImpl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.adapter.VideoAdapter;
import app.adapter.VideoItemClickListener;
import app.ads.callback.RewardedAdCallback;
import app.ads.reward.AdMobRewardedAd;
import app.ads.reward.AppLovinRewardedAd;
import app.compat.CompatUtils;
import app.listeners.HomeNavigator;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import app.listeners.ImageSaveTask;
import app.reward.RewardedAdHolder;

import colorpicker.ColorPickListener;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.download.DownloadListener;

import com.google.firebase.perf.metrics.Counter;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.v1.TraceMetric;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import loadedad.LoadedAd;

import loading.LoadContext;

import model.TextStickerModel;

import okhttp3.Route;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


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

import com.google.firebase.remoteconfig.interop.rollouts.RolloutAssignment;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;

import editorsticker.TextSticker;

import strings.StringBuilders;

public final class TaggedWrapper implements AnalyticsEventLogger, InterstitialListener, ColorPickListener, FinishListener, DownloadListener, AppLovinAdDisplayListener,
        OnUserEarnedRewardListener, SuccessContinuation, AdLoadListener {
    /**
     * Its class depends on the type and on the callback invoked: an activity, a listener, a load
     * context, a trace, a config handler, a string or a route set.
     */
    public Object target;
    /**
     * Selects the branch in methods that switch on it; methods without a switch ignore it.
     */
    public final int type;

    public TaggedWrapper(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {
        // Type 24 ignores display events; every other type marks an ad as showing in the app-wide
        // static flag.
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
        // Other types clear the flag before notifying the AppLovinRewardedAd's callback, so the
        // flag is already false when onClosed runs. A null callback is skipped.
        switch (this.type) {
            case 24:
                return;
            default:
                MyApplication.adShowing = false;
                RewardedAdCallback callback = ((AppLovinRewardedAd) this.target).callback;
                if (callback != null) {
                    callback.onClosed();
                    return;
                }
                return;
        }
    }

    /**
     * Forwards each event bundle unchanged to the analytics connector, under origin "clx" and
     * event name "_ae".
     */
    @Override
    public void onEvent(Bundle bundle) {
        ((AnalyticsConnectorImpl) this.target).logEvent("clx", "_ae", bundle);
    }

    @Override
    public void onColorPicked(int i, Integer[] numArr) {
        // Only the selected text sticker is recoloured; with none selected, the pick is dropped.
        // The sticker's bitmap is rebuilt before the shared motion view is invalidated, so the
        // redraw shows the new colour.
        TextSticker selectedTextSticker = ImageEditActivity.getSelectedTextSticker();
        if (selectedTextSticker != null) {
            ((TextStickerModel) selectedTextSticker.model).style.color = i;
            selectedTextSticker.updateBitmap(true);
            ImageEditActivity.motionView.invalidate();
        }
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdDismissed() {
        Intent intent;
        int i = this.type;
        Object obj = this.target;
        // Types 16, 18 and 22, and any type without a case, share the video-playing branch.
        // Branches that move on start the next screen before finishing the current one.
        switch (i) {
            case 15:
                // Type 15 records that the intro has been seen before moving on to the permission
                // screen.
                CompatUtils.markFirstOpenAppIntroDone((AppIntroActivity) obj);
                Intent permissionIntent = new Intent(((AppIntroActivity) this.target), PermissionActivity.class);
                ((AppIntroActivity) this.target).startActivity(permissionIntent);
                ((AppIntroActivity) this.target).finish();
                return;
            case 16:
            case 18:
            case 22:
            default:
                // Looks up the item in the static VideoAdapter list by the holder's absolute
                // position and passes its URI as the "vpath" extra. The adapter context must be a
                // CreatedActivity, since it is cast to that class in order to finish it.
                VideoItem videoItem = (VideoItem) VideoAdapter.videoList.get(((VideoItemClickListener) this.target).holder.getAbsoluteAdapterPosition());
                Intent playIntent = new Intent(((VideoItemClickListener) this.target).holder.adapter.context, PlayVideoActivity.class);
                playIntent.putExtra("vpath", videoItem.getUri().toString());
                ((VideoItemClickListener) this.target).holder.adapter.context.startActivity(playIntent);
                ((CreatedActivity) ((VideoItemClickListener) this.target).holder.adapter.context).finish();
                return;
            case 17:
                Log.d("MyInterAds", "home ad closed");
                ((HomeNavigator) obj).activity.startActivity(new Intent(((HomeNavigator) this.target).activity, CreatedActivity.class));
                ((HomeNavigator) this.target).activity.finish();
                return;
            case 19:
                // Type 19 closes the save progress dialog only while it is showing and the
                // activity is not finishing.
                if (((ImageSaveTask) obj).activity.progressDialog.isShowing() && ((ImageSaveTask) this.target).activity.progressDialog != null && !((ImageSaveTask) this.target).activity.isFinishing()) {
                    ((ImageSaveTask) this.target).activity.progressDialog.dismiss();
                }
                ImageEditActivity.motionView.getClass();
                // The static entity list is emptied and the editor finishes with RESULT_OK.
                ArrayList arrayList = MotionView.stickers;
                if (arrayList.size() != 0) {
                    arrayList.clear();
                }
                ((ImageSaveTask) this.target).activity.setResult(Activity.RESULT_OK);
                ((ImageSaveTask) this.target).activity.finish();
                return;
            case 20:
                Intent homeIntent = new Intent(((PermissionActivity) obj), HomeActivity.class);
                ((PermissionActivity) this.target).startActivity(homeIntent);
                ((PermissionActivity) this.target).finish();
                return;
            case 21:
                intent = new Intent(((ThemeImagePickerActivity) obj), ThemeCreatingActivity.class);
                ((ThemeImagePickerActivity) this.target).startActivity(intent);
                ((ThemeImagePickerActivity) this.target).finish();
                return;
            case 23:
                ((VideoTrimmerActivity) obj).setResult(Activity.RESULT_OK);
                ((VideoTrimmerActivity) this.target).finish();
                return;
        }
    }

    @Override
    public void onAdLoaded() {
        switch (this.type) {
            case 11:
                LoadContext loadContext = (LoadContext) this.target;
                AdStore adStore = (AdStore) loadContext.store;
                // Type 11 files the ad as a RewardedAdHolder and every other type as a LoadedAd,
                // both under the request's key in the store's loadedAds. An ad of the other class
                // makes the cast throw.
                adStore.loadedAds.put(((AdRequestInfo) loadContext.request).key, (RewardedAdHolder) loadContext.ad);
                return;
            default:
                LoadContext loadContext2 = (LoadContext) this.target;
                ((AdStore) loadContext2.store).loadedAds.put(((AdRequestInfo) loadContext2.request).key, (LoadedAd) loadContext2.ad);
                return;
        }
    }

    @Override
    public void onFinish() {
        // Leaves the drag screen for the home screen once progress finishes; the type is not
        // consulted.
        Intent intent = new Intent(((DragActivity) this.target), HomeActivity.class);
        ((DragActivity) this.target).startActivity(intent);
        ((DragActivity) this.target).finish();
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        ((AdMobRewardedAd) this.target).getClass();
        Log.d("MyRewordedAds", "The user earned the reward.");
        // The reward is forwarded only when a callback is registered; otherwise it is only logged.
        RewardedAdCallback callback = ((AdMobRewardedAd) this.target).callback;
        if (callback != null) {
            callback.onRewarded();
        }
    }

    @Override
    public final Task then(Object obj) {
        // Ignores the previous result and returns an already completed task holding TRUE, so a
        // continuation chain always succeeds at this step.
        return Tasks.forResult(Boolean.TRUE);
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 13:
                // Type 13 renders the target string between '<' and '>'; other types keep the
                // default Object form.
                return StringBuilders.appendToString(new StringBuilder("<"), (String) this.target, '>');
            default:
                return super.toString();
        }
    }

    /**
     * Type 14 owns an insertion-ordered set, and every
     * other type a null target.
     */
    public TaggedWrapper(int i) {
        this.type = i;
        if (i != 14) {
            this.target = null;
        } else {
            this.target = new LinkedHashSet();
        }
    }

    public final synchronized void removeRoute(Route route) {
        // A null route throws NullPointerException before the set is touched, and removing a route
        // that is not in the set changes nothing. The target must be the set made by the type 14
        // constructor, or the cast fails.
        Intrinsics.checkNotNullParameter(route, "route");
        ((Set) this.target).remove(route);
    }

    /**
     * Builds one entry per element of the rollouts metadata, all sharing the snapshot's template
     * version. An empty array yields an empty snapshot. A missing rolloutId or variantId raises
     * JSONException, which is rethrown as FirebaseRemoteConfigClientException.
     */
    public final RolloutsState parseRolloutsState(ConfigContainer snapshot) throws FirebaseRemoteConfigClientException {
        long templateVersion = snapshot.templateVersion;
        HashSet entries = new HashSet();
        int index = 0;
        while (true) {
            JSONArray metadata = snapshot.rolloutsMetadata;
            if (index >= metadata.length()) {
                return new RolloutsState(entries);
            }
            try {
                JSONObject rollout = metadata.getJSONObject(index);
                String rolloutId = rollout.getString("rolloutId");
                JSONArray affectedKeys = rollout.getJSONArray("affectedParameterKeys");
                // More than one affected key only logs a warning; the rollout is still kept with
                // its first key.
                if (affectedKeys.length() > 1) {
                    Log.w("FirebaseRemoteConfig", String.format("Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s", rolloutId, affectedKeys));
                }
                // optString with a default means an empty key array does not throw; the default is
                // used as the key.
                String parameterKey = affectedKeys.optString(0, "");
                // The parameter's current value comes from the config handler held as the target.
                String parameterValue = ((ConfigGetParameterHandler) this.target).getString(parameterKey);
                int typeId = RolloutAssignment.typeId;
                RolloutAssignment.Builder builder = new RolloutAssignment.Builder();
                if (rolloutId != null) {
                    builder.rolloutId = rolloutId;
                    String variantId = rollout.getString("variantId");
                    if (variantId != null) {
                        builder.variantId = variantId;
                        if (parameterKey != null) {
                            builder.parameterKey = parameterKey;
                            builder.parameterValue = parameterValue;
                            builder.templateVersion = templateVersion;
                            // Bit 1 of setFlags is set together with the template version.
                            builder.setFlags = builder.setFlags | 1;
                            entries.add(builder.build());
                            // The index advances only after an entry is added, so any exception
                            // ends parsing and no partial state is returned.
                            index++;
                        } else {
                            throw new NullPointerException("Null parameterKey");
                        }
                    } else {
                        throw new NullPointerException("Null variantId");
                    }
                } else {
                    throw new NullPointerException("Null rolloutId");
                }
            } catch (JSONException e) {
                // Any JSONException, including one for a missing affectedParameterKeys array, is
                // wrapped, so callers see only the config client exception.
                throw new FirebaseRemoteConfigClientException("Exception parsing rollouts metadata to create RolloutsState.", e);
            }
        }
    }

    /**
     * Converts a trace into its metric. The duration is the end timer's elapsedRealtimeMicros
     * minus the start timer's, so 5000 and 2000 give 3000.
     */
    public final TraceMetric buildTraceMetric() {
        TraceMetric.Builder newBuilder = TraceMetric.newBuilder();
        newBuilder.setName(((Trace) this.target).name);
        // The start time uses wall-clock micros, while the duration uses elapsed-realtime micros
        // from both timers.
        newBuilder.setStartTime(((Trace) this.target).startTime.wallClockMicros);
        Timer startTimer = ((Trace) this.target).startTime;
        Timer endTimer = ((Trace) this.target).endTime;
        startTimer.getClass();
        newBuilder.setDuration(endTimer.elapsedRealtimeMicros - startTimer.elapsedRealtimeMicros);
        // Each counter contributes its current count under its name.
        for (Counter counter : (Collection<Counter>) ((Trace) this.target).counters.values()) {
            String counterName = counter.name;
            newBuilder.putCounter(counter.count.get(), counterName);
        }
        ArrayList subtraces = ((Trace) this.target).subtraces;
        if (!subtraces.isEmpty()) {
            Iterator it = subtraces.iterator();
            while (it.hasNext()) {
                // Each subtrace is wrapped with type 8 and converted by this same method, so
                // nesting of any depth is copied.
                newBuilder.addSubtrace(new TaggedWrapper((Trace) it.next(), 8).buildTraceMetric());
            }
        }
        newBuilder.putAttributes(((Trace) this.target).getAttributes());
        Trace trace = (Trace) this.target;
        List list;
        // The session list is copied while holding its own lock, and null entries are dropped, so
        // the metric works from an unmodifiable snapshot.
        synchronized (trace.sessions) {
            ArrayList sessions = new ArrayList();
            for (PerfSession perfSession : (List<PerfSession>) trace.sessions) {
                if (perfSession != null) {
                    sessions.add(perfSession);
                }
            }
            list = Collections.unmodifiableList(sessions);
        }
        com.google.firebase.perf.v1.PerfSession[] perfSessions = PerfSession.buildAndSort(list);
        // When buildAndSort returns null, no sessions are attached.
        if (perfSessions != null) {
            newBuilder.addSessions((List) Arrays.asList(perfSessions));
        }
        return (TraceMetric) newBuilder.build();
    }
}
