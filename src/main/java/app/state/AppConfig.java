package app.state;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import app.listeners.EmptyScanListener;
import model.FontItem;
import ph.talrolor.photoslideshowwithmusic.imagepicker.model.Image;
import ph.talrolor.photoslideshowwithmusic.model.AppData;
import ph.talrolor.photoslideshowwithmusic.model.ImageJsonDataMaster;
import ph.talrolor.photoslideshowwithmusic.model.TemplateDataModel;
import ph.talrolor.photoslideshowwithmusic.slideshow.model.Transition;

/** The app's shared state: switches, remote config, the current flow's paths, timings and lists. */
public final class AppConfig {
    private AppConfig() {}

    // switches and remote config
    public static boolean adsEnabled = true;
    public static boolean showSplashAd = true;
    public static boolean premium;
    public static boolean showWatermark = true;
    public static int adFrequency = 3;
    public static AppData appConfigModel = new AppData(null);
    /** Ad-network order ("ADMOB", "FACEBOOK", "APPLOVIN", "APPLOVINMAX", "IRON", "UNITY") for every ad chain. */
    public static List<String> adKeys = new ArrayList<>(Arrays.asList("ADMOB", "FACEBOOK", "APPLOVINMAX", "UNITY"));
    public static String selectedLanguage = "en";
    public static final String appName = "PhotoSlideshow";
    /** Base URL of the app's theme, music and app-info API; a setting (system property) pointing at this machine. */
    public static String baseUrl = System.getProperty("app.baseUrl", "http://127.0.0.1:8080/");
    public static String privacyUrl = baseUrl + "privacy.html";
    public static String developerId = "ph.talrolor";
    public static String pythonComplex = "", pythonMerge = "", pythonO = "", pythonZ = "", pythonF = "";

    /** Which screen opened the current flow ("home", "theme", "main", "setting", ...). */
    public static String sourceScreen = "";

    // paths
    public static String storagePath;
    public static String storageDir;
    public static String roofoPath;
    public static String musicPath;
    public static String framePath;
    public static String outputPath;
    public static String outputVideoPath;
    public static Uri outputUri;
    public static String tempFilePath;
    public static String previewVideoPath;
    public static String tempVideoPath;
    public static String videoPath;
    public static String mediaPath;
    public static String mediaName;
    public static String musicName = "Default.mp3";
    public static String zipBaseName;

    // timing
    public static int audioStartSec;
    public static int trimDuration;
    public static int musicDurationMs;
    public static int videoDuration;
    public static int secondsPerPhoto = 2;
    public static int movieLengthSec;
    public static int playbackSeconds;
    public static int startTime, endTime, renderProgress;

    // lists and selection
    public static ArrayList<Image> selectedImages = new ArrayList<>();
    public static ArrayList<String> selectedPaths = new ArrayList<>();
    public static ArrayList<Image> processedImages = new ArrayList<>();
    public static int selectedIndex;
    public static ArrayList<ImageJsonDataMaster> imageItems = new ArrayList<>();
    public static JSONObject themeJson;
    public static TemplateDataModel selectedTheme;
    public static ArrayList<Transition> transitions = new ArrayList<>();
    public static Transition selectedTransition;
    /** 0 = a random transition per photo, n = transitions.get(n - 1). */
    public static int selectedTransitionPosition;
    public static ArrayList<Integer> randomIndices = new ArrayList<>();
    public static ArrayList filterList = new ArrayList();
    public static ArrayList<FontItem> fonts = new ArrayList<>();
    public static ArrayList<FontItem> stickers = new ArrayList<>();
    /** ffmpeg argv to run next. */
    public static String[] ffmpegCommand;
    public static Object pendingRender;
    public static boolean commandReady;

    // plain screen state
    public static int launchCount, index, sessionCount, sessionPosition;
    public static boolean exitRequested, dragActive, isCreatingVideo;
    public static Object sessionData, themeMusic, themeSound, themeCover;

    /** Per-screen setup hook, run after the locale is applied and before the layout is set. */
    public static void prepareActivity(Activity activity) {
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Android 10+: a pending MediaStore video row for the output file, kept in outputUri until it is published. */
    public static void registerOutputFile(Context context, File file) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + file.getParentFile().getName());
        values.put(MediaStore.Video.Media.IS_PENDING, 1);
        outputUri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** Before Android 10: makes a finished file visible in the gallery. */
    public static void saveToGallery(Context context, File file) {
        scanFile(context, "video/*", file);
    }

    public static void scanFile(Context context, String mimeType, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{mimeType}, new EmptyScanListener());
    }
}
