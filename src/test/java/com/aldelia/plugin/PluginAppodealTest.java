/*
 * Drives PluginAppodeal through its host path (configure, play) and its engine path (init, showAd)
 * and checks three outputs: host-listener results collected in events, engine calls in
 * ShadowPluginAppodealListener.calls, and the Appodeal SDK's public static fields. Tests idle the
 * main looper after play and showAd so that work queued there runs before the assertions.
 */
package com.aldelia.plugin;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.aldelia.reflect.AdActionType;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.UserSettings;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PluginAppodealTest {
    /**
     * Host results as text, "TAG TYPE" or "reward amount name success", in arrival order.
     */
    private final List<String> events = new ArrayList<>();
    private PluginAppodeal unit;

    /**
     * Resets the SDK fields to their declared start and clears all callback slots and the engine
     * log, so each test starts with default auto-cache of every type.
     */
    @Before
    public void setUp() {
        // the stand-in SDK's state outlives a test
        Appodeal.appKey = null;
        Appodeal.initializedTypes = 0;
        Appodeal.autoCacheTypes = ~0;
        Appodeal.setBannerCallbacks(null);
        Appodeal.setInterstitialCallbacks(null);
        Appodeal.setNonSkippableVideoCallbacks(null);
        Appodeal.setRewardedVideoCallbacks(null);
        ShadowPluginAppodealListener.calls.clear();
        unit = new PluginAppodeal(Robolectric.buildActivity(Activity.class).setup().get());
        unit.setAdUnitListener(new AbstractAdUnit.AdUnitListener() {
            @Override
            public void onPlayAdResult(String tag, AdActionType type, JSON info) {
                events.add(tag + " " + type);
            }

            @Override
            public void onRewardResult(String name, int amount, boolean success) {
                events.add("reward " + amount + " " + name + " " + success);
            }
        });
    }

    @Test
    public void configureInitialisesTheSdkAndReportsToTheHost() throws Exception {
        unit.configure(new JSON("{\"app_key\": \"key-1\"}"));

        assertEquals("key-1", Appodeal.appKey);
        // 223 = 3 + 4 + 8 + 16 + 64 + 128: interstitial, every banner bit and rewarded video, but
        // not 256 or 512.
        assertEquals(223, Appodeal.initializedTypes);
        // Order follows the SDK's load order; each loads at once because auto-cache covers all
        // types.
        assertEquals(List.of("INTERSTITIAL LOADED", "BANNER LOADED", "REWARDED LOADED"), events);
    }

    @Test
    public void configureWithoutAppKeyInitialisesNothing() throws Exception {
        // A missing app_key makes the JSON lookup give a null string.
        unit.configure(new JSON("{\"other\": 1}"));

        assertNull(Appodeal.appKey);
        assertTrue(events.isEmpty());
        assertEquals("app key is null", ShadowLog.getLogsForTag("PluginAppodeal").get(0).msg);
    }

    @Test
    public void initSendsEventsToTheNativeEngine() {
        unit.init("key-2", 16);
        unit.showAd(16);
        shadowOf(getMainLooper()).idle();

        assertEquals("key-2", Appodeal.appKey);
        // Init's auto-cache gives the first Loaded; the show gives Shown, Finished and Closed; the
        // reload after the show gives the last. The host hears nothing on this path.
        assertEquals(List.of("onNativeRewardVideoLoaded()", "onNativeRewardVideoShown()",
                "onNativeRewardVideoFinished(" + Appodeal.rewardAmount + ", " + Appodeal.rewardName + ")",
                "onNativeRewardVideoClosed()", "onNativeRewardVideoLoaded()"), ShadowPluginAppodealListener.calls);
        assertTrue(events.isEmpty());
    }

    @Test
    public void initWithNullKeyRegistersNothing() {
        unit.init(null, 16);
        unit.cacheAd(16);

        assertNull(Appodeal.appKey);
        assertTrue(ShadowPluginAppodealListener.calls.isEmpty());
    }

    @Test
    public void initTranslatesTheMaskBitByBit() {
        // Engine bits map one by one: 1 to interstitial (3), 8 to native (512), 32 to
        // non-skippable video (256).
        unit.init("key", 1 | 8 | 32);
        assertEquals(3 | 512 | 256, Appodeal.initializedTypes);
        // Bit 128 maps to no SDK type, and each init replaces the earlier mask.
        unit.init("key", 128);
        assertEquals(0, Appodeal.initializedTypes);
    }

    @Test
    public void playShowsTheKindThatTheTagNames() throws Exception {
        unit.configure(new JSON("{\"app_key\": \"key\"}"));

        // Shown and closed at once, then auto-cache reloads, hence the trailing LOADED.
        assertEquals(List.of("INTERSTITIAL AD_STARTED", "INTERSTITIAL AD_ENDED", "INTERSTITIAL LOADED"),
                played("INTERSTITIAL", null));
        assertEquals(List.of("BANNER AD_STARTED"), played("BANNER", new JSON("{\"BANNER_LOCATION\": \"top\"}")));
        assertEquals(16, Appodeal.shownBanner);
        // The VIDEO tag plays rewarded video, but its events carry the REWARDED tag.
        assertEquals(List.of("REWARDED AD_STARTED", "REWARDED AD_ENDED",
                "reward " + Appodeal.rewardAmount + " " + Appodeal.rewardName + " true", "REWARDED LOADED"),
                played("VIDEO", null));
        // An unknown tag falls back to an interstitial; a null tag is refused.
        assertEquals("INTERSTITIAL AD_STARTED", played("unknown", null).get(0));
        assertFalse(unit.play(null, null));
        shadowOf(getMainLooper()).idle();
        assertTrue(events.isEmpty());
        unit.play();
        shadowOf(getMainLooper()).idle();
        assertEquals("INTERSTITIAL AD_STARTED", events.get(0));
    }

    /**
     * Requires play to accept the tag, idles the looper, and returns what arrived, leaving events
     * empty for the next call.
     */
    private List<String> played(String tag, JSON config) {
        events.clear();
        assertTrue(unit.play(tag, config));
        shadowOf(getMainLooper()).idle();
        List<String> played = new ArrayList<>(events);
        events.clear();
        return played;
    }

    @Test
    public void bannerLocationsGiveTheirStyles() throws Exception {
        // Tag case is ignored here; a null config, an empty or missing BANNER_LOCATION gives the
        // default style 4.
        assertEquals(4, unit.getStyleForZone("banner", null));
        assertEquals(4, unit.getStyleForZone("BANNER", new JSON("{\"BANNER_LOCATION\": \"\"}")));
        assertEquals(4, unit.getStyleForZone("BANNER", new JSON("{}")));
        assertEquals(8, unit.getStyleForZone("BANNER", new JSON("{\"BANNER_LOCATION\": \"bottom\"}")));
        assertEquals(8, unit.getStyleForZone("BANNER", new JSON("{\"BANNER_LOCATION\": \"Center\"}")));
        assertEquals(64, unit.getStyleForZone("BANNER", new JSON("{\"BANNER_LOCATION\": \"view\"}")));
    }

    @Test
    public void availableTellsWhetherTheTagsKindIsLoaded() {
        // Engine bit 1 loads only the interstitial, so the mixed-case tag finds it and REWARDED
        // does not.
        unit.init("key", 1);

        assertTrue(unit.available("Interstitial"));
        assertFalse(unit.available("REWARDED"));
    }

    @Test
    public void showAdAndReadinessUseTheEnginesShowTypes() {
        // Engine bit 4 loads the banner only; show type 3 then finds nothing and only a log line
        // results.
        unit.init("key", 4);
        assertTrue(unit.isReadyForShowWithStyle(8));
        assertFalse(unit.isReadyForShowWithStyle(3));

        unit.showAd(8);
        unit.showAd(3);
        shadowOf(getMainLooper()).idle();
        assertEquals(8, Appodeal.shownBanner);
        assertEquals(List.of("onNativeBannerLoaded()", "onNativeBannerShown()"), ShadowPluginAppodealListener.calls);
        assertEquals("show function return false", ShadowLog.getLogsForTag("Appodeal").get(0).msg);
    }

    @Test
    public void cacheAdLoadsAndAutocacheReloads() throws Exception {
        unit.configure(new JSON("{\"app_key\": \"key\"}"));
        events.clear();
        // Engine bit 32 is non-skippable video, outside configure's 223, so its load fails,
        // reported under the VIDEO tag.
        unit.cacheAd(32);
        assertEquals(List.of("VIDEO LOAD_FAILED"), events);

        // Auto-cache off for engine bit 1 means the played interstitial is not reloaded; only the
        // explicit cacheAd brings it back.
        unit.setAutocache(false, 1);
        unit.play("INTERSTITIAL", null);
        shadowOf(getMainLooper()).idle();
        assertFalse(unit.available("INTERSTITIAL"));
        unit.cacheAd(2);
        assertTrue(unit.available("INTERSTITIAL"));
    }

    @Test
    public void hideBannerHidesTheShownBanner() throws Exception {
        unit.configure(new JSON("{\"app_key\": \"key\"}"));
        unit.play("BANNER", null);
        shadowOf(getMainLooper()).idle();
        // No BANNER_LOCATION in the config gives the default bit 4.
        assertEquals(4, Appodeal.shownBanner);

        unit.hideBanner();
        assertEquals(0, Appodeal.shownBanner);
    }

    @Test
    public void settingsReachTheSdk() {
        unit.setDebugEnabled(true);
        unit.setSmartBannersEnabled(false);
        unit.setBannerAnimationEnabled(false);
        unit.disableNetworkForAdType(4, "network");
        unit.disableLocationPermissionCheck();

        assertTrue(Appodeal.testing);
        assertFalse(Appodeal.smartBanners);
        assertFalse(Appodeal.bannerAnimation);
        // 92 = 4 + 8 + 16 + 64, every banner bit, for engine type 4.
        assertEquals(92, (int) Appodeal.disabledNetworks.get("network"));
        assertFalse(Appodeal.locationPermissionCheck);
    }

    @Test
    public void userDataReachesTheSdk() {
        unit.setUserAge(30);
        unit.setUserGender(2);
        assertEquals(30, Appodeal.userSettings.age);
        assertEquals(UserSettings.Gender.FEMALE, Appodeal.userSettings.gender);

        // An unknown gender value becomes OTHER and is logged with the value.
        unit.setUserGender(7);
        assertEquals(UserSettings.Gender.OTHER, Appodeal.userSettings.gender);
        assertEquals("invalid gender value:7", ShadowLog.getLogsForTag("PluginAppodeal").get(0).msg);
    }

    @Test
    public void identityComesFromTheUnitAndTheSdk() {
        String version = Appodeal.version;
        assertEquals(version, unit.getVersion());
        // A null SDK version reads as an empty string; the field is then restored.
        Appodeal.version = null;
        assertEquals("", unit.getVersion());
        Appodeal.version = version;
        assertEquals("Appodeal", unit.getId());
        assertEquals("AdUnit 1.0", unit.identify());
    }
}
