/*
 * Holds a login outcome: a success flag and the user name.
 */
package com.obtalor.sdk.certification.item;

/**
 * 登录结果
 */
public class LoginResult {
    public boolean isSuccess;
    public String username;
}
