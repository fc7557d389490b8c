/*
 * Bridges Unity calls to the boss-battle and auction server. Each public method logs its arguments
 * and wraps one HTTP request in an Executor. It passes that to execute, which runs it through
 * ThreadPool and sends the returned string to the named Unity object as "OnResult". Every endpoint
 * has two forms: the plain one posts with HttpClientUtil.postJSON, and the V2 one posts with
 * postValid to the matching UrlConfig URL. The Unity side must tell replies apart by the callback
 * object it names, since every result arrives under the same method name.
 */
package com.obtalor.sdk.bosswar;

import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;
import com.obtalor.gamecenter.sdk.offline.utils.HttpClientUtil;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.sdk.base.utils.ThreadPool;

import org.json.JSONObject;

public class BossWarAPI {
    
    /**
     * One unit of work that returns the response text for Unity. The implementations here catch
     * their own exceptions and return "" instead of throwing.
     */
    private interface Executor {
        String doLogic();
    }

    /**
     * Copies the arguments into final locals so the anonymous Runnable can capture them.
     */
    private static void execute(Executor executor, String callbackObjectName) {
        final Executor r = executor;
        final String callbackObj = callbackObjectName;
        ThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // Runs inside the pool task, so the HTTP request is not made on the thread that
                // called the public method.
                String data = r.doLogic();
                // Sent even when data is "", so Unity gets exactly one OnResult per call, with an
                // empty string signalling failure.
                SingleAPI.sendMessageToUnity(callbackObj, "OnResult", data);
            }
        });
    }
    
    /***
     * 上传竞技英雄伤害值
     *
     * @param damages 伤害值
     * @param callbackObjectName 回调对象名
     */
    public static void uploadBossDamages(final String damages, String callbackObjectName) {
        // Logs under the tag "UnityGame"; the damages string appears in the log as given.
        Log.i("UnityGame", "uploadBossDamages=" + damages + "," + callbackObjectName);
        execute(new Executor() {
            @Override
            public String doLogic() {
                JSONObject params = new JSONObject();
                try {
                    // Damages are sent as a string value, not parsed, e.g. "1200" gives the body
                    // {"damages":"1200"}.
                    params.put("damages", damages);
                    // An exception from put or the post falls through to return "" below.
                    return HttpClientUtil.postJSON(UrlConfig.URL_UPLOAD_BOSS_DAMAGES, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        }, callbackObjectName);
    }
    
    /***
     * 上传竞技英雄伤害值V2
     *
     * @param damages 伤害值
     * @param callbackObjectName 回调对象名
     */
    public static void uploadBossDamagesV2(final String damages, String callbackObjectName) {
        // Same as uploadBossDamages but posts through postValid to the V2 URL.
        Log.i("UnityGame", "uploadBossDamagesV2=" + damages + "," + callbackObjectName);
        execute(new Executor() {
            @Override
            public String doLogic() {
                JSONObject params = new JSONObject();
                try {
                    // Body has the same shape as the first form; only the posting method and URL
                    // differ.
                    params.put("damages", damages);
                    return HttpClientUtil.postValid(UrlConfig.URL_UPLOAD_BOSS_DAMAGESV2, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        }, callbackObjectName);
    }
    
    /***
     * 拉取boss动态变化状态
     *
     * @param callbackObjectName 回调对象名
     */
    public static void getBossStatus(String callbackObjectName) {
        Log.i("UnityGame", "getBossStatus=," + callbackObjectName);
        execute(new Executor() {
            @Override
            public String doLogic() {
                // No parameters: the body is the empty JSON object {}.
                JSONObject params = new JSONObject();
                try {
                    // The raw response string is passed on unparsed; Unity does the decoding.
                    return HttpClientUtil.postJSON(UrlConfig.URL_GET_BOSS_STATUS, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        }, callbackObjectName);
    }
    
    /***
     * 拉取boss动态变化状态V2
     *
     * @param callbackObjectName 回调对象名
     */
    public static void getBossStatusV2(String callbackObjectName) {
        Log.i("UnityGame", "getBossStatusV2=," + callbackObjectName);
        execute(new Executor() {
            @Override
            public String doLogic() {
                // Empty body, as in getBossStatus; only postValid and the V2 URL differ.
                JSONObject params = new JSONObject();
                try {
                    return HttpClientUtil.postValid(UrlConfig.URL_GET_BOSS_STATUSV2, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        }, callbackObjectName);
    }
    
    /***
     * 拉取Boss伤害值排行榜
     *
     * @param callbackObjectName 回调对象名
     */
    public static void getBossDamagesRnk(String callbackObjectName) {
        Log.i("UnityGame", "getBossDamagesRnk=," + callbackObjectName);
        execute(new Executor() {
            @Override
            public String doLogic() {
                // Empty body; the server chooses which ranking to return.
                JSONObject params = new JSONObject();
                try {
                    return HttpClientUtil.postJSON(UrlConfig.URL_GET_BOSS_DAMAGES_RNK, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        }, callbackObjectName);
    }
    
    /***
     * 拉取Boss伤害值排行榜V2
     *
     * @param callbackObjectName 回调对象名
     */
    public static void getBossDamagesRnkV2(String callbackObjectName) {
        Log.i("UnityGame", "getBossDamagesRnkV2=," + callbackObjectName);
        execute(new Executor() {
            @Override
            public String doLogic() {
                JSONObject params = new JSONObject();
                try {
                    // V2 ranking request posts the empty body through postValid.
                    return HttpClientUtil.postValid(UrlConfig.URL_GET_BOSS_DAMAGES_RNKV2, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        }, callbackObjectName);
    }
    
    /***
     * 拉取boss道具
     *
     * @param callbackObjectName 回调对象名
     */
    public static void getBossProp(String callbackObjectName) {
        Log.i("UnityGame", "getBossProp=," + callbackObjectName);
        execute(new Executor() {
            @Override
            public String doLogic() {
                // Empty body; the server response lists the props.
                JSONObject params = new JSONObject();
                try {
                    return HttpClientUtil.postJSON(UrlConfig.URL_GET_BOSS_PROP, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        }, callbackObjectName);
    }
    
    /***
     * 拉取boss道具V2
     *
     * @param callbackObjectName 回调对象名
     */
    public static void getBossPropV2(String callbackObjectName) {
        Log.i("UnityGame", "getBossPropV2=," + callbackObjectName);
        execute(new Executor() {
            @Override
            public String doLogic() {
                JSONObject params = new JSONObject();
                try {
                    // V2 props request uses postValid with the same empty body.
                    return HttpClientUtil.postValid(UrlConfig.URL_GET_BOSS_PROPV2, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        }, callbackObjectName);
    }
    
    /***
     * boss战道具竞拍
     *
     * @param fid                竞拍道具的fid
     * @param price              竞拍价格
     * @param callbackObjectName 回调对象名
     */
    public static void auctionBossProp(final String fid, final String price, String callbackObjectName) {
        Log.i("UnityGame", "auctionBossProp=" + fid + "," + price + "," + callbackObjectName);
        execute(new Executor() {
            @Override
            public String doLogic() {
                JSONObject params = new JSONObject();
                try {
                    // Both fields are sent as strings exactly as received, e.g.
                    // {"fid":"a1","price":"50"}; no check is made that price is numeric.
                    params.put("fid", fid);
                    params.put("price", price);
                    // The response string from the offer goes straight to Unity, including any
                    // refusal the server sends.
                    return HttpClientUtil.postJSON(UrlConfig.URL_BOSS_PROP_PRICE, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        }, callbackObjectName);
    }
    
    /***
     * boss战道具竞拍V2
     *
     * @param fid                竞拍道具的fid
     * @param price              竞拍价格
     * @param callbackObjectName 回调对象名
     */
    public static void auctionBossPropV2(final String fid, final String price, String callbackObjectName) {
        Log.i("UnityGame", "auctionBossPropV2=" + fid + "," + price + "," + callbackObjectName);
        execute(new Executor() {
            @Override
            public String doLogic() {
                JSONObject params = new JSONObject();
                try {
                    params.put("fid", fid);
                    params.put("price", price);
                    // Same body as auctionBossProp, posted through postValid to the V2 offer URL.
                    return HttpClientUtil.postValid(UrlConfig.URL_BOSS_PROP_PRICEV2, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        }, callbackObjectName);
    }
}
