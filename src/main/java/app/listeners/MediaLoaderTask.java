/*
 * Runs one of several media jobs across AsyncTask's main and background threads, with taskType
 * choosing the branch in every phase. onPreExecute prepares the lists. doInBackground hands the
 * work to loadMedia or finalizeMedia, or parses theme JSON itself for type 1. onPostExecute passes
 * the result to handleBooleanResult or handleVoidResult. Jobs chain by starting a new task whose
 * target is the finished task: cleanup type 3 starts publishing type 2, and temp-music scan type 5
 * starts device-music query type 4, and both reach the screen through target.target. Background
 * results reach the main thread through found, through fields of the target, and through static
 * AppConfig state, which several types fill or reset.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.adapter.PickerListAdapter;
import app.helper.SwipeAdapterHelper;
import app.picker.ImagePickerBuilder;
import app.mediapicker.OfflineMusicFragment;
import app.mediapicker.VideoPickerFragment;
import app.state.AppConfig;
import app.state.FileManager;
import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.act.DragActivity;
import ph.talrolor.photoslideshowwithmusic.act.HomeActivity;
import ph.talrolor.photoslideshowwithmusic.act.PlayVideoActivity;
import ph.talrolor.photoslideshowwithmusic.act.ThemePlayerViewActivity;
import ph.talrolor.photoslideshowwithmusic.act.ThemeStoryCreateActivity;
import ph.talrolor.photoslideshowwithmusic.act.ThemeVideoPreviewActivity;
import ph.talrolor.photoslideshowwithmusic.imagepicker.model.Image;
import ph.talrolor.photoslideshowwithmusic.model.ImageJsonDataMaster;
import ph.talrolor.photoslideshowwithmusic.model.MusicInfo;
import ph.talrolor.photoslideshowwithmusic.model.VideoInfo;
import ph.talrolor.photoslideshowwithmusic.utils.WrapContentGridLayoutManager;
import picker.ImagePickerPresenter;
import slideshow.ui.SlideMakerHolder;

/**
 * Background task whose work is chosen by taskType:
 * 0 drag list setup, 1 theme JSON parsing, 2 theme video publishing, 3 theme temp file cleanup,
 * 4 device music query, 5 temp music scan, 6 device video query, any other value slideshow video publishing.
 * (8 is the picker's device photo query.)
 */
public final class MediaLoaderTask extends AsyncTask {

    /**
     * The type of the reference depends on taskType: DragActivity for 0, ThemePlayerViewActivity
     * for 1, the chaining MediaLoaderTask for 2 and 4, ThemeStoryCreateActivity for 3,
     * OfflineMusicFragment for 5, VideoPickerFragment for 6, ImagePickerPresenter for 8 and SlideMakerHolder otherwise. Any
     * other type fails with a ClassCastException.
     */
    public final Object target;
    /**
     * Read by every switch in the class, so it must keep the same value from onPreExecute to
     * onPostExecute. doInBackground returns a Boolean or null by type, and onPostExecute casts by
     * type.
     */
    public int taskType;
    /** Rows that types 4 and 6 find in the background; the main thread copies them into the adapter's list. */
    public final ArrayList found = new ArrayList();

