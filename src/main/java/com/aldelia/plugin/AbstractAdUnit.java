package com.aldelia.plugin;

import android.content.Context;

import com.aldelia.reflect.AdActionType;

/**
 * Base of an ad unit that a host app drives. Results go to the listener that the host hands in.
 */
public abstract class AbstractAdUnit {

    /**
     * Implemented by the host to receive the ad unit's results.
     */
    public interface AdUnitListener {
        void onPlayAdResult(String tag, AdActionType type, JSON info);

        void onRewardResult(String name, int amount, boolean success);
    }

    private AdUnitListener mAdUnitListener;

    public AbstractAdUnit(Context context) {
    }

    public void setAdUnitListener(AdUnitListener listener) {
        mAdUnitListener = listener;
    }

    public void configure(JSON config) {
    }

    public abstract String getId();

    public abstract String identify();

    public abstract void cacheControl(JSON config);

    public abstract boolean play(String tag, JSON config);

    public abstract boolean available(String tag);

    public abstract void play();

    public void notifyPlayAdResult(String tag, AdActionType type, JSON info) {
        if (mAdUnitListener != null) {
            mAdUnitListener.onPlayAdResult(tag, type, info);
        }
    }

    public void notifyRewardResult(String name, int amount, boolean success) {
        if (mAdUnitListener != null) {
            mAdUnitListener.onRewardResult(name, amount, success);
        }
    }
}
