package com.aldelia.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.aldelia.reflect.AdActionType;
import com.appodeal.ads.Appodeal;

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
    private final List<String> events = new ArrayList<>();
    private PluginAppodeal unit;

    @Before
    public void setUp() {
        // the stand-in SDK's state outlives a test
        Appodeal.appKey = null;
        Appodeal.initializedTypes = 0;
        Appodeal.autoCacheTypes = ~0;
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
        assertEquals(223, Appodeal.initializedTypes);
        assertEquals(List.of("INTERSTITIAL LOADED", "BANNER LOADED", "REWARDED LOADED"), events);
    }

    @Test
    public void configureWithoutAppKeyInitialisesNothing() throws Exception {
        unit.configure(new JSON("{\"other\": 1}"));

        assertNull(Appodeal.appKey);
        assertTrue(events.isEmpty());
        assertEquals("app key is null", ShadowLog.getLogsForTag("PluginAppodeal").get(0).msg);
    }
}
