/*
 * Keeps process-wide real-name verification state in public static fields: whether the user is
 * verified, whether verification is in progress, age, platform and username. The static getters
 * and setters only read and write these fields. Because the fields are public they can also be
 * written directly, which skips the log line in setIsRealName. Age starts at 0 and platform and
 * username at "1".
 */
package com.obtalor.PaymentSdkV2.config;

import com.obtalor.sdk.base.GLog;

public class CertifiactionConfig {
    public static boolean isRealName = false;
    public static boolean isRealing = false;
    public static int age  = 0;
    public static String plat = "1";
    public static String username = "1";
    public static boolean isIsRealing() {
        return isRealing;
    }

    public static void setIsRealing(boolean isRealing) {
        CertifiactionConfig.isRealing = isRealing;
    }

    public static boolean isIsRealName() {
        return isRealName;
    }

    public static void setIsRealName(boolean isRealName) {
        GLog.i("setIsRealName ="+isRealName);
        CertifiactionConfig.isRealName = isRealName;
    }

    public static int getAge() {
        return age;
    }

    public static void setAge(int age) {
        CertifiactionConfig.age = age;
    }

    public static String getPlat() {
        return plat;
    }

    public static void setPlat(String plat) {
        CertifiactionConfig.plat = plat;
    }

    public static String getUsername() {
        return username;
    }

    public static void setUsername(String username) {
        CertifiactionConfig.username = username;
    }
}
