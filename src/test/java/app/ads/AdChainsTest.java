/*
 * Robolectric tests of the native, banner, interstitial, rewarded and IronSource ad paths.
 * AppConfig is static and shared by all tests, so setUp installs a fresh AppData and turns ads on,
 * and tearDown turns ads on again after the offline test switches them off. Several tests run the
 * main looper between steps, because the loaders report their results through work queued on it.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.callback.RewardedAdCallback;
import app.ads.reward.MaxRewardListener;
import app.ads.reward.MediationRewardedAd;
import app.state.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.model.AdScreenItem;
import ph.talrolor.photoslideshowwithmusic.model.AppData;

/** No network ever fills (the SDK stand-ins): each ad job must end on its no-ad path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdChainsTest {
  private Activity activity;

  @Before
  public void setUp() {
    AppConfig.appConfigModel = new AppData(null);
    AppConfig.adsEnabled = true;
    activity = Robolectric.buildActivity(Activity.class).setup().get();
  }

  @After
  public void tearDown() {
    AppConfig.adsEnabled = true;
  }

  private AdScreenItem slot(String name) {
    return (AdScreenItem) AppConfig.appConfigModel.getAdScreens().getAdScreens().get(name);
  }

  /**
   * Runs every task queued on the main looper, so loads that end through posted callbacks have
   * finished before the asserts.
   */
  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void slotTriesEveryNetworkThenHides() {
    FrameLayout nativeSlot = new FrameLayout(activity);
    NativeAdLoader nativeAds = new NativeAdLoader(activity, nativeSlot, AppConfig.adKeys, slot("home_native"),
        R.layout.admob_native_big, R.layout.fb_native_big, R.layout.applovin_native_big, true);
    FrameLayout bannerSlot = new FrameLayout(activity);
    NativeAdLoader banners = new NativeAdLoader(activity, bannerSlot, AppConfig.adKeys, slot("slidemaker_banner"));
    nativeAds.load();
    banners.load();
    // Just after load the slot is still visible. It hides only after the looper runs and the
    // loaders have gone through.
    assertEquals(View.VISIBLE, nativeSlot.getVisibility());
    idle();
    // After idle, index has moved past the last loader, there is one loader per ad key, and each
    // slot is hidden and empty.
    for (NativeAdLoader loader : new NativeAdLoader[] {nativeAds, banners}) {
      assertEquals(AppConfig.adKeys.size(), loader.loaders.size());
      assertEquals(loader.loaders.size(), loader.index);
      assertEquals(View.GONE, loader.container.getVisibility());
      assertEquals(0, loader.container.getChildCount());
    }
  }

  @Test
  public void offlineAdsOffHideTheSlotAndNavigateAtOnce() {
    AppConfig.adsEnabled = false;   // what NetworkAwareActivity sets while offline
    FrameLayout slot = new FrameLayout(activity);
    new NativeAdLoader(activity, slot, AppConfig.adKeys, slot("setting_native"),
        R.layout.admob_native_banner, R.layout.fb_native_banner, R.layout.applovin_native_banner, false).load();
    // With ads off, the slot hides during load itself, before any looper run. showAd also runs the
    // navigation synchronously, exactly once.
    assertEquals(View.GONE, slot.getVisibility());
    int[] navigations = {0};
    new InterstitialChain(activity, AppConfig.adKeys, slot("lang_inter")).showAd(() -> navigations[0]++);
    assertEquals(1, navigations[0]);
  }

  @Test
  public void failedInterstitialGoesOnWithEveryNavigation() {
    InterstitialChain chain = new InterstitialChain(activity, AppConfig.adKeys, slot("home_inter"));
    chain.loadCurrent();
    int[] navigations = {0};
    chain.showAd(() -> navigations[0]++);   // still loading: goes on at once
    assertEquals(1, navigations[0]);
    idle();
    assertEquals(chain.loaders.size(), chain.index);
    // Once every loader has failed, each later show still navigates exactly once and never leaves
    // the progress dialog showing.
    chain.showAd(() -> navigations[0]++);
    chain.showAd(() -> navigations[0]++);
    assertEquals(3, navigations[0]);
    assertFalse(chain.progressDialog.isShowing());
  }

  @Test
  public void failedRewardedAdKeepsTheWatermark() {
    RewardedChain chain = new RewardedChain(activity, AppConfig.adKeys, slot("slidemaker_reworded"));
    boolean[] watermark = {true};
    int[] failures = {0};
    chain.loadCurrent();
    chain.listener = new RewardedAdCallback() {
      @Override public void onAdLoaded() { }
      @Override public void onFailed() { failures[0]++; chain.skipCurrent(); }
      @Override public void onRewarded() { watermark[0] = false; }
      @Override public void onClosed() { }
    };
    idle();
    chain.showAd();          // Watch with nothing loaded
    idle();
    // The listener sees one failure and onRewarded never runs, so the watermark flag stays true.
    assertEquals(1, failures[0]);
    assertFalse(chain.isCurrentLoaded());
    assertTrue(watermark[0]);
    // a show that fails is reported as a failure, not as a reward
    MediationRewardedAd max = (MediationRewardedAd) chain.loaders.get(2);
    max.setCallback(chain.listener);
    // A display failure raised straight on its listener, with null arguments, must reach onFailed
    // again and never onRewarded.
    new MaxRewardListener(max).onAdDisplayFailed(null, null);
    assertEquals(2, failures[0]);
    assertTrue(watermark[0]);
  }

  @Test
  public void ironSourceInterstitialOfAnyOtherTypeReportsItsFailure() {
    // Clears the LevelPlay interstitial listener first. With type 2, the load must then report
    // exactly one failure within one second of looper time, even though setDelay was given 60_000.
    com.ironsource.mediationsdk.IronSource.setLevelPlayInterstitialListener(null);
    ads.interstitial.MaxIronSourceInterstitial ad = new ads.interstitial.MaxIronSourceInterstitial(activity, "unit", 2);
    int[] failures = {0};
    ad.setCallback(() -> failures[0]++);
    ad.setDelay(60_000);
    ad.loadAd();
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    assertEquals(1, failures[0]);
  }
}
