/*
 * Lists music on the device in a searchable list and plays a chosen track in a full-screen dialog.
 * onCreateView builds the list, the search box and the player dialog, then starts a
 * MediaLoaderTask on the thread pool. Typing in the search box runs onTextChanged, which updates
 * the clear icon and calls filterMusic to rebuild filteredItems from allItems and point the
 * adapter at them. playMusic swaps in a fresh MediaPlayer, prepares it, starts it and shows the
 * dialog, whose two buttons are AudioPickClickListeners. ProgressHandler reads mediaPlayer,
 * currentTimeView and rangeSeekBar through its owner reference, so these fields are shared with
 * it.
 */
package app.mediapicker;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MusicListAdapter;
import app.listeners.MediaLoaderTask;
import app.listeners.PlayerCompletionListener;
import app.listeners.PlayerPreparedListener;
import app.state.AppConfig;

import java.io.IOException;

import org.florescu.android.rangeseekbar.RangeSeekBar;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.model.MusicInfo;
import ph.talrolor.photoslideshowwithmusic.utils.WrapContentLinearLayoutManager;

public class OfflineMusicFragment extends Fragment implements TextWatcher, View.OnClickListener {
    /**
     * Set in onCreateView and cleared in onDestroy only when it still points at this fragment, so
     * other classes can reach the live fragment.
     */
    public static OfflineMusicFragment instance;
    public RecyclerView recyclerView;
    public Dialog playerDialog;

    /**
     * The full list bound to the adapter when the view is created; the filters read from it and
     * never change it.
     */
    public ArrayList allItems;
    public ArrayList items;
    /**
     * Rebuilt on each filter pass; after the first search the adapter shows this list instead of
     * allItems.
     */
    public ArrayList filteredItems;

    public ImageView clearButton;
    public EditText searchInput;
    public ProgressDialog progressDialog;
    public RangeSeekBar rangeSeekBar;
    public TextView durationView;
    public TextView totalDurationView;
    public TextView songNameView;
    public MusicListAdapter adapter;

    /**
     * ProgressHandler posts its ticker onto this handler, and onDestroy clears it.
     */
    public final Handler handler = new Handler();
    public final ProgressHandler progressHandler = new ProgressHandler(this, 0);
    public int seekPosition;
    public TextView currentTimeView;
    public MediaPlayer mediaPlayer;

    /**
     * Keeps each item whose Mname contains str, ignoring case. For example "ROCK" keeps "Rock
     * Song", because both sides are lowercased before contains.
     */
    public final void filterMusic(String str) {
        try {
            this.filteredItems.clear();
            Iterator it = this.allItems.iterator();
            while (it.hasNext()) {
                MusicInfo info = (MusicInfo) it.next();
                if (info.Mname.toLowerCase().contains(str.toLowerCase())) {
                    this.filteredItems.add(info);
                }
            }
            MusicListAdapter listAdapter = this.adapter;
            listAdapter.items = this.filteredItems;
            listAdapter.notifyDataSetChanged();
        } catch (ConcurrentModificationException e) {
            filterMusic("");
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * Only the clear button is registered with this listener. Emptying the text fires
     * onTextChanged, which restores the search icon and the full list.
     */
    @Override
    public final void onClick(View view) {
        this.searchInput.setText("");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.offline_fragment, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.rcMusicOffile);
        this.searchInput = (EditText) inflate.findViewById(R.id.edtMname);
        // The fragment is its own TextWatcher and click listener, so the search box and clear
        // button call back into it.
        this.searchInput.addTextChangedListener(this);
        this.clearButton = (ImageView) inflate.findViewById(R.id.btnClear);
        this.clearButton.setOnClickListener(this);
        instance = this;
        this.filteredItems = new ArrayList();
        this.items = new ArrayList();
        this.allItems = new ArrayList();
        this.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(LinearLayoutManager.VERTICAL));
        // The adapter starts on allItems itself, not on a copy.
        this.adapter = new MusicListAdapter(getActivity(), 0, this.allItems);
        this.recyclerView.setAdapter(this.adapter);
        this.progressDialog = new ProgressDialog(getActivity());
        this.progressDialog.setMessage(getString(R.string.bmusic));
        this.progressDialog.setCancelable(false);
        // The player dialog is built once here and reused by every playMusic call. It cannot be
        // cancelled, so only its done and close buttons dismiss it.
        this.playerDialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.playerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.playerDialog.setCancelable(false);
        this.playerDialog.setContentView(R.layout.player_dialog);
        Button doneButton = (Button) this.playerDialog.findViewById(R.id.done);
        ImageView btnClosePlayerDialog = (ImageView) this.playerDialog.findViewById(R.id.btnClosePDialog);
        this.rangeSeekBar = (RangeSeekBar) this.playerDialog.findViewById(R.id.rangeSeekBar);
        this.songNameView = (TextView) this.playerDialog.findViewById(R.id.tv_songname);
        this.durationView = (TextView) this.playerDialog.findViewById(R.id.tv_songduration);
        this.totalDurationView = (TextView) this.playerDialog.findViewById(R.id.tv_total_duration);
        this.currentTimeView = (TextView) this.playerDialog.findViewById(R.id.tv_current_duration);
        // Kind 0 confirms the track and finishes the activity; kind 1 resets the player and closes
        // the dialog.
        doneButton.setOnClickListener(new AudioPickClickListener(this, 0));
        btnClosePlayerDialog.setOnClickListener(new AudioPickClickListener(this, 1));
        // A player must exist before playMusic runs, because playMusic releases the current one
        // first.
        this.mediaPlayer = new MediaPlayer();
        new MediaLoaderTask(this, 5).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        return inflate;
    }

