package com.obtalor.gamecenter.sdk.offline.listener;

/**
 * 邮件弹框关闭的监听，在邮件列表与详情之间传递
 */
public interface MailCloseListener {
}
