package com.aldelia.plugin;

import android.content.Intent;

/**
 * Lifecycle of the host's Activity, passed on to a plug-in.
 */
public interface PluginListener {
    void onStart();

    void onStop();

    void onPause();

    void onResume();

    void onDestroy();

    boolean onBackPressed();

    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
