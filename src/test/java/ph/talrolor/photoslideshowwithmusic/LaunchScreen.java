package ph.talrolor.photoslideshowwithmusic;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app for a person, outside the normal test run (its name ends in neither Test nor Tests):
 *   mvn -q test -Dtest=LaunchScreen [-Dlaunch.activity=.act.HomeActivity|FQCN] [-Dlaunch.click=id1,id2]
 *       [-Dlaunch.runs=2] [-Dlaunch.screens=12] [-Dlaunch.grant=true]
 * It starts the manifest's providers, then the MAIN/LAUNCHER activity (or launch.activity), and follows the app as a
 * device would: it runs posted and delayed work, and each time the current screen starts another activity it starts
 * that one with the same intent. When a screen starts nothing, the next id of launch.click that the screen holds is
 * clicked. For each screen it prints the view tree and writes target/screens/NN-Name.png. launch.runs repeats the
 * whole launch in the same process (the app's preferences persist, as on a device).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchScreen {
    private int shot;

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric starts no ContentProvider of the manifest (androidx.startup's InitializationProvider starts
        // ProcessLifecycleOwner): start them as a device would.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo p : info.providers == null ? new ProviderInfo[0] : info.providers) {
            Robolectric.setupContentProvider((Class<? extends ContentProvider>) Class.forName(p.name), p.authority);
        }
        // A device has OpenGL ES 2 (GPUImage asks for it).
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        // -Dlaunch.grant=true: the person allows every permission the manifest asks for.
        PackageInfo perms = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (Boolean.getBoolean("launch.grant") && perms.requestedPermissions != null) shadowOf(app).grantPermissions(perms.requestedPermissions);
        int runs = Integer.getInteger("launch.runs", 1);
        for (int run = 1; run <= runs; run++) {
            System.out.println("==== launch " + run);
            String name = System.getProperty("launch.activity", "");
            if (name.startsWith(".")) name = app.getPackageName() + name;
            Intent intent = name.isEmpty()
                    ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                    : new Intent().setClassName(app, name);
            assertNotNull("no launcher activity in the manifest", intent);
            follow(app, intent);
        }
    }

    @SuppressWarnings("unchecked")
    private void follow(Application app, Intent intent) throws Exception {
        Deque<String> clicks = new ArrayDeque<>();
        for (String id : System.getProperty("launch.click", "").split(",")) if (!id.isBlank()) clicks.add(id.trim());
        int screens = Integer.getInteger("launch.screens", 12);
        for (int i = 0; i < screens && intent != null; i++) {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            Activity activity = controller.get();
            // A device delivers the sticky connectivity state to a newly registered receiver.
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            Intent next = settle(app);
            save(activity);
            while (next == null && !activity.isFinishing()) {
                String id = clickable(activity, clicks);
                if (id == null) break;
                View v = activity.findViewById(activity.getResources().getIdentifier(id, "id", app.getPackageName()));
                System.out.println("click #" + id + (v.performClick() ? "" : " (not clickable)"));
                next = settle(app);
                save(activity);
            }
            intent = next;
        }
    }

    /** Runs the main looper's posted and delayed work (up to 10 s of clock time); the activity it started, if any. */
    private static Intent settle(Application app) {
        for (int s = 0; s < 20; s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && started.getComponent() != null) return started;
        }
        return null;
    }

    /** The first id of the list that the screen holds, taken off the list. */
    private static String clickable(Activity activity, Deque<String> clicks) {
        for (String id : clicks.toArray(new String[0])) {
            int res = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
            if (res != 0 && activity.findViewById(res) != null) {
                clicks.remove(id);
                return id;
            }
        }
        return null;
    }

    private void save(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        File png = Screens.savePng(activity, new File(String.format("target/screens/%02d-%s.png", ++shot, name)));
        System.out.println("== " + activity.getClass().getName() + " -> " + png.getPath());
        System.out.print(Screens.dump(activity.getWindow().getDecorView()));
    }
}
