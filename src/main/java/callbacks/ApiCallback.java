/*
 * Handles the app API's Retrofit replies, choosing a branch by kind; data is the Activity for kind
 * 0 and the OnlineMusicFragment for any kind other than 0 or 1. Kind 0 stores the reply's model
 * and check in MyApplication and, on the first error-free reply of the process, may show an update
 * or install dialog. Kind 1 sets the saved update flag from the reply. Any other kind appends the
 * online songs not yet downloaded to the fragment's list, then installs the adapter and shows the
 * list.
 */
package callbacks;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.MusicListAdapter;
import app.ads.common.DismissListener;
import app.ads.common.UpdateClickListener;
import app.mediapicker.OnlineMusicFragment;

import java.util.concurrent.TimeUnit;

import ph.talrolor.photoslideshowwithmusic.MyApplication;
import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.model.Check;
import ph.talrolor.photoslideshowwithmusic.model.FirebaseModel;
import ph.talrolor.photoslideshowwithmusic.model.FramesData;
import ph.talrolor.photoslideshowwithmusic.model.Music;
import ph.talrolor.photoslideshowwithmusic.model.MusicInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Replies of the app's API: kind 0 the app-info check (update
 * dialog), 1 the device report (update flag), 2 the online music list of an OnlineMusicFragment.
 */
public final class ApiCallback implements Callback {
    /**
     * Its type must match kind: it is cast to Activity in kind 0 and to OnlineMusicFragment
     * otherwise, so a mismatch throws ClassCastException.
     */
    public final Object data;
    public final int kind;

