/*
 * Forwards every SDK ad callback to a static native method of matching name, handing banner,
 * interstitial, non-skippable video and rewarded video events to native code. Arguments pass
 * through only for interstitial load (isPrecache) and rewarded finish (amount, name); banner
 * height, the banner precache flag and closed-with-finished flags are dropped. Because the targets
 * are static, any number of instances route to the same native handlers. Each native method needs
 * a linked implementation before its callback fires, or the call throws UnsatisfiedLinkError.
 */
package com.aldelia.plugin;

public class PluginAppodealListener implements PluginAppodealDelegate {
    //banner
    @Override
    public void onBannerLoaded(int height, boolean isPrecache) {
        // Height and isPrecache are not forwarded; native code only learns that a banner loaded.
        onNativeBannerLoaded();
    }

    @Override
    public void onBannerFailedToLoad() {
        onNativeBannerFailedToLoad();
    }

    @Override
    public void onBannerShown() {
        onNativeBannerShown();
    }

    @Override
    public void onBannerClicked() {
        onNativeBannerClicked();
    }

    //interstitial
    @Override
    public void onInterstitialLoaded(boolean isPrecache) {
        // Interstitial load is the only load event that passes its precache flag on.
        onNativeInterstitialLoaded(isPrecache);
    }

    @Override
    public void onInterstitialFailedToLoad() {
        onNativeInterstitialFailedToLoad();
    }

    @Override
    public void onInterstitialShown() {
        onNativeInterstitialShown();
    }

    @Override
    public void onInterstitialClicked() {
        onNativeInterstitialClicked();
    }

    @Override
    public void onInterstitialClosed() {
        onNativeInterstitialClosed();
    }

    //video
    @Override
    public void onNonSkippableVideoLoaded() {
        onNativeNonSkippableVideoLoaded();
    }

    @Override
    public void onNonSkippableVideoFailedToLoad() {
        onNativeNonSkippableVideoFailedToLoad();
    }

    @Override
    public void onNonSkippableVideoShown() {
        onNativeNonSkippableVideoShown();
    }

    @Override
    public void onNonSkippableVideoFinished() {
        onNativeNonSkippableVideoFinished();
    }

    @Override
    public void onNonSkippableVideoClosed(boolean finished) {
        // The finished flag is dropped, so native code cannot tell a completed close from an early
        // one here. Completion arrives separately through onNativeNonSkippableVideoFinished.
        onNativeNonSkippableVideoClosed();
    }

    //reward
    @Override
    public void onRewardedVideoLoaded() {
        // The rewarded callbacks forward to methods named RewardVideo rather than RewardedVideo,
        // and the native side must be linked under these exact names.
        onNativeRewardVideoLoaded();
    }

    @Override
    public void onRewardedVideoFailedToLoad() {
        onNativeRewardVideoFailedToLoad();
    }

    @Override
    public void onRewardedVideoShown() {
        onNativeRewardVideoShown();
    }

    @Override
    public void onRewardedVideoFinished(int amount, String name) {
        // The reward amount and name pass straight to native code unchanged.
        onNativeRewardVideoFinished(amount, name);
    }

    @Override
    public void onRewardedVideoClosed(boolean finished) {
        // As with non-skippable video, the finished flag is not passed on.
        onNativeRewardVideoClosed();
    }

    // ---------------------------------------------------------------------
    // native callback functions
    // ---------------------------------------------------------------------

    //banner
    public static native void onNativeBannerLoaded();

    /**
     * These are declared static native, so their JNI functions receive the class rather than an
     * instance.
     */
    public static native void onNativeBannerFailedToLoad();

    public static native void onNativeBannerShown();

    public static native void onNativeBannerClicked();

    //interstitial
    public static native void onNativeInterstitialLoaded(boolean isPrecache);

    public static native void onNativeInterstitialFailedToLoad();

    public static native void onNativeInterstitialShown();

    public static native void onNativeInterstitialClicked();

    public static native void onNativeInterstitialClosed();

    //rewarded video
    public static native void onNativeRewardVideoLoaded();

    public static native void onNativeRewardVideoFailedToLoad();

    public static native void onNativeRewardVideoShown();

    /**
     * This is the only native callback with two arguments, so its native side receives a jint and
     * a jstring.
     */
    public static native void onNativeRewardVideoFinished(int amount, String name);

    public static native void onNativeRewardVideoClosed();

    //non-skippable video
    public static native void onNativeNonSkippableVideoLoaded();

    public static native void onNativeNonSkippableVideoFailedToLoad();

    public static native void onNativeNonSkippableVideoShown();

    /**
     * Reached from onNonSkippableVideoFinished; this callback, not the closed one, marks
     * completion.
     */
    public static native void onNativeNonSkippableVideoFinished();

    public static native void onNativeNonSkippableVideoClosed();

    //not called from this class
    public static native void onNativeSkippableVideoLoaded();
    public static native void onNativeSkippableVideoFailedToLoad();
    public static native void onNativeSkippableVideoShown();
    public static native void onNativeSkippableVideoFinished();
    public static native void onNativeSkippableVideoClosed();
    public static native void onNativeVideoLoaded();
    public static native void onNativeVideoFailedToLoad();
    public static native void onNativeVideoShown();
    public static native void onNativeVideoFinished();
    public static native void onNativeVideoClosed();
}
