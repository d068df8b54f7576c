/*
 * Handles the two buttons of the online player dialog, chosen by kind. Kind 0 pauses any playback,
 * closes the dialog, returns RESULT_OK with "type" = "audio" and finishes the activity. Any other
 * kind resets the player and closes the dialog.
 */
package app.mediapicker;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import app.state.AppConfig;
import ph.talrolor.photoslideshowwithmusic.act.ThemeCreatingActivity;

public final class PlayerControlClickListener implements View.OnClickListener {
    // 0: confirm the selected audio, otherwise close the player dialog
    public final int kind;
    public final OnlineMusicFragment fragment;

    public PlayerControlClickListener(OnlineMusicFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                OnlineMusicFragment owner = this.fragment;
                MediaPlayer mediaPlayer = owner.mediaPlayer;
                // The player may be null when confirming, so it is paused only if present.
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                }
                owner.playerDialog.dismiss();
                // When the picker was opened from the "theme" screen, this sets isResume on
                // ThemeCreatingActivity's static instance so that screen knows a pick happened.
                if (AppConfig.sourceScreen.equalsIgnoreCase("theme")) {
                    ThemeCreatingActivity.instance.isResume = true;
                }
                Intent intent = new Intent();
                intent.putExtra("type", "audio");
                // Returns RESULT_OK with "type" = "audio" and finishes the host activity.
                owner.requireActivity().setResult(Activity.RESULT_OK, intent);
                owner.requireActivity().finish();
                return;
            // The close path uses mediaPlayer without a null check, so the player must already
            // exist.
            default:
                OnlineMusicFragment fragment = this.fragment;
                fragment.mediaPlayer.reset();
                fragment.mediaPlayer.reset();
                fragment.playerDialog.dismiss();
                return;
        }
    }
}
