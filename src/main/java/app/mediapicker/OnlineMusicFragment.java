/*
 * Lists online music, watches connectivity and plays a chosen track in a full-screen player
 * dialog. onCreateView builds the views, the local musics directory, the database helper, the
 * dialog and a first MediaPlayer. onResume registers a connectivity receiver with this fragment as
 * listener, and onPause unregisters it. When the network comes up, loadSongsRunnable is posted
 * after one second. playAt hands the chosen item's path to LoadSongTask, while playSong swaps in a
 * fresh player, prepares it and starts it. onDestroy stops both handlers, releases the player and
 * clears the static references that still point here.
 */
package app.mediapicker;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MusicListAdapter;
import app.adapter.MusicPlaybackListener;
import app.config.CompleteListener;
import app.listeners.PlayerCompletionListener;
import app.listeners.PlayerPreparedListener;
import app.network.NetworkStateListener;
import app.network.NetworkStateReceiver;
import app.state.AppConfig;
import app.state.DatabaseHelper;
import app.tasks.LoadSongTask;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.florescu.android.rangeseekbar.RangeSeekBar;

import ph.talrolor.photoslideshowwithmusic.MyApplication;
import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.model.MusicInfo;
import ph.talrolor.photoslideshowwithmusic.utils.WrapContentLinearLayoutManager;

/**
 * Registers itself as the network listener in onResume, and in onDestroy clears
 * MusicListAdapter.callback when that still points here.
 */
public class OnlineMusicFragment extends Fragment implements MusicPlaybackListener, NetworkStateListener {
   public String musicDirectory;
   /**
    * Raw list of MusicInfo items, recreated empty by each onCreateView call; playAt casts its
    * entries and indexes it by position.
    */
   public ArrayList musics;
   public Handler handler;
   public MusicListAdapter adapter;
   public Dialog playerDialog;
   public MediaPlayer mediaPlayer;
   public TextView songNameText, durationText, totalDurationText, currentDurationText;
   public ProgressDialog loadingDialog;
   /**
    * mainHandler and progressHandler are both cleared in onDestroy, before the player is released.
    */
   public final Handler mainHandler = new Handler();
   public final ProgressHandler progressHandler = new ProgressHandler(this, 0);
   public Activity activity;
   public final PlaybackRunnable timeUpdateRunnable = new PlaybackRunnable(this, 0);
   public LinearLayout noInternetLayout;
   public ProgressDialog pendingDialog;
   public ProgressWheel progressWheel;
   public RecyclerView musicList;
   public RangeSeekBar trimBar;
   public DatabaseHelper musicDatabase;
   /**
    * Position of the last item passed to playAt, recorded even when no song is loaded because the
    * device is offline.
    */
   public int selectedIndex;
   /**
    * Set in onCreateView and reset to null in onDestroy only if no newer fragment has replaced it.
    */
   public static OnlineMusicFragment instance;
   public int durationSeconds = 0;
   public boolean isPrepared;
   public final PlaybackRunnable loadSongsRunnable = new PlaybackRunnable(this, 1);
   public NetworkStateReceiver networkReceiver;

   @Override
   public final void onNetworkAvailable() {
      try {
         // The remote config is fetched and activated only while ads are disabled.
         if (!AppConfig.adsEnabled) {
            CompleteListener completeListener = new CompleteListener();
            MyApplication.remoteConfig.fetchAndActivate().addOnCompleteListener(completeListener);
         }
         // Each call posts another copy of loadSongsRunnable, because Handler.postDelayed does not
         // merge callbacks that are already pending.
         handler.postDelayed(loadSongsRunnable, 1000);
      } catch (NullPointerException ignored) {
      } catch (Exception e) {
         Toast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();

      }
      noInternetLayout.setVisibility(View.GONE);
   }

   @Override
   public final void onNetworkLost() {
      noInternetLayout.setVisibility(View.VISIBLE);
      musicList.setVisibility(View.GONE);
   }


