/* Stand-in for Huawei HMS Game Service (com.huawei.hms:game): the current player. */
package com.huawei.hms.jos.games.player;

public class Player {
    private final String playerId;
    private final String displayName;
    private final int level;
    private final String signTs;
    private final String playerSign;

    public Player(String playerId, String displayName, int level, String signTs, String playerSign) {
        this.playerId = playerId;
        this.displayName = displayName;
        this.level = level;
        this.signTs = signTs;
        this.playerSign = playerSign;
    }

    public String getPlayerId() { return playerId; }
    public String getDisplayName() { return displayName; }
    public int getLevel() { return level; }
    public String getSignTs() { return signTs; }
    public String getPlayerSign() { return playerSign; }
}
