/*
 * Builds the screen and a non-cancelable progress dialog, then adds the picker fragment with the
 * config passed on from its own intent. The fragment reports title changes and picked images back
 * through the host callbacks. Next sends the adapter's current selection to the fragment's
 * presenter. Back lets the adapter handle the step first, then reopens the screen named by
 * AppConfig.sourceScreen and finishes.
 */
package ph.talrolor.photoslideshowwithmusic.act;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.events.LibrarySetup;
import app.listeners.ImageLoadTask;
import app.listeners.NetworkAwareActivity;
import app.state.AppConfig;
import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.slideshow.SlideMakerActivity;
import picker.ImagePickerHost;
import picker.ImagePickerFragment;

/**
 * Hosts the photo picker (extra "ImagePickerConfig"); Done hands the pick to ImageLoadTask, which
 * prepares the photos and opens DragActivity.
 */
public class ImagePickerActivity extends NetworkAwareActivity implements ImagePickerHost, View.OnClickListener {
    public Dialog progressDialog;
    public ImagePickerFragment pickerFragment;
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LibrarySetup.init();
        super.onCreate(savedInstanceState);
        AppConfig.prepareActivity(this);
        setContentView(R.layout.ef_activity_image_picker);
        titleView = findViewById(R.id.settitle);
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnNext).setOnClickListener(this);
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        progressDialog.setCancelable(false);
        progressDialog.setContentView(R.layout.linear_progress_dialog);
        // After recreation the fragment manager has already restored the fragment; adding a new
        // one would stack a second picker, so only the reference is looked up.
        if (savedInstanceState != null) {
            pickerFragment = (ImagePickerFragment) getSupportFragmentManager().findFragmentById(R.id.ef_imagepicker_fragment_placeholder);
            return;
        }
        pickerFragment = new ImagePickerFragment();
        Bundle arguments = new Bundle();
        // The config travels unchanged from the intent extra into the fragment's arguments.
        arguments.putParcelable("ImagePickerConfig", getIntent().getParcelableExtra("ImagePickerConfig"));
        pickerFragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.ef_imagepicker_fragment_placeholder, pickerFragment).commit();
    }

    @Override
    public void showTitle(int count, String title) {
        titleView.setText(title);
    }

    @Override
    public void onImagesPicked(Intent data) {
        new ImageLoadTask(this, data).execute();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            onBackPressed();
        } else {
            // Any click other than back, which here is btnNext, ends the selection.
            pickerFragment.presenter.onSelectionDone(pickerFragment.adapter.getSelection());
        }
    }

    @Override
    public void onBackPressed() {
        // Unless backDisabled is set, the adapter may consume the back press; the activity leaves
        // only when it does not.
        if (!pickerFragment.backDisabled && pickerFragment.adapter.handleBack()) {
            pickerFragment.onBackHandled();
            return;
        }
        // The screen that opened the picker finished itself: it is opened again.
        if (AppConfig.sourceScreen.equalsIgnoreCase("home")) {
            startActivity(new Intent(this, HomeActivity.class));
        } else if (AppConfig.sourceScreen.equalsIgnoreCase("main")) {
            startActivity(new Intent(this, SlideMakerActivity.class));
        }
        // With a sourceScreen other than "home" or "main", nothing is opened and the activity just
        // finishes.
        finish();
    }
}
