/* Stand-in for Huawei HMS Game Service (com.huawei.hms:game): player information client. */
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;

public interface PlayersClient {
    Task<Player> getCurrentPlayer();

    /** Succeeds with a JSON string {"transactionId": ...}. */
    Task<String> submitPlayerEvent(String playerId, String eventId, String eventType);

    Task<PlayerExtraInfo> getPlayerExtraInfo(String transactionId);

    /** Reports the player's in-game information (rank, role, area, guild) to Huawei. */
    Task<Void> savePlayerInfo(AppPlayerInfo appPlayerInfo);
}
