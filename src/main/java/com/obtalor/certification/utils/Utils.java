/*
 * Helpers for the real-name certification flow: posting a JSON report, formatting today's date,
 * forwarding text to Unity, and fetching holiday dates in the background. uploadparams1 merges
 * fixed fields with the caller's params into a JSON object and posts it via
 * HttpClientSupport.post2. getHolidaydata calls NetUtils.request on a new thread and hands the
 * returned data to SharedPreferencesTimeManager. Most failures are printed and swallowed, so
 * callers see an empty string or nothing stored instead of an exception.
 */
package com.obtalor.certification.utils;

import com.obtalor.certification.preventaddition.SharedPreferencesTimeManager;
import com.obtalor.sdk.base.UnityHelper;
import com.obtalor.sdk.base.config.GameBaseConfig;
import com.support.utils.HttpClientSupport;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

/**
 * 工具类名称，用于对数据的拿取（上传数据，拿当前时间，设置字段，拿法定假日的内容）
 * */
public class Utils {
    /**
     * 上传实名认证用的相关数据
     * @param useServer 请求地址
     * @param bindDevice    为 true 时按单机游戏上报，否则按联网游戏上报
     * @param params    附加参数
     * @return 服务器返回内容
     */
    public static String uploadparams1(String useServer, boolean bindDevice,
                                       HashMap<String, String> params) {
        //特定渠道直接返回成功
        if ("0002984".equals(GameBaseConfig.getInstance().getChannelId())) {
            // For this channel id, no request is sent and a fixed {"status":1} is returned; if
            // building that JSON throws, execution falls through to the normal upload.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("status", 1);
                return jsonObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Stays "" if anything below throws, so callers get an empty string on failure.
        String backinfo = "";
        try {

            HashMap<String, String> updataMap = new HashMap<>();
            // When bindDevice is false both gameType and type are "online"; when it is true both
            // are "single".
            if (!bindDevice) {
                updataMap.put("gameType", "online");
                updataMap.put("type", "online");

            } else {
                updataMap.put("gameType", "single");
                updataMap.put("type", "single");
            }

            updataMap.put("phoneType", "android");
            updataMap.put("is_ios", "0");

            // putAll runs after the defaults, so a caller key such as "type" replaces the default
            // value.
            if (params != null) {
                updataMap.putAll(params);
            }
            JSONObject object = new JSONObject();
            Set<String> keys = updataMap.keySet();

            for (String key : keys) {
                String value = updataMap.get(key);
                // The per-key try means one entry that fails to convert is skipped instead of
                // aborting the whole upload.
                try {
                    object.put(key, value);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            backinfo = HttpClientSupport.post2(useServer, object);
        } catch (Throwable e) {
            e.printStackTrace();

        }

        return backinfo;
    }

    /**
     * 获取当前年月日
     * @return yyyy-MM-dd 格式的日期
     */
    public static String getdate() {
        // Formats with the device's default time zone, so the date changes at local midnight.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sf.format(new Date());
        return date;
    }

    /**
     * u3d设置数据
     * @param content 发送给 Unity 的内容
     */
    public static void setDialogTag(String content) {

        UnityHelper.sendMessageToUnity("SDKDialogShow", content);
    }

    //从网络请求  拿到节假日数据
    public static void getHolidaydata() {
        // Runs off the calling thread, so the method returns at once and the holiday data is
        // stored later, or not at all on failure.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String useServer = "https://realname.service.example/auth/getHolidays";
                    String holidaydata = NetUtils.request(useServer, "", "post");
                    JSONObject retObject = new JSONObject(holidaydata);
                    int status = retObject.getInt("status");
                    // Only status 1 saves anything, and the "data" field is passed on as a raw
                    // string without parsing.
                    if (status == 1) {
                        String datainfo = retObject.getString("data");
                        SharedPreferencesTimeManager
                            .saveHolidayDates(datainfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
