/*
 * Copies each user-made rating bar change into the owning RateDialog's rating. Programmatic
 * changes are ignored, so the default set in code stays until the user taps.
 */
package rating;

import android.widget.RatingBar;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {


    public final RateDialog dialog;

    public RatingChangeListener(RateDialog rateDialog) {
        this.dialog = rateDialog;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (fromUser) {
            this.dialog.rating = rating;
        }
    }
}
