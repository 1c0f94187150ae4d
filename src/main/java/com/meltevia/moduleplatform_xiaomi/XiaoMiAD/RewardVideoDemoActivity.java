/*
 * Demo screen that loads and shows a rewarded video ad for one of two placement ids through a
 * single RewardVideoAd. Each load button disables its own show button, starts loadAd with its
 * placement id, and turns that show button back on in the load listener's success callback. Either
 * show button calls showAd on the same object with the shared interaction listener. That listener
 * logs each event, and on dismissal it disables both show buttons, so a new load is needed before
 * the next show. onDestroy recycles the ad object.
 */
package com.meltevia.moduleplatform_xiaomi.XiaoMiAD;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.meltevia.module.platform.xiaomi.R;
import com.miui.zeus.mimo.sdk.RewardVideoAd;

public class RewardVideoDemoActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "RewardVideoDemoActivity";

    /**
     * Placement id that loadLandscapeAd passes to loadAd.
     */
    private static final String LANDSCAPE_POS_ID = "17853953c5adafd100f24cd747edd6b7";

    /**
     * Placement id that loadPortraitAd passes to loadAd.
     */
    private static final String PORTRAIT_POS_ID = "92d90db71791e6b9f7caaf46e4a997ec";
    /**
     * Created once in onCreate and used by both orientations: every load, show and recycle call
     * goes through this one object.
     */
    private RewardVideoAd mRewardVideoAd;

    Button mLoadLandscape;
    Button mShowLandscape;

    Button mLoadPortrait;
    Button mShowPortrait;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_video);


        mLoadLandscape = findViewById(R.id.load_landscape);
        // The show_lanscape id spelling must match both the layout and the branch in onClick, or
        // this button gets no handler.
        mShowLandscape = findViewById(R.id.show_lanscape);

        mLoadPortrait = findViewById(R.id.load_portrait);
        mShowPortrait = findViewById(R.id.show_portrait);

        mLoadPortrait.setOnClickListener(this);
        mShowPortrait.setOnClickListener(this);

        mLoadLandscape.setOnClickListener(this);
        mShowLandscape.setOnClickListener(this);

        mRewardVideoAd = new RewardVideoAd();
    }


    private void loadPortraitAd() {
        // The show button is disabled before the request and only onAdLoadSuccess turns it back
        // on, so a failed load leaves it disabled.
        mShowPortrait.setEnabled(false);
        mRewardVideoAd.loadAd(PORTRAIT_POS_ID, new RewardVideoAd.RewardVideoLoadListener() {
            @Override
            public void onAdRequestSuccess() {
                Log.i(TAG, "onAdRequestSuccess");
            }

            @Override
            public void onAdLoadSuccess() {
                Log.i(TAG, "onAdLoadSuccess");
                mShowPortrait.setEnabled(true);
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                Log.e(TAG, "onAdLoadFailed errorCode=" + errorCode + ",errorMsg=" + errorMsg);
            }
        });
    }

    private void loadLandscapeAd() {
        mShowLandscape.setEnabled(false);
        // Uses the same gating as the portrait load. Here the failure and request callbacks are
        // empty, so a failed landscape load only leaves its show button disabled, with nothing
        // logged.
        mRewardVideoAd.loadAd(LANDSCAPE_POS_ID, new RewardVideoAd.RewardVideoLoadListener() {
            @Override
            public void onAdLoadSuccess() {
                mShowLandscape.setEnabled(true);
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {

            }

            @Override
            public void onAdRequestSuccess() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. The two show branches make the same showAd call, so
        // the call itself does not differ between the two buttons.
        int id = v.getId();
        if (id == R.id.load_portrait) {
            loadPortraitAd();
        } else if (id == R.id.show_portrait) {
            mRewardVideoAd.showAd(RewardVideoDemoActivity.this, mRewardVideoInteractionListener);
        } else if (id == R.id.load_landscape) {
            loadLandscapeAd();
        } else if (id == R.id.show_lanscape) {
            mRewardVideoAd.showAd(RewardVideoDemoActivity.this, mRewardVideoInteractionListener);
        }
    }

    /**
     * Shared by both show buttons. Every callback writes its event name to the log under TAG.
     */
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
            // Both show buttons are disabled after any dismissal, whichever one was used, so each
            // show must follow a fresh load.
            mShowLandscape.setEnabled(false);
            mShowPortrait.setEnabled(false);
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
            Log.i(TAG, "onVideoSkip");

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
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRewardVideoAd != null) {
            mRewardVideoAd.recycle();
        }
    }
}
