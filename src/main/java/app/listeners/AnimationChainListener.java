/*
 * Chains animations on an ImageView. When the animation this listener watches ends, it starts the
 * stored animation on the stored view. In any mode other than 0 or 1 it first sets a 2000 ms start
 * offset; the two-argument constructor uses mode 2 for this.
 */
package app.listeners;

import android.view.animation.Animation;
import android.widget.ImageView;

public final class AnimationChainListener implements Animation.AnimationListener
{
    public final int       mode;
    public final ImageView view;
    public final Animation animation;

    public AnimationChainListener(ImageView animatedView, Animation animation, int mode) {
        this.mode      = mode;
        this.view      = animatedView;
        this.animation = animation;
    }

    /** Restarts {@code nextAnimation} on {@code view} with a 2 second start offset when an animation ends. */
    public AnimationChainListener(Animation nextAnimation, ImageView view) {
        this.mode      = 2;
        this.animation = nextAnimation;
        this.view      = view;
    }

    @Override
    public void onAnimationStart(Animation a) { /* empty */ }

    @Override
    public void onAnimationEnd(Animation a) {
        // Modes 0 and 1 take the same path and restart immediately, with no offset change.
        switch (mode) {
            case 0:
                view.startAnimation(animation);
                return;
            case 1:
                view.startAnimation(animation);
                return;
            default:
                // The offset is written into the shared Animation object, so it stays for every
                // later start of it. If this listener is set on that same animation, the result is
                // an endless loop with a two second pause before each run.
                animation.setStartOffset(2000L);
                view.startAnimation(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation a) { /* empty */ }
}
