/*
 * Drives RewardVideoDemoActivity under Robolectric by clicking its load and show buttons, then
 * checks which show button is enabled and which event names the screen logs. The first test walks
 * both orientations: a load enables only its matching show button, and a show disables both again.
 * The second test destroys the screen after a load and expects a later show to log only a failure.
 */
package com.meltevia.moduleplatform_xiaomi.XiaoMiAD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.meltevia.module.platform.xiaomi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoDemoActivityTest {

    /**
     * Collects, in order, the message text of each log entry under the tag
     * RewardVideoDemoActivity; earlier entries stay in the list unless ShadowLog.clear() ran
     * first.
     */
    private static List<String> logged() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("RewardVideoDemoActivity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void loadEnablesItsShowButtonAndShowPlaysThroughToDismissal() {
        RewardVideoDemoActivity activity = Robolectric.buildActivity(RewardVideoDemoActivity.class).setup().get();
        View showPortrait = activity.findViewById(R.id.show_portrait);
        View showLandscape = activity.findViewById(R.id.show_lanscape);
        assertFalse(showPortrait.isEnabled());
        assertFalse(showLandscape.isEnabled());

        activity.findViewById(R.id.load_portrait).performClick();
        assertTrue(showPortrait.isEnabled());
        assertFalse(showLandscape.isEnabled());
        // Clearing here drops whatever the load logged, so the expected list holds only the show's
        // five events, from presentation through reward to dismissal.
        ShadowLog.clear();
        showPortrait.performClick();
        assertEquals(List.of("onAdPresent", "onVideoStart", "onVideoComplete", "onReward", "onAdDismissed"), logged());
        assertFalse(showPortrait.isEnabled());
        assertFalse(showLandscape.isEnabled());

        activity.findViewById(R.id.load_landscape).performClick();
        assertTrue(showLandscape.isEnabled());
        assertFalse(showPortrait.isEnabled());
        showLandscape.performClick();
        assertFalse(showLandscape.isEnabled());
    }

    @Test
    public void destroyingTheScreenReleasesTheAd() {
        ActivityController<RewardVideoDemoActivity> controller = Robolectric.buildActivity(RewardVideoDemoActivity.class).setup();
        RewardVideoDemoActivity activity = controller.get();
        activity.findViewById(R.id.load_portrait).performClick();

        // Destroying before clearing drops any load or destroy logging, so the single expected
        // entry, onAdFailed, must come from the show press after destruction.
        controller.destroy();
        ShadowLog.clear();
        activity.findViewById(R.id.show_portrait).performClick();

        assertEquals(List.of("onAdFailed"), logged());
    }
}
