/*
 * Contract for a channel's own login: callers ask whether it exists and succeeded, read the user
 * and platform names, and show the login screen, which reports back a ChannelLoginResult through
 * the given GAction.
 */
package com.obtalor.PaymentSdkV2.inf;

import com.obtalor.PaymentSdkV2.channelLogin.ChannelLoginResult;
import com.obtalor.sdk.inf.GAction;

public interface IChannelLogin {
    /**
     * 是否有渠道登录
     */
    public boolean hasChannelLogin();

    /**
     * 渠道登录是否成功
     */
    public boolean isChannelLoginSuccess();
    /**
     * 获取用户名
     */
    public String getChannelUserName();

    /**
     * 获取渠道对应的平台名字
     */
    public String getPlatName();

    /**
     * 显示账号过渡界面
     */
    public void showChannelLogin(GAction<ChannelLoginResult> loginResultGAction);
}
