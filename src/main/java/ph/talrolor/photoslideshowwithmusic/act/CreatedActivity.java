/*
 * Lists the videos this app has saved, in two tabs. Slideshows come from the MediaStore bucket
 * named after the app-name string, and status videos come from the "Theme Video" bucket. Both
 * lists are newest first and keep only rows whose file still exists on disk. onCreate builds both
 * lists and their adapters, and clicks switch tabs, open the image picker or theme screen, or
 * return to HomeActivity. deleteVideo and deleteStatus store the pending item and position in
 * fields, so a consent prompt on newer Android can return through onActivityResult (codes 221/222)
 * and repeat the same deletion. Network callbacks schedule one delayed ad runnable per connection
 * and hide the native ad container when the network is lost.
 */
package ph.talrolor.photoslideshowwithmusic.act;

import android.app.Activity;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.dispatch.ActionRunnable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.listeners.CreatedBackClickListener;
import app.listeners.NetworkAwareActivity;

import app.events.LibrarySetup;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import app.adapter.ThemeAdapter;
import app.adapter.VideoAdapter;

import app.locale.LocaleHelper;

import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.model.StatusListModel;
import ph.talrolor.photoslideshowwithmusic.model.VideoItem;
import ph.talrolor.photoslideshowwithmusic.utils.WrapContentLinearLayoutManager;

import app.ads.InterstitialChain;
import app.state.AppConfig;

import app.picker.ImageLoader;
import app.picker.ImagePickerBuilder;

import app.util.AppUtils;

public class CreatedActivity extends NetworkAwareActivity implements View.OnClickListener {

    /**
     * Set in onCreate; showErrorDialog uses it as the dialog context.
     */
    public static CreatedActivity instance;
    public LinearLayout laySlideshow, layStutus;
    public LinearLayout addstoryLayout, addStatusLayout;
    public Button btnCreateStory, btnCreateStatus, btnSlideShow, btnStatus;
    public ImageView btnBack;
    /**
     * Backing lists for the two adapters; positions passed to the delete methods are indices into
     * these.
     */
    public ArrayList<VideoItem> videoItems;
    public ArrayList<StatusListModel> statusItems;
    public RecyclerView slideshowList, statusList;
    /**
     * selectedItem, itemStatus and deletePosition carry a pending deletion across the consent
     * round trip; deletePosition is shared by both kinds, so only one pending deletion is tracked
     * at a time.
     */
    public VideoItem selectedItem;
    public StatusListModel itemStatus;
    public int deletePosition;
    public VideoAdapter adapter;
    public ThemeAdapter statusmakerAdapter;
    public InterstitialChain adHelper;
    /**
     * Set on the first network-available callback and cleared in onNetworkLost, so repeated
     * availability callbacks post the ad runnable only once per connection.
     */
    public boolean adRequested = false;
    public final Handler handler = new Handler();
    public final ActionRunnable adRunnable = new ActionRunnable(this, 23);


