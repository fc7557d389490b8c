/*
 * Bridges game calls to a cloud-archive implementation and to local SharedPreferences storage, and
 * sends the results back as Unity messages. The upload, download, notify and status methods each
 * start a new thread. Each one calls the lazily fetched ICloudArchive and passes its string result
 * to the named Unity object and method. If no implementation is available, they return without
 * replying. The bind flow chains three steps: account login, a bind request on the thread pool,
 * and per-user flags that hasBindCloudArchive reads later. A one-second guard drops repeated
 * calls.
 */
package com.obtalor.gamecenter.sdk.p307;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;
import com.obtalor.gamecenter.sdk.offline.utils.HttpClientUtil;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.sdk.base.utils.ThreadPool;
import com.obtalor.gamecenter.sdk.offline.utils.Utils;
import com.obtalor.gamecenter.sdk.pbase.ICloudArchive;
import com.obtalor.gamecenter.sdk.pbase.SDKHelper;
import com.obtalor.gamecenter.sdk.tmp.ImplGet;
import com.obtalor.sdk.account.AccountAPI;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.SharePreSaver;
import com.obtalor.sdk.base.UnityHelper;
import com.obtalor.sdk.inf.GAction;
import com.obtalor.sdk.inf.GAction2;
import com.support.utils.HttpClientSupport;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class CloudArchiveAPI {

    // unity api

    private static ICloudArchive impl = null;

    /**
     * Fetches the implementation on first use and caches it in impl. While ImplGet keeps returning
     * null, each call asks again, so every caller checks for null, as the thread bodies do.
     */
    private static ICloudArchive getCloseArchive() {
        if (impl == null) {
            impl = ImplGet.getCloudArchive();
        }

        return impl;
    }

    public static boolean hasBindCloudArchive() {
        // Reads the per-user key "<uid>_bindcloudarchive", which the bind callback sets to "1". A
        // missing entry defaults to "0", so any stored value other than "0" counts as bound.
        return !"0".equals(SharePreSaver.get(SDKConfig.getActivity(), SdkAPI.getUid() + "_bindcloudarchive", "0"));
    }

    public static void setLoginRecord(String data) {
    }

    /**
     * Time in milliseconds of the last accepted BdLoginCloudArchive call. The starting value of -1
     * means the first call always passes the one-second check.
     */
    private static long lastPlatLoginTime = -1L;


    /**
     * Copies every entry from the source preferences file into the target and keeps each value's
     * stored type. Matching keys in the target are overwritten, and keys found only in the target
     * are kept. Returns false if any exception is thrown during the copy.
     */
    public static boolean rewriteArchive(String source, String target) {
        try {
            GLog.i("source=" + source);
            GLog.i("target=" + target);
            Context context = SDKConfig.getActivity();
            SharedPreferences sourceSp = context.getSharedPreferences(source, Context.MODE_PRIVATE);
            SharedPreferences targetSp = context.getSharedPreferences(target, Context.MODE_PRIVATE);
            SharedPreferences.Editor targetEditor = targetSp.edit();
            Map<String, ?> sourceMap = sourceSp.getAll();
            Iterator<String> it = sourceMap.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                Object v = sourceMap.get(key);
                if (v instanceof Integer) {
                    targetEditor.putInt(key, (Integer) v);
                } else if (v instanceof Boolean) {
                    targetEditor.putBoolean(key, (Boolean) v);
                } else if (v instanceof Long) {
                    targetEditor.putLong(key, (Long) v);
                } else if (v instanceof Float) {
                    targetEditor.putFloat(key, (Float) v);
                } else if (v instanceof Set) {
                    targetEditor.putStringSet(key, (Set<String>) v);
                } else {
                    targetEditor.putString(key, v.toString());
                }
            }
            // apply writes to disk asynchronously, so true means the edits were queued, not that
            // they were already saved.
            targetEditor.apply();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 获取 游戏存档目录 不包含sdk数据
     * 格式：各个游戏自己的存档目录
     */
    public static String getGameArchivePath() {
        return SDKHelper.getGameArchivePath();
    }

    public static String getGameArchivePathWithSDK() {
        // Returns a JSON string with the keys game_archive and sdk_base. A failed put is ignored,
        // and whatever was added before it is still returned.
        JSONObject json = new JSONObject();
        try {
            json.put("game_archive", SDKHelper.getGameArchivePath());
            json.put("sdk_base", SDKHelper.getGameUIDPath());
        } catch (Exception e) {
        }
        return json.toString();
    }

    /**
     * 1 上传存档
     */
    public static void uploadCloudArchive(final String file, final int vipLevel, final String objectName, final String method) {
        // Runs the implementation call on a fresh thread so the caller is not blocked. The result
        // string is forwarded to Unity unchanged.
        new Thread() {
            @Override
            public void run() {
                if (getCloseArchive() == null) {
                    return;
                }
                String ret = getCloseArchive().uploadGameArchiveFile(file, vipLevel);
                UnityHelper.sendMessageToUnity(objectName, method, ret);
            }

            ;
        }.start();
    }

    /**
     * Reads three string entries from the preferences file named after the package. The key names
     * come from HttpClientSupport.parse applied to the constant strings. The values are returned
     * in a JSON object under those same names, and absent entries come back as empty strings.
     */
    public static String getSDKArchive() {
        JSONObject json = new JSONObject();
        SharedPreferences sharedPreferences = SDKConfig.getActivity().
                getSharedPreferences(SDKConfig.getActivity().getPackageName(), Context.MODE_PRIVATE);
        sharedPreferences.getAll();
        String sdk_uuid = "7IZpgiA7fXoeblzTM3TOag==";
        String sdk_userdata = "Q8SqFaO0trIMbc5UsIapCw==";
        String sdk_guest_guid = "cpClBdkgYoMtf4LRGDV8uA==";
        int SUPPOR_decryption = 200;
        // The same mode value is passed to every parse call, so each JSON key below equals the
        // preference key read here.
        String userdata = sharedPreferences.getString(HttpClientSupport.parse(sdk_userdata, SUPPOR_decryption), "");
        String uuid = sharedPreferences.getString(HttpClientSupport.parse(sdk_uuid, SUPPOR_decryption), "");
        String guest = sharedPreferences.getString(HttpClientSupport.parse(sdk_guest_guid, SUPPOR_decryption), "");
        try {
            json.put(HttpClientSupport.parse(sdk_userdata, SUPPOR_decryption), userdata);
            json.put(HttpClientSupport.parse(sdk_uuid, SUPPOR_decryption), uuid);
            json.put(HttpClientSupport.parse(sdk_guest_guid, SUPPOR_decryption), guest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Writes one string into the same package-named file that getSDKArchive reads, so a key taken
     * from that method's JSON can be updated here.
     */
    public static void updateSDKArchive(String key, String value) {
        GLog.i("3-1-" + key + "," + value);
        SharedPreferences sharedPreferences = SDKConfig.getActivity().getSharedPreferences(SDKConfig.getActivity().getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor targetEditor = sharedPreferences.edit();
        targetEditor.putString(key, value).apply();
    }

    /**
     * 1 上传存档
     */
    public static void uploadCloudArchiveV2(final String filecontent, final String vipLevel, final String objectName, final String method) {
        new Thread() {
            @Override
            public void run() {
                if (getCloseArchive() == null) {
                    return;
                }
                // Same pattern as uploadCloudArchive, but it sends the archive content itself
                // instead of a file reference.
                String ret = getCloseArchive().uploadGameArchiveFileContent(filecontent, vipLevel);
                UnityHelper.sendMessageToUnity(objectName, method, ret);
            }

            ;
        }.start();
    }

    /**
     * 3 下载存档
     */
    public static void downloadClourArchiveV2(final String key, final String objectName, final String method) {
        // Parses the implementation's reply as JSON and adds the requested key, so the receiver
        // can match each reply to its request. If the reply cannot be parsed, Unity receives an
        // empty string.
        new Thread() {
            @Override
            public void run() {
                if (getCloseArchive() == null) {
                    return;
                }
                String ret = getCloseArchive().downloadGameArchiveFileContent(key);
                JSONObject json = null;
                try {
                    json = new JSONObject(ret);
                    json.put("key", key);
                } catch (Exception e) {
                }
                UnityHelper.sendMessageToUnity(objectName, method, json != null ? json.toString() : "");
            }

        }.start();
    }


    /**
     * 3 下载存档
     */
    public static void downloadClourArchive(final String key, final String objectName, final String method) {
        // File-based counterpart of downloadClourArchiveV2, with the same key tagging and the same
        // empty-string reply when parsing fails.
        new Thread() {
            @Override
            public void run() {
                if (getCloseArchive() == null) {
                    return;
                }
                String ret = getCloseArchive().downloadGameArchiveFile(key);
                JSONObject json = null;
                try {
                    json = new JSONObject(ret);
                    json.put("key", key);
                } catch (Exception e) {
                }
                UnityHelper.sendMessageToUnity(objectName, method, json != null ? json.toString() : "");
            }

            ;
        }.start();
    }

    /**
     * 4 通知服务器恢复
     */
    public static void notifyCloudArchiveResult(final String key, final String objectName, final String method) {
        new Thread() {
            @Override
            public void run() {
                if (getCloseArchive() == null) {
                    return;
                }
                // Asks the implementation to record the result for the given key, and forwards its
                // raw reply.
                String ret = getCloseArchive().notifyGameArchiveFile(key);
                UnityHelper.sendMessageToUnity(objectName, method, ret);
            }

            ;
        }.start();

    }

    /**
     * 6 获取备份的状态
     */
    public static void getClourArchiveStatus(final int type, final String objectName, final String method) {
        new Thread() {
            @Override
            public void run() {
                if (getCloseArchive() == null) {
                    return;
                }
                // Queries the backup status for the given type on a background thread, and
                // forwards the raw reply.
                String ret = getCloseArchive().getArchiveStatus(type);
                UnityHelper.sendMessageToUnity(objectName, method, ret);
            }

            ;
        }.start();
    }

    // 登录账号后绑定云存档，结果回调给 Unity
    public static void BdLoginCloudArchive(final String ObjectName, final String callbackName) {
        // CloudArchiveStats is set to "1" before the throttle check, so a dropped duplicate call
        // also sets it. Only the login callback resets it to "0".
        SharePreSaver.set(SDKConfig.getActivity(), "CloudArchiveStats", "1");

        GLog.i("BdLoginCloudArchive " + ObjectName);
        long curTime = System.currentTimeMillis();
        // Drops calls that arrive within 1000 ms of the last accepted one. For example, with the
        // last call at 5000, a call at 5800 gives 800 ≤ 1000 and returns. A call at 6001 passes.
        // Dropped calls do not move the timestamp.
        if (curTime - lastPlatLoginTime <= 1000L) {
            Utils.tryShowToast("BdLoginCloudArchive接口连续调用");
            return;
        }

        lastPlatLoginTime = curTime;

        doAccountLogin(new GAction<String>() {

            @Override
            public void onResult(String data) {
                GLog.i("游戏中心登录：" + data);
                SharePreSaver.set(SDKConfig.getActivity(), "CloudArchiveStats", "0");

                // doAccountLogin passes null when the login produced no username, so that case
                // lands here.
                if (TextUtils.isEmpty(data)) {
                    SingleAPI.sendMessageToUnity(ObjectName, callbackName, "" + sendJson(0, "账号登录失败"));
                } else {
                    // 获取token
                    String token = "";
                    int status = 0;
                    try {
                        JSONObject json = new JSONObject(data);
                        // If "data" is missing, optJSONObject returns null and optString throws.
                        // Status then stays 0 and the failure reply is sent. The token is saved
                        // before status is read, so it is stored even when status is not 1.
                        token = json.optJSONObject("data").optString("token", "");
                        SharePreSaver.set(SDKConfig.getActivity(), "token", token);
                        status = json.optInt("status", 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (status != 1) {
                        SingleAPI.sendMessageToUnity(ObjectName, callbackName, "" + sendJson(0, "account login fail"));
                    } else {// 调用绑定是否生效的接口
                        // The bind request runs on the thread pool, so the callback below runs on
                        // a pool thread, not the login callback's thread.
                        doBindCloudArchive(token, new GAction<String>() {
                            @Override
                            public void onResult(String data) {
                                try {
                                    JSONObject json = new JSONObject(data);
                                    int status = json.optInt("status", 0);
                                    // Only status 1 stores the aid and the per-user flag that
                                    // hasBindCloudArchive checks. If data or aid is missing, the
                                    // throw happens before either write. Neither flag is saved,
                                    // but the raw reply is still forwarded.
                                    if (status == 1) {
                                        SharePreSaver.set(SDKConfig.getActivity(), "bindCloudArchive_aid", json.getJSONObject("data").getString("aid"));
                                        SharePreSaver.set(SDKConfig.getActivity(), SdkAPI.getUid() + "_bindcloudarchive", "1");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Forwards the server reply whatever its status. When the request
                                // failed, bandCloudArchive returned "", and that is what Unity
                                // receives.
                                SingleAPI.sendMessageToUnity(ObjectName, callbackName, data);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Posts the token as a JSON body and returns the response text. Any exception is logged and
     * gives an empty string.
     */
    private static String bandCloudArchive(final String token) {
        JSONObject params = new JSONObject();
        try {
            params.put("token", token);
            String url = "https://netapi.example" + "/user/adcBind";
            String data = HttpClientUtil.postJSON(url, params);
            return data;
        } catch (Exception e) {
            Log.printStackTrace(e);
        }
        return "";
    }

    private static void doBindCloudArchive(final String token, final GAction<String> callback) {
        // Runs the blocking request off the caller's thread. A null callback means the request is
        // still sent, but its result is discarded.
        ThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                String ret = bandCloudArchive(token);
                if (callback != null) {
                    callback.onResult(ret);
                }
            }
        });
    }

    /**
     * Opens the account login screen and reduces its result to one string. The callback gets null
     * when the username is empty, and otherwise the full user JSON as text.
     */
    private static void doAccountLogin(final GAction<String> callback) {
        GLog.i("doAccountLogin ");
        AccountAPI.showLogin(SDKConfig.getActivity(), new GAction2<String, JSONObject>() {
            @Override
            public void onResult(String username, JSONObject userFull) {
                if (TextUtils.isEmpty(username)) {
                    if (callback != null) {
                        callback.onResult(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(userFull.toString());
                    }
                }
            }
        });
    }

    /**
     * Builds the small failure payload sent to Unity. For example, sendJson(0, "account login
     * fail") gives {"status":0,"msg":"account login fail"}. If building the JSON fails, it returns
     * an empty string.
     */
    private static String sendJson(int status, String message) {
        String backinfo = "";
        try {
            JSONObject mjson = new JSONObject();
            mjson.put("status", status);
            mjson.put("msg", message);
            backinfo = mjson.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return backinfo;
    }
}
