/*
 * Backs the media authority with one in-memory SQLite table in which audio and video rows share
 * columns and are told apart by a media column taken from the URI. insert tags each row with that
 * word, and query prefixes the caller's selection with a media match, so an audio query never sees
 * video rows; delete and update change nothing.
 */
package ph.talrolor.photoslideshowwithmusic.act;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/** The device's media store in tests (authority "media"): the audio and video rows a test puts in. */
public class DeviceMediaStore extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, which lasts as long as this provider instance.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, media TEXT, _display_name TEXT, _data TEXT,"
                + " duration INTEGER, date_added INTEGER)");
        return true;
    }

    /** "audio" or "video" of content://media/external/audio/media. */
    private static String media(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // The media placeholder comes first in the WHERE clause, so its value goes first: args
        // {"x"} on an audio URI become {"audio", "x"}. selection and args must not be null here.
        String[] all = new String[args.length + 1];
        all[0] = media(uri);
        System.arraycopy(args, 0, all, 1, args.length);
        // The parentheses keep an OR in the caller's selection from escaping the media match.
        return db.query("files", projection, "media = ? AND (" + selection + ")", all, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        values.put("media", media(uri));
        // db.insert returns the new row id, which is appended to the table URI; a failed insert
        // returns -1.
        return ContentUris.withAppendedId(uri, db.insert("files", null, values));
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