    @Override
    public final void onNetworkAvailable() {
        super.onNetworkAvailable();
        try {
            Log.d("initAds", "home called networkAvailable: ");
            // Example: two quick available callbacks post adRunnable once, 500 ms later; after a
            // loss and a new connection it is posted again.
            if (!adRequested) {
                adRequested = true;
                handler.postDelayed(adRunnable, 500);

            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onNetworkLost() {
        super.onNetworkLost();
        adRequested = false;
        // Hides the native ad container whenever connectivity goes away, regardless of the lists'
        // contents.
        findViewById(R.id.layoutAdNative).setVisibility(View.GONE);

    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 221 and 222 are the request codes used by deleteVideo and deleteStatus for the consent
        // intent; on approval the same stored item and position are deleted again, and a cancelled
        // prompt leaves the list untouched.
        if (resultCode == RESULT_OK && requestCode == 221) {
            deleteVideo(selectedItem, deletePosition);
        } else {

            if (resultCode == RESULT_OK && requestCode == 222) {
                deleteStatus(itemStatus, deletePosition);

            }
        }

    }

    @Override
    public final void onBackPressed() {
        // Back always starts HomeActivity and finishes this screen, instead of returning to
        // whatever screen was below it.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the stored fields, so only the five wired buttons
        // do anything.
        if (v == btnCreateStory) {
            ImagePickerBuilder pickerBuilder = new ImagePickerBuilder(this);
            pickerBuilder.applyDefaults();
            pickerBuilder.multiSelect();
            pickerBuilder.enableFolderMode();
            pickerBuilder.applyDefaults();
            pickerBuilder.limit(100);
            pickerBuilder.showCamera();
            pickerBuilder.applyDefaults();
            // The picker is preloaded with the current shared selection, launched with request
            // code 553, and this screen then finishes.
            pickerBuilder.config.selectedImages = AppConfig.selectedImages;
            pickerBuilder.start(553);
            ImagePickerBuilder.getInstance().imageLoader = new ImageLoader();
            finish();
        } else if (v == btnCreateStatus) {
            Intent intent = new Intent(this, ThemesDisplayActivity.class);
            startActivity(intent);
            finish();
        } else if (v == btnSlideShow) {
            // Tab switch: the chosen tab gets its selected drawable and its panel becomes visible,
            // while the other panel is hidden.
            btnSlideShow.setBackgroundResource(R.drawable.btn_saved_slideshow_selected);
            btnStatus.setBackgroundResource(R.drawable.btn_saved_status_default);
            laySlideshow.setVisibility(View.VISIBLE);
            layStutus.setVisibility(View.GONE);
        } else if (v == btnStatus) {
            btnSlideShow.setBackgroundResource(R.drawable.btn_saved_slideshow_default);
            btnStatus.setBackgroundResource(R.drawable.btn_saved_status_selected);
            laySlideshow.setVisibility(View.GONE);
            layStutus.setVisibility(View.VISIBLE);
        } else if (v == btnBack) {
            onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The keep-screen-on flag is added to the window before super.onCreate runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        LibrarySetup.init();
        super.onCreate(savedInstanceState);

        applyLocale(this, AppConfig.selectedLanguage);
        AppConfig.prepareActivity(this);
        // Resets the shared AppConfig.index to 0 each time this screen is created.
        AppConfig.index = 0;
        setContentView(R.layout.activity_my_video_list);
        instance = this;
        videoItems = new ArrayList<>();
        statusItems = new ArrayList<>();
        btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);

        laySlideshow = findViewById(R.id.laySlideshow);
        layStutus = findViewById(R.id.layStutus);
        btnCreateStory = findViewById(R.id.btnCreateStory);
        btnCreateStory.setOnClickListener(this);

        btnCreateStatus = findViewById(R.id.btnCreateStatus);
        btnCreateStatus.setOnClickListener(this);

        btnSlideShow = findViewById(R.id.btnslideshow);
        btnSlideShow.setOnClickListener(this);

        btnStatus = findViewById(R.id.btnstatusmaker);
        btnStatus.setOnClickListener(this);

        addstoryLayout = findViewById(R.id.addStoryLayout);
        addStatusLayout = findViewById(R.id.addStatusLayout);

        slideshowList = findViewById(R.id.slideshowlist);
        // Fixed size lets the RecyclerView skip relayout of itself when items are added or
        // removed.
        slideshowList.setHasFixedSize(true);
        slideshowList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        statusList = findViewById(R.id.stastumakerlist);
        // Status videos are shown in a two-column vertical staggered grid.
        statusList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        String folderName = getResources().getString(R.string.app_name);
        // Selection argument is the app-name string, so only videos whose bucket display name
        // exactly equals it are returned.
        String pathVideo[] = {folderName};
        Uri queryUri;
        // On Android 10+ the external-volume video URI is queried; on older versions the classic
        // external content URI is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            queryUri = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
        } else {
            queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        String selection = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " = ? ";

        // A null projection returns all columns; DATE_ADDED DESC puts the newest video first.
        Cursor cursor = getContentResolver().query(queryUri, null, selection, pathVideo, MediaStore.Video.Media.DATE_ADDED + " DESC");

        // If the query returns null, neither branch runs: the list stays visible and empty and no
        // add prompt appears.
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // Rows whose DATA path no longer points to an existing file are skipped, so
                    // stale index entries never reach the list.
                    File f = new File(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                    if (f.exists()) {
                        videoItems.add(new VideoItem(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)), cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)), cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))));

                    }
                }
                cursor.close();
                // Empty state after filtering: for example, 3 rows whose files were all removed
                // leave size 0, so the list hides and the add-story prompt shows.
                if (videoItems.size() <= 0) {
                    slideshowList.setVisibility(View.GONE);
                    addstoryLayout.setVisibility(View.VISIBLE);

                }
            } else {
                // A query with zero rows goes straight to the empty state.
                cursor.close();
                slideshowList.setVisibility(View.GONE);
                addstoryLayout.setVisibility(View.VISIBLE);

            }
        }


        String statusFolder = "Theme Video";
        String statusPath[] = {statusFolder};
        String statusSelect = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " = ? ";
        // Status videos are queried from the "Theme Video" bucket with the same newest-first
        // ordering and file-existence filter.
        Cursor cursor1 = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, statusSelect, statusPath, MediaStore.Video.Media.DATE_ADDED + " DESC");
        if (cursor1 != null) {
            if (cursor1.getCount() > 0) {

                while (cursor1.moveToNext()) {

                    File f = new File(cursor1.getString(cursor1.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                    if (f.exists()) {

                        long id = cursor1.getLong(cursor1.getColumnIndexOrThrow(MediaStore.Video.Media._ID));

                        String path = cursor1.getString(cursor1.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));

                        long duration = cursor1.getLong(cursor1.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));

                        String title = cursor1.getString(cursor1.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));

                        statusItems.add(new StatusListModel(id, duration, title, path, 0, 0));

                    }
                }
                cursor1.close();
                // Empty state for the status tab after filtering, mirroring the slideshow tab.
                if (statusItems.size() == 0) {

                    statusList.setVisibility(View.GONE);
                    addStatusLayout.setVisibility(View.VISIBLE);

                }
            } else {
                cursor1.close();
                statusList.setVisibility(View.GONE);
                addStatusLayout.setVisibility(View.VISIBLE);

            }
        }

        // The native ad container is hidden when both lists are empty; otherwise it is shown only
        // when ads are enabled and the device is online.
        if (statusItems.size() < 1 && videoItems.size() < 1) {
            findViewById(R.id.layoutAdNative).setVisibility(View.GONE);


        } else {
            if (AppConfig.adsEnabled && AppUtils.isOnline()) {
                findViewById(R.id.layoutAdNative).setVisibility(View.VISIBLE);

            } else {
                findViewById(R.id.layoutAdNative).setVisibility(View.GONE);
            }

        }
        // Adapters receive the lists by reference, so removals in the delete methods followed by
        // notifyItemRemoved keep the grid in step.
        adapter = new VideoAdapter(this, videoItems, adHelper);
        slideshowList.setAdapter(adapter);
        statusmakerAdapter = new ThemeAdapter(this, statusItems, adHelper);
        statusList.setAdapter(statusmakerAdapter);

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.image_picker_menu_main, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void applyLocale(Activity mContext, String lang_code) {
        Locale locale = LocaleHelper.toLocale(lang_code);
        Resources resources = mContext.getResources();
        Configuration configuration = resources.getConfiguration();
        LocaleHelper.updateConfiguration(configuration, locale, resources, configuration);
    }

    /**
     * position is the index in statusItems. The item is removed from the list and adapter only after
     * the file is actually deleted.
     */
    public final void deleteStatus(StatusListModel item, int position) {
        // Stored before any attempt so that, if a consent prompt is needed, onActivityResult can
        // retry with exactly these values.
        deletePosition = position;
        itemStatus = item;
        // API above 28 (Android 10+): deletes through the ContentResolver using the item's URI,
        // and updates the list only if delete returns without throwing.
        if (Build.VERSION.SDK_INT > 28) {
            try {
                ContentResolver resolver = getContentResolver();
                resolver.delete(itemStatus.getUri(), null, null);
                statusItems.remove(position);
                statusmakerAdapter.notifyItemRemoved(position);
                if (statusItems.size() == 0) {

                    statusList.setVisibility(View.GONE);
                    addStatusLayout.setVisibility(View.VISIBLE);
                }
            } catch (SecurityException e) {
                // A recoverable exception means the app lacks write access to that media; the
                // system consent UI is launched with code 222 and the actual removal happens on
                // the retry.
                if (e instanceof RecoverableSecurityException) {
                    RecoverableSecurityException exception = (RecoverableSecurityException) e;

                    IntentSender sender = exception.getUserAction().getActionIntent().getIntentSender();


                    try {
                        startIntentSenderForResult(sender, 222, null, 0, 0, 0, null);
                    } catch (IntentSender.SendIntentException sendIntentException) {
                        sendIntentException.printStackTrace();
                    }
                } else {
                    // Any other SecurityException is rethrown unchecked and ends the flow here.
                    throw new RuntimeException(e.getMessage(), e);
                }
            } catch (NullPointerException ex) {
                // A NullPointerException during deletion sends the user back to HomeActivity.
                onBackPressed();
            }

        } else if (new File(itemStatus.filePath).delete()) {

            AppConfig.scanFile(this, "video/*", new File(itemStatus.filePath));
            statusItems.remove(position);
            statusmakerAdapter.notifyItemRemoved(position);
            if (statusItems.size() <= 0) {
                statusList.setVisibility(View.GONE);
                addStatusLayout.setVisibility(View.VISIBLE);

            }
        } else {
            showErrorDialog(getString(R.string.errorindfile));
        }
    }

    /**
     * Same flow as deleteStatus, but for slideshow videos: it uses VideoItem.vPath, consent
     * request code 221, and the slideshow list and empty prompt.
     */
    public final void deleteVideo(VideoItem item, int position) {
        selectedItem = item;
        deletePosition = position;
        if (Build.VERSION.SDK_INT > 28) {
            try {
                ContentResolver resolver = getContentResolver();
                resolver.delete(selectedItem.getUri(), null, null);
                videoItems.remove(position);
                adapter.notifyItemRemoved(position);
                if (videoItems.size() == 0) {

                    slideshowList.setVisibility(View.GONE);
                    addstoryLayout.setVisibility(View.VISIBLE);
                }
            } catch (SecurityException e) {

                if (e instanceof RecoverableSecurityException) {
                    RecoverableSecurityException exception = (RecoverableSecurityException) e;

                    IntentSender sender = exception.getUserAction().getActionIntent().getIntentSender();


                    try {
                        startIntentSenderForResult(sender, 221, null, 0, 0, 0, null);
                    } catch (IntentSender.SendIntentException sendIntentException) {
                        sendIntentException.printStackTrace();
                    }
                } else {
                    throw new RuntimeException(e.getMessage(), e);
                }
            } catch (NullPointerException ex) {
                onBackPressed();
            }

        } else if (new File(selectedItem.vPath).delete()) {

            AppConfig.scanFile(this, "video/*", new File(selectedItem.vPath));
            videoItems.remove(position);
            adapter.notifyItemRemoved(position);
            if (videoItems.size() == 0) {
                slideshowList.setVisibility(View.GONE);
                addstoryLayout.setVisibility(View.VISIBLE);
            }
        } else {
            showErrorDialog(getString(R.string.errorindfile));
        }
    }

    public final void showErrorDialog(String message) {
        // Uses the static instance as context; the dialog cannot be cancelled, so it closes only
        // through its OK button handler.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(instance).setTitle(getString(R.string.error));
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton("OK", new CreatedBackClickListener(0));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.create().show();
    }

}
