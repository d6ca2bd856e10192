/*
 * Stand-in for the Appodeal ads SDK (an ad service, not served by any registry here): only the
 * members that the plug-in calls, plain but working. See README.md.
 */
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Ad types are bits: 3 interstitial; 4, 8, 16, 64 banner (default, bottom, top, view); 128 rewarded
 * video; 256 non-skippable video; 512 native, which has no callbacks here. Loading a type that was
 * not initialised fails. Showing uses up a loaded ad, which is loaded again when auto-cached; a
 * banner stays until hidden. The state is public so that a run can read it.
 */
public class Appodeal {
    public static final int INTERSTITIAL = 3;
    public static final int BANNER = 4 | 8 | 16 | 64;
    public static final int REWARDED_VIDEO = 128;
    public static final int NON_SKIPPABLE_VIDEO = 256;
    public static final int NATIVE = 512;
    private static final int[] KINDS = {INTERSTITIAL, BANNER, REWARDED_VIDEO, NON_SKIPPABLE_VIDEO, NATIVE};
    private static final int BANNER_HEIGHT = 50;

    public static String version = "2.1.0-stand-in";
    public static int rewardAmount = 10;
    public static String rewardName = "coins";

    public static String appKey;
    public static int initializedTypes;
    public static int loadedTypes;
    public static int autoCacheTypes = ~0;
    /** The banner bits of the show call that shows the banner, 0 while it is hidden. */
    public static int shownBanner;
    public static boolean testing;
    public static boolean smartBanners = true;
    public static boolean bannerAnimation = true;
    public static boolean locationPermissionCheck = true;
    public static final Map<String, Integer> disabledNetworks = new HashMap<String, Integer>();
    public static final UserSettings userSettings = new UserSettings();

    private static BannerCallbacks bannerCallbacks;
    private static InterstitialCallbacks interstitialCallbacks;
    private static NonSkippableVideoCallbacks nonSkippableVideoCallbacks;
    private static RewardedVideoCallbacks rewardedVideoCallbacks;

    public static void setBannerCallbacks(BannerCallbacks callbacks) {
        bannerCallbacks = callbacks;
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static void setNonSkippableVideoCallbacks(NonSkippableVideoCallbacks callbacks) {
        nonSkippableVideoCallbacks = callbacks;
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedVideoCallbacks = callbacks;
    }

    /**
     * This stub loads every initialised, auto-cached type at once and fires its load callbacks
     * before returning, unlike the Appodeal SDK, which fetches ads over the network and calls back
     * later.
     */
    public static void initialize(Activity activity, String key, int types) {
        appKey = key;
        initializedTypes = types;
        loadedTypes = 0;
        shownBanner = 0;
        cache(activity, types & autoCacheTypes);
    }

    /**
     * Returns the settable version field, a fixed string in this stub, not the version of an SDK
     * build.
     */
    public static String getVersion() {
        return version;
    }

    public static void setTesting(boolean enabled) {
        testing = enabled;
    }

    public static void cache(Activity activity, int types) {
        for (int kind : KINDS) {
            if ((kind & types) != 0) {
                load(kind);
            }
        }
    }

    public static boolean isLoaded(int types) {
        return (types & loadedTypes) != 0;
    }

    /**
     * Here a show fires the shown, finish and close callbacks inside the call, while in the
     * Appodeal SDK the ad is displayed and those callbacks follow as the user watches and closes
     * it.
     */
    public static boolean show(Activity activity, int types) {
        for (int kind : KINDS) {
            if ((kind & types & loadedTypes) != 0) {
                show(kind, types);
                return true;
            }
        }
        return false;
    }

    public static void hide(Activity activity, int types) {
        if ((types & BANNER) != 0) {
            shownBanner = 0;
        }
    }

    public static void setSmartBanners(boolean enabled) {
        smartBanners = enabled;
    }

    public static void setBannerAnimation(boolean enabled) {
        bannerAnimation = enabled;
    }

    public static void disableNetwork(Context context, String network, int types) {
        disabledNetworks.put(network, types);
    }

    public static void disableLocationPermissionCheck() {
        locationPermissionCheck = false;
    }

    public static void setAutoCache(int types, boolean enabled) {
        autoCacheTypes = enabled ? autoCacheTypes | types : autoCacheTypes & ~types;
    }

    public static UserSettings getUserSettings(Activity activity) {
        return userSettings;
    }

    private static void load(int kind) {
        boolean ok = (kind & initializedTypes) != 0;
        if (ok) {
            loadedTypes |= kind;
        }
        if (kind == INTERSTITIAL && interstitialCallbacks != null) {
            if (ok) {
                interstitialCallbacks.onInterstitialLoaded(false);
            } else {
                interstitialCallbacks.onInterstitialFailedToLoad();
            }
        } else if (kind == BANNER && bannerCallbacks != null) {
            if (ok) {
                bannerCallbacks.onBannerLoaded(BANNER_HEIGHT, false);
            } else {
                bannerCallbacks.onBannerFailedToLoad();
            }
        } else if (kind == REWARDED_VIDEO && rewardedVideoCallbacks != null) {
            if (ok) {
                rewardedVideoCallbacks.onRewardedVideoLoaded();
            } else {
                rewardedVideoCallbacks.onRewardedVideoFailedToLoad();
            }
        } else if (kind == NON_SKIPPABLE_VIDEO && nonSkippableVideoCallbacks != null) {
            if (ok) {
                nonSkippableVideoCallbacks.onNonSkippableVideoLoaded();
            } else {
                nonSkippableVideoCallbacks.onNonSkippableVideoFailedToLoad();
            }
        }
    }

    private static void show(int kind, int types) {
        if (kind == BANNER) {
            shownBanner = kind & types;
            if (bannerCallbacks != null) {
                bannerCallbacks.onBannerShown();
            }
            return;
        }
        loadedTypes &= ~kind;
        if (kind == INTERSTITIAL && interstitialCallbacks != null) {
            interstitialCallbacks.onInterstitialShown();
            interstitialCallbacks.onInterstitialClosed();
        } else if (kind == REWARDED_VIDEO && rewardedVideoCallbacks != null) {
            rewardedVideoCallbacks.onRewardedVideoShown();
            rewardedVideoCallbacks.onRewardedVideoFinished(rewardAmount, rewardName);
            rewardedVideoCallbacks.onRewardedVideoClosed(true);
        } else if (kind == NON_SKIPPABLE_VIDEO && nonSkippableVideoCallbacks != null) {
            nonSkippableVideoCallbacks.onNonSkippableVideoShown();
            nonSkippableVideoCallbacks.onNonSkippableVideoFinished();
            nonSkippableVideoCallbacks.onNonSkippableVideoClosed(true);
        }
        if ((kind & autoCacheTypes) != 0) {
            load(kind);
        }
    }
}
