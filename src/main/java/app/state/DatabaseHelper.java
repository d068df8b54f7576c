/*
 * Opens the SQLite database "musics_data" at schema version 1, which holds one table of downloaded
 * music names with auto-increment ids. The table is created on first open; any version change
 * drops and recreates it, so stored rows are lost.
 */
package app.state;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.fragment.app.FragmentActivity;

public final class DatabaseHelper extends SQLiteOpenHelper {
    public final Context context;

    public DatabaseHelper(FragmentActivity context) {
        // The version number passed here decides when onUpgrade runs. Raising it triggers the
        // drop-and-recreate below.
        super(context, "musics_data", null, 1);
        this.context = context;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("create table musicdownloaded (id INTEGER PRIMARY KEY AUTOINCREMENT,mname TEXT NOT NULL )");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS musicdownloaded");
        db.execSQL("create table musicdownloaded (id INTEGER PRIMARY KEY AUTOINCREMENT,mname TEXT NOT NULL )");
    }
}
