/*
 * Wraps one RewardVideoAd for a caller that receives results in Unity through IPlatform2Unity.
 * getInstance keeps a single shared instance. loadAD requests the ad for posID and, on load
 * success, shows it immediately through showAD. showAD clears the reward flag, onReward sets it,
 * and onAdDismissed reads it, sending a success message with the stored method code only when a
 * reward was reached. XiaoMiSDK.LastVideoTime is stamped on load success, load failure, reward and
 * dismissal.
 */
package com.meltevia.moduleplatform_xiaomi.XiaoMiAD;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.widget.Toast;

import com.meltevia.modulebase.IPlatform2Unity;
import com.meltevia.moduleplatform_xiaomi.XiaoMiSDK;
import com.miui.zeus.mimo.sdk.RewardVideoAd;

public class RewardVideoView {

    /**
     * Shared instance created by the first getInstance call; nothing in this class resets it.
     */
    private static RewardVideoView rewardVideoView;
    String TAG = "RewardVideoDemoActivity";
    private static final String LANDSCAPE_POS_ID = "17853953c5adafd100f24cd747edd6b7";

    private static final String PORTRAIT_POS_ID = "92d90db71791e6b9f7caaf46e4a997ec";
    private RewardVideoAd mRewardVideoAd;

    private IPlatform2Unity m_iPlatform2Unity;


    Activity mactivity;
    private String posID;
    /**
     * Set by onReward and read by onAdDismissed. showAD clears it before each show, so a reward
     * earned on an earlier ad is not counted again.
     */
    private boolean reward = false;

    boolean isScreenPortrait = false;

    /**
     * Passed unchanged as the first argument of UnitySendMessage when a rewarded ad is dismissed.
     */
    int method = -1;

    public RewardVideoView(Activity activity, String adId, int Method, IPlatform2Unity iPlatform2Unity) {
        mactivity = activity;
        method = Method;
        m_iPlatform2Unity = iPlatform2Unity;

        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isScreenPortrait = false;
            posID = LANDSCAPE_POS_ID;

        } else if (mactivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isScreenPortrait = true;
        }

        // loadAD requests this id, whichever orientation branch ran above.
        posID = adId;


        mRewardVideoAd = new RewardVideoAd();

    }

    /**
     * Only the first call constructs an instance; later calls return it and ignore their own
     * arguments. For example, a second call with a different adId and Method still loads the first
     * id and reports the first method code.
     */
    public static RewardVideoView getInstance(Activity activity, String adId, int Method, IPlatform2Unity iPlatform2Unity) {
        return rewardVideoView == null ? rewardVideoView = new RewardVideoView(activity, adId, Method, iPlatform2Unity) : rewardVideoView;

    }

    /**
     * Loads and then shows in one step: callers have no separate show step, because a successful
     * load calls showAD directly.
     */
    public void loadAD() {

        mRewardVideoAd.loadAd(posID, new RewardVideoAd.RewardVideoLoadListener() {
            @Override
            public void onAdRequestSuccess() {
                Log.i(TAG, "onAdRequestSuccess");
            }

            @Override
            public void onAdLoadSuccess() {
                Log.i(TAG, "onAdLoadSuccess");
                showAD();
                XiaoMiSDK.LastVideoTime = System.currentTimeMillis();
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                // The toast is posted with runOnUiThread so that it is created on the UI thread,
                // whatever thread delivers this callback.
                mactivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        XiaoMiSDK.LastVideoTime = System.currentTimeMillis();
                        Toast.makeText(mactivity, "暂无广告,请稍后再试!", Toast.LENGTH_LONG).show();

                    }
                });

                Log.e(TAG, "onAdLoadFailed errorCode=" + errorCode + ",errorMsg=" + errorMsg);
            }
        });
    }


    public void showAD() {
        reward = false;
        mRewardVideoAd.showAd(mactivity, mRewardVideoInteractionListener);
    }


    private RewardVideoAd.RewardVideoInteractionListener mRewardVideoInteractionListener = new RewardVideoAd.RewardVideoInteractionListener() {
        /**
         * 广告视图呈现
         */
        @Override
        public void onAdPresent() {
            Log.i(TAG, "onAdPresent");

        }

        /**
         * 广告点击
         */
        @Override
        public void onAdClick() {
            Log.i(TAG, "onAdClick");
        }

        /**
         * 广告关闭
         */
        @Override
        public void onAdDismissed() {
            Log.i(TAG, "onAdDismissed");
            XiaoMiSDK.LastVideoTime = System.currentTimeMillis();
            // Only rewarded viewings report back: closing the ad before onReward fires sends
            // nothing to Unity.
            if (reward) {

                // The 1000 ms wait runs on a new thread, so the dismiss callback returns at once.
                // If that thread is interrupted during the sleep, it throws a RuntimeException and
                // the message is never sent.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                            // Reports success with the stored method code, a status of 1, two
                            // zeros, the success text and two nulls.
                            m_iPlatform2Unity.UnitySendMessage(method, 1, 0, 0, "视频播放成功", null, null);
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }).start();

            }


        }

        /**
         * 广告展示失败回调
         */
        @Override
        public void onAdFailed(String msg) {
            Log.i(TAG, "onAdFailed");
        }

        /**
         * 视频播放开始
         */
        @Override
        public void onVideoStart() {

            Log.i(TAG, "onVideoStart");

        }

        /**
         * 视频播放暂停
         */
        @Override
        public void onVideoPause() {
            Log.i(TAG, "onVideoPause");

        }

        /**
         * 视频播放跳过
         */
        @Override
        public void onVideoSkip() {


        }

        /**
         * 视频播放完成
         */
        @Override
        public void onVideoComplete() {
            Log.i(TAG, "onVideoComplete");

        }

        /**
         * 图片(插屏广告)播放完毕
         */
        @Override
        public void onPicAdEnd() {
            Log.i(TAG, "onPicAdEnd");

        }

        /**
         * 达到奖励
         */
        @Override
        public void onReward() {
            Log.i(TAG, "onReward");
            reward = true;
            XiaoMiSDK.LastVideoTime = System.currentTimeMillis();
        }
    };


}
