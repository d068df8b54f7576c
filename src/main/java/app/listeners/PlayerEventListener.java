package app.listeners;

import android.util.Log;
import android.view.View;

import com.google.android.exoplayer2.metadata.Metadata;

import java.util.List;

import l6.a2_2;
import l6.b2;
import l6.e1_2;
import l6.g1_2;
import l6.u2_2;
import l6.w1_2;
import l6.y1_2;
import l6.z1_2;

import ph.talrolor.photoslideshowwithmusic.act.ThemeCreatingActivity;
import ph.talrolor.photoslideshowwithmusic.act.ThemePlayerViewActivity;
import ph.talrolor.photoslideshowwithmusic.act.ThemeVideoPreviewActivity;
import ph.talrolor.photoslideshowwithmusic.act.VideoTrimmerActivity;

/**
 * One listener is shared by four screens. Mode 0 is ThemeCreatingActivity, 1 is
 * ThemePlayerViewActivity, 2 is ThemeVideoPreviewActivity, and any other mode is
 * VideoTrimmerActivity. A callback with no branch for a mode does nothing.
 */
public final class PlayerEventListener implements a2_2 {
    public final NetworkAwareActivity owner;
    public final int mode;

    public PlayerEventListener(NetworkAwareActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void A(int positionDiscontinuityReason, b2 oldPosition, b2 newPosition) {
        // No action needed
    }

    @Override
    public void C(int playbackState, boolean playWhenReady) {
        // State 2 is buffering, as e() logs. Buffering shows the loading view and every other
        // state hides it. INVISIBLE keeps the view's layout space, unlike GONE.
        switch (mode) {
            case 0:
                if (playbackState == 2) {
                    ((ThemeCreatingActivity) owner).loadingView.setVisibility(View.VISIBLE);
                } else {
                    ((ThemeCreatingActivity) owner).loadingView.setVisibility(View.INVISIBLE);
                }
                break;
            case 1:
                if (playbackState == 2) {
                    ((ThemePlayerViewActivity) owner).loadingView.setVisibility(View.VISIBLE);
                } else {
                    ((ThemePlayerViewActivity) owner).loadingView.setVisibility(View.INVISIBLE);
                }
                break;
            case 2:
                if (playbackState == 2) {
                    ((ThemeVideoPreviewActivity) owner).loadingView.setVisibility(View.VISIBLE);
                } else {
                    ((ThemeVideoPreviewActivity) owner).loadingView.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    @Override
    public void E(l6.p_2 error) {
        // Only mode 1 reacts, and only to an error whose message contains "Unable to connect". A
        // null error or null message is ignored, as is any other error.
        switch (mode) {
            case 1:
                if (error != null && error.getMessage() != null && error.getMessage().contains("Unable to connect")) {
                    ((ThemePlayerViewActivity) owner).loadingAnimation.hide();
                    ((ThemePlayerViewActivity) owner).errorView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void F(w1_2 events) {
        // No action needed
    }

    @Override
    public void I(int width, int height) {
        // No action needed
    }

    @Override
    public void J() {
        // No action needed
    }

    @Override
    public void K(a8.a0_2 param1) {
        // No action needed
    }

    @Override
    public void M(l6.o_2 param1) {
        // No action needed
    }

    @Override
    public void N(u2_2 param1) {
        // No action needed
    }

    @Override
    public void P(boolean param1) {
        // No action needed
    }

    @Override
    public void a(int param1) {
        // No action needed
    }

    @Override
    public void b(boolean param1) {
        // No action needed
    }

    @Override
    public void c(n6.e_2 param1) {
        // No action needed
    }

    @Override
    public void d(int i, boolean z) {
        // Only the trimmer mode uses this. The play icon is hidden while z is true and shown when
        // it is false.
        switch (mode) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            default:
                ((VideoTrimmerActivity) owner).playIcon.setVisibility(z ? View.GONE : View.VISIBLE);
                break;
        }
    }

    @Override
    public void e(int i) {
        switch (mode) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            default:
                // The codes follow the log text: 1 idle, 2 buffering, 3 ready, 4 ended. States 1
                // and 2 are only logged.
                switch (i) {
                    case 1:
                        Log.v("VIDEO_TRIMMER ::", "onPlayerStateChanged: STATE_IDLE.");
                        break;
                    case 2:
                        Log.v("VIDEO_TRIMMER ::", "onPlayerStateChanged: STATE_BUFFERING.");
                        break;
                    case 3:
                        ((VideoTrimmerActivity) owner).isEnded = false;
                        ((VideoTrimmerActivity) owner).playIcon.setVisibility(View.GONE);
                        ((VideoTrimmerActivity) owner).progressRunnable.run();
                        Log.v("VIDEO_TRIMMER ::", "onPlayerStateChanged: Ready to play.");
                        break;
                    case 4:
                        Log.v("VIDEO_TRIMMER ::", "onPlayerStateChanged: Video ended.");
                        ((VideoTrimmerActivity) owner).playIcon.setVisibility(View.VISIBLE);
                        ((VideoTrimmerActivity) owner).isEnded = true;
                        break;
                }
                break;
        }
    }

    @Override
    public void i(boolean param1) {
        // No action needed
    }

    @Override
    public void j(g1_2 param1) {
        // No action needed
    }

    @Override
    public void k(Metadata param1) {
        // No action needed
    }

    @Override
    public void l(z1_2 param1) {
        // No action needed
    }

    @Override
    public void m(y1_2 param1) {
        // No action needed
    }

    @Override
    public void n(w7.y_2 param1) {
        // No action needed
    }

    @Override
    public void o(m7.c_2 param1) {
        // No action needed
    }

    @Override
    public void p(int param1) {
        // No action needed
    }


    @Override
    public void r(e1_2 param1, int param2) {
        // No action needed
    }

    @Override
    public void s() {
        // No action needed
    }

    @Override
    public void t(int param1) {
        // No action needed
    }

    @Override
    public void v() {
        // No action needed
    }

    @Override
    public void w(l6.p_2 param1) {
        // No action needed
    }

    @Override
    public void x(boolean param1) {
        // No action needed
    }

    @Override
    public void y(List param1) {
        // No action needed
    }
}
