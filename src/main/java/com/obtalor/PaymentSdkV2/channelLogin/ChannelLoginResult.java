/*
 * Plain holder for a channel login outcome and its username.
 */
package com.obtalor.PaymentSdkV2.channelLogin;

public class ChannelLoginResult {
    public boolean isSuccess;
    public String msg;
    public String code;
    public String username;
}
