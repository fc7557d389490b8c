/* Stand-in for Kuaishou's TurboAgent attribution SDK (not shipped, type checking only). */
package com.kwai.monitor.log;

public class TurboAgent {
    public static void onRegister() {
    }

    public static void onPay(double amount) {
    }
}
