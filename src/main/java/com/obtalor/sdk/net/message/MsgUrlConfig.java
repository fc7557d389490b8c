/*
 * Supplies the full URLs for the three message calls, each built on every call as baseUrl followed
 * by a farm path.
 */
package com.obtalor.sdk.net.message;

import com.obtalor.sdk.net.base.BaseUrlConfig;

public class MsgUrlConfig extends BaseUrlConfig {
    /**
     * Initialized inline, so the value is set at class initialization, before any getter runs.
     */
    protected static String sendMsg = "farm/sendMsg";
    protected static String sendMsgMarket = "farm/sendMsgMarket";
    protected static String receiveMsg = "farm/receiveMsg";

    public static String getSendMsg() {
        return baseUrl + sendMsg;
    }

    public static String getSendMsgMarket() {
        return baseUrl + sendMsgMarket;
    }

    public static String getReceiveMsg() {
        return baseUrl + receiveMsg;
    }
}