   /**
    * Turns milliseconds into m:ss, or into h:mm:ss from one hour up. Example: 185000 ms is 185 s,
    * which gives "3:05"; 3725000 ms is 3725 s, which gives 62 minutes, so 1 hour and 2 minutes,
    * "1:02:05". Leading minutes or hours are never padded.
    */
   public String formatDuration(int duration) {
      int seconds, minutes;
      // Integer division drops sub-second parts, so any value from -999 to 999 formats as "0:00".
      duration = duration / 1000;
      seconds = duration % 60;
      minutes = duration / 60;
      if (minutes >= 60) {
         int hours = minutes / 60;
         minutes %= 60;
         return hours + ":" + (minutes < 10 ? "0" +
                 minutes : minutes) + ":" + (seconds < 10 ? "0" +
                 seconds : seconds);
      } else {
         return minutes + ":" + (seconds < 10 ? "0" +
                 seconds : seconds);
      }
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      // Kept for later use once the fragment is attached.
      this.activity = activity;
   }


   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.online_fragment, container, false);
      musicList = view.findViewById(R.id.rcMusicOnline);
      progressWheel = view.findViewById(R.id.progress_wheel);
      noInternetLayout = view.findViewById(R.id.layout_no_internet);
      TextView retryBtn = view.findViewById(R.id.btn_try_again);
      // The retry button stays hidden.
      retryBtn.setVisibility(View.GONE);


      handler = new Handler();
      instance = this;
      // Songs are kept in a "musics" folder under internal storage. mkdir creates only that one
      // level, and its result is ignored.
      musicDirectory = getActivity().getFilesDir().getAbsolutePath() + "/musics";
      if (!new File(musicDirectory).exists()) {
         new File(musicDirectory).mkdir();
      }
      musicDatabase = new DatabaseHelper(getActivity());
      musicList.setLayoutManager(new WrapContentLinearLayoutManager(LinearLayoutManager.VERTICAL));

      musics = new ArrayList();

      loadingDialog = new ProgressDialog(getActivity());
      loadingDialog.setMessage(getString(R.string.bmusic));
      loadingDialog.setCancelable(false);

      // Full-screen translucent dialog that cannot be cancelled, so back presses and outside taps
      // leave it open; the done and close buttons below are the way out.
      playerDialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
      playerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
      playerDialog.setCancelable(false);
      playerDialog.setContentView(R.layout.player_dialog);

      Button doneButton = playerDialog.findViewById(R.id.done);
      ImageView closeButton = playerDialog.findViewById(R.id.btnClosePDialog);
      songNameText = playerDialog.findViewById(R.id.tv_songname);
      durationText = playerDialog.findViewById(R.id.tv_songduration);
      totalDurationText = playerDialog.findViewById(R.id.tv_total_duration);
      currentDurationText = playerDialog.findViewById(R.id.tv_current_duration);
      trimBar = playerDialog.findViewById(R.id.rangeSeekBar);


      // Both buttons share one listener class, told apart by codes 0 and 1.
      doneButton.setOnClickListener(new PlayerControlClickListener(this, 0));
      closeButton.setOnClickListener(new PlayerControlClickListener(this, 1));
      // Placeholder player; playSong releases and replaces it on every call.
      mediaPlayer = new MediaPlayer();
      return view;
   }

   @Override
   public void onDetach() {
      super.onDetach();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // The progress ticker reads the player, so it stops before the player is released.
      mainHandler.removeCallbacksAndMessages(null);
      progressHandler.removeCallbacksAndMessages(null);
      mediaPlayer.release();
      if (instance == this) {
         instance = null;
      }
      if (MusicListAdapter.callback == this) {
         MusicListAdapter.callback = null;
      }
   }

   @Override
   public String toString() {
      return "ONLINE";
   }

   /**
    * Must stay paired with onResume, because unregisterReceiver throws IllegalArgumentException
    * for a receiver that is not registered.
    */
   public void onPause() {
      super.onPause();
      // (in onPause() call) unregisters receiver
      getActivity().unregisterReceiver(networkReceiver);
   }

   public void onResume() {
      super.onResume();
      // (in onResume() call) update NetworkStateReceiver instance
      Context context = getActivity();

      // Each resume builds a new receiver, so the one unregistered in onPause is never reused.
      networkReceiver = new NetworkStateReceiver();
      Log.i(networkReceiver.logTag,
              "addListener() - listeners.add(networkStateReceiverListener) + notifyState(networkStateReceiverListener);");
      networkReceiver.listeners.add(this);
      // report the last known state right away, if there is one
      Boolean connected = networkReceiver.connected;
      // A null Boolean means no state is known yet, and this check also keeps the unboxing from
      // throwing.
      if (connected != null) {
         if (connected) {
            onNetworkAvailable();
         } else {
            onNetworkLost();
         }
      }
      context.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
   }

   /**
    * pos must be a valid index into musics, or get throws IndexOutOfBoundsException.
    */
   public void playAt(int pos) {
      selectedIndex = pos;
      if (AppConfig.isNetworkAvailable(requireActivity())) {
         new LoadSongTask(this).execute(((MusicInfo) musics.get(pos)).Path);
      } else {
         Toast.makeText(getActivity(), getString(R.string.internet_required), Toast.LENGTH_SHORT).show();
      }
   }

   /**
    * If the activity is finishing, only the song name and AppConfig.mediaName change. An
    * IOException while setting up the source dismisses the dialog without starting playback, and
    * IllegalStateException and NullPointerException are dropped silently.
    */
   public void playSong(MusicInfo musicinfo) {
      try {
         AppConfig.mediaName = musicinfo.Mname;
         songNameText.setText(musicinfo.Mname);
         if (!requireActivity().isFinishing()) {
            playerDialog.show();
            // The old player is released before the field is replaced, so its resources are freed;
            // that instance cannot be used afterwards.
            mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnBufferingUpdateListener(new BufferingNoOpListener(1));
            mediaPlayer.setOnCompletionListener(new PlayerCompletionListener(this, 2));
            mediaPlayer.setOnInfoListener(new InfoNoOpListener(1));

            try {
               // SDK_INT above 28 means API 29 and up. Uri items on older versions fall back to
               // Path.
               if (musicinfo.isUri && Build.VERSION.SDK_INT > 28) {
                  AppConfig.mediaPath = musicinfo.getUri().toString();
                  mediaPlayer.setDataSource(this.getActivity(), Uri.parse(AppConfig.mediaPath));
               } else {
                  AppConfig.mediaPath = musicinfo.Path;
                  mediaPlayer.setDataSource(AppConfig.mediaPath);
               }
               // prepare() is synchronous and blocks the calling thread until the source is ready
               // or fails.
               mediaPlayer.prepare();
               mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this, 2));
            } catch (IOException e2) {
               e2.printStackTrace();
               playerDialog.dismiss();
               return;
            }
            mediaPlayer.start();
            // getDuration returns milliseconds, which formatDuration expects.
            durationText.setText(formatDuration(mediaPlayer.getDuration()));
         }
      } catch (IllegalStateException | NullPointerException ignored) {
      }
   }

}
