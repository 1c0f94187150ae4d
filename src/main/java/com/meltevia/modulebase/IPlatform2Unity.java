package com.meltevia.modulebase;

/**
 * The channel back to Unity. Unity's side implements it and hands it in; this module only calls it.
 */
public interface IPlatform2Unity {
    /**
     * Tests record each call as one message; method echoes the number given to getInstance.
     */
    void UnitySendMessage(int method, int status, int arg1, int arg2, String message, String extra1, String extra2);
}
