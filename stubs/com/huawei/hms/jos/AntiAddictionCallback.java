/* Stand-in for Huawei HMS Game Service (com.huawei.hms:game) JOS: asks the game to exit (anti-addiction). Never fired here. */
package com.huawei.hms.jos;

public interface AntiAddictionCallback {
    void onExit();
}
