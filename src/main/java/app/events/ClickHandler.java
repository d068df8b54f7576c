package app.events;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.x3_2;

import app.cleanup.TempFileCleanup;
import app.colorpicker.ColorPicker;
import app.download.DownloadManager;
import app.download.core.DownloadCore;
import app.download.request.DownloadRequest;
import app.download.request.RequestTask;
import app.media.selection.TrackSelectionOverride;
import app.media.source.TrackGroupKey;
import app.media.ui.TrackTag;
import app.menu.ActionViewCollapser;
import app.adapter.PickerListAdapter;
import app.reward.MultiCallback;
import app.state.AppConfig;
import app.tasks.ActivityHolder;
import app.util.AppUtils;

import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.google.android.material.datepicker.l_2;
import com.google.common.collect.p0_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Future;

import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.act.AppIntroActivity;
import ph.talrolor.photoslideshowwithmusic.act.DragActivity;
import ph.talrolor.photoslideshowwithmusic.act.HomeActivity;
import ph.talrolor.photoslideshowwithmusic.act.LanguageActivity;
import ph.talrolor.photoslideshowwithmusic.act.SplashActivity;
import ph.talrolor.photoslideshowwithmusic.act.ThemePlayerViewActivity;
import ph.talrolor.photoslideshowwithmusic.smarttablayout.SmartTabLayout;

/**
 * One listener for many screens: kind selects the branch, and target must be the type that branch
 * casts to, or the click throws ClassCastException.
 */
public final class ClickHandler implements View.OnClickListener {
  public final Object target;
  public int kind;

  public ClickHandler(final Object t, int kind) {
    this.kind = kind;
    target = t;
  }

