package com.aldelia.plugin;

import com.appodeal.ads.BannerCallbacks;
import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.NonSkippableVideoCallbacks;
import com.appodeal.ads.RewardedVideoCallbacks;

/**
 * All the Appodeal SDK callbacks in one, so that one listener can be registered for every ad type.
 */
public interface PluginAppodealDelegate extends BannerCallbacks, InterstitialCallbacks,
        NonSkippableVideoCallbacks, RewardedVideoCallbacks {
}
