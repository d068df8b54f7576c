/*
 * Collects the text, color and font for a text sticker and returns them to the caller as result
 * extras. onCreate fills a vertical font list with "Default" followed by the file names in the
 * "Font" assets folder. The font adapter and the color dialog's selected and OK callbacks are each
 * given this activity, and the Next button sends the values held in selectedColor and
 * selectedFont. The color button opens a palette picker seeded with selectedColor. Next rejects
 * empty text and finishes with RESULT_OK, while Back and the system back key finish with
 * RESULT_CANCELED and no data.
 */
package ph.talrolor.photoslideshowwithmusic.slideshow;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.locale.LocaleHelper;

import colorpicker.PaletteRenderer;

import app.listeners.NetworkAwareActivity;
import app.listeners.BoundCallback;
import app.listeners.IndexedCallback;
import app.listeners.CreatedBackClickListener;

import app.events.LibrarySetup;

import app.reward.MultiCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import colorpicker.ColorPickerDialogBuilder;

import holder.ActivityHolder;

import ph.FontPickerAdapter;

import ph.talrolor.photoslideshowwithmusic.R;

import app.state.AppConfig;

public class TextStickerPickerActivity extends NetworkAwareActivity implements View.OnClickListener {
    public EditText editText;
    public TextView btnColor;
    /** What gets sent as "color" if no color is picked. */
    public int selectedColor = Color.WHITE;
    public ImageView btnNext;
    public ImageView btnBack;
    /**
     * Sent as the "font" extra unchanged, so the result carries null when no font has been
     * assigned.
     */
    public String selectedFont = null;
    public RecyclerView fontRecyclerView;

    @Override
    public final void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        LibrarySetup.init();
        super.onCreate(bundle);
        // Applied before setContentView so the layout and the Toast text resolve in the selected
        // language.
        applyLocale(this, AppConfig.selectedLanguage);
        AppConfig.prepareActivity(this);
        setContentView(R.layout.activity_text_sticker_picker);
        // "Default" is always at position 0, ahead of the asset names in the order
        // AssetManager.list returns them; if listing fails, the list holds only "Default".
        ArrayList arrayList = new ArrayList();
        arrayList.add("Default");
        try {
            for (String font : getAssets().list("Font")) {
                arrayList.add(font);
            }
        } catch (IOException e) {
            // A listing failure is only logged, and the screen is still built with the fonts
            // collected so far.
            e.printStackTrace();
        }
        this.editText = findViewById(R.id.edttext);
        this.btnNext = findViewById(R.id.btnNext);
        this.btnBack = findViewById(R.id.btnBack);
        this.btnNext.setOnClickListener(this);
        this.btnBack.setOnClickListener(this);
        this.btnColor = findViewById(R.id.btncolor);
        this.btnColor.setOnClickListener(this);
        this.fontRecyclerView = findViewById(R.id.fontRecyclerview);
        this.fontRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        this.fontRecyclerView.setAdapter(new FontPickerAdapter(this, arrayList, new ActivityHolder(this, 22)));
    }

    @Override
    public void onClick(View view) {
        if (view == this.btnColor) {
            ColorPickerDialogBuilder colorDialogBuilder = new ColorPickerDialogBuilder(this);
            AlertDialog.Builder dialogBuilder = colorDialogBuilder.alertBuilder;
            dialogBuilder.setTitle(R.string.color_dialog_title);
            // Seeds the dialog with the current choice, which is white the first time the dialog
            // opens.
            colorDialogBuilder.initialColor[0] = this.selectedColor;
            colorpicker.ColorPickerView colorPicker = colorDialogBuilder.pickerView;
            colorPicker.setRenderer(PaletteRenderer.create(1));
            colorPicker.setDensity(12);
            colorPicker.colorChangedListeners.add(new IndexedCallback(1));
            colorPicker.colorSelectedListeners.add(new BoundCallback(this, 1));
            dialogBuilder.setPositiveButton("ok", new colorpicker.ColorPickerOkListener(colorDialogBuilder, new MultiCallback(this, 17)));
            dialogBuilder.setNegativeButton("cancel", new CreatedBackClickListener(1));
            // Both edit-field settings are made before build(), so they are in place when the
            // dialog is created and shown.
            colorDialogBuilder.showColorEdit = true;
            colorPicker.setColorEditTextColor(ContextCompat.getColor(this, android.R.color.holo_blue_bright));
            colorDialogBuilder.build().show();
        } else if (view == this.btnNext) {
            // Only empty text is rejected; whitespace-only text passes because it is not trimmed.
            if (this.editText.getText().toString().length() <= 0) {
                Toast.makeText(this, getString(R.string.enter_text), Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent();
            // Sent even if the color dialog was never opened, and in that case the value is white.
            intent.putExtra("color", this.selectedColor);
            intent.putExtra("text", this.editText.getText().toString());
            // This extra may be null; see selectedFont.
            intent.putExtra("font", this.selectedFont);
            // The only path here that returns data.
            setResult(RESULT_OK, intent);
            finish();
        } else if (view == this.btnBack) {
            onBackPressed();
        }
    }

    @Override
    public final void applyLocale(Activity activity, String languageToLoad) {
        Locale locale = LocaleHelper.toLocale(languageToLoad);
        Resources res = activity.getResources();
        Configuration c = res.getConfiguration();
        LocaleHelper.updateConfiguration(c, locale, res, c);
    }
}
