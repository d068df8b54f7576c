/*
 * Shows a language picker with fifteen languages, each offered as both a radio icon and a card
 * that route to the same click handling. A tap marks the chosen radio through one of the select
 * methods, stores the language code in the shared AppConfig.selectedLanguage field and passes the
 * code to applyLocale for this activity's resources. onCreate reads that same field to mark the
 * radio on entry, and onStop writes it to the "MyPrefs" preferences. The base class's network
 * callbacks post an ad runnable 500 ms after connectivity returns, at most once until the
 * connection is lost, and hide the native ad layout on loss. Back returns to the settings screen
 * only when AppConfig.sourceScreen says the user came from there.
 */
package ph.talrolor.photoslideshowwithmusic.act;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import app.dispatch.ActionRunnable;
import androidx.cardview.widget.CardView;

import app.ads.InterstitialChain;
import app.events.ClickHandler;
import app.events.LibrarySetup;
import app.listeners.NetworkAwareActivity;
import app.state.AppConfig;

import app.locale.LocaleHelper;

import java.util.Locale;

import ph.talrolor.photoslideshowwithmusic.R;

public class LanguageActivity extends NetworkAwareActivity implements View.OnClickListener {

    public InterstitialChain interstitialAd;

    /**
     * Fifteen language radios plus the done button. Each select method sets every one of the
     * fifteen radios, so adding a language needs a field here, a lookup and listener in onCreate,
     * a pair of cases in onClick, a branch in onCreate's restore chain and one extra line in every
     * select method.
     */
    public ImageView doneButton, englishRadio, hindiRadio, frenchRadio, portugueseRadio, bengaliRadio, russianRadio, germanRadio, indonesianRadio, arabicRadio, spanishRadio, koreanRadio,
            chineseRadio, dutchRadio, italianRadio, urduRadio;
    /**
     * One card per language, paired with the radio of the same language. A card tap runs exactly
     * the same onClick steps as a tap on its radio, so either one can be hit.
     */
    public CardView englishCard, hindiCard, frenchCard, urduCard, italianCard, dutchCard, chineseCard, portugueseCard, bangladeshiCard, russianCard, germanCard;
    public CardView indonesianCard, arabicCard, spanishCard, koreanCard;




