/*
 * Stand-in for the game's native engine, the JNI side of PluginAppodealListener: a Robolectric
 * shadow whose static onNative* methods record and print each call. See README.md.
 */
package com.aldelia.plugin;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric runs these bodies in place of the listener's static onNative methods of the same
 * signature, so during a test no engine code receives the calls; they are only appended to calls
 * and printed.
 */
@Implements(PluginAppodealListener.class)
public class ShadowPluginAppodealListener {
    /** Each call the engine received, as name(arguments). */
    public static final List<String> calls = new ArrayList<>();

    private static void record(String call) {
        calls.add(call);
        System.out.println("native engine: " + call);
    }

    @Implementation
    protected static void onNativeBannerLoaded() {
        record("onNativeBannerLoaded()");
    }

    @Implementation
    protected static void onNativeBannerFailedToLoad() {
        record("onNativeBannerFailedToLoad()");
    }

    @Implementation
    protected static void onNativeBannerShown() {
        record("onNativeBannerShown()");
    }

    @Implementation
    protected static void onNativeBannerClicked() {
        record("onNativeBannerClicked()");
    }

    @Implementation
    protected static void onNativeInterstitialLoaded(boolean isPrecache) {
        record("onNativeInterstitialLoaded(" + isPrecache + ")");
    }

    @Implementation
    protected static void onNativeInterstitialFailedToLoad() {
        record("onNativeInterstitialFailedToLoad()");
    }

    @Implementation
    protected static void onNativeInterstitialShown() {
        record("onNativeInterstitialShown()");
    }

    @Implementation
    protected static void onNativeInterstitialClicked() {
        record("onNativeInterstitialClicked()");
    }

    @Implementation
    protected static void onNativeInterstitialClosed() {
        record("onNativeInterstitialClosed()");
    }

    @Implementation
    protected static void onNativeRewardVideoLoaded() {
        record("onNativeRewardVideoLoaded()");
    }

    @Implementation
    protected static void onNativeRewardVideoFailedToLoad() {
        record("onNativeRewardVideoFailedToLoad()");
    }

    @Implementation
    protected static void onNativeRewardVideoShown() {
        record("onNativeRewardVideoShown()");
    }

    @Implementation
    protected static void onNativeRewardVideoFinished(int amount, String name) {
        record("onNativeRewardVideoFinished(" + amount + ", " + name + ")");
    }

    @Implementation
    protected static void onNativeRewardVideoClosed() {
        record("onNativeRewardVideoClosed()");
    }

    @Implementation
    protected static void onNativeNonSkippableVideoLoaded() {
        record("onNativeNonSkippableVideoLoaded()");
    }

    @Implementation
    protected static void onNativeNonSkippableVideoFailedToLoad() {
        record("onNativeNonSkippableVideoFailedToLoad()");
    }

    @Implementation
    protected static void onNativeNonSkippableVideoShown() {
        record("onNativeNonSkippableVideoShown()");
    }

    @Implementation
    protected static void onNativeNonSkippableVideoFinished() {
        record("onNativeNonSkippableVideoFinished()");
    }

    @Implementation
    protected static void onNativeNonSkippableVideoClosed() {
        record("onNativeNonSkippableVideoClosed()");
    }
}
