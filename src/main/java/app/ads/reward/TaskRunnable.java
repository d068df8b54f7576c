/*
 * Each instance carries one deferred job chosen by kind, and its payload is cast to the type that
 * job needs, so a mismatched payload throws ClassCastException when run. The jobs cover the Unity
 * rewarded-ad timeout, progress updates, a native-ad retry loop on the crop screen, clearing a
 * list adapter, re-enabling an AdManager, restarting the export preview, auto-play, and thumbnail
 * auto-scroll in the slideshow editor. Any unlisted kind hides the play button. Kind 6 chains into
 * kind 9 by posting a new TaskRunnable to the UI thread.
 */
package app.ads.reward;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.video.ExportManager;
import app.slides.PhotoTaskHolder;

import holder.ActivityHolder;
import app.adapters.ListAdapter;
import app.ads.NativeAdLoader;
import app.ads.manager.AdManager;
import app.ads.state.AdHolder;
import app.video.ExportJob;
import app.video.RenderOutput;
import app.video.ImageJob;
import app.video.ExportJobHolder;
import app.video.PreviewStartHolder;
import app.mediapicker.ProgressHandler;
import app.slides.SlideHolder;
import app.state.AppConfig;
import app.util.AppUtils;

import export.ProgressListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.imageedit.cropview.CropImageActivity;
import ph.talrolor.photoslideshowwithmusic.model.AdScreenItem;
import ph.talrolor.photoslideshowwithmusic.slideshow.SlideMakerActivity;
import ph.talrolor.photoslideshowwithmusic.view.horizontalslider.HorizontalThumbnailListView;

// Runs one of several deferred tasks; kind selects the task and the type of payload.
public final class TaskRunnable implements Runnable {
	public final Object payload;
	public final int kind;
	
	public TaskRunnable(Object obj, int type) {
		kind = type;
		payload = obj;
	}

	private void runActivityTask(SlideMakerActivity activity) {
		activity.playButton.setVisibility(View.GONE);
	}

	private void runRecyclerTask(ListAdapter adapter) {
		adapter.items.clear();
		adapter.notifyDataSetChanged();
	}

	private void runAdBannerTask(CropImageActivity activity) {
		if (AppConfig.adsEnabled && AppUtils.isOnline()) {
			// The queued retry is removed before loading, so a pending nativeAdTask cannot start a
			// second load.
			activity.handler.removeCallbacks(activity.nativeAdTask);
			if (AppConfig.adsEnabled && AppUtils.isOnline()) {
				AdScreenItem screen = (AdScreenItem) AppConfig.appConfigModel.getAdScreens()
						.getAdScreens().get("appintro_native");
				NativeAdLoader loader = new NativeAdLoader(activity,
						(ViewGroup) activity.findViewById(R.id.layoutAdNative),
						AppConfig.adKeys, screen,
						R.layout.admob_native_banner, R.layout.fb_native_banner,
						R.layout.applovin_native_banner, false);
				loader.load();
			}
		} else {
			// try again later until ads can be shown
			activity.handler.postDelayed(activity.nativeAdTask, 1000);
		}
	}

	private void runPlayTask(SlideMakerActivity activity) {
		// autoPlay is set even when the click is skipped because the transition is not loaded or
		// playback is already running.
		activity.autoPlay = true;
		if (activity.transitionLoaded && !activity.playing) {
			activity.playButton.performClick();
		}
	}

