/*
 * Holds a real-name verification outcome: success flag, age and real name.
 */
package com.obtalor.sdk.certification.item;

/**
 * 实名认证结果
 */
public class RealNameResult {

    public boolean isSuccess;
    public int age;
    public String realname;
}
