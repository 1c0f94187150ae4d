/*
 * Checks RewardVideoView through its static getInstance and loadAD, recording what it sends to
 * Unity through an IPlatform2Unity lambda. Before each test the stored static view is reset by
 * reflection, so a view built in one test never reaches the next. The tests cover a successful
 * load, reuse of the stored view, and a failed load with an empty position id.
 */
package com.meltevia.moduleplatform_xiaomi.XiaoMiAD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Toast;

import com.meltevia.modulebase.IPlatform2Unity;
import com.meltevia.moduleplatform_xiaomi.XiaoMiSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoViewTest {
    /**
     * A CopyOnWriteArrayList so entries added on any thread are seen by the test thread; each
     * entry joins the seven callback arguments with commas.
     */
    private final List<String> messages = new CopyOnWriteArrayList<>();
    private final CountDownLatch received = new CountDownLatch(1);
    private final IPlatform2Unity unity = (method, status, arg1, arg2, message, extra1, extra2) -> {
        messages.add(method + "," + status + "," + arg1 + "," + arg2 + "," + message + "," + extra1 + "," + extra2);
        received.countDown();
    };

    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /** Each test starts as a fresh process would, before any view is stored. */
    @Before
    public void clearStoredView() throws ReflectiveOperationException {
        Field stored = RewardVideoView.class.getDeclaredField("rewardVideoView");
        stored.setAccessible(true);
        stored.set(null, null);
    }

    @Test
    public void rewardedVideoSendsTheSuccessMessageWithTheGivenMethod() throws InterruptedException {
        // Zeroed first so the later check that LastVideoTime is positive proves this load set it.
        XiaoMiSDK.LastVideoTime = 0;

        RewardVideoView.getInstance(host, "92d90db71791e6b9f7caaf46e4a997ec", 42, unity).loadAD();

        assertTrue(received.await(5, TimeUnit.SECONDS));
        // Expected entry: method 42 as passed to getInstance, status 1, both ints 0, the success
        // text, and the two null extras printed as "null".
        assertEquals(List.of("42,1,0,0,视频播放成功,null,null"), messages);
        assertTrue(XiaoMiSDK.LastVideoTime > 0);
    }

    @Test
    public void laterRequestsReuseTheStoredView() {
        RewardVideoView first = RewardVideoView.getInstance(host, "92d90db71791e6b9f7caaf46e4a997ec", 42, unity);

        assertSame(first, RewardVideoView.getInstance(host, "92d90db71791e6b9f7caaf46e4a997ec", 42, unity));
    }

    @Test
    public void failedLoadShowsTheToastAndSendsNothing() throws InterruptedException {
        XiaoMiSDK.LastVideoTime = 0;

        // An empty position id makes the load fail. The assertions run right after loadAD without
        // waiting, so the toast and timestamp must be set before it returns, and the empty list
        // shows nothing went to Unity.
        RewardVideoView.getInstance(host, "", 42, unity).loadAD();

        assertEquals("暂无广告,请稍后再试!", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        assertTrue(XiaoMiSDK.LastVideoTime > 0);
        assertEquals(List.of(), messages);
    }
}
