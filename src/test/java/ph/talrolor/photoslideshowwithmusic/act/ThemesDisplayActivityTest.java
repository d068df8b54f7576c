/*
 * Runs ThemesDisplayActivity against a ThemeServer holding one Birthday theme and eleven Love
 * themes, brings it online through ThemeTests, and waits on its adapters. The tests check that
 * themes arrive ten to a page and that a second page brings the total to twelve. They also check
 * that picking a category narrows the list and sets the title, that loading works with ads off,
 * and that a reconnect starts again from page 1.
 */
package ph.talrolor.photoslideshowwithmusic.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ph.talrolor.photoslideshowwithmusic.act.ThemeTests.waitFor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import app.state.AppConfig;
import java.util.HashSet;
import java.util.Set;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.model.MasterTemplateWithAdsDataModel;

/** The theme catalogue from the API: categories, pages of themes, a category's themes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThemesDisplayActivityTest {
    /**
     * Each test gets a new folder, so each ThemeServer starts from an empty theme tree.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private ThemeServer server;

    /**
     * ThemeTests.start() runs first so the app context and video store exist before the server is
     * built and the activity opens.
     */
    @Before public void serve() throws Exception {
        ThemeTests.start();
        String[] themes = new String[12];
        themes[0] = "Birthday/Cake";
        // i from 1 to 11 gives HeartB to HeartL, eleven Love themes with distinct names. With Cake
        // that makes twelve, so page 1 holds ten and page 2 the last two.
        for (int i = 1; i < 12; i++) themes[i] = "Love/Heart" + (char) ('A' + i);
        server = new ThemeServer(tmp.newFolder(), themes);
    }

    @After public void stop() {
        server.stop();
    }

    @Test public void listsCategoriesAndThemesPageByPage() throws Exception {
        ThemesDisplayActivity activity = Robolectric.buildActivity(ThemesDisplayActivity.class).setup().get();
        ThemeTests.online();
        // The adapter exists only once the first page has arrived, hence the null check before
        // counting.
        waitFor(() -> activity.themeAdapter != null && activity.themeAdapter.getItemCount() == 10);
        assertEquals(3, activity.categoryList.getAdapter().getItemCount());   // All, Birthday, Love
        waitFor(() -> activity.themeList.getChildCount() > 0);               // the cards are laid out
        // Requests page 2 of the current category directly rather than by scrolling; its two items
        // are added to the ten already shown, giving 12.
        activity.pageNumber++;
        activity.loadThemes(activity.selectedIndex, activity.pageNumber, false);
        waitFor(() -> activity.themeAdapter.getItemCount() == 12);

        // Row 1 of the category list is Birthday, after All at row 0; clicking its layout reloads
        // the list with that category's single theme.
        activity.categoryList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cat_list_layout).performClick();
        waitFor(() -> activity.themeAdapter.getItemCount() == 1);
        assertEquals("Birthday", activity.titleText.getText().toString());
    }

    @Test public void themesLoadWithAdsTurnedOff() throws Exception {
        // adsEnabled is static and outlives this test, so the finally block restores true for the
        // tests that follow.
        AppConfig.adsEnabled = false;
        try {
            ThemesDisplayActivity activity = Robolectric.buildActivity(ThemesDisplayActivity.class).setup().get();
            ThemeTests.online();
            waitFor(() -> activity.themeAdapter != null && activity.themeAdapter.getItemCount() == 10);
        } finally {
            AppConfig.adsEnabled = true;
        }
    }

    @Test public void reconnectReloadsTheFirstPageOnce() throws Exception {
        ThemesDisplayActivity activity = Robolectric.buildActivity(ThemesDisplayActivity.class).setup().get();
        ThemeTests.online();
        waitFor(() -> activity.themeAdapter != null && activity.themeAdapter.getItemCount() == 10);
        activity.pageNumber++;
        activity.loadThemes(activity.selectedIndex, activity.pageNumber, false);
        waitFor(() -> activity.themeAdapter.getItemCount() == 12);

        // The current network info is kept so the connection can be restored after the drop.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);   // the connection drops
        ThemeTests.online();
        waitFor(() -> activity.layoutNoInternet.getVisibility() == View.VISIBLE);
        shadowOf(cm).setActiveNetworkInfo(network);
        ThemeTests.online();
        waitFor(() -> activity.themeAdapter.getItemCount() == 10);   // page 1 again, as at the start
        // Ten distinct titles show that page 1 was loaded once on reconnect and not appended
        // twice, and pageNumber is back at 1.
        Set<String> titles = new HashSet<>();
        for (Object item : activity.themeItems) titles.add(((MasterTemplateWithAdsDataModel) item).template.getTitle());
        assertEquals(10, titles.size());
        assertEquals(1, activity.pageNumber);
    }
}
