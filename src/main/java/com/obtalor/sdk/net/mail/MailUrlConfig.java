/*
 * Maps the mail calls to paths under the inherited baseUrl, joined by plain concatenation on each
 * getter call.
 */
package com.obtalor.sdk.net.mail;

import com.obtalor.sdk.net.base.BaseUrlConfig;

public class MailUrlConfig extends BaseUrlConfig {
    protected static String getMails;
    protected static String rmMail;
    protected static String heart;

    static {
        getMails = "dreammarket/getMails";
        rmMail = "dreammarket/rmMail";
        // heart is the only path here under farm rather than dreammarket.
        heart = "farm/heart";
    }
    public MailUrlConfig() {}

    public static String getGetMails() {
        return baseUrl + getMails;
    }

    public static String getRmMail() {
        return baseUrl + rmMail;
    }

    public static String getHeart() {
        return baseUrl + heart;
    }
}