    /**
     * Used directly for the chained types 2 and 4, where the finished task is passed as target.
     * The other types pass the screen, fragment or holder itself.
     */
    public MediaLoaderTask(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    /**
     * Shorthand for the theme JSON job, type 1. Its doInBackground reads params[0] as a String and
     * passes it to readJson.
     */
    public MediaLoaderTask(ThemePlayerViewActivity activity) {
        this(activity, 1);
    }

    /**
     * Runs on the background thread for types 0, 3, 5 and 6. It returns true, except for type 3
     * when the video could not be saved, and type 0 has no background work. Type 8 also runs here.
     */
    public Boolean loadMedia() {
        // Only case 3 can replace this value. The photo query and video query still report true
        // after their own catch blocks swallow a failure.
        Boolean result = true;
        switch (taskType) {

            case 0:
                break;

            // Type 3 removes the theme render's working files, then saves or restores the output
            // video. Its Boolean decides on the main thread whether the type 2 publishing task is
            // started.
            case 3:
                int count;
                try {
                    // Both temp directories go first. Then the file at each theme slot's selected
                    // path is deleted, so none of this render's inputs remain on disk.
                    FileManager.deleteRecursively(FileManager.tempMDir);
                    FileManager.deleteRecursively(FileManager.tempDir);
                    for (count = 0; count < AppConfig.imageItems.size(); count++) {
                        FileManager.deleteRecursively(new File(AppConfig.imageItems.get(count).getSelectedPath()));
                    }
                    // On API 29 and above, the video is written to AppConfig.outputUri and that
                    // call's Boolean becomes the result. Below API 29, a null ffmpegCommand means
                    // the temp video is restored. Otherwise only sample.mp4 and the preview file
                    // are deleted, and result stays true.
                    if (VERSION.SDK_INT > VERSION_CODES.P) {
                        result = ThemeStoryCreateActivity.saveVideoToUri((ThemeStoryCreateActivity) target, AppConfig.outputUri);
                    } else if (AppConfig.ffmpegCommand == null) {
                        result = ThemeStoryCreateActivity.restoreTempVideo((ThemeStoryCreateActivity) target);
                    } else {
                        if (new File(FileManager.internalThemeVideoDir.getAbsolutePath() + "/sample.mp4").exists()) {
                            FileManager.deleteRecursively(new File(FileManager.internalThemeVideoDir.getAbsolutePath() + "/sample.mp4"));
                        }
                        FileManager.deleteRecursively(new File(AppConfig.previewVideoPath));
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    result = true;
                }
                break;

            // Builds the list of tracks kept in the app-private .temp_music folder. The list
            // replaces musicFragment.items, and the type 4 task that follows copies it into
            // allItems.
            case 5:
                OfflineMusicFragment musicFragment = (OfflineMusicFragment) target;
                ArrayList<MusicInfo> itemList = new ArrayList<>();
                FileManager.tempMusicDir = new File(musicFragment.getContext().getFilesDir(), ".temp_music");
                // A missing folder is created and the list stays empty, so on first use the
                // fragment gets zero temp tracks.
                if (FileManager.tempMusicDir.exists()) {
                    File[] tempTracks = FileManager.tempMusicDir.listFiles();
                    if (tempTracks != null && tempTracks.length > 0) {
                        for (int i = 0; i < tempTracks.length; i++) {
                            // Every temp track gets the same fixed id. Only name, path and
                            // duration differ from file to file.
                            long id = Long.parseLong("544");
                            String name = tempTracks[i].getName();
                            String path = tempTracks[i].getAbsolutePath();
                            long duration;
                            File file = new File(tempTracks[i].getAbsolutePath());
                            String durationText;
                            // The duration comes from the file's metadata. If the retriever
                            // throws, or returns no duration, the text 10000 is used instead, so
                            // an unreadable file still shows up with duration 10000.
                            try {
                                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                retriever.setDataSource(file.getAbsolutePath());
                                durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                retriever.release();
                            } catch (Exception e1) {
                                durationText = "10000";
                            }
                            if (durationText == null) {
                                durationText = "10000";
                            }

                            duration = Long.parseLong(durationText);
                            // Differs from the device tracks built by type 4 only in the last
                            // flag, which is false here and true there.
                            MusicInfo musicInfo = new MusicInfo(id, name, path, duration, false, false, false);
                            itemList.add(musicInfo);
                        }
                    }
                } else {
                    FileManager.tempMusicDir.mkdir();
                }

                musicFragment.items = itemList;
                break;

            // Photo query for ImagePickerPresenter. With no selection, every image row is read and
            // fed straight into presenter.images, and onLoaded runs afterwards on the main thread.
            case 8:
                ImagePickerPresenter presenter = (ImagePickerPresenter) target;
                try {
                    // Newest photos come first, as for the videos below.
                    Uri photosUri = VERSION.SDK_INT >= VERSION_CODES.Q ? MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL) : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    Cursor photosCursor = presenter.view.requireContext().getContentResolver().query(photosUri, null, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
                    if (photosCursor != null) {
                        while (photosCursor.moveToNext()) {
                            String name = photosCursor.getString(photosCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                            String path = photosCursor.getString(photosCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                            // A row whose file is gone cannot be shown or prepared.
                            if (path != null && new File(path).exists()) {
                                presenter.images.add(new Image(name, path));
                            }
                        }
                        photosCursor.close();
                    }
                } catch (RuntimeException e) {
                    presenter.error = e;
                }
                break;

            // Reached only by type 6, because doInBackground sends just 0, 3, 5, 6 and 8 here and
            // those others have their own cases. This is the MP4 query for VideoPickerFragment.
            default:
                VideoPickerFragment fragment = ((VideoPickerFragment) target);
                try {
                    Uri videosUri;

                    // Keeps rows whose path ends in .mp4 and whose MediaStore duration, in
                    // milliseconds, exceeds 1000. For example, an 800 ms clip.mp4 and a 5 s
                    // movie.mkv are both left out.
                    String selection = MediaStore.Video.Media.DATA + " LIKE ? AND " + MediaStore.Video.Media.DURATION + " > ? ";

                    String[] selectionArgs = {
                            "%" + "." + "mp" + "4",
                            "1000"
                    };
                    String sortOrder = MediaStore.Video.Media.DATE_ADDED + " DESC";
                    // From API 29 the external volume's content URI is built by name. Older
                    // releases use the fixed EXTERNAL_CONTENT_URI.
                    if (VERSION.SDK_INT >= VERSION_CODES.Q) {
                        videosUri = MediaStore.Video.Media.getContentUri(
                                MediaStore.VOLUME_EXTERNAL
                        );
                    } else {
                        videosUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    }

                    ContentResolver contentResolver = fragment.getActivity().getContentResolver();
                    Cursor videosCursor = contentResolver.query(
                            videosUri,
                            null,
                            selection,
                            selectionArgs,
                            sortOrder
                    );

                    // A null cursor leaves found empty. An empty one is closed without reading.
                    if (videosCursor != null) {
                        if (videosCursor.getCount() > 0) {

                            while (videosCursor.moveToNext()) {
                                long id = videosCursor.getLong(videosCursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                                String name = videosCursor.getString(videosCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                                String path = videosCursor.getString(videosCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                                long duration = videosCursor.getLong(videosCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));

                                VideoInfo videoInfo = new VideoInfo(id, name, path, duration, false, true);
                                found.add(videoInfo);
                            }
                        }
                        videosCursor.close();
                    }
                } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                    Log.d("Error", String.valueOf(e.getMessage()));
                }
                break;
        }

        return result;
    }

    /**
     * Background work for types 2 and 4 and for the default publishing type. It returns nothing,
     * so doInBackground gives null for these types and onPostExecute routes them to
     * handleVoidResult.
     */
    public void finalizeMedia() {
        switch (taskType) {

            // Type 2's target is the type 3 task, so the activity is reached through
            // target.target.
            case 2:
                try {
                    // On API 29 and above, clearing IS_PENDING on outputUri makes the MediaStore
                    // entry visible to other apps. Before that, the finished file at tempFilePath
                    // is handed to saveToGallery instead.
                    if (VERSION.SDK_INT > VERSION_CODES.P) {
                        final ContentValues values = new ContentValues();
                        values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                        ((ThemeStoryCreateActivity) ((MediaLoaderTask) target).target).getContentResolver().update(AppConfig.outputUri, values, null, null);
                    } else {
                        AppConfig.saveToGallery((ThemeStoryCreateActivity) ((MediaLoaderTask) target).target, new File(AppConfig.tempFilePath));
                    }

                } catch (NullPointerException e) {
                    // A null along the way is only printed, so handleVoidResult still resets state
                    // and opens the preview.
                    e.printStackTrace();
                }
                break;

            // Device music query, started by the type 5 task, which reaches the fragment through
            // target.target. Rows are collected in found and added on the main thread.
            case 4:
                OfflineMusicFragment offlineMusicFragment = (OfflineMusicFragment) ((MediaLoaderTask) target).target;
                try {
                    Uri audioUri;

                    // Same filter as the video query, but for .mp3. A 180000 ms song.mp3 is kept,
                    // while a 900 ms clip.mp3 or any .m4a file is not.
                    String selection = MediaStore.Audio.Media.DATA + " LIKE ? AND " + MediaStore.Audio.Media.DURATION + " > ? ";

                    String[] selectionArgs = {
                            "%" + "." + "mp" + "3",
                            "1000"
                    };
                    String sortOrder = MediaStore.Audio.Media.DATE_ADDED + " DESC";
                    if (VERSION.SDK_INT >= VERSION_CODES.Q) {
                        audioUri = MediaStore.Audio.Media.getContentUri(
                                MediaStore.VOLUME_EXTERNAL
                        );
                    } else {
                        audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }

                    ContentResolver contentResolver = offlineMusicFragment.getActivity().getContentResolver();
                    Cursor audioCursor = contentResolver.query(
                            audioUri,
                            null,
                            selection,
                            selectionArgs,
                            sortOrder
                    );

                    if (audioCursor != null) {
                        if (audioCursor.getCount() > 0) {

                            while (audioCursor.moveToNext()) {
                                long id = audioCursor.getLong(audioCursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                                String name = audioCursor.getString(audioCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                                String path = audioCursor.getString(audioCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                                long duration = audioCursor.getLong(audioCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));

                                MusicInfo audioInfo = new MusicInfo(id, name, path, duration, false, false, true);
                                found.add(audioInfo);
                            }
                        }
                        audioCursor.close();
                    }
                } catch (NullPointerException | ArrayIndexOutOfBoundsException ignored) {
                }

                // An error in the query ends it silently and leaves any partial rows in found.
                break;

            // Slideshow publishing for SlideMakerHolder. It uses the same IS_PENDING or
            // saveToGallery split as type 2, but takes the activity from the holder.
            default:
                try {
                    if (VERSION.SDK_INT > VERSION_CODES.P) {
                        final ContentValues values = new ContentValues();
                        values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                        ((SlideMakerHolder) target).activity.getContentResolver().update(AppConfig.outputUri, values, null, null);
                    } else {
                        AppConfig.saveToGallery(((SlideMakerHolder) target).activity, new File(AppConfig.tempFilePath));
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Runs on the main thread for the Boolean-returning types 0, 3, 5 and 6.
     * Type 8 is handled here as well.
     */
    public void handleBooleanResult(Boolean aBoolean) {
        switch (taskType) {

            // Type 0 has no background work, so the whole drag grid is built here: a new
            // PickerListAdapter on dynamicRecycler with a grid layout manager.
            case 0:
                // super is AsyncTask.onPostExecute, not this class's override, so the call does
                // not re-enter the dispatch switch.
                super.onPostExecute(aBoolean);
                ((DragActivity) target).photoAdapter = new PickerListAdapter(3, DragActivity.dragInstance, DragActivity.dragInstance);
                ((DragActivity) target).dynamicRecycler.setHasFixedSize(true);
                ((DragActivity) target).dynamicRecycler.setAdapter(((DragActivity) target).photoAdapter);
                ((DragActivity) target).dynamicRecycler.setLayoutManager(new WrapContentGridLayoutManager());

                // The touch callback wraps photoAdapter, so the helper must be built after the
                // adapter is set. It is attached to the same recycler, so drags and swipes reach
                // that adapter.
                SwipeAdapterHelper simpleItemTouchCallback = new SwipeAdapterHelper(((DragActivity) target).photoAdapter);
                ((DragActivity) target).dragHelper = new ItemTouchHelper(simpleItemTouchCallback);
                ((DragActivity) target).dragHelper.attachToRecyclerView(((DragActivity) target).dynamicRecycler);
                break;

            // Type 3 result. The slots are cleared, and on success a type 2 task with this task as
            // target is started to publish the saved video.
            case 3:
                super.onPostExecute(aBoolean);
                // imageItems is emptied whether or not saving succeeded, so the next theme starts
                // with no slots.
                if (AppConfig.imageItems.size() > 0) {
                    AppConfig.imageItems.clear();
                }
                // A video that could not be saved is not published: the screen says so and goes home.
                if (!aBoolean) {
                    ThemeStoryCreateActivity activity = (ThemeStoryCreateActivity) target;
                    Toast.makeText(activity, activity.getString(R.string.video_failed, AppConfig.videoPath), Toast.LENGTH_LONG).show();
                    activity.startActivity(new Intent(activity, HomeActivity.class));
                    activity.finish();
                    break;
                }
                (new MediaLoaderTask(this, 2)).execute(new Void[0]);
                break;

            // The type 5 scan is done, so the type 4 device query is started with this task as
            // target, letting it find the fragment and its items.
            case 5:
                super.onPostExecute(aBoolean);
                (new MediaLoaderTask(this, 4)).execute(new Void[0]);
                break;

            // onLoaded runs on the main thread once presenter.images is filled, or once error has
            // been set.
            case 8:
                super.onPostExecute(aBoolean);
                ((ImagePickerPresenter) target).onLoaded();
                break;

            // Only type 6 arrives here, and found holds the video rows from its background query.
            default:
                super.onPostExecute(aBoolean);
                ((VideoPickerFragment) target).allVideos.addAll(found);
                // An empty result leaves the adapter untouched (onPreExecute told it of the clearing).
                if (((VideoPickerFragment) target).allVideos.size() > 0) {
                    ((VideoPickerFragment) target).adapter.notifyDataSetChanged();
                }
                break;
        }

    }

    public void handleVoidResult(Void aVoid) {
        switch (taskType) {
            // Publishing done. The theme's shared AppConfig values are reset,
            // ThemeVideoPreviewActivity opens with outputUri as a string under "vpath", and the
            // creating activity finishes.
            case 2:
                super.onPostExecute(aVoid);
                AppConfig.themeMusic = null;
                AppConfig.themeSound = null;
                AppConfig.startTime = 0;
                AppConfig.endTime = 0;
                AppConfig.previewVideoPath = null;
                AppConfig.videoDuration = 0;
                AppConfig.tempFilePath = null;
                ((ThemeStoryCreateActivity) ((MediaLoaderTask) target).target).startActivity(new Intent(((ThemeStoryCreateActivity) ((MediaLoaderTask) target).target), ThemeVideoPreviewActivity.class).putExtra("vpath", AppConfig.outputUri.toString()));
                ((ThemeStoryCreateActivity) ((MediaLoaderTask) target).target).finish();
                break;

            // Device tracks are appended after the temp tracks copied in onPreExecute. For
            // example, 2 temp files and 30 mp3 rows give 32 items, with the temp files first.
            case 4:
                super.onPostExecute(aVoid);
                ((OfflineMusicFragment) ((MediaLoaderTask) target).target).allItems.addAll(found);
                if (((OfflineMusicFragment) ((MediaLoaderTask) target).target).allItems.size() > 0) {
                    ((OfflineMusicFragment) ((MediaLoaderTask) target).target).adapter.notifyDataSetChanged();
                }
                break;

            // Slideshow publishing done. The save dialog is closed while the activity still runs,
            // the shared AppConfig values including the selected transition are reset, and
            // PlayVideoActivity opens with outputUri under "vpath" before this activity finishes.
            default:
                super.onPostExecute(aVoid);

                if (((SlideMakerHolder) target).activity.saveDialog != null && !((SlideMakerHolder) target).activity.isFinishing()) {
                    ((SlideMakerHolder) target).activity.saveDialog.dismiss();
                }
                AppConfig.themeSound = null;
                AppConfig.themeMusic = null;
                AppConfig.tempFilePath = null;
                AppConfig.themeCover = null;
                AppConfig.selectedTransitionPosition = 0;

                ((SlideMakerHolder) target).activity.startActivity(new Intent(((SlideMakerHolder) target).activity, PlayVideoActivity.class).putExtra("vpath", AppConfig.outputUri.toString()));
                ((SlideMakerHolder) target).activity.finish();
                break;
        }
    }

    /**
     * Types 0, 3, 5 and 6 return Boolean true, and all others return null. onPostExecute casts by
     * the same split.
     * Type 8 returns Boolean true as well.
     */
    @Override
    public Object doInBackground(Object... params) {
        Object result = null;
        // Each type has its own case even where several share a helper. A new type needs a case
        // here and in onPostExecute, or it falls to the default slideshow publishing and its
        // target is cast to SlideMakerHolder.
        switch (taskType) {

            case 0:
                result = loadMedia();
                break;

            case 1:
                try {
                    String json = ThemePlayerViewActivity.readJson((String) params[0]);
                    // themeJson is set before the images are read, so it stays set even if a later
                    // step throws.
                    JSONArray images = (AppConfig.themeJson = new JSONObject(json)).getJSONArray("images");
                    // Each entry needs name, w, h, prefix and postfix. A missing key ends parsing,
                    // but entries already added stay in imageItems.
                    for (int i = 0; i < images.length(); i++) {
                        JSONObject image = images.getJSONObject(i);
                        // The path joins three parts: storageDir "/s", zipBaseName "pack" and name
                        // "a.png" give /s/pack/a.png.
                        String path = AppConfig.storageDir + "/" + AppConfig.zipBaseName + "/" + image.getString("name");
                        String name = image.getString("name");
                        int width = image.getInt("w");
                        int height = image.getInt("h");
                        JSONArray prefix = image.getJSONArray("prefix");
                        JSONArray postfix = image.getJSONArray("postfix");
                        ImageJsonDataMaster master = new ImageJsonDataMaster(name, width, height, path, prefix, postfix);
                        AppConfig.imageItems.add(master);
                    }
                    // video.duration is read as a string, parsed as a long and narrowed to int, so
                    // "15000" gives 15000. Any exception in this block is swallowed, and
                    // onPostExecute then opens the picker with whatever imageItems already holds.
                    AppConfig.videoDuration = (int) Long.parseLong(AppConfig.themeJson.getJSONObject("video").getString("duration"));
                } catch (Exception e) {
                }
                break;

            case 2:
                finalizeMedia();
                break;

            case 3:
                result = loadMedia();
                break;

            case 4:
                finalizeMedia();
                break;

            case 5:
                result = loadMedia();
                break;

            case 6:
                result = loadMedia();
                break;

            case 8:
                result = loadMedia();
                break;

            default:
                finalizeMedia();
                break;
        }
        return result;
    }

    @Override
    public void onPostExecute(Object result) {
        // Mirrors doInBackground's split. Types that return a Boolean go to handleBooleanResult,
        // types that return null go to handleVoidResult, and type 1 is handled inline.
        switch (taskType) {

            case 0:
                handleBooleanResult((Boolean) result);
                break;

            case 1: {
                ThemePlayerViewActivity activity = (ThemePlayerViewActivity) target;
                if (activity.downloadDialog != null && activity.downloadDialog.isShowing()) {
                    activity.downloadDialog.dismiss();
                }
                activity.downloadButton.setEnabled(true);
                try {
                    AppConfig.sourceScreen = "theme";
                    // Opens a multi-select picker with folder mode and camera, limited to one
                    // photo per theme slot, so 6 parsed images allow 6 picks. It starts with code
                    // 553, and the theme screen finishes once the picker has been launched.
                    ImagePickerBuilder builder = new ImagePickerBuilder(activity);
                    builder.multiSelect();
                    builder.limit(AppConfig.imageItems.size());
                    builder.enableFolderMode();
                    builder.showCamera();
                    String title = activity.getString(R.string.tap_to_select_photo);
                    builder.config.title = title;
                    builder.applyDefaults();
                    builder.applyDefaults();
                    builder.start(553);
                    activity.finish();
                } catch (ActivityNotFoundException e) {
                    // If no activity can take the picker, a toast is shown and the theme screen
                    // stays open with its button enabled.
                    Log.e("PRDownloader : ", "ActivityNotFoundException: " + e.getMessage());
                    Toast.makeText(activity, "No image sources available.", Toast.LENGTH_SHORT).show();
                }
                break;
            }

            case 2:
                handleVoidResult((Void) result);
                break;

            case 3:
                handleBooleanResult((Boolean) result);
                break;

            case 4:
                handleVoidResult((Void) result);
                break;

            case 5:
                handleBooleanResult((Boolean) result);
                break;

            case 6:
                handleBooleanResult((Boolean) result);
                break;

            case 8:
                handleBooleanResult((Boolean) result);
                break;

            default:
                handleVoidResult((Void) result);
                break;
        }
    }

    @Override
    public void onPreExecute() {
        switch (taskType) {

            case 0:
                super.onPreExecute();
                break;

            case 1:
                super.onPreExecute();
                break;

            // Copies the temp tracks collected by the preceding type 5 task into allItems, so they
            // come before the device rows added later.
            case 4:
                super.onPreExecute();
                if (((OfflineMusicFragment) ((MediaLoaderTask) target).target).items.size() > 0) {
                    ((OfflineMusicFragment) ((MediaLoaderTask) target).target).allItems.addAll(((OfflineMusicFragment) ((MediaLoaderTask) target).target).items);
                }
                break;

            // The old list is cleared and the adapter refreshed before scanning, so the screen
            // shows an empty list while the scan runs.
            case 5:
                super.onPreExecute();
                if (((OfflineMusicFragment) target).allItems.size() > 0) {
                    ((OfflineMusicFragment) target).allItems.clear();
                    ((OfflineMusicFragment) target).adapter.notifyDataSetChanged();
                }
                break;

            // Same clearing for the video list. handleBooleanResult later adds found and refreshes
            // only when the list is not empty.
            case 6:
                super.onPreExecute();
                if (((VideoPickerFragment) target).allVideos.size() > 0) {
                    ((VideoPickerFragment) target).allVideos.clear();
                    ((VideoPickerFragment) target).adapter.notifyDataSetChanged();
                }
                break;

            default:
                super.onPreExecute();
                break;
        }
    }
}
