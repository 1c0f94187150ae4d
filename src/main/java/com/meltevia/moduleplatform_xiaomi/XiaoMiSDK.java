package com.meltevia.moduleplatform_xiaomi;

/**
 * Tests reset LastVideoTime to 0 and expect a positive value after any load.
 */
public class XiaoMiSDK {
    /** Time in milliseconds of the most recent reward video event. */
    public static long LastVideoTime;
}