  @Override
  public final void onClick(View v) {
    switch (kind) {
      // Message.obtain sends a copy, so the stored message stays reusable for later clicks.
      case 0:
        MessageHolder msgHolder = ((MessageHolder) target);
        Message msg = null;
        if (v == msgHolder.positiveButton && msgHolder.positiveMessage != null) {
          msg = Message.obtain(msgHolder.positiveMessage);
        } else if (v == msgHolder.negativeButton && msgHolder.negativeMessage != null) {
          msg = Message.obtain(msgHolder.negativeMessage);
        } else if (v == msgHolder.neutralButton && msgHolder.neutralMessage != null) {
          msg = Message.obtain(msgHolder.neutralMessage);
        }
        if (msg != null) {
          msg.sendToTarget();
        }
        // Runs after every click, even when the clicked button had no message set.
        msgHolder.handler.obtainMessage(1, msgHolder.dialog).sendToTarget();
        return;
      case 1:
        x3_2 appBarLayout = ((Toolbar) target).M;
        final ActionViewCollapser collapser = appBarLayout != null ? appBarLayout.b : null;
        // Without both objects in the chain the click does nothing.
        if (collapser != null) {
          collapser.collapseActionView();
        }
        return;
      case 2:
        // Only Integer tags count as colors; a null view, a null tag or another tag type is
        // ignored.
        if (v == null) {
          return;
        }
        Object tag = v.getTag();
        if (tag == null) {
          return;
        }
        if(tag instanceof Integer) {
          ((ColorPicker) target).setSelectedColor((Integer) tag);
        }
        return;
      case 3:
        TrackSelectionView selectionView = (TrackSelectionView) target;

        if (v == selectionView.c) {
          selectionView.l = true;
          selectionView.g.clear();
        } else if (v == selectionView.d) {
          selectionView.l = false;
          selectionView.g.clear();
        } else {
          selectionView.l = false;

          Object object = v.getTag();
          // Every other clickable view here must carry a TrackTag, or this throws.
          Objects.requireNonNull(object);

          TrackTag trackTag = (TrackTag) object;

          TrackGroupKey key = trackTag.group.trackGroup;
          TrackSelectionOverride override =
                  (TrackSelectionOverride) selectionView.g.get(key);

          final int position = trackTag.trackIndex;

          // With i unset, a first pick for a new group replaces all existing overrides.
          if (override == null) {
            if (!selectionView.i && selectionView.g.size() > 0) {
              selectionView.g.clear();
            }
            selectionView.g.put(key, new TrackSelectionOverride(key,
                    p0_2.t(position)));
          } else {
            // Edits a copy so the existing override object is not changed in place.
            ArrayList<Integer> tracks = new ArrayList(override.b);

            boolean isCurrentlySelected = ((CheckedTextView) v).isChecked();

            boolean isAudioDisable = selectionView.h && trackTag.group.supportsMultiple;

            boolean isReset = isAudioDisable ||
                    (selectionView.i && selectionView.f.size() > 1);

            if (isCurrentlySelected && isReset) {
              // Boxed so the track is removed by value, not by list index.
              tracks.remove(Integer.valueOf(position));

              // An empty selection drops the key instead of storing an empty override.
              if (tracks.isEmpty()) {
                selectionView.g.remove(key);
              } else {
                selectionView.g.put(key,
                        new TrackSelectionOverride(key, tracks));
              }
            } else if (!isCurrentlySelected) {
              if (isAudioDisable) {
                tracks.add(position);
                selectionView.g.put(key,
                        new TrackSelectionOverride(key, tracks));
              } else {
                // Single choice: the new track replaces the group's previous selection. Clicking
                // an already checked track without a reset condition changes nothing.
                selectionView.g.put(key, new TrackSelectionOverride(key, p0_2.t(position)));
              }
            }

          }
        }

        // Runs after every branch so the view reflects the new state.
        selectionView.a();
        return;
      case 4:
        l_2 datePicker = (l_2) target;
        final int mode = datePicker.e;
        // Toggles e between 1 and 2; any other value is left as is.
        if (mode == 2) {
          datePicker.p(1);
        } else if (mode == 1) {
          datePicker.p(2);
        }

        return;
      case 5:
        DragActivity drgActivity = (DragActivity) target;
        drgActivity.findViewById(R.id.panel_import).setVisibility(View.GONE);

        drgActivity.preferencesEditor.putInt("showcasecount", 1);
        // commit writes synchronously, unlike apply.
        drgActivity.preferencesEditor.commit();

        return;
      case 6:
        // Navigate directly when ads are off, not allowed, or no ad view exists; otherwise the ad
        // callback continues.
        if (!AppConfig.adsEnabled || !AppUtils.canShowAds() || ((LanguageActivity)target).adView == null) {
          LanguageActivity languageActivity = (LanguageActivity) target;
          SharedPreferences sharedPreferences = languageActivity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
          sharedPreferences.edit().putBoolean("is_first_open_app", false).apply();
          // Defaults to true, so the intro opens until that flag is stored as false.
          if (languageActivity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean(
                  "is_first_open_app_intro", true)) {
            languageActivity.startActivity(new Intent(languageActivity, AppIntroActivity.class));
          } else {
            languageActivity.startActivity(new Intent(languageActivity, HomeActivity.class));
          }
          // Finishing keeps Back from returning to this screen.
          languageActivity.finish();
        } else {
          ((LanguageActivity)target).adView.showAd(new MultiCallback(this, 8));
        }
        return;
      case 7:
        // If ads may show but no loader exists, the click has no effect.
        if (AppUtils.canShowAds()) {
          if (((SplashActivity)target).adLoader != null) {
            ((SplashActivity)target).adLoader.showAd(new ActivityHolder(this, 15));
          }
        } else {
          final SplashActivity act = (SplashActivity)target;
          Intent nextIntent = act.nextIntent;
          act.startActivity(nextIntent);
          act.finish();
        }
        return;
      case 8:
        ThemePlayerViewActivity themePlayerActivity = (ThemePlayerViewActivity) target;
        themePlayerActivity.downloadPending = false;
        int downloadId = themePlayerActivity.downloadId;
        DownloadManager downloadManager = DownloadManager.getInstance();
        // A missing id skips straight to the UI reset below.
        DownloadRequest request = (DownloadRequest) ((Map) downloadManager.requestMap).get(downloadId);
        if (request != null) {
          request.status = 5;
          Future future = request.future;
          if (future != null) {
            future.cancel(true);
          }
          DownloadCore.getInstance().executors.callbackExecutor.execute(new RequestTask(request, 3));
          // Example: dirPath "/d", fileName "a.mp4" gives "/d/a.mp4.temp".
          String tempPath = request.dirPath + File.separator + request.fileName + ".temp";
          // File deletion goes to the background executor, off the callback executor.
          DownloadCore.getInstance().executors.backgroundExecutor.execute(new TempFileCleanup(request.downloadId, tempPath));
          ((Map) downloadManager.requestMap).remove(Integer.valueOf(request.downloadId));
        }
        themePlayerActivity.percentText.setText(themePlayerActivity.getString(R.string.downloading));
        themePlayerActivity.cancelDownload();
        return;
      case 9:
        Toast.makeText(((PickerListAdapter) target).context, "Long press to change position", Toast.LENGTH_SHORT).show();
        return;
       default:
        // Every kind not listed above, including 10 from the SmartTabLayout constructor.
        SmartTabLayout tabLayout = (SmartTabLayout) target;

        final int tabCount = tabLayout.tabStrip.getChildCount();
        // The child index is used as the page index, so tab order must match page order; other
        // views change nothing.
        for (int i = 0; i < tabCount; i++) {
          if (v == tabLayout.tabStrip.getChildAt(i)) {
            tabLayout.viewPager.setCurrentItem(i);
            return;
          }
        }

        return;
    }
  }

  /**
   * Fixes kind 3, the track selection branch.
   */
  public ClickHandler(final TrackSelectionView trackSelectionView) {
    this(trackSelectionView, 3);
  }

  /**
   * Fixes kind 10, which reaches the tab branch.
   */
  public ClickHandler(SmartTabLayout tabLayout) {
    this(tabLayout, 10);
  }

}
