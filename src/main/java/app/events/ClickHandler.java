/*
 * Single click listener whose behaviour is chosen by an integer kind, with the target cast to a
 * different type for each kind. The kinds collapse a toolbar's action view, pick a color from a
 * view tag, hide an import panel, move on from the language or splash screens, cancel a theme
 * download, or show a hint toast. Kinds with no case, such as 3 or 4, do nothing.
 */
package app.events;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import holder.ActivityHolder;
import app.cleanup.TempFileCleanup;
import app.download.DownloadManager;
import app.download.core.DownloadCore;
import app.download.request.DownloadRequest;
import app.download.request.RequestTask;
import app.adapter.PickerListAdapter;
import app.reward.MultiCallback;
import app.state.AppConfig;
import app.util.AppUtils;

import java.io.File;
import java.util.concurrent.Future;

import colorpicker.ColorPickerView;

import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.act.AppIntroActivity;
import ph.talrolor.photoslideshowwithmusic.act.DragActivity;
import ph.talrolor.photoslideshowwithmusic.act.HomeActivity;
import ph.talrolor.photoslideshowwithmusic.act.LanguageActivity;
import ph.talrolor.photoslideshowwithmusic.act.SplashActivity;
import ph.talrolor.photoslideshowwithmusic.act.ThemePlayerViewActivity;

public final class ClickHandler implements View.OnClickListener {
  /**
   * Its type must match the kind: Toolbar for 1, ColorPickerView for 2, DragActivity for 5,
   * LanguageActivity for 6, SplashActivity for 7, ThemePlayerViewActivity for 8 and
   * PickerListAdapter for 9, or the click throws ClassCastException.
   */
  public final Object target;
  public int kind;

  public ClickHandler(final Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View v) {
    switch (kind) {
      case 1:
        if (((Toolbar) target).hasExpandedActionView()) {
          ((Toolbar) target).collapseActionView();
        }
        return;
      case 2:
        if (v == null) {
          return;
        }
        Object tag = v.getTag();
        if (tag == null) {
          return;
        }
        // Only an Integer tag is taken as a color, and any other tag is ignored.
        if(tag instanceof Integer) {
          ((ColorPickerView) target).setSelectedColor((Integer) tag);
        }
        return;
      case 5:
        DragActivity dragActivity = (DragActivity) target;
        dragActivity.findViewById(R.id.panel_import).setVisibility(View.GONE);

        // commit writes synchronously, unlike the apply used in case 6.
        dragActivity.preferencesEditor.putInt("showcasecount", 1);
        dragActivity.preferencesEditor.commit();

        return;
      case 6:
        // Navigates directly when ads are off, the device is offline or no interstitial exists;
        // otherwise only the ad is shown, given a MultiCallback built from this handler with kind
        // 8.
        if (!AppConfig.adsEnabled || !AppUtils.isOnline() || ((LanguageActivity)target).interstitialAd == null) {
          LanguageActivity languageActivity = (LanguageActivity) target;
          SharedPreferences sharedPreferences = languageActivity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
          sharedPreferences.edit().putBoolean("is_first_open_app", false).apply();
          // The intro flag defaults to true, so HomeActivity is reached only after that flag has
          // been stored as false.
          if (languageActivity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean(
                  "is_first_open_app_intro", true)) {
            languageActivity.startActivity(new Intent(languageActivity, AppIntroActivity.class));
          } else {
            languageActivity.startActivity(new Intent(languageActivity, HomeActivity.class));
          }
          languageActivity.finish();
        } else {
          ((LanguageActivity)target).interstitialAd.showAd(new MultiCallback(this, 8));
        }
        return;
      case 7:
        // When online, nothing happens without an ad loader; when offline, the prepared nextIntent
        // starts and the splash finishes.
        if (AppUtils.isOnline()) {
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
        DownloadRequest request = downloadManager.requestMap.get(downloadId);
        if (request != null) {
          // Status 5 is set before the future is cancelled with interruption; then a kind 3
          // RequestTask goes to the callback executor and temp-file deletion to the background
          // executor.
          request.status = 5;
          Future future = request.future;
          if (future != null) {
            future.cancel(true);
          }
          DownloadCore.getInstance().executors.callbackExecutor.execute(new RequestTask(request, 3));
          // For example, dirPath /a and fileName b give /a/b.temp with a slash separator.
          String tempPath = request.dirPath + File.separator + request.fileName + ".temp";
          DownloadCore.getInstance().executors.backgroundExecutor.execute(new TempFileCleanup(request.downloadId, tempPath));
          // Once removed, a repeat click for the same id finds no request and only resets the UI.
          downloadManager.requestMap.remove(request.downloadId);
        }
        themePlayerActivity.percentText.setText(themePlayerActivity.getString(R.string.downloading));
        themePlayerActivity.cancelDownload();
        return;
      case 9:
        Toast.makeText(((PickerListAdapter) target).context, "Long press to change position", Toast.LENGTH_SHORT).show();
        return;
    }
  }
}
