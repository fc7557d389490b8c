/* Stand-in for ByteDance's AppLog GameReportHelper attribution SDK (not shipped, type checking only). */
package com.bytedance.applog.game;

public class GameReportHelper {
    public static void onEventRegister(String method, boolean success) {
    }

    public static void onEventPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                       String paymentChannel, String currency, boolean success, int amount) {
    }
}