    public ApiCallback(Object data, int kind) {
        this.data = data;
        this.kind = kind;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (kind) {
            case 0: {
                // A null body leaves MyApplication unchanged, initialized included, so a later
                // reply can still show the dialog.
                if (response.body() != null) {
                    MyApplication.firebaseModel = (FirebaseModel) response.body();
                    if (!MyApplication.firebaseModel.getError()) {
                        MyApplication.check = MyApplication.firebaseModel.getCheck();
                        // Since initialized is set after the first error-free reply, whether or
                        // not a dialog appeared, the dialog is offered at most once per process.
                        if (!MyApplication.initialized) {
                            final Check check = MyApplication.check;
                            final Activity mActivity = (Activity) data;
                            // The dialog appears only above 125: a version code of 126 shows it,
                            // 125 does not.
                            if (check.getVersionCode() > 125) {
                                final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                                final View mView = LayoutInflater.from(mActivity).inflate(R.layout.updatecheck, null, false);
                                builder.setView(mView);
                                final AlertDialog dialog = builder.create();

                                final ImageView imgUpdate = mView.findViewById(R.id.imgUpdate);
                                final TextView txtview = mView.findViewById(R.id.appname);
                                final TextView txtmessage = mView.findViewById(R.id.message);

                                final Button btnUpdate = mView.findViewById(R.id.d_update);
                                final Button btnNo = mView.findViewById(R.id.d_no);
                                final Button btnLater = mView.findViewById(R.id.d_later);

                                txtmessage.setText(check.getUpdateMessage());

                                // With forceUpdate 1 both dismiss buttons are hidden and, as the
                                // dialog is not cancelable, the update button is the only way out.
                                if (check.getForceUpdate() == 1) {
                                    btnLater.setVisibility(View.GONE);
                                    btnNo.setVisibility(View.GONE);
                                } else {
                                    btnLater.setVisibility(View.VISIBLE);
                                    btnNo.setVisibility(View.VISIBLE);
                                }

                                // The link comes from getNewAppLink in both cases; only the label,
                                // image and shown name change.
                                if (check.getIsNewApp() == 1) {
                                    btnUpdate.setText("Install Now!");
                                    imgUpdate.setImageResource(R.drawable.install_image);
                                    txtview.setText(check.getNewAppName());
                                } else {
                                    btnUpdate.setText("Update Now!");
                                    imgUpdate.setImageResource(R.drawable.update_image);
                                    txtview.setText(check.getAppname());
                                }

                                final String link = check.getNewAppLink();

                                btnNo.setOnClickListener(new DismissListener(dialog, 0));
                                btnLater.setOnClickListener(new DismissListener(dialog, 1));
                                btnUpdate.setOnClickListener(new UpdateClickListener(mActivity, link, dialog));

                                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                dialog.setCancelable(false);
                                // The reply can arrive after the activity began finishing; the
                                // dialog is then skipped, but initialized is still set.
                                if (!mActivity.isFinishing()) dialog.show();
                            }
                        }
                        MyApplication.initialized = true;
                    }
                }
                break;
            }
            case 1: {
                // A null body leaves the saved flag as it was, yet "success" is still logged.
                if (response.body() != null) {
                    final FirebaseModel body = (FirebaseModel) response.body();
                    if (!body.getError()) {
                        MyApplication.saveUpdateFlag(false);
                    } else {
                        MyApplication.saveUpdateFlag(true);
                    }
                }
                Log.d("OnVersionI", "success");
                break;
            }
            default: {
                if (response.body() != null) {
                    final FramesData model = (FramesData) response.body();
                    if (model.getData().musics != null) {
                        for (final Music mu : model.getData().musics) {
                            boolean isfound = false;
                            // LoadSongTask records each download as its name plus ".mp3", so any
                            // matching row means the song is already on the device and it is left
                            // out of the online list.
                            final Cursor cursor = ((OnlineMusicFragment) data).musicDatabase.getReadableDatabase().rawQuery(
                                    "SELECT * FROM musicdownloaded WHERE mname = ? ORDER BY id DESC",
                                    new String[]{mu.music + ".mp3"});
                            if (cursor.getCount() > 0) {
                                cursor.close();
                                isfound = true;
                            } else {
                                cursor.close();
                            }

                            if (!isfound) {
                                // For "03:25", 3*60+25 gives 205 s, so 205000 ms; for "-1:30",
                                // -60+30 gives -30000 ms, which becomes 5000.
                                try {
                                    // Duration is "mm:ss"; negative results fall back to five seconds.
                                    long durationMillis = TimeUnit.SECONDS.toMillis(
                                            Integer.parseInt(mu.duration.substring(0, 2)) * 60L + Integer.parseInt(mu.duration.substring(3)));
                                    if (durationMillis < 0L) {
                                        durationMillis = 5000L;
                                    }
                                    ((OnlineMusicFragment) data).musics.add(new MusicInfo(Long.parseLong("544"), mu.music + "",
                                            model.getPath() + "/" + mu.music + ".mp3", durationMillis,
                                            true, false, false));
                                } catch (Exception ex) {
                                    // A duration that is too short or not numeric skips only this
                                    // song; the loop goes on with the next.
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // This part runs even when the body or its music list is null, showing whatever
                // fragment.musics already holds; songs are appended to it and it is not cleared
                // here.
                final OnlineMusicFragment fragment = (OnlineMusicFragment) data;
                fragment.adapter = new MusicListAdapter(fragment.getActivity(), 1, fragment.musics);
                // The callback is static, so the fragment set last receives the events of every
                // MusicListAdapter.
                MusicListAdapter.callback = fragment;
                fragment.musicList.setAdapter(fragment.adapter);
                fragment.progressWheel.setVisibility(View.GONE);
                fragment.noInternetLayout.setVisibility(View.GONE);
                fragment.musicList.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @Override
    public final void onFailure(Call call, Throwable ex) {
        // Kind 0 only logs, leaving initialized false, so a later successful check can still show
        // the dialog.
        switch (kind) {
            case 0:
                Log.d("OnVersion_error", String.valueOf(ex.getMessage()));
                break;
            case 1:
                // A network failure sets the same flag as an error body in onResponse.
                MyApplication.saveUpdateFlag(true);
                Log.d("OnVersionI", String.valueOf(ex.getMessage()));
                break;
            // A failed music request leaves the fragment's views as they were, so its progress
            // wheel keeps showing.
            default:
                break;
        }
    }
}
