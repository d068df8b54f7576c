/*
 * Builds and shows the star-rating dialog the moment it is constructed, and acts as the shared
 * state its listeners read. The title is assembled from two string resources around the manager's
 * bold, colored app title. The rating bar starts at the manager's default rating. After the dialog
 * is shown, a RatingChangeListener keeps rating in step with user taps, and two RateClickListeners
 * handle cancel (code 0) and rate (code 1).
 */
package rating;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.app.AlertDialog;

import ph.talrolor.photoslideshowwithmusic.R;
import app.util.AppUtils;

public final class RateDialog {
    public final AppCompatActivity activity;
    public final RateManager manager;

    /**
     * Starts at the manager's default and is later overwritten only by user changes.
     * RateClickListener reads it when Rate is tapped.
     */
    public float rating = 0.0f;

    public Button rateButton;
    public Button cancelButton;
    public RatingBar ratingBar;

    public RateDialog(RateManager rateManager, AppCompatActivity appCompatActivity) {
        this.manager = rateManager;
        this.rating = rateManager.defaultRating;
        this.activity = appCompatActivity;
        // Replaces the shared static preferences with this activity's private ones;
        // RateClickListener writes "DoneRated" there.
        RateManager.prefs = appCompatActivity.getPreferences(Context.MODE_PRIVATE);
        View dialogView = LayoutInflater.from(appCompatActivity).inflate(R.layout.rate_dialog, null, false);
        TextView textView = (TextView) dialogView.findViewById(R.id.tvTitle);
        this.rateButton = (Button) dialogView.findViewById(R.id.btnRate);
        this.cancelButton = (Button) dialogView.findViewById(R.id.btnCancel);
        this.ratingBar = (RatingBar) dialogView.findViewById(R.id.ratingBar);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(AppUtils.context.getResources().getString(R.string.title_rating_pref));
        spannableStringBuilder.append(" ");
        // The color and bold spans cover only the manager's title, so the resource text before it
        // and the "? " after it stay plain.
        SpannableString spannableString = new SpannableString(rateManager.title);
        spannableString.setSpan(new ForegroundColorSpan(rateManager.primaryColor), 0, spannableString.length(), 0);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), 0);
        spannableStringBuilder.append(spannableString);
        spannableStringBuilder.append("? ");
        spannableStringBuilder.append(AppUtils.context.getResources().getString(R.string.title_rating_suf));
        textView.setText(spannableStringBuilder);
        LayerDrawable layerDrawable = (LayerDrawable) this.ratingBar.getProgressDrawable();
        LayerDrawable layerDrawable2 = (LayerDrawable) this.ratingBar.getIndeterminateDrawable();

        // With defaultRating 5 this is max*5/5, a full bar. A default of 3 on a max of 10 would
        // give 30/5 = 6.
        this.ratingBar.setProgress((this.ratingBar.getMax() * rateManager.defaultRating) / 5);
        AlertDialog dialog = new AlertDialog.Builder(appCompatActivity).create();

        // The feature must be requested before the dialog is shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Removes the default window background so only the inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // use the inflated layout as the dialog's custom view
        dialog.setView(dialogView);
        dialog.show();

        this.ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        this.cancelButton.setOnClickListener(new RateClickListener(this, dialog, 0));
        this.rateButton.setOnClickListener(new RateClickListener(this, dialog, 1));

    }
}
