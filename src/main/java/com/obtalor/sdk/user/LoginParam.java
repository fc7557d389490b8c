/*
 * Public-field holder for login inputs; account login defaults to false.
 */
package com.obtalor.sdk.user;

public class LoginParam {
    
    public boolean isAccountLogin = false;//是否账号密码登录
    public String ext; // 扩展字段
    public String token;
    
}
