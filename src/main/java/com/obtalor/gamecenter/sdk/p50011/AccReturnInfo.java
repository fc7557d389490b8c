/*
 * Result holder: doLogin fills status, message and the logged-in user.
 */
package com.obtalor.gamecenter.sdk.p50011;

/**
 * 返回数据类
 */
public class AccReturnInfo {
    public int status;
    public AccUser muser;
    public String serverinfo;
    public String message;
}
