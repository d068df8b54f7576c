package app.listeners;

import android.view.animation.Animation;
import android.widget.ImageView;

/** When an animation ends, starts one animation on a pair of views and a second animation on another pair. */
public final class AnimationPairListener implements Animation.AnimationListener {
    public final ImageView linearLayout;
    public final Animation animationKenLeaningRight;
    public final ImageView secondLinearLayout;
    public final ImageView linearLayout2;
    public final Animation animationKenLeaningRight2;
    public final ImageView secondLinearLayout2;

    public AnimationPairListener(ImageView linearLayout,
                                 Animation animationKenLeaningRight,
                                 ImageView secondLinearLayout,
                                 ImageView linearLayout2,
                                 Animation animationKenLeaningRight2,
                                 ImageView secondLinearLayout2) {
        this.linearLayout = linearLayout;
        this.animationKenLeaningRight = animationKenLeaningRight;
        this.secondLinearLayout = secondLinearLayout;
        this.linearLayout2 = linearLayout2;
        this.animationKenLeaningRight2 = animationKenLeaningRight2;
        this.secondLinearLayout2 = secondLinearLayout2;
    }

    /**
     * Only the end of an animation triggers anything; start and repeat are ignored.
     */
    @Override
    public void onAnimationStart(Animation a) { /* empty */ }

    @Override
    public void onAnimationEnd(Animation a) {
        // Each animation is started on both views of its pair in the same call, so the two views
        // begin together. The second pair starts immediately after the first.
        linearLayout.startAnimation(animationKenLeaningRight);
        secondLinearLayout.startAnimation(animationKenLeaningRight);

        linearLayout2.startAnimation(animationKenLeaningRight2);
        secondLinearLayout2.startAnimation(animationKenLeaningRight2);
    }

    @Override
    public void onAnimationRepeat(Animation a) { /* empty */ }
}