    /**
     * Does nothing until allItems has entries. Non-empty text shows a clickable close icon. Empty
     * text shows the search icon, makes it unclickable and points the adapter at allItems.
     * filterMusic then runs either way, so for empty text the adapter ends up on filteredItems
     * holding every item.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        try {
            if (this.allItems.size() > 0) {
                if (this.searchInput.length() > 0) {
                    this.clearButton.setImageResource(R.drawable.icon_close);
                    this.clearButton.setClickable(true);
                } else if (this.searchInput.length() == 0) {
                    this.clearButton.setImageResource(R.drawable.icon_search);
                    this.clearButton.setClickable(false);
                    MusicListAdapter listAdapter = this.adapter;
                    listAdapter.items = this.allItems;
                    listAdapter.notifyDataSetChanged();
                }
                filterMusic(charSequence.toString());
            }
        } catch (NullPointerException | ArrayIndexOutOfBoundsException unused) {
        }
    }

    /**
     * Under an hour the result is minutes:seconds with unpadded minutes, e.g. 75,000 ms gives 75
     * s, which is "1:15". From an hour up it is hours:mm:ss, e.g. 3,725,000 ms gives 3725 s, which
     * is 62 minutes and so "1:02:05". Milliseconds below a whole second are dropped.
     */
    public final String formatTime(int millis) {
        int totalSeconds = millis / 1000;
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60;
        if (minutes < 60) {
            StringBuilder builder = new StringBuilder();
            builder.append(minutes);
            builder.append(":");
            String str = String.valueOf(seconds);
            if (seconds < 10) {
                str = "0" + seconds;
            }
            builder.append(str);
            return builder.toString();
        }
        int hours = minutes / 60;
        int remainingMinutes = minutes % 60;
        StringBuilder hoursBuilder = new StringBuilder();
        hoursBuilder.append(hours);
        hoursBuilder.append(":");
        String str2 = String.valueOf(remainingMinutes);
        if (remainingMinutes < 10) {
            str2 = "0" + remainingMinutes;
        }
        hoursBuilder.append(str2);
        hoursBuilder.append(":");
        String str3 = String.valueOf(seconds);
        if (seconds < 10) {
            str3 = "0" + seconds;
        }
        hoursBuilder.append(str3);
        return hoursBuilder.toString();
    }

    /**
     * Stores the track name in AppConfig.mediaName and shows it before any playback. If the
     * activity is finishing, nothing else happens.
     */
    public final void playMusic(MusicInfo mInfo) {
        try {
            String name = mInfo.Mname;
            AppConfig.mediaName = name;
            this.songNameView.setText(name);
            if (!getActivity().isFinishing()) {
                this.playerDialog.show();
                // The previous player is released and replaced, not reused, so each track starts
                // from a new player with its own listeners.
                this.mediaPlayer.release();
                MediaPlayer mediaPlayer = new MediaPlayer();
                this.mediaPlayer = mediaPlayer;
                mediaPlayer.setOnBufferingUpdateListener(new BufferingNoOpListener(0));
                this.mediaPlayer.setOnCompletionListener(new PlayerCompletionListener(this, 1));
                this.mediaPlayer.setOnInfoListener(new InfoNoOpListener(0));
                try {
                    // On API 29 and above, tracks flagged isUri open through their content Uri,
                    // and all others through Path. AppConfig.mediaPath records whichever
                    // source was used.
                    if (mInfo.isUri && Build.VERSION.SDK_INT > 28) {
                        AppConfig.mediaPath = mInfo.getUri().toString();
                        this.mediaPlayer.setDataSource(getActivity(), Uri.parse(AppConfig.mediaPath));
                    } else {
                        String path = mInfo.Path;
                        AppConfig.mediaPath = path;
                        this.mediaPlayer.setDataSource(path);
                    }
                    // prepare() blocks until the source is ready, and start() is called right
                    // after it.
                    this.mediaPlayer.prepare();
                    this.mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this, 1));
                } catch (IOException e) {
                    e.printStackTrace();
                    this.playerDialog.dismiss();
                    return;
                }
                this.mediaPlayer.start();
                // The dialog's duration label is set only after the track has started, from the
                // prepared player.
                this.durationView.setText(formatTime(this.mediaPlayer.getDuration()));
            }
        } catch (IllegalStateException | NullPointerException unused) {
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The progress ticker reads the player, so it stops before the player is released.
        this.handler.removeCallbacksAndMessages(null);
        this.progressHandler.removeCallbacksAndMessages(null);
        this.mediaPlayer.release();
        // Cleared only when it still points here, so a newer fragment that has already registered
        // is not unset.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public final String toString() {
        // TabPagerAdapter uses this as the tab title.
        return "OFFLINE";
    }
}
