package app.tasks;

import android.content.ContentValues;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import app.mediapicker.OnlineMusicFragment;
import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.model.MusicInfo;

/**
 * Downloads the online song at the fragment's selectedIndex (its URL is the argument) into the
 * fragment's music folder as "name.mp3", records that name in musicdownloaded (so the online list
 * leaves it out from then on) and plays the file in the player dialog.
 */
public final class LoadSongTask extends AsyncTask<String, Void, MusicInfo> {
    public final OnlineMusicFragment fragment;
    private final MusicInfo song;

    public LoadSongTask(OnlineMusicFragment fragment) {
        this.fragment = fragment;
        this.song = (MusicInfo) fragment.musics.get(fragment.selectedIndex);
    }

    @Override
    protected void onPreExecute() {
        fragment.loadingDialog.show();
    }

    @Override
    protected MusicInfo doInBackground(String... urls) {
        File file = new File(fragment.musicDirectory, song.Mname + ".mp3");
        try (InputStream in = new URL(urls[0]).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            file.delete();
            return null;
        }
        ContentValues values = new ContentValues();
        values.put("mname", file.getName());
        fragment.musicDatabase.getWritableDatabase().insert("musicdownloaded", null, values);
        return new MusicInfo(song.id, song.Mname, file.getAbsolutePath(), song.duration, false, false, false);
    }

    @Override
    protected void onPostExecute(MusicInfo downloaded) {
        if (fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
        if (downloaded == null) {
            Toast.makeText(fragment.getActivity(), R.string.internet_required, Toast.LENGTH_SHORT).show();
            return;
        }
        fragment.playSong(downloaded);
    }
}