    /**
     * Builds the picker: window flag, library setup, base class setup, layout inflation and view
     * binding, then restores the marked radio from the shared language field. The done button is
     * wired last and gets its own handler.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Set on the window before any content exists; it keeps the screen on for as long as this
        // window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Runs before super.onCreate, so whatever it prepares is in place before the base class's
        // onCreate body runs.
        LibrarySetup.init();

        super.onCreate(savedInstanceState);

        // Called after the base class is set up but before the layout is inflated.
        AppConfig.prepareActivity(LanguageActivity.this);

        // Every findViewById call below expects this layout to contain the id. A missing id
        // returns null, and the setOnClickListener call that follows throws a
        // NullPointerException.
        setContentView(R.layout.activity_language);

        doneButton = findViewById(R.id.ivDoneBtn);

        englishRadio = findViewById(R.id.ivRadioEng);
        hindiRadio = findViewById(R.id.ivRadioHin);
        frenchRadio = findViewById(R.id.ivRadioFrn);
        portugueseRadio = findViewById(R.id.ivRadioPort);
        bengaliRadio = findViewById(R.id.ivRadioBen);
        russianRadio = findViewById(R.id.ivRadioRes);
        germanRadio = findViewById(R.id.ivRadioGer);
        indonesianRadio = findViewById(R.id.ivRadioIndo);
        arabicRadio = findViewById(R.id.ivRadioArb);
        spanishRadio = findViewById(R.id.ivRadioSpa);
        koreanRadio = findViewById(R.id.ivRadioKor);
        chineseRadio = findViewById(R.id.ivRadioChina);
        dutchRadio = findViewById(R.id.ivRadioDutch);
        italianRadio = findViewById(R.id.ivRadioItaly);
        urduRadio = findViewById(R.id.ivRadioPakistan);

        // The activity itself is the listener for all fifteen radios, so every radio tap ends up
        // in onClick and is dispatched by view id.
        englishRadio.setOnClickListener(this);
        hindiRadio.setOnClickListener(this);
        frenchRadio.setOnClickListener(this);
        portugueseRadio.setOnClickListener(this);
        bengaliRadio.setOnClickListener(this);
        russianRadio.setOnClickListener(this);
        germanRadio.setOnClickListener(this);
        indonesianRadio.setOnClickListener(this);
        arabicRadio.setOnClickListener(this);
        spanishRadio.setOnClickListener(this);
        koreanRadio.setOnClickListener(this);
        chineseRadio.setOnClickListener(this);
        dutchRadio.setOnClickListener(this);
        italianRadio.setOnClickListener(this);
        urduRadio.setOnClickListener(this);

        englishCard = findViewById(R.id.layEnglish);
        hindiCard = findViewById(R.id.layHindi);
        frenchCard = findViewById(R.id.layFrance);
        urduCard = findViewById(R.id.layUrdu);
        italianCard = findViewById(R.id.layItaly);
        dutchCard = findViewById(R.id.layNatherland);
        chineseCard = findViewById(R.id.layChinese);
        portugueseCard = findViewById(R.id.layPortugal);
        bangladeshiCard = findViewById(R.id.layBangladesh);
        russianCard = findViewById(R.id.layRussia);
        germanCard = findViewById(R.id.layGerman);
        indonesianCard = findViewById(R.id.layIndonesia);
        arabicCard = findViewById(R.id.layArabic);
        spanishCard = findViewById(R.id.laySpanish);
        koreanCard = findViewById(R.id.layKorean);

        // Cards use the same listener as the radios. The Dutch card's id is spelled layNatherland
        // and Bengali's card is bangladeshiCard, so the switch in onClick must use these exact
        // ids.
        englishCard.setOnClickListener(this);
        hindiCard.setOnClickListener(this);
        frenchCard.setOnClickListener(this);
        urduCard.setOnClickListener(this);
        italianCard.setOnClickListener(this);
        dutchCard.setOnClickListener(this);
        chineseCard.setOnClickListener(this);
        portugueseCard.setOnClickListener(this);
        bangladeshiCard.setOnClickListener(this);
        russianCard.setOnClickListener(this);
        germanCard.setOnClickListener(this);
        indonesianCard.setOnClickListener(this);
        arabicCard.setOnClickListener(this);
        spanishCard.setOnClickListener(this);
        koreanCard.setOnClickListener(this);

        // Restores the marked radio from the code already in AppConfig.selectedLanguage. The
        // comparison is case-sensitive and must use the same literals that onClick writes, for
        // example "in-rID" for Indonesian. A null field throws here. A code not in this chain
        // leaves every radio as the layout drew it. Only the radio icons change here; applyLocale
        // is not called.
        if (AppConfig.selectedLanguage.equals("en"))
            selectEnglish();
        else if (AppConfig.selectedLanguage.equals("hi"))
            selectHindi();
        else if (AppConfig.selectedLanguage.equals("fr"))
            selectFrench();
        else if (AppConfig.selectedLanguage.equals("pt"))
            selectPortuguese();
        else if (AppConfig.selectedLanguage.equals("bn"))
            selectBengali();
        else if (AppConfig.selectedLanguage.equals("ru"))
            selectRussian();
        else if (AppConfig.selectedLanguage.equals("de"))
            selectGerman();
        else if (AppConfig.selectedLanguage.equals("in-rID"))
            selectIndonesian();
        else if (AppConfig.selectedLanguage.equals("ar"))
            selectArabic();
        else if (AppConfig.selectedLanguage.equals("es"))
            selectSpanish();
        else if (AppConfig.selectedLanguage.equals("nl"))
            selectDutch();
        else if (AppConfig.selectedLanguage.equals("zh"))
            selectChinese();
        else if (AppConfig.selectedLanguage.equals("it"))
            selectItalian();
        else if (AppConfig.selectedLanguage.equals("ur"))
            selectUrdu();
        else if (AppConfig.selectedLanguage.equals("ko"))
            selectKorean();


        // The done button uses a separate ClickHandler rather than this activity, so its id never
        // reaches onClick's switch.
        doneButton.setOnClickListener(new ClickHandler(this, 6));

    }

    /**
     * Saves the current code each time the activity stops, whether or not the user changed it. A
     * tap that is never followed by onStop stays only in the in-memory AppConfig field.
     */
    @Override
    public final void onStop() {
        // The file name "MyPrefs" and key "selected_language" are what a reader of this preference
        // must use to get the value back.
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("selected_language", AppConfig.selectedLanguage);
        // apply commits to the in-memory preferences at once and writes to disk in the background,
        // so onStop does not block on storage.
        editor.apply();
        super.onStop();
    }

