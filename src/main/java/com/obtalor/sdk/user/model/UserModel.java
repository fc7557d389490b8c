/*
 * Holds a user's account data as plain mutable fields, with a getter and a setter for each. No
 * checks or conversions are applied, so every value reads back exactly as it was last set. ip
 * starts as an empty string and isNewReg starts as false, while the other object fields start null
 * and the long fields start at zero.
 */
package com.obtalor.sdk.user.model;

public class UserModel {
    private String userId;
    private String nickname;
    private String uuid;
    private long regTime;
    private long lastLoginTime;
    /**
     * Starts empty rather than null, so getIP returns "" until setIp is called with another value.
     */
    private String ip = "";
    private long time;
    /**
     * Defaults to false; only setNewReg changes it.
     */
    private boolean isNewReg = false;
    private String serverData;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getRegTime() {
        return regTime;
    }

    public void setRegTime(long regTime) {
        this.regTime = regTime;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getIP() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isNewReg() {
        return isNewReg;
    }

    public void setNewReg(boolean newReg) {
        isNewReg = newReg;
    }

    public String getServerData() {
        return serverData;
    }

    public void setServerData(String serverData) {
        this.serverData = serverData;
    }
}
