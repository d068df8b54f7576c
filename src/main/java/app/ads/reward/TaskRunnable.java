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
import app.video.ExportListener;
import app.video.ImageJob;
import app.video.PhotoTaskOwner;
import app.video.RenderThread;
import app.video.RewardedTaskHolder;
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
			activity.handler.removeCallbacks(activity.hideRunnable);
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
			activity.handler.postDelayed(activity.hideRunnable, 1000);
		}
	}

	private void runPlayTask(SlideMakerActivity activity) {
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
				if (!unity.loaded && unity.callback != null) {
					unity.callback.onFailed();
				}
				break;
			case 1:
				ProgressHandler progressHandler = (ProgressHandler) payload;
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
				RewardedTaskHolder holder = (RewardedTaskHolder) payload;
				ExportManager exportManager = holder.exportManager;
				RenderThread thread = (RenderThread) exportManager.e;
				ExportListener exportListener = (ExportListener) exportManager.c;
				exportListener.start(thread.renderer);
				exportManager = holder.exportManager;
				ExportListener exportListener2 = (ExportListener) exportManager.c;
				exportListener2.reset();
				List exportedImages = new ArrayList();
				
				for (ImageJob job : (List<ImageJob>) exportManager.b) {
					job.listener = (ExportListener) exportManager.c;
					job.setReady(true);
					job.prepare();
					exportedImages.add(job);
				}
				((List) exportManager.b).clear();
				((List) exportManager.b).addAll(exportedImages);
				if (!((List) exportManager.b).isEmpty()) {
					ImageJob imageJob = (ImageJob) ((List) exportManager.b).get(0);
					imageJob.startAt(0L);
				}
				if (holder.activityHolder != null) {
					SlideMakerActivity aht = (SlideMakerActivity) holder.activityHolder.owner;
					aht.runOnUiThread(new TaskRunnable(holder.activityHolder, 9));
				}
				break;
			case 7:
				ExportJob pt = (ExportJob) payload;
				ProgressListener ch = pt.callback;
				break;
			case 8:
				PhotoTaskHolder runnable = (PhotoTaskHolder) payload;
				Object obj = runnable.owner;
				PhotoTaskOwner felRunnable = (PhotoTaskOwner) obj;
				ProgressListener videoExportCallback = felRunnable.job.callback;
				break;
			case 9:
				ActivityHolder ah = (ActivityHolder) payload;
				runPlayTask((SlideMakerActivity) ah.owner);
				break;
			case 10:
				long timeElapsed = System.currentTimeMillis();
				String format = AppConfig.appName;
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm:ss:SSS");
				Log.e("AAA", "times task : " + simpleDateFormat.format(timeElapsed));
				SlideHolder slideHolder = (SlideHolder) payload;
				SlideMakerActivity activity = (SlideMakerActivity) slideHolder.activity;
				if (activity.playing && !activity.thumbnailList.dragging) {
					activity.playButton.setImageResource(R.drawable.icon_pause);
					SlideMakerActivity slideMakerActivity = (SlideMakerActivity) slideHolder.activity;
					HorizontalThumbnailListView thumbnailListView = slideMakerActivity.thumbnailList;
					thumbnailListView.autoScrolling = true;
					if (!activity.singleFrame) {
						int currentIndex = activity.selectedIndex;
						thumbnailListView.scrollTo(true);
						slideMakerActivity = (SlideMakerActivity) slideHolder.activity;
						thumbnailListView = ((SlideMakerActivity) slideHolder.activity).thumbnailList;
						int index = slideMakerActivity.selectedIndex;
						thumbnailListView.scrollTo(true);
						slideMakerActivity = (SlideMakerActivity) slideHolder.activity;
						thumbnailListView = slideMakerActivity.thumbnailList;
						index = slideMakerActivity.selectedIndex;
						thumbnailListView.scrollTo(true);
						slideMakerActivity = (SlideMakerActivity) slideHolder.activity;
						thumbnailListView = slideMakerActivity.thumbnailList;
						index = slideMakerActivity.selectedIndex;
						thumbnailListView.scrollTo(true);
						slideMakerActivity = (SlideMakerActivity) slideHolder.activity;
						thumbnailListView = slideMakerActivity.thumbnailList;
						index = slideMakerActivity.selectedIndex;
						thumbnailListView.scrollTo(true);
						slideMakerActivity = (SlideMakerActivity) slideHolder.activity;
						thumbnailListView = slideMakerActivity.thumbnailList;
						index = slideMakerActivity.selectedIndex;
						thumbnailListView.scrollTo(true);
						slideMakerActivity = (SlideMakerActivity) slideHolder.activity;
						thumbnailListView = slideMakerActivity.thumbnailList;
						thumbnailListView.scrollTo(true);
						activity = (SlideMakerActivity) slideHolder.activity;
						activity.selectedIndex = activity.selectedIndex + 9;
					} else {
						int frequency = AppConfig.secondsPerPhoto;
						int currentIndex;
						if (frequency <= 2) {
							currentIndex = activity.selectedIndex;
							thumbnailListView.scrollTo(true);
							slideMakerActivity = (SlideMakerActivity) slideHolder.activity;
							thumbnailListView = ((SlideMakerActivity) slideHolder.activity).thumbnailList;
							currentIndex = slideMakerActivity.selectedIndex;
							thumbnailListView.scrollTo(true);
							slideMakerActivity = (SlideMakerActivity) slideHolder.activity;
							thumbnailListView = slideMakerActivity.thumbnailList;
							currentIndex = slideMakerActivity.selectedIndex;
							thumbnailListView.scrollTo(true);
							activity = (SlideMakerActivity) slideHolder.activity;
							activity.selectedIndex = activity.selectedIndex + 4;
						} else if (frequency == 3) {
							currentIndex = activity.selectedIndex;
							thumbnailListView.scrollTo(true);
							slideMakerActivity = (SlideMakerActivity) slideHolder.activity;
							thumbnailListView = ((SlideMakerActivity) slideHolder.activity).thumbnailList;
							currentIndex = slideMakerActivity.selectedIndex;
							thumbnailListView.scrollTo(true);
							activity = (SlideMakerActivity) slideHolder.activity;
							activity.selectedIndex = activity.selectedIndex + 3;
						} else if (frequency == 4) {
							currentIndex = activity.selectedIndex;
							thumbnailListView.scrollTo(true);
							slideMakerActivity = (SlideMakerActivity) slideHolder.activity;
							thumbnailListView = ((SlideMakerActivity) slideHolder.activity).thumbnailList;
							currentIndex = slideMakerActivity.selectedIndex;
							thumbnailListView.scrollTo(true);
							activity = (SlideMakerActivity) slideHolder.activity;
							activity.selectedIndex = activity.selectedIndex + 2;
						} else if (frequency >= 5) {
							currentIndex = activity.selectedIndex;
							thumbnailListView.scrollTo(true);
							activity = (SlideMakerActivity) slideHolder.activity;
							activity.selectedIndex = activity.selectedIndex + 1;
						}
					}
				} else {
					Object obj2 = slideHolder.activity;
					Log.e("AAA", "start scroll init" + ((SlideMakerActivity) obj2).selectedIndex);
					((SlideMakerActivity) slideHolder.activity).resetThumbnailState();
					((SlideMakerActivity) slideHolder.activity).stopPlayback();
				}
				break;
			default:
				runActivityTask((SlideMakerActivity) payload);
				break;
		}
	}
}
