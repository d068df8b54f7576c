/*
 * Turns a tap in the offline music player dialog into one of two actions, chosen by kind. Kind 0
 * confirms the chosen track: it pauses playback, closes the dialog, returns RESULT_OK and finishes
 * the host activity. Any other kind resets the player and closes the dialog.
 */
package app.mediapicker;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import app.state.AppConfig;
import ph.talrolor.photoslideshowwithmusic.act.ThemeCreatingActivity;

public final class AudioPickClickListener implements View.OnClickListener {
    // 0: confirm the selected audio, otherwise close the player dialog
    public final int kind;
    public final OfflineMusicFragment fragment;

    public AudioPickClickListener(OfflineMusicFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        OfflineMusicFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                MediaPlayer mediaPlayer = fragment.mediaPlayer;
                // The player can be null here, so it is paused only if it exists.
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                }
                fragment.playerDialog.dismiss();
                // When the picker was opened from the "theme" screen, this raises
                // ThemeCreatingActivity's isResume flag on its static instance before returning.
                if (AppConfig.sourceScreen.equalsIgnoreCase("theme")) {
                    ThemeCreatingActivity.instance.isResume = true;
                }
                Intent intent = new Intent();
                intent.putExtra("type", "audio");
                // The "type" extra tells the caller that an audio track
                // was chosen.
                fragment.requireActivity().setResult(Activity.RESULT_OK, intent);
                fragment.requireActivity().finish();
                return;
            default:
                // Unlike case 0, this branch does not check the player for null before resetting
                // it.
                fragment.mediaPlayer.reset();
                fragment.playerDialog.dismiss();
                return;
        }
    }
}
