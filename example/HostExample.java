/*
 * The host's part, set going: a game's Activity (Robolectric stands in for Android) creates the
 * plug-in, configures it, plays ads by tag; a second plug-in set up by the native engine's init
 * shows one ad. Not part of the default test run: mvn test -Dtest=HostExample (see README.md).
 */
package com.aldelia.plugin;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.aldelia.reflect.AdActionType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        PluginAppodeal unit = new PluginAppodeal(activity);
        unit.setAdUnitListener(new AbstractAdUnit.AdUnitListener() {
            @Override
            public void onPlayAdResult(String tag, AdActionType type, JSON info) {
                System.out.println("host: " + tag + " " + type);
            }

            @Override
            public void onRewardResult(String name, int amount, boolean success) {
                System.out.println("host: reward " + amount + " " + name + " " + success);
            }
        });
        unit.configure(new JSON("{\"app_key\": \"example-key\"}"));
        unit.play("INTERSTITIAL", null);
        unit.play("BANNER", new JSON("{\"BANNER_LOCATION\": \"bottom\"}"));
        unit.play("REWARDED", null);
        shadowOf(getMainLooper()).idle();
        System.out.println("host: available(VIDEO) " + unit.available("VIDEO")
                + ", getVersion() " + unit.getVersion());

        PluginAppodeal engineUnit = new PluginAppodeal(activity);
        engineUnit.init("example-key", 2);
        engineUnit.showAd(3);
        shadowOf(getMainLooper()).idle();
    }
}
