/*
 * Stand-in for the Appodeal ads SDK (an ad service, not served by any registry here): only the
 * members that the plug-in calls, plain but working. See README.md.
 */
package com.appodeal.ads;

public interface NonSkippableVideoCallbacks {
    void onNonSkippableVideoLoaded();

    void onNonSkippableVideoFailedToLoad();

    void onNonSkippableVideoShown();

    void onNonSkippableVideoFinished();

    void onNonSkippableVideoClosed(boolean finished);
}
