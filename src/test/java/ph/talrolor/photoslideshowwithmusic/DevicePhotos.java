/*
 * Backs MediaStore in Robolectric tests with a static list of ContentValues. install registers
 * this provider under MediaStore's authority and empties the list. add writes a real 48x32 PNG and
 * inserts its row through the ContentResolver. query returns every row, newest first. Because the
 * list is static, rows outlive a test until install runs again. Projection, selection and sort
 * order are ignored, and delete and update change nothing.
 */
package ph.talrolor.photoslideshowwithmusic;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;

/**
 * The device's photo store for tests (Robolectric has no MediaStore provider): rows of MediaStore.Images
 * inserted through the ContentResolver, each with a real small PNG on disk; queries list them newest first.
 */
public class DevicePhotos extends ContentProvider {
    private static final List<ContentValues> rows = new ArrayList<>();

    public static void install() {
        // The list is cleared before registering, so a test starts with no photos left from an
        // earlier one.
        rows.clear();
        Robolectric.setupContentProvider(DevicePhotos.class, MediaStore.AUTHORITY);
    }

    /** A photo of one colour in folder/name, put in the store; returns its path. */
    public static String add(Context context, String folder, String name, int color) throws IOException {
        File file = new File(new File(context.getExternalFilesDir(null), folder), name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        // DATE_ADDED is the row's 1-based position, so later adds count as newer: the third photo
        // added gets 3.
        values.put(MediaStore.Images.Media.DATE_ADDED, rows.size() + 1);
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getAbsolutePath();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        rows.add(values);
        // The id is the new list size, so the first insert returns id 1.
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        MatrixCursor cursor = new MatrixCursor(columns);
        // Walks the list backwards so the newest row comes first. _ID is rebuilt as index + 1, the
        // same id that insert returned for that row.
        for (int i = rows.size() - 1; i >= 0; i--) {
            ContentValues row = rows.get(i);
            cursor.addRow(new Object[] {i + 1, row.get(columns[1]), row.get(columns[2]), row.get(columns[3])});
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
