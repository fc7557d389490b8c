/* Stand-in for Unity's UnityPlayer (Unity classes.jar): the current activity and a recorder of messages sent to Unity. */
package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {

    public static volatile Activity currentActivity;

    private static final List<String[]> MESSAGES = new ArrayList<String[]>();

    /** Prints the message and records it as {obj, method, msg}. */
    public static void UnitySendMessage(String obj, String method, String msg) {
        System.out.println("UnitySendMessage(" + obj + ", " + method + ", " + msg + ")");
        synchronized (MESSAGES) {
            MESSAGES.add(new String[] {obj, method, msg});
        }
    }

    /** A copy of the messages recorded so far, oldest first. */
    public static List<String[]> messages() {
        synchronized (MESSAGES) {
            return new ArrayList<String[]>(MESSAGES);
        }
    }

    public static void clearMessages() {
        synchronized (MESSAGES) {
            MESSAGES.clear();
        }
    }
}
