/* Stand-in for Huawei HMS Game Service (com.huawei.hms:game) players client. The player is the signed-in stand-in
 * account (or the app's stand-in account when none is given); it is reported real-name verified and adult, with no
 * play time. There is no Huawei server, so playerSign is empty; the player information saved is kept for a test to read. */
package com.huawei.hms.jos.games.player;

import android.app.Activity;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.jos.games.AppPlayerInfo;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PlayersClientImpl implements PlayersClient {
    private static final List<AppPlayerInfo> saved = new ArrayList<AppPlayerInfo>();
    private final AuthHuaweiId account;

    public PlayersClientImpl(Activity activity, AuthHuaweiId account) {
        this.account = account != null ? account : AuthHuaweiId.forContext(activity);
    }

    @Override
    public Task<Player> getCurrentPlayer() {
        String signTs = String.valueOf(System.currentTimeMillis());
        return Task.success(new Player(account.getOpenId(), account.getDisplayName(), 1, signTs, ""));
    }

    @Override
    public Task<String> submitPlayerEvent(String playerId, String eventId, String eventType) {
        try {
            return Task.success(new JSONObject().put("transactionId", UUID.randomUUID().toString()).toString());
        } catch (JSONException e) {
            return Task.failure(e);
        }
    }

    @Override
    public Task<PlayerExtraInfo> getPlayerExtraInfo(String transactionId) {
        return Task.success(new PlayerExtraInfo(true, true, account.getOpenId(), 0));
    }

    @Override
    public Task<Void> savePlayerInfo(AppPlayerInfo appPlayerInfo) {
        synchronized (saved) {
            saved.add(appPlayerInfo);
        }
        return Task.success(null);
    }

    /** For tests: the player information saved so far, oldest first. */
    public static List<AppPlayerInfo> savedForTest() {
        synchronized (saved) {
            return new ArrayList<AppPlayerInfo>(saved);
        }
    }
}
