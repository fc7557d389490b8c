/*
 * Serves the game mailbox calls by handing each one to the PlaneBiz singleton and returning its
 * result unchanged. checkHeart is not implemented here and gives null.
 */
package com.obtalor.gamecenter.sdk;

import com.obtalor.gamecenter.sdk.offline.biz.PlaneBiz;
import com.obtalor.gamecenter.sdk.pbase.IGameService;

import org.json.JSONObject;

/**
 * 游戏邮箱内容
 * */
public class GameServiceCommon implements IGameService {

    /**
     * “拉取补单/心跳” 接口，此处不实现
     * */
    @Override
    public String checkHeart() {
        // Returns null rather than "", so callers must check for null.
        return null;
    }
    /**
     * 删除指定的邮件
     * @param mail_ids
     * */
    @Override
    public String delMailList(String mail_ids) {
        return PlaneBiz.getInstance().delMailList(mail_ids);
    }
    /**
     * 这里是获取邮件的列表
     * */
    @Override
    public JSONObject getUserMailList() {
        return PlaneBiz.getInstance().getMailList();
    }

}
