/*
 * Adapts SDK ad callbacks to an ad unit's event reporting. Each load, load failure, show, click
 * and end event becomes a notifyPlayAdResult call on the wrapped unit, with the tag BANNER,
 * INTERSTITIAL, VIDEO or REWARDED and a null payload. Callback arguments such as banner height,
 * precache flags and the closed-with-finished flag are dropped. A finished rewarded video also
 * reports its reward.
 */
package com.aldelia.plugin;

import com.aldelia.reflect.AdActionType;

public class PluginAppodealAdUnitListener implements PluginAppodealDelegate {
    /**
     * Must be non-null, since every reporting callback dereferences it.
     */
    private AbstractAdUnit _unit;

    public PluginAppodealAdUnitListener(AbstractAdUnit unit) {
        _unit = unit;
    }

    /**
     * Banners report loaded, failed, shown and clicked, but never AD_ENDED.
     */
    @Override
    public void onBannerLoaded(int height, boolean isPrecache) {
        _unit.notifyPlayAdResult("BANNER", AdActionType.LOADED, null);
    }

    @Override
    public void onBannerFailedToLoad() {
        _unit.notifyPlayAdResult("BANNER", AdActionType.LOAD_FAILED, null);
    }

    @Override
    public void onBannerShown() {
        _unit.notifyPlayAdResult("BANNER", AdActionType.AD_STARTED, null);
    }

    @Override
    public void onBannerClicked() {
        _unit.notifyPlayAdResult("BANNER", AdActionType.CLICKED, null);
    }

    @Override
    public void onInterstitialLoaded(boolean isPrecache) {
        _unit.notifyPlayAdResult("INTERSTITIAL", AdActionType.LOADED, null);
    }

    @Override
    public void onInterstitialFailedToLoad() {
        _unit.notifyPlayAdResult("INTERSTITIAL", AdActionType.LOAD_FAILED, null);
    }

    @Override
    public void onInterstitialShown() {
        _unit.notifyPlayAdResult("INTERSTITIAL", AdActionType.AD_STARTED, null);
    }

    @Override
    public void onInterstitialClicked() {
        _unit.notifyPlayAdResult("INTERSTITIAL", AdActionType.CLICKED, null);
    }

    @Override
    public void onInterstitialClosed() {
        _unit.notifyPlayAdResult("INTERSTITIAL", AdActionType.AD_ENDED, null);
    }

    @Override
    public void onNonSkippableVideoLoaded() {
        _unit.notifyPlayAdResult("VIDEO", AdActionType.LOADED, null);
    }

    @Override
    public void onNonSkippableVideoFailedToLoad() {
        _unit.notifyPlayAdResult("VIDEO", AdActionType.LOAD_FAILED, null);
    }

    @Override
    public void onNonSkippableVideoShown() {
        _unit.notifyPlayAdResult("VIDEO", AdActionType.AD_STARTED, null);
    }

    /**
     * Closing reports nothing; the end of a non-skippable video is reported from
     * onNonSkippableVideoFinished instead.
     */
    @Override
    public void onNonSkippableVideoClosed(boolean finished) {

    }

    @Override
    public void onRewardedVideoLoaded() {
        _unit.notifyPlayAdResult("REWARDED", AdActionType.LOADED, null);
    }

    @Override
    public void onRewardedVideoFailedToLoad() {
        _unit.notifyPlayAdResult("REWARDED", AdActionType.LOAD_FAILED, null);
    }

    @Override
    public void onRewardedVideoShown() {
        _unit.notifyPlayAdResult("REWARDED", AdActionType.AD_STARTED, null);
    }

    /**
     * AD_ENDED is sent before the reward, so receivers see the ad end first. The reward is then
     * passed on as name, amount and a true flag.
     */
    @Override
    public void onRewardedVideoFinished(int amount, String name) {
        _unit.notifyPlayAdResult("REWARDED", AdActionType.AD_ENDED, null);
        _unit.notifyRewardResult(name, amount, true);
    }

    /**
     * Closing a rewarded video sends nothing, whether or not it finished; AD_ENDED comes only from
     * onRewardedVideoFinished.
     */
    @Override
    public void onRewardedVideoClosed(boolean finished) {

    }

    @Override
    public void onNonSkippableVideoFinished() {
        _unit.notifyPlayAdResult("VIDEO", AdActionType.AD_ENDED, null);
    }
}
