/*
 * Stand-in for the ad SDK's reward video ad, which no package registry serves. It fetches and plays
 * nothing: a load with a position id holds one ad, a show plays the held ad through to its reward
 * and dismissal, and each callback runs synchronously on the caller's thread.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

public class RewardVideoAd {
    /** Code given to onAdLoadFailed when no position id is given. */
    private static final int ERROR_NO_POSITION_ID = -100;

    private String mLoadedPositionId;

    public interface RewardVideoLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface RewardVideoInteractionListener {
        void onAdPresent();

        void onAdClick();

        void onAdDismissed();

        void onAdFailed(String msg);

        void onVideoStart();

        void onVideoPause();

        void onVideoSkip();

        void onVideoComplete();

        void onPicAdEnd();

        void onReward();
    }

    public void loadAd(String positionId, RewardVideoLoadListener listener) {
        if (positionId == null || positionId.isEmpty()) {
            mLoadedPositionId = null;
            listener.onAdLoadFailed(ERROR_NO_POSITION_ID, "no ad for position id '" + positionId + "'");
            return;
        }
        listener.onAdRequestSuccess();
        mLoadedPositionId = positionId;
        listener.onAdLoadSuccess();
    }

    public void showAd(Activity activity, RewardVideoInteractionListener listener) {
        if (mLoadedPositionId == null) {
            listener.onAdFailed("no loaded ad to show");
            return;
        }
        mLoadedPositionId = null;
        listener.onAdPresent();
        listener.onVideoStart();
        listener.onVideoComplete();
        listener.onReward();
        listener.onAdDismissed();
    }

    public void recycle() {
        mLoadedPositionId = null;
    }
}
