/*
 * Prints what happens instead of asserting it, in two runs. demoScreen presses the demo screen's
 * load and show buttons in a fixed order and prints both show buttons' enabled state after each
 * press. unity loads an ad through RewardVideoView the way Unity would, and prints every message
 * passed back through IPlatform2Unity.
 */
package com.meltevia.moduleplatform_xiaomi.XiaoMiAD;

import android.app.Activity;

import com.meltevia.module.platform.xiaomi.R;
import com.meltevia.modulebase.IPlatform2Unity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Plays the launcher, a user and Unity for this module. Surefire's default run skips it; start it
 * with: mvn -q test -Dtest=RewardVideoExample -Drobolectric.logging=stdout [-DadId=...]
 */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoExample {

    @Test
    public void demoScreen() {
        ActivityController<RewardVideoDemoActivity> controller = Robolectric.buildActivity(RewardVideoDemoActivity.class).setup();
        Activity activity = controller.get();
        printShowButtons(activity, "screen started");
        press(activity, R.id.load_portrait, "load portrait");
        press(activity, R.id.show_portrait, "show portrait");
        press(activity, R.id.load_landscape, "load landscape");
        press(activity, R.id.show_lanscape, "show landscape");
        controller.destroy();
        System.out.println("screen destroyed");
    }

    /**
     * Clicks the view with the given id, then prints the show buttons' state labelled with the
     * press name, for example "pressed load portrait: show portrait enabled=true, show landscape
     * enabled=false".
     */
    private static void press(Activity activity, int id, String name) {
        activity.findViewById(id).performClick();
        printShowButtons(activity, "pressed " + name);
    }

    private static void printShowButtons(Activity activity, String after) {
        System.out.println(after
                + ": show portrait enabled=" + activity.findViewById(R.id.show_portrait).isEnabled()
                + ", show landscape enabled=" + activity.findViewById(R.id.show_lanscape).isEnabled());
    }

    @Test
    public void unity() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The adId system property replaces the default position id, so a run can try another id
        // without editing the code.
        String adId = System.getProperty("adId", "92d90db71791e6b9f7caaf46e4a997ec");
        // A count of one means await returns as soon as the first message reaches the Unity
        // callback.
        CountDownLatch received = new CountDownLatch(1);
        IPlatform2Unity unity = (method, status, arg1, arg2, message, extra1, extra2) -> {
            System.out.println("Unity got: method=" + method + ", status=" + status + ", " + arg1 + ", " + arg2
                    + ", message=" + message + ", " + extra1 + ", " + extra2);
            received.countDown();
        };
        System.out.println("Unity calls loadAD with adId '" + adId + "', method 7");
        RewardVideoView.getInstance(host, adId, 7, unity).loadAD();
        // await returns false after five seconds with no message; the test still passes, and the
        // latest toast text hints at why, as with a failed load that shows a toast and sends
        // nothing.
        if (!received.await(5, TimeUnit.SECONDS)) {
            System.out.println("no message for Unity; toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