	@Override
	public void run() {
		switch (kind) {
			case 0:
				UnityRewardedAd unity = (UnityRewardedAd) payload;
				// Acts as the Unity load timeout: failure is reported only if UnityLoadListener
				// has not already set loaded.
				if (!unity.loaded && unity.callback != null) {
					unity.callback.onFailed();
				}
				break;
			case 1:
				ProgressHandler progressHandler = (ProgressHandler) payload;
				// Kinds 1 and 2 do the same thing: ask the ProgressHandler to schedule its next
				// update.
				progressHandler.scheduleUpdate();
				break;
			case 2:
				progressHandler = (ProgressHandler) payload;
				progressHandler.scheduleUpdate();
				break;
			case 3:
				runAdBannerTask((CropImageActivity) payload);
				break;
			case 4:
				runRecyclerTask((ListAdapter) payload);
				break;
			case 5:
				AdManager ad = (AdManager) ((AdHolder) payload).manager;
				ad.setEnabled(true);
				break;
			case 6:
				PreviewStartHolder holder = (PreviewStartHolder) payload;
				ExportManager exportManager = holder.exportManager;
				RenderOutput preview = (RenderOutput) exportManager.preview;
				// The preview output is started on the render thread's renderer and reset before
				// any image job is rebound to it.
				preview.start(exportManager.renderThread.renderer);
				preview.reset();
				List<ImageJob> exportedImages = new ArrayList<>();
				
				// Each job is pointed at the preview, marked ready and prepared, then the list is
				// refilled in the same order, so the first image can be started at time 0.
				for (ImageJob job : exportManager.images) {
					job.output = preview;
					job.setReady(true);
					job.prepare();
					exportedImages.add(job);
				}
				exportManager.images.clear();
				exportManager.images.addAll(exportedImages);
				if (!exportManager.images.isEmpty()) {
					exportManager.images.get(0).startAt(0L);
				}
				// The play step touches views, so it is posted to the activity's UI thread; it is
				// skipped when no activity holder is attached.
				if (holder.activityHolder != null) {
					SlideMakerActivity slideMaker = (SlideMakerActivity) holder.activityHolder.owner;
					slideMaker.runOnUiThread(new TaskRunnable(holder.activityHolder, 9));
				}
				break;
			case 7:
				ExportJob job = (ExportJob) payload;
				ProgressListener callback = job.callback;
				break;
			case 8:
				PhotoTaskHolder runnable = (PhotoTaskHolder) payload;
				ExportJobHolder taskOwner = (ExportJobHolder) runnable.owner;
				ProgressListener videoExportCallback = taskOwner.job.callback;
				break;
			case 9:
				ActivityHolder activityHolder = (ActivityHolder) payload;
				runPlayTask((SlideMakerActivity) activityHolder.owner);
				break;
			case 10:
				long now = System.currentTimeMillis();
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm:ss:SSS");
				Log.e("AAA", "times task : " + simpleDateFormat.format(now));
				SlideHolder slideHolder = (SlideHolder) payload;
				SlideMakerActivity activity = slideHolder.activity;
				// Auto-scroll runs only while playing and while the user is not dragging the
				// thumbnail strip; otherwise the thumbnail state is reset and playback is stopped.
				if (activity.playing && !activity.thumbnailList.dragging) {
					activity.playButton.setImageResource(R.drawable.icon_pause);
					HorizontalThumbnailListView thumbnailListView = activity.thumbnailList;
					thumbnailListView.autoScrolling = true;
					if (!activity.singleFrame) {
						thumbnailListView.scrollTo(true);
						thumbnailListView.scrollTo(true);
						thumbnailListView.scrollTo(true);
						thumbnailListView.scrollTo(true);
						thumbnailListView.scrollTo(true);
						thumbnailListView.scrollTo(true);
						thumbnailListView.scrollTo(true);
						activity.selectedIndex = activity.selectedIndex + 9;
					} else {
						// secondsPerPhoto picks the step: 2 or less gives three scrollTo calls and
						// +4, 3 gives two and +3, 4 gives two and +2, and 5 or more gives one and
						// +1.
						int frequency = AppConfig.secondsPerPhoto;
						if (frequency <= 2) {
							thumbnailListView.scrollTo(true);
							thumbnailListView.scrollTo(true);
							thumbnailListView.scrollTo(true);
							activity.selectedIndex = activity.selectedIndex + 4;
						} else if (frequency == 3) {
							thumbnailListView.scrollTo(true);
							thumbnailListView.scrollTo(true);
							activity.selectedIndex = activity.selectedIndex + 3;
						} else if (frequency == 4) {
							thumbnailListView.scrollTo(true);
							thumbnailListView.scrollTo(true);
							activity.selectedIndex = activity.selectedIndex + 2;
						} else if (frequency >= 5) {
							thumbnailListView.scrollTo(true);
							activity.selectedIndex = activity.selectedIndex + 1;
						}
					}
				} else {
					Log.e("AAA", "start scroll init" + activity.selectedIndex);
					activity.resetThumbnailState();
					activity.stopPlayback();
				}
				break;
			default:
				runActivityTask((SlideMakerActivity) payload);
				break;
		}
	}
}
