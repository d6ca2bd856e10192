/*
 * Wraps the Appodeal SDK as an ad unit. configure reads the app key and swaps in a listener that
 * reports SDK events back to this unit. It then calls init, which registers that listener for
 * banner, interstitial, non-skippable and rewarded callbacks before initializing the SDK. Host
 * code names ads either by integer codes, which getValueByType, getValueByTypes and
 * getValueByShowType translate into SDK values, or by tag strings, which getStyleForZone
 * translates. Showing is posted to the main thread, while caching, hiding, load checks and
 * settings call the SDK directly.
 */
package com.aldelia.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.UserSettings;

public class PluginAppodeal extends AbstractAdUnit implements PluginListener {

    private static final String TAG = "PluginAppodeal";
    /**
     * Kept for SDK calls. Only disableNetworkForAdType uses it as a plain Context; every other
     * call casts it to Activity, so the constructor's context must be an Activity or those calls
     * throw ClassCastException.
     */
    private Context mContext;
    /**
     * Callback target that init registers with the SDK. It starts as the native-forwarding
     * listener, and configure replaces it with one bound to this unit, so whichever object is held
     * when init runs receives the events.
     */
    private PluginAppodealDelegate mListener;

    public PluginAppodeal(Context context) {
        super(context);

        this.mContext = context;
        mListener = new PluginAppodealListener();
    }

    /**
     * A null key returns before any callback is registered or the SDK is initialized. Callbacks
     * are set first, so mListener is in place by the time initialize runs.
     */
    public void init(String appKey, int adTypes) {
        if (appKey == null) {
            AldeliaLog.d(TAG, "app key is null");
            return;
        }
        Appodeal.setBannerCallbacks(mListener);
        Appodeal.setInterstitialCallbacks(mListener);
        Appodeal.setNonSkippableVideoCallbacks(mListener);
        Appodeal.setRewardedVideoCallbacks(mListener);
        // adTypes is a bit mask in this plugin's own codes; getValueByTypes turns it into the SDK
        // mask.
        Appodeal.initialize((Activity) mContext, appKey, getValueByTypes(adTypes));
    }

    @Override
    public String getId() {
        return "Appodeal";
    }

    @Override
    public String identify() {
        return "AdUnit 1.0";
    }

    @Override
    public void configure(JSON config) {
        super.configure(config);

        // The fixed mask passed below, 87, has bits 1, 2, 4, 16 and 64 set. getValueByType maps 1
        // and 2 to Appodeal.INTERSTITIAL, 4 to 92, and 16 and 64 to REWARDED_VIDEO, and these are
        // ORed together.
        String appKey  = config.get("app_key").getStringValue();
        // The swap must happen before init, because init hands mListener to the SDK; calling init
        // first would register the native-forwarding listener instead.
        mListener = new PluginAppodealAdUnitListener(this);
        // bit mask of ad types, translated by getValueByTypes
        init(appKey, 87);
    }

    public String getVersion() {
        String version = Appodeal.getVersion();
        // A null version from the SDK becomes an empty string, so callers never receive null.
        return version == null ? "" : version;
    }

    public void setDebugEnabled(boolean debug) {
        Appodeal.setTesting(debug);
    }

    /**
     * Returns true whether or not an ad is actually shown, because show only queues the request on
     * the main thread.
     */
    public boolean showAd(final int showType) {
        // Values getValueByShowType does not list become 3.
        show(getValueByShowType(showType));
        return true;
    }

