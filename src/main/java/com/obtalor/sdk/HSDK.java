package com.obtalor.sdk;

import android.app.Activity;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.jos.games.AppPlayerInfo;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.player.Player;
import com.obtalor.sdk.base.GLog;

import java.util.HashMap;

/**
 * 渠道游戏中心数据上报（华为：玩家信息 savePlayerInfo）
 */
public class HSDK {

    /** 游戏按华为字段封装好的数据：rank, role, area, sociaty */
    public static void upLoadGameData(Activity activity, HashMap<String, String> data) {
        GLog.i("HSDK upLoadGameData " + data);
        savePlayerInfo(activity, data.get("rank"), data.get("role"), data.get("area"), data.get("sociaty"));
    }

    /** 角色及区服：game_uid, zone_id, zone_name, nickname */
    public static void upLoadGame(Activity activity, HashMap<String, String> data) {
        GLog.i("HSDK upLoadGame " + data);
        savePlayerInfo(activity, null, data.get("nickname"), data.get("zone_id"), null);
    }

    private static void savePlayerInfo(Activity activity, final String rank, final String role, final String area,
                                       final String sociaty) {
        if (activity == null) {
            return;
        }
        final PlayersClient client = Games.getPlayersClient(activity, null);
        client.getCurrentPlayer().addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                AppPlayerInfo info = new AppPlayerInfo();
                info.rank = rank;
                info.role = role;
                info.area = area;
                info.sociaty = sociaty;
                info.playerId = player.getPlayerId();
                client.savePlayerInfo(info).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        GLog.i("HSDK savePlayerInfo failed " + e);
                    }
                });
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                GLog.i("HSDK getCurrentPlayer failed " + e);
            }
        });
    }
}
