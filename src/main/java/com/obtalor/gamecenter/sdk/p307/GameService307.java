/*
 * Exposes heartbeat and mail calls through IGameService by forwarding each one to a single
 * PlaneOnLineBiz. That helper is created on first use, reused for the life of this object, and its
 * results are returned unchanged.
 */
package com.obtalor.gamecenter.sdk.p307;

import com.obtalor.gamecenter.sdk.pbase.IGameService;

import org.json.JSONObject;

public class GameService307 implements IGameService {

    private PlaneOnLineBiz mPlaneOnlineBiz = null;

    private PlaneOnLineBiz getPlaneOnLineBiz() {
        if (mPlaneOnlineBiz == null) {
            mPlaneOnlineBiz = new PlaneOnLineBiz();
        }

        return mPlaneOnlineBiz;
    }

    /**
     * 心跳
     */
    @Override
    public String checkHeart() {
        return getPlaneOnLineBiz().checkHeart();
    }

    /**
     * 处理邮件
     */
    @Override
    public String delMailList(String mail_ids) {
        return getPlaneOnLineBiz().delMailList(mail_ids);
    }

    @Override
    public JSONObject getUserMailList() {
        // 获取玩家邮件列表
        return getPlaneOnLineBiz().getUserMailList();
    }
}
