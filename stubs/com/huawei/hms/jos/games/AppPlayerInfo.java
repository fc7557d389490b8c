/* Stand-in for Huawei HMS Game Service (com.huawei.hms:game): the player's in-game information that savePlayerInfo reports. */
package com.huawei.hms.jos.games;

public class AppPlayerInfo {
    public String rank;
    public String role;
    public String area;
    public String sociaty;
    public String playerId;
    public String openId;
}
