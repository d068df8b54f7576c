/*
 * Runs a coordinated shake once a preceding animation finishes. The end callback starts the
 * horizontal animation on the left and right views and the vertical animation on the top and
 * bottom views. The start and repeat callbacks do nothing.
 */
package app.listeners;

import android.view.animation.Animation;
import android.widget.ImageView;

/** When an animation ends, starts one animation on a pair of views and a second animation on another pair. */
public final class AnimationPairListener implements Animation.AnimationListener {
    public final ImageView leftView;
    public final Animation leftRightShake;
    public final ImageView rightView;
    public final ImageView topView;
    public final Animation topBottomShake;
    public final ImageView bottomView;

    public AnimationPairListener(ImageView leftView,
                                 Animation leftRightShake,
                                 ImageView rightView,
                                 ImageView topView,
                                 Animation topBottomShake,
                                 ImageView bottomView) {
        this.leftView = leftView;
        this.leftRightShake = leftRightShake;
        this.rightView = rightView;
        this.topView = topView;
        this.topBottomShake = topBottomShake;
        this.bottomView = bottomView;
    }

    @Override
    public void onAnimationStart(Animation a) { /* empty */ }

    @Override
    public void onAnimationEnd(Animation a) {
        // Both views of a pair receive the same Animation instance, so they move from one shared
        // timing state rather than two independent ones.
        leftView.startAnimation(leftRightShake);
        rightView.startAnimation(leftRightShake);

        topView.startAnimation(topBottomShake);
        bottomView.startAnimation(topBottomShake);
    }

    @Override
    public void onAnimationRepeat(Animation a) { /* empty */ }
}