    /**
     * Shows an SDK ad type on the main thread.
     */
    private void show(final int adType) {
        // Appodeal.show runs inside a Runnable posted through runOnMainThread, so callers on any
        // thread can request a show. adType is final so the anonymous class can capture it. A
        // false result from the SDK is only logged and never reaches the caller.
        AldeLia.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (!Appodeal.show((Activity) mContext, adType)) {
                    Log.d("Appodeal", "show function return false");
                }
            }
        });
    }

    /**
     * The code is translated with getValueByType, so unlisted codes such as 1 or 2 cache
     * Appodeal.INTERSTITIAL.
     */
    public void cacheAd(int type) {
        Appodeal.cache((Activity) mContext, getValueByType(type));
    }

    public void hideBanner() {
        // 4 is passed straight to the SDK as the hide type. It is the same raw value that
        // getStyleForZone returns for a banner with no location.
        Appodeal.hide((Activity) mContext, 4);
    }

    /**
     * Uses the show-type table rather than getValueByType, so a code is checked against the same
     * SDK value that showAd would display. For example, 4 checks 16 and 3 checks 131.
     */
    public boolean isReadyForShowWithStyle(int showType) {
        return Appodeal.isLoaded(getValueByShowType(showType));
    }

    public void setSmartBannersEnabled(boolean enabled) {
        Log.d("HHH", "set smart banner:" + enabled);
        Appodeal.setSmartBanners(enabled);
    }

    public void setBannerAnimationEnabled(boolean enabled) {
        Log.d("HHH", "set banner animation:" + enabled);
        Appodeal.setBannerAnimation(enabled);
    }

    /**
     * The ad type is translated with getValueByType; network is handed to the SDK unchanged.
     */
    public void disableNetworkForAdType(int adType, String network) {
        Appodeal.disableNetwork(mContext, network, getValueByType(adType));
    }

    public void disableLocationPermissionCheck() {
        Appodeal.disableLocationPermissionCheck();
    }

    /**
     * The argument order flips here: the SDK takes the translated type first and the flag second.
     */
    public void setAutocache(boolean autoCache, int adType) {
        Appodeal.setAutoCache(getValueByType(adType), autoCache);
    }

    /**
     * This setter, like the others here that only log, accepts its argument and discards it;
     * nothing reaches the SDK.
     */
    public void setUserVkId(String id) {
        Log.d("Appodeal", "setUserVkId function is removed");
    }

    public void setUserFacebookId(String id) {
        Log.d("Appodeal", "setFacebookId function is removed");
    }

    public void setUserEmail(String email) {
        Log.d("Appodeal", "setUserEmail function is removed");
    }

    public void setUserBirthday(String date) {
        Log.d("Appodeal", "setUserBirthday function is removed");
    }

    public void setUserAge(int age) {
        // The age goes to the SDK user settings as given, with no range check here.
        Appodeal.getUserSettings((Activity) mContext).setAge(age);
    }

    public void setUserGender(int gender) {
        Appodeal.getUserSettings((Activity) mContext).setGender(getGender(gender));
    }

    public void setUserOccupation(int occupation) {
        Log.d("Appodeal", "setUserOccupation function is removed");
    }

    public void setUserRelationship(int relationship) {
        Log.d("Appodeal", "setUserRelationship function is removed");
    }

    public void setUserSmokingAttitude(int value) {
        Log.d("Appodeal", "setUserSmokingAttitude function is removed");
    }

    public void setUserAlcoholAttitude(int value) {
        Log.d("Appodeal", "setUserAlcoholAttitude function is removed");
    }

    public void setUserInterests(String interests) {
        Log.d("Appodeal", "setUserInterests function is removed");
    }

    /**
     * Builds an SDK mask by testing bits 1 through 64 of type and ORing in getValueByType for each
     * set bit. Bits at 128 and above are ignored, and type 0 yields 0. For example, type 20 sets
     * bits 4 and 16, giving 92 ORed with REWARDED_VIDEO.
     */
    private int getValueByTypes(int type) {
        int value = 0;
        if (1 == (type & 1)) {
            value |= getValueByType(1);
        }
        for (int i = 0; i < 7; i++) {
            int t = 1 << i;
            if ((t & type) != 0) {
                value |= getValueByType(t);
            }
        }
        Log.d("HHH", "I:" + type + " O:" + value);
        return value;
    }

    /**
     * Codes 0, 1 and 2 give OTHER, MALE and FEMALE. Any other code falls back to OTHER and is
     * logged, so a bad value never throws.
     */
    private UserSettings.Gender getGender(int gender) {
        UserSettings.Gender g = UserSettings.Gender.OTHER;
        switch (gender) {
            case 0:
                g = UserSettings.Gender.OTHER;
                break;
            case 1:
                g = UserSettings.Gender.MALE;
                break;
            case 2:
                g = UserSettings.Gender.FEMALE;
                break;
            default:
                g = UserSettings.Gender.OTHER;
                AldeliaLog.d(TAG, "invalid gender value:" + gender);
                break;
        }
        return g;
    }

    /**
     * Codes 0 to 5 map in order to OTHER, SINGLE, DATING, ENGAGED, MARRIED and SEARCHING; any
     * other code becomes OTHER and is logged.
     */
    private UserSettings.Relation getRelation(int relation) {
        UserSettings.Relation r = UserSettings.Relation.OTHER;
        switch (relation) {
            case 0:
                r = UserSettings.Relation.OTHER;
                break;
            case 1:
                r = UserSettings.Relation.SINGLE;
                break;
            case 2:
                r = UserSettings.Relation.DATING;
                break;
            case 3:
                r = UserSettings.Relation.ENGAGED;
                break;
            case 4:
                r = UserSettings.Relation.MARRIED;
                break;
            case 5:
                r = UserSettings.Relation.SEARCHING;
                break;
            default:
                r = UserSettings.Relation.OTHER;
                AldeliaLog.d(TAG, "invalid relation value:" + relation);
                break;
        }
        return r;
    }

    @Override
    public void cacheControl(JSON config) {

    }

    /**
     * A null tag returns false without showing anything. Any other tag is mapped by
     * getStyleForZone and queued, returning true even if the SDK later declines; config may be
     * null.
     */
    @Override
    public boolean play(String tag, JSON config) {
        if (tag != null) {
            int style = getStyleForZone(tag, config);
            show(style);
            return true;
        }
        return false;
    }

    /**
     * Tags match case-insensitively, and tag must be non-null because equalsIgnoreCase is called
     * on it. For example, tag "banner" with BANNER_LOCATION "Top" yields 16, "bottom" or "center"
     * yields 8, and "view" yields 64. REWARDED and VIDEO share REWARDED_VIDEO; any other tag is
     * logged and treated as INTERSTITIAL.
     */
    public int getStyleForZone(String tag, JSON config) {

        int style = Appodeal.INTERSTITIAL;
        // search for tag
        if (tag.equalsIgnoreCase("INTERSTITIAL")) {
            style = Appodeal.INTERSTITIAL;
        }
        else if (tag.equalsIgnoreCase("BANNER")) {
            style = 4;
            // With no config, or a missing, empty or unrecognised location, the banner keeps style 4.
            if (config != null) {
                String bannerLocation = config.get("BANNER_LOCATION").getStringValue();
                if (bannerLocation != null && bannerLocation.isEmpty() == false) {
                    if (bannerLocation.equalsIgnoreCase("top")) {
                        style = 16;
                    }
                    else if (bannerLocation.equalsIgnoreCase("bottom")) {
                        style = 8;
                    }
                    else if (bannerLocation.equalsIgnoreCase("center")) {
                        Log.e("Appodeal", "BANNER_CENTER is removed");
                        // center falls back to bottom
                        style = 8;
                    }
                    else if (bannerLocation.equalsIgnoreCase("view")) {
                        style = 64;
                    }
                }
            }
        }
        else if (tag.equalsIgnoreCase("REWARDED") || tag.equalsIgnoreCase("VIDEO")) {
            style = Appodeal.REWARDED_VIDEO;
        }
        else {
            style = Appodeal.INTERSTITIAL;
            AldeliaLog.i(TAG, "Unknown ad type, default to INTERSTITIAL");
        }
        return style;
    }

    @Override
    public boolean available(String tag) {
        // Passes a null config, so a BANNER query always checks the location-free value 4. tag
        // must be non-null.
        return Appodeal.isLoaded(getStyleForZone(tag, null));
    }

    @Override
    public void play() {
        // Shows the default interstitial. Any Exception from the mapping or scheduling is logged
        // and swallowed, so none escapes this entry point.
        try {
            play("INTERSTITIAL", null);
        }
        catch(Exception e) {
            AldeliaLog.d(TAG, "Error with Appodeal default playAd: " + e.getLocalizedMessage());
        }
    }

    /**
     * The lifecycle hooks here are empty; this unit does nothing on start, stop, pause, resume or
     * destroy.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public boolean onBackPressed() {return false;}

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Translates a show code into the single SDK value to show or query: 3 gives 131, 4 gives 16,
     * 8 gives 8, 16 or 32 give REWARDED_VIDEO, and anything else gives Appodeal.INTERSTITIAL. This
     * table differs from getValueByType; for example, 4 gives 16 here but 92 there.
     */
    private int getValueByShowType(int adType) {
        int value = Appodeal.INTERSTITIAL;
        if (3 == adType) {
            value = 131;
        }
        else if (4 == adType) {
            value = 16;
        }
        else if (8 == adType) {
            value = 8;
        }
        else if (16 == adType || 32 == adType) {
            value = Appodeal.REWARDED_VIDEO;
        }
        return value;
    }

    /**
     * Translates one code into the SDK value used for caching, autocache, network disabling and
     * mask building. 16 and 64 both give REWARDED_VIDEO, while 1, 2 or any unlisted code give
     * Appodeal.INTERSTITIAL. A combined mask such as 12 matches no branch and falls to the
     * default.
     */
    private int getValueByType(int type) {
        int value = Appodeal.INTERSTITIAL;
        if (4 == type) {
            value = 92;
        }
        else if (8 == type) {
            value = Appodeal.NATIVE;
        }
        else if (16 == type) {
            value = Appodeal.REWARDED_VIDEO;
        }
        else if (32 == type) {
            value = Appodeal.NON_SKIPPABLE_VIDEO;
        }
        else if (64 == type) {
            value = Appodeal.REWARDED_VIDEO;
        }
        return value;
    }
}