    /**
     * This is true while a delayed ad request is pending or shown, and false again after
     * onNetworkLost.
     */
    public boolean adRequested = false;
    /**
     * Created with the no-argument constructor while the activity is being constructed, so it
     * posts to the looper of that thread.
     */
    public final Handler handler = new Handler();
    /**
     * A single runnable instance is reused for every post, and the adRequested flag keeps at most
     * one pending post from this class.
     */
    public final ActionRunnable showAdRunnable = new ActionRunnable(this, 27);

    // Posts the ad request only once until the ad is hidden again.
    @Override
    public final void onNetworkAvailable() {
        // The base class's handling runs first, before the flag is checked.
        super.onNetworkAvailable();
        // Logs on each call, including calls that are skipped because a request is already
        // pending.
        Log.d("initAds", "home called networkAvailable: ");
        try {
            // The flag is set before posting, so calls that arrive while a request is already
            // pending add no second runnable. Only onNetworkLost clears it.
            if (!adRequested) {
                adRequested = true;
                // The delay is 500 milliseconds, so if connectivity returns at time t the runnable
                // runs no earlier than t plus 500 ms, on the handler's thread.
                handler.postDelayed(showAdRunnable, 500);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Undoes the ad state when the connection drops: resets the flag so the next
     * onNetworkAvailable can post again and hides the native ad container.
     */
    @Override
    public final void onNetworkLost() {
        super.onNetworkLost();
        // Clearing the flag lets the next onNetworkAvailable post again. A runnable already posted is
        // not removed here and still runs after its delay.
        adRequested = false;
        // Expects activity_language to contain layoutAdNative. Otherwise findViewById returns null
        // and setVisibility throws. GONE also frees the space the container took in the layout.
        findViewById(R.id.layoutAdNative).setVisibility(View.GONE);
    }

    @Override
    public final void onBackPressed() {
        // sourceScreen must be non-null, and its value is compared without regard to case. When it
        // is "setting", the settings screen is started again before this one finishes. In every
        // other case this activity only finishes. super.onBackPressed is not called on either
        // path.
        if (AppConfig.sourceScreen.equalsIgnoreCase("setting")) {
            // The intent carries no flags, so a new settings activity is started on top of the
            // task, and this one is then removed by finish.
            startActivity(new Intent(LanguageActivity.this, SettingActivity.class));
            finish();
        } else {
            finish();
        }

    }

    /**
     * Dispatches every radio and card tap by view id. Each case does three things in order: it
     * marks the radio, stores the code in the shared field and applies the locale. An id with no
     * case, such as the done button's, does nothing.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Radio and card cases for one language have identical bodies. Changing a code in one
            // means changing it in its twin, in the onCreate chain and in applyLocale's input.
            case R.id.ivRadioHin:
                selectHindi();
                // Written before applyLocale runs, so the shared field already holds the new code
                // while the resources are updated. It reaches storage only in onStop.
                AppConfig.selectedLanguage = "hi";
                // The activity is passed explicitly, so the configuration that changes belongs to
                // this activity's resources.
                applyLocale(LanguageActivity.this, "hi");
                break;

            case R.id.layHindi:
                selectHindi();
                AppConfig.selectedLanguage = "hi";
                applyLocale(LanguageActivity.this, "hi");
                break;

            case R.id.layEnglish:
                selectEnglish();
                AppConfig.selectedLanguage = "en";
                applyLocale(LanguageActivity.this, "en");
                break;

            case R.id.ivRadioEng:
                selectEnglish();
                AppConfig.selectedLanguage = "en";
                applyLocale(LanguageActivity.this, "en");
                break;

            case R.id.ivRadioFrn:
                selectFrench();
                AppConfig.selectedLanguage = "fr";
                applyLocale(LanguageActivity.this, "fr");
                break;

            case R.id.layFrance:
                selectFrench();
                AppConfig.selectedLanguage = "fr";
                applyLocale(LanguageActivity.this, "fr");
                break;

            case R.id.ivRadioPort:
                selectPortuguese();
                AppConfig.selectedLanguage = "pt";
                applyLocale(LanguageActivity.this, "pt");
                break;

            case R.id.layPortugal:
                selectPortuguese();
                AppConfig.selectedLanguage = "pt";
                applyLocale(LanguageActivity.this, "pt");
                break;

            case R.id.ivRadioBen:
                selectBengali();
                AppConfig.selectedLanguage = "bn";
                applyLocale(LanguageActivity.this, "bn");
                break;

            case R.id.layBangladesh:
                selectBengali();
                AppConfig.selectedLanguage = "bn";
                applyLocale(LanguageActivity.this, "bn");
                break;

            case R.id.ivRadioRes:
                selectRussian();
                AppConfig.selectedLanguage = "ru";
                applyLocale(LanguageActivity.this, "ru");
                break;

            case R.id.layRussia:
                selectRussian();
                AppConfig.selectedLanguage = "ru";
                applyLocale(LanguageActivity.this, "ru");
                break;

            case R.id.ivRadioGer:
                selectGerman();
                AppConfig.selectedLanguage = "de";
                applyLocale(LanguageActivity.this, "de");
                break;

            case R.id.layGerman:
                selectGerman();
                AppConfig.selectedLanguage = "de";
                applyLocale(LanguageActivity.this, "de");
                break;

            case R.id.ivRadioIndo:
                selectIndonesian();
                // "in-rID" is the only code here with a region part. The same literal goes into
                // the shared field, into applyLocale and into the onCreate comparison, so all
                // three must stay the same.
                AppConfig.selectedLanguage = "in-rID";
                applyLocale(LanguageActivity.this, "in-rID");
                break;

            case R.id.layIndonesia:
                selectIndonesian();
                AppConfig.selectedLanguage = "in-rID";
                applyLocale(LanguageActivity.this, "in-rID");
                break;

            case R.id.ivRadioArb:
                selectArabic();
                AppConfig.selectedLanguage = "ar";
                applyLocale(LanguageActivity.this, "ar");
                break;

            case R.id.layArabic:
                selectArabic();
                AppConfig.selectedLanguage = "ar";
                applyLocale(LanguageActivity.this, "ar");
                break;

            case R.id.ivRadioSpa:
                selectSpanish();
                AppConfig.selectedLanguage = "es";
                applyLocale(LanguageActivity.this, "es");
                break;

            case R.id.laySpanish:
                selectSpanish();
                AppConfig.selectedLanguage = "es";
                applyLocale(LanguageActivity.this, "es");
                break;

            case R.id.ivRadioKor:
                selectKorean();
                AppConfig.selectedLanguage = "ko";
                applyLocale(LanguageActivity.this, "ko");
                break;

            case R.id.layKorean:
                selectKorean();
                AppConfig.selectedLanguage = "ko";
                applyLocale(LanguageActivity.this, "ko");
                break;

            case R.id.ivRadioChina:
                selectChinese();
                AppConfig.selectedLanguage = "zh";
                applyLocale(LanguageActivity.this, "zh");

                break;

            case R.id.layChinese:
                selectChinese();
                AppConfig.selectedLanguage = "zh";
                applyLocale(LanguageActivity.this, "zh");

                break;


            case R.id.ivRadioDutch:
                selectDutch();
                AppConfig.selectedLanguage = "nl";
                applyLocale(LanguageActivity.this, "nl");
                break;

            // The card id is spelled layNatherland, which matches the lookup in onCreate.
            case R.id.layNatherland:
                selectDutch();
                AppConfig.selectedLanguage = "nl";
                applyLocale(LanguageActivity.this, "nl");
                break;

            case R.id.ivRadioItaly:
                selectItalian();
                AppConfig.selectedLanguage = "it";
                applyLocale(LanguageActivity.this, "it");

                break;

            case R.id.layItaly:
                selectItalian();
                AppConfig.selectedLanguage = "it";
                applyLocale(LanguageActivity.this, "it");

                break;


            // The Urdu radio's id is ivRadioPakistan, while its card is layUrdu. Both store "ur".
            case R.id.ivRadioPakistan:
                selectUrdu();
                AppConfig.selectedLanguage = "ur";
                applyLocale(LanguageActivity.this, "ur");
                break;


            case R.id.layUrdu:
                selectUrdu();
                AppConfig.selectedLanguage = "ur";
                applyLocale(LanguageActivity.this, "ur");
                break;


        }

    }

    /**
     * Marks English and clears the other fourteen radios by setting every icon explicitly, so the
     * result does not depend on which radio was marked before. onCreate calls it for "en", and
     * onClick calls it for the English radio or card.
     */
    public final void selectEnglish() {

        englishRadio.setImageResource(R.drawable.icon_radio_selected);
        hindiRadio.setImageResource(R.drawable.icon_radio);
        frenchRadio.setImageResource(R.drawable.icon_radio);
        portugueseRadio.setImageResource(R.drawable.icon_radio);
        bengaliRadio.setImageResource(R.drawable.icon_radio);
        russianRadio.setImageResource(R.drawable.icon_radio);
        germanRadio.setImageResource(R.drawable.icon_radio);
        indonesianRadio.setImageResource(R.drawable.icon_radio);
        arabicRadio.setImageResource(R.drawable.icon_radio);
        spanishRadio.setImageResource(R.drawable.icon_radio);
        koreanRadio.setImageResource(R.drawable.icon_radio);
        chineseRadio.setImageResource(R.drawable.icon_radio);
        dutchRadio.setImageResource(R.drawable.icon_radio);
        urduRadio.setImageResource(R.drawable.icon_radio);
        italianRadio.setImageResource(R.drawable.icon_radio);

    }

    /**
     * Marks only French. Like every select method, it writes all fifteen icons, so calling it
     * twice in a row leaves the same state.
     */
    public final void selectFrench() {

        englishRadio.setImageResource(R.drawable.icon_radio);
        hindiRadio.setImageResource(R.drawable.icon_radio);
        frenchRadio.setImageResource(R.drawable.icon_radio_selected);
        portugueseRadio.setImageResource(R.drawable.icon_radio);
        bengaliRadio.setImageResource(R.drawable.icon_radio);
        russianRadio.setImageResource(R.drawable.icon_radio);
        germanRadio.setImageResource(R.drawable.icon_radio);
        indonesianRadio.setImageResource(R.drawable.icon_radio);
        arabicRadio.setImageResource(R.drawable.icon_radio);
        spanishRadio.setImageResource(R.drawable.icon_radio);
        koreanRadio.setImageResource(R.drawable.icon_radio);
        chineseRadio.setImageResource(R.drawable.icon_radio);
        dutchRadio.setImageResource(R.drawable.icon_radio);
        urduRadio.setImageResource(R.drawable.icon_radio);
        italianRadio.setImageResource(R.drawable.icon_radio);
    }

    /**
     * Marks only Hindi. It is used for the code "hi", both on restore in onCreate and on a tap of
     * ivRadioHin or layHindi.
     */
    public final void selectHindi() {

        englishRadio.setImageResource(R.drawable.icon_radio);
        hindiRadio.setImageResource(R.drawable.icon_radio_selected);
        frenchRadio.setImageResource(R.drawable.icon_radio);
        portugueseRadio.setImageResource(R.drawable.icon_radio);
        bengaliRadio.setImageResource(R.drawable.icon_radio);
        russianRadio.setImageResource(R.drawable.icon_radio);
        germanRadio.setImageResource(R.drawable.icon_radio);
        indonesianRadio.setImageResource(R.drawable.icon_radio);
        arabicRadio.setImageResource(R.drawable.icon_radio);
        spanishRadio.setImageResource(R.drawable.icon_radio);
        koreanRadio.setImageResource(R.drawable.icon_radio);
        chineseRadio.setImageResource(R.drawable.icon_radio);
        dutchRadio.setImageResource(R.drawable.icon_radio);
        urduRadio.setImageResource(R.drawable.icon_radio);
        italianRadio.setImageResource(R.drawable.icon_radio);
    }

    /**
     * Marks only Portuguese for the code "pt". The layout id of its card is layPortugal.
     */
    public final void selectPortuguese() {

        englishRadio.setImageResource(R.drawable.icon_radio);
        hindiRadio.setImageResource(R.drawable.icon_radio);
        frenchRadio.setImageResource(R.drawable.icon_radio);
        portugueseRadio.setImageResource(R.drawable.icon_radio_selected);
        bengaliRadio.setImageResource(R.drawable.icon_radio);
        russianRadio.setImageResource(R.drawable.icon_radio);
        germanRadio.setImageResource(R.drawable.icon_radio);
        indonesianRadio.setImageResource(R.drawable.icon_radio);
        arabicRadio.setImageResource(R.drawable.icon_radio);
        spanishRadio.setImageResource(R.drawable.icon_radio);
        koreanRadio.setImageResource(R.drawable.icon_radio);
        chineseRadio.setImageResource(R.drawable.icon_radio);
        dutchRadio.setImageResource(R.drawable.icon_radio);
        urduRadio.setImageResource(R.drawable.icon_radio);
        italianRadio.setImageResource(R.drawable.icon_radio);
    }

    /**
     * Marks only Bengali for the code "bn". Its radio is ivRadioBen and its card is layBangladesh,
     * held in bangladeshiCard.
     */
    public final void selectBengali() {

        englishRadio.setImageResource(R.drawable.icon_radio);
        hindiRadio.setImageResource(R.drawable.icon_radio);
        frenchRadio.setImageResource(R.drawable.icon_radio);
        portugueseRadio.setImageResource(R.drawable.icon_radio);
        bengaliRadio.setImageResource(R.drawable.icon_radio_selected);
        russianRadio.setImageResource(R.drawable.icon_radio);
        germanRadio.setImageResource(R.drawable.icon_radio);
        indonesianRadio.setImageResource(R.drawable.icon_radio);
        arabicRadio.setImageResource(R.drawable.icon_radio);
        spanishRadio.setImageResource(R.drawable.icon_radio);
        koreanRadio.setImageResource(R.drawable.icon_radio);
        chineseRadio.setImageResource(R.drawable.icon_radio);
        dutchRadio.setImageResource(R.drawable.icon_radio);
        urduRadio.setImageResource(R.drawable.icon_radio);
        italianRadio.setImageResource(R.drawable.icon_radio);
    }

    /**
     * Marks only Russian for the code "ru". Its radio id is ivRadioRes.
     */
    public final void selectRussian() {

        englishRadio.setImageResource(R.drawable.icon_radio);
        hindiRadio.setImageResource(R.drawable.icon_radio);
        frenchRadio.setImageResource(R.drawable.icon_radio);
        portugueseRadio.setImageResource(R.drawable.icon_radio);
        bengaliRadio.setImageResource(R.drawable.icon_radio);
        russianRadio.setImageResource(R.drawable.icon_radio_selected);
        germanRadio.setImageResource(R.drawable.icon_radio);
        indonesianRadio.setImageResource(R.drawable.icon_radio);
        arabicRadio.setImageResource(R.drawable.icon_radio);
        spanishRadio.setImageResource(R.drawable.icon_radio);
        koreanRadio.setImageResource(R.drawable.icon_radio);
        chineseRadio.setImageResource(R.drawable.icon_radio);
        dutchRadio.setImageResource(R.drawable.icon_radio);
        urduRadio.setImageResource(R.drawable.icon_radio);
        italianRadio.setImageResource(R.drawable.icon_radio);

    }

    /**
     * Marks only German for the code "de".
     */
    public final void selectGerman() {

        englishRadio.setImageResource(R.drawable.icon_radio);
        hindiRadio.setImageResource(R.drawable.icon_radio);
        frenchRadio.setImageResource(R.drawable.icon_radio);
        portugueseRadio.setImageResource(R.drawable.icon_radio);
        bengaliRadio.setImageResource(R.drawable.icon_radio);
        russianRadio.setImageResource(R.drawable.icon_radio);
        germanRadio.setImageResource(R.drawable.icon_radio_selected);
        indonesianRadio.setImageResource(R.drawable.icon_radio);
        arabicRadio.setImageResource(R.drawable.icon_radio);
        spanishRadio.setImageResource(R.drawable.icon_radio);
        koreanRadio.setImageResource(R.drawable.icon_radio);
        chineseRadio.setImageResource(R.drawable.icon_radio);
        dutchRadio.setImageResource(R.drawable.icon_radio);
        urduRadio.setImageResource(R.drawable.icon_radio);
        italianRadio.setImageResource(R.drawable.icon_radio);
    }

    /**
     * Marks only Indonesian. It is chosen on restore only when the stored code is exactly
     * "in-rID".
     */
    public final void selectIndonesian() {

        englishRadio.setImageResource(R.drawable.icon_radio);
        hindiRadio.setImageResource(R.drawable.icon_radio);
        frenchRadio.setImageResource(R.drawable.icon_radio);
        portugueseRadio.setImageResource(R.drawable.icon_radio);
        bengaliRadio.setImageResource(R.drawable.icon_radio);
        russianRadio.setImageResource(R.drawable.icon_radio);
        germanRadio.setImageResource(R.drawable.icon_radio);
        indonesianRadio.setImageResource(R.drawable.icon_radio_selected);
        arabicRadio.setImageResource(R.drawable.icon_radio);
        spanishRadio.setImageResource(R.drawable.icon_radio);
        koreanRadio.setImageResource(R.drawable.icon_radio);
        chineseRadio.setImageResource(R.drawable.icon_radio);
        dutchRadio.setImageResource(R.drawable.icon_radio);
        urduRadio.setImageResource(R.drawable.icon_radio);
        italianRadio.setImageResource(R.drawable.icon_radio);
    }

    /**
     * Marks only Arabic for the code "ar". Only the radio icons change here; layout direction is
     * not touched by this method.
     */
    public final void selectArabic() {

        englishRadio.setImageResource(R.drawable.icon_radio);
        hindiRadio.setImageResource(R.drawable.icon_radio);
        frenchRadio.setImageResource(R.drawable.icon_radio);
        portugueseRadio.setImageResource(R.drawable.icon_radio);
        bengaliRadio.setImageResource(R.drawable.icon_radio);
        russianRadio.setImageResource(R.drawable.icon_radio);
        germanRadio.setImageResource(R.drawable.icon_radio);
        indonesianRadio.setImageResource(R.drawable.icon_radio);
        arabicRadio.setImageResource(R.drawable.icon_radio_selected);
        spanishRadio.setImageResource(R.drawable.icon_radio);
        koreanRadio.setImageResource(R.drawable.icon_radio);
        chineseRadio.setImageResource(R.drawable.icon_radio);
        dutchRadio.setImageResource(R.drawable.icon_radio);
        urduRadio.setImageResource(R.drawable.icon_radio);
        italianRadio.setImageResource(R.drawable.icon_radio);
    }

    /**
     * Marks only Spanish for the code "es".
     */
    public final void selectSpanish() {

        englishRadio.setImageResource(R.drawable.icon_radio);
        hindiRadio.setImageResource(R.drawable.icon_radio);
        frenchRadio.setImageResource(R.drawable.icon_radio);
        portugueseRadio.setImageResource(R.drawable.icon_radio);
        bengaliRadio.setImageResource(R.drawable.icon_radio);
        russianRadio.setImageResource(R.drawable.icon_radio);
        germanRadio.setImageResource(R.drawable.icon_radio);
        indonesianRadio.setImageResource(R.drawable.icon_radio);
        arabicRadio.setImageResource(R.drawable.icon_radio);
        spanishRadio.setImageResource(R.drawable.icon_radio_selected);
        koreanRadio.setImageResource(R.drawable.icon_radio);
        chineseRadio.setImageResource(R.drawable.icon_radio);
        dutchRadio.setImageResource(R.drawable.icon_radio);
        urduRadio.setImageResource(R.drawable.icon_radio);
        italianRadio.setImageResource(R.drawable.icon_radio);

    }

    /**
     * Marks only Dutch for the code "nl", reached from ivRadioDutch or layNatherland.
     */
    public final void selectDutch() {

        englishRadio.setImageResource(R.drawable.icon_radio);
        hindiRadio.setImageResource(R.drawable.icon_radio);
        frenchRadio.setImageResource(R.drawable.icon_radio);
        portugueseRadio.setImageResource(R.drawable.icon_radio);
        bengaliRadio.setImageResource(R.drawable.icon_radio);
        russianRadio.setImageResource(R.drawable.icon_radio);
        germanRadio.setImageResource(R.drawable.icon_radio);
        indonesianRadio.setImageResource(R.drawable.icon_radio);
        arabicRadio.setImageResource(R.drawable.icon_radio);
        spanishRadio.setImageResource(R.drawable.icon_radio);
        koreanRadio.setImageResource(R.drawable.icon_radio);
        chineseRadio.setImageResource(R.drawable.icon_radio);
        dutchRadio.setImageResource(R.drawable.icon_radio_selected);
        urduRadio.setImageResource(R.drawable.icon_radio);
        italianRadio.setImageResource(R.drawable.icon_radio);
    }

    /**
     * Marks only Korean for the code "ko". Korean is the last branch of onCreate's restore chain,
     * but order there does not matter because the codes differ.
     */
    public final void selectKorean() {

        englishRadio.setImageResource(R.drawable.icon_radio);
        hindiRadio.setImageResource(R.drawable.icon_radio);
        frenchRadio.setImageResource(R.drawable.icon_radio);
        portugueseRadio.setImageResource(R.drawable.icon_radio);
        bengaliRadio.setImageResource(R.drawable.icon_radio);
        russianRadio.setImageResource(R.drawable.icon_radio);
        germanRadio.setImageResource(R.drawable.icon_radio);
        indonesianRadio.setImageResource(R.drawable.icon_radio);
        arabicRadio.setImageResource(R.drawable.icon_radio);
        spanishRadio.setImageResource(R.drawable.icon_radio);
        koreanRadio.setImageResource(R.drawable.icon_radio_selected);
        chineseRadio.setImageResource(R.drawable.icon_radio);
        dutchRadio.setImageResource(R.drawable.icon_radio);
        urduRadio.setImageResource(R.drawable.icon_radio);
        italianRadio.setImageResource(R.drawable.icon_radio);
    }

    /**
     * Marks only Chinese for the code "zh". The code has no region part, unlike Indonesian's.
     */
    public final void selectChinese() {

        englishRadio.setImageResource(R.drawable.icon_radio);
        hindiRadio.setImageResource(R.drawable.icon_radio);
        frenchRadio.setImageResource(R.drawable.icon_radio);
        portugueseRadio.setImageResource(R.drawable.icon_radio);
        bengaliRadio.setImageResource(R.drawable.icon_radio);
        russianRadio.setImageResource(R.drawable.icon_radio);
        germanRadio.setImageResource(R.drawable.icon_radio);
        indonesianRadio.setImageResource(R.drawable.icon_radio);
        arabicRadio.setImageResource(R.drawable.icon_radio);
        spanishRadio.setImageResource(R.drawable.icon_radio);
        koreanRadio.setImageResource(R.drawable.icon_radio);
        chineseRadio.setImageResource(R.drawable.icon_radio_selected);
        dutchRadio.setImageResource(R.drawable.icon_radio);
        urduRadio.setImageResource(R.drawable.icon_radio);
        italianRadio.setImageResource(R.drawable.icon_radio);

    }

    /**
     * Marks only Italian for the code "it". Italian's icon is set last here, but the order of the
     * fifteen writes has no visible effect because each icon is written once.
     */
    public final void selectItalian() {

        englishRadio.setImageResource(R.drawable.icon_radio);
        hindiRadio.setImageResource(R.drawable.icon_radio);
        frenchRadio.setImageResource(R.drawable.icon_radio);
        portugueseRadio.setImageResource(R.drawable.icon_radio);
        bengaliRadio.setImageResource(R.drawable.icon_radio);
        russianRadio.setImageResource(R.drawable.icon_radio);
        germanRadio.setImageResource(R.drawable.icon_radio);
        indonesianRadio.setImageResource(R.drawable.icon_radio);
        arabicRadio.setImageResource(R.drawable.icon_radio);
        spanishRadio.setImageResource(R.drawable.icon_radio);
        koreanRadio.setImageResource(R.drawable.icon_radio);
        chineseRadio.setImageResource(R.drawable.icon_radio);
        dutchRadio.setImageResource(R.drawable.icon_radio);
        urduRadio.setImageResource(R.drawable.icon_radio);
        italianRadio.setImageResource(R.drawable.icon_radio_selected);
    }

    /**
     * Marks only Urdu for the code "ur", reached from ivRadioPakistan or layUrdu.
     */
    public final void selectUrdu() {

        englishRadio.setImageResource(R.drawable.icon_radio);
        hindiRadio.setImageResource(R.drawable.icon_radio);
        frenchRadio.setImageResource(R.drawable.icon_radio);
        portugueseRadio.setImageResource(R.drawable.icon_radio);
        bengaliRadio.setImageResource(R.drawable.icon_radio);
        russianRadio.setImageResource(R.drawable.icon_radio);
        germanRadio.setImageResource(R.drawable.icon_radio);
        indonesianRadio.setImageResource(R.drawable.icon_radio);
        arabicRadio.setImageResource(R.drawable.icon_radio);
        spanishRadio.setImageResource(R.drawable.icon_radio);
        koreanRadio.setImageResource(R.drawable.icon_radio);
        chineseRadio.setImageResource(R.drawable.icon_radio);
        dutchRadio.setImageResource(R.drawable.icon_radio);
        urduRadio.setImageResource(R.drawable.icon_radio_selected);
        italianRadio.setImageResource(R.drawable.icon_radio);
    }

    /**
     * Overrides the base class hook. It turns the stored code into a Locale through LocaleHelper
     * and hands that locale, together with the activity's Resources and current Configuration, to
     * LocaleHelper.updateConfiguration. Each caller in this class passes this activity and the
     * same code it just wrote to AppConfig.selectedLanguage.
     */
    @Override
    public final void applyLocale(Activity activity, String languageCode) {
        // The code is passed as given, including the region form "in-rID". Turning it into a
        // Locale is left to LocaleHelper.
        Locale locale = LocaleHelper.toLocale(languageCode);
        Resources resources = activity.getResources();
        // getConfiguration returns the configuration object held by these resources. The same
        // reference is passed as both the first and the last argument below.
        Configuration config = resources.getConfiguration();
        LocaleHelper.updateConfiguration(config, locale, resources, config);
    }
}
