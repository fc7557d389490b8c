/*
 * Sends friend actions to a remote friend service: add, accept, refuse and delete requests, plus a
 * request for the friend list. Each method builds a JSON body, posts it with
 * HttpClientUtil.postValid to its own endpoint and returns the response text. Any exception is
 * logged and replaced by an empty string, so a failed call looks the same to callers as an empty
 * reply. No state is kept between calls.
 */
package com.obtalor.gamecenter.sdk;

import com.obtalor.gamecenter.sdk.offline.utils.HttpClientUtil;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.gamecenter.sdk.pbase.ICFriend;

import org.json.JSONObject;

/**
 * 好友相关接口的实现类
 * */
public class BaseIFriend implements ICFriend {
    /**
     * 添加好友所携带的数据包 包括fuid 朋友标识UID
     * @param fuid
     * */
    @Override
    public String addFriend(String fuid) {
        JSONObject jsonObject = new JSONObject();
        try {
            // fuid is the only field sent, and it is passed through without any check, so
            // validation happens on the server side, if at all.
            jsonObject.put("fuid",fuid);
            String result = HttpClientUtil.postValid("https://friend.service.example/fd/apy",jsonObject);
            return result;
        } catch (Exception e) {
            Log.printStackTrace(e);
        }
        // Reached only when put or the post throws; the error has already been logged, so the
        // caller just sees "".
        return "";
    }
    /**
     * 添加了一个接收添加好友申请的方法 他需要拿这fuid去识别添加信息
     * @param fuid
     * */
    @Override
    public String agreenAddFriend(String fuid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fuid",fuid);
            String result = HttpClientUtil.postValid("https://friend.service.example/fd/ag",jsonObject);
            return result;
        } catch (Exception e) {
            Log.printStackTrace(e);
        }
        return "";
    }
    /**
     * 添加了一个拒绝添加的方法 他也需要拿着fuid去识别申请信息
     * @param fuid
     * */
    @Override
    public String refuseAddFriend(String fuid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fuid",fuid);
            String result = HttpClientUtil.postValid("https://friend.service.example/fd/rfu",jsonObject);
            return result;
        } catch (Exception e) {
            Log.printStackTrace(e);
        }
        return "";
    }
    /**
     * 添加了删除好友的动作 依靠fuid识别好友
     * @param fuid
     * */
    @Override
    public String delFriend(String fuid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fuid",fuid);
            String result = HttpClientUtil.postValid("https://friend.service.example/fd/rmf",jsonObject);
            return result;
        } catch (Exception e) {
            Log.printStackTrace(e);
        }
        return "";
    }
    /**
     * 添加了显示好友的列表
     * */
    @Override
    public String getFriendInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The body stays an empty JSON object: the list request carries no parameters of its
            // own.
            String result = HttpClientUtil.postValid("https://friend.service.example/fd/aps",jsonObject);
            return result;
        } catch (Exception e) {
            Log.printStackTrace(e);
        }
        return  "";
    }
}
