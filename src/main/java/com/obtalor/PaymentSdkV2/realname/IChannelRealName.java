/*
 * Declares what a channel's own real-name verification must offer: capability checks, plus
 * asynchronous result lookup and display reported through a GAction callback.
 */
package com.obtalor.PaymentSdkV2.realname;

import com.obtalor.PaymentSdkV2.ChannelRealNameResult;
import com.obtalor.sdk.inf.GAction;

public interface IChannelRealName {
    boolean hasChannelCertification();
    boolean canShowChannelRealName();
    boolean hasShowChannelRealNamePay();
    boolean hasChannelPreventAddition();
    void getRealNameResult(String username, GAction<ChannelRealNameResult> callback);
    void showChannelRealName(String paydata, GAction<ChannelRealNameResult> callback);
}
