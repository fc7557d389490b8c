/*
 * Holds process-wide ad state and turns the bundled ad configuration into position lookups.
 * loadCha reads the "adconfig" asset, drops its first five characters, decodes the rest with
 * Encrypt.Encryption and parses it as properties. Each entry is kept in propertyMaps and also
 * passed to checkAdConfigForPos, which writes channel, position and ad id mappings through
 * Redis.getKey and Redis.setKey. The shared-preference helpers use the "ad_info_file" store, the
 * same file name DataCenterNew uses, so both classes read and write the same keys.
 */
package com.games.gp.sdks.ad.util;

import com.fxlib.util.Encrypt;
import com.fxlib.util.FJFile;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.games.gp.sdks.AdAPIV2;
import com.obtalor.sdk.base.GLog;
import com.games.gp.sdks.ad.channel.ChannelType;
import com.games.gp.sdks.ad.channel.Redis;
import com.games.gp.sdks.ad.models.PushType;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

public class DataCenter {

    public static boolean isVideoPlaying = false;
    public static boolean isAdPlaying = false;

    /**
     * Created lazily from the activity, or set once through InitSp; later calls reuse it.
     */
    private static SharedPreferences adSpf = null;

    //强制加载的渠道id,-1表示不起作用
    public static int forceConfigId = -1;


    //----------------------------通用广告配置-----------------------------
    private static HashMap<Integer, HashMap<String, String>> propertyMaps = new HashMap<Integer, HashMap<String, String>>();

    public static HashMap<String, String> serverControl = new HashMap<String, String>() ;

    // 解密结果不返回，始终返回空串
    public static String loadDefaultAdConfig(){
        InputStream is = null;
        try {
            is = AdAPIV2.getActivity().getAssets().open("adDefaultConfig");
            String StrContent = FJFile.read(is).substring(5);
            Encrypt.Encryption(StrContent, -65537);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return "" ;
    }

    /**
     * 广告配置文件加载
     */
    public static void loadCha(boolean force) {
        // With force set, the cached map is emptied so the asset is parsed again. Entries already
        // written through Redis are not cleared; the re-run overwrites them key by key.
        if (force) {//强制更新
            if (propertyMaps != null) {
                propertyMaps.clear();
            }
        }
        // Without force, loading happens only once. If the previous attempt failed or found no
        // entries, the map is still empty and the next call tries again.
        if (propertyMaps != null && propertyMaps.size() > 0) {
            return;
        }
        try {
            Properties properties = new Properties();
            InputStream is = AdAPIV2.getActivity().getAssets().open("adconfig");
            // An asset shorter than five characters makes substring throw, and the outer catch
            // then leaves nothing loaded.
            String StrContent = FJFile.read(is).substring(5);

            String StrContentDecoded = Encrypt.Encryption(StrContent, -65537);

            InputStream in_withcode = new ByteArrayInputStream(StrContentDecoded.getBytes("UTF-8"));

            properties.load(in_withcode);
            in_withcode.close();

            Enumeration<?> it = properties.propertyNames();
            if (null == it || !it.hasMoreElements()) {
                return;
            }

            HashMap<String, String> propertyMap = new HashMap<String, String>();
            while (it.hasMoreElements()) {
                try {
                    String key = it.nextElement().toString();
                    String value = properties.getProperty(key, "");
                    // The stored map gets trimmed keys and values, while checkAdConfigForPos below
                    // receives them untrimmed.
                    propertyMap.put(key.trim(), value.trim());

                    checkAdConfigForPos(key, value, false);
                } catch (Exception e) {
                    // A malformed entry, such as a non-numeric position that makes parseInt throw,
                    // is logged and skipped without stopping the remaining entries.
                    GLog.ex(e);
                }
            }

            // Only slot 1 is filled here.
            propertyMaps.put(1, propertyMap);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 校验广告配置
     */
    public static void checkAdConfigForPos(String key, String value, boolean server) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (TextUtils.isEmpty(value)) {
            return;
        }

        key = key.toLowerCase();
        // Keys take the form <channel>_<type>-<positions>, e.g. x_video-1-3_5. The part before the
        // first '-' is x_video, whose two '_' pieces name the channel and the ad type; the rest
        // lists positions separated by '_'. A key lacking either separator is only logged at the
        // end.
        if (key.contains("_") && key.contains("-")) {
            int firstSplit = key.indexOf('-');
            String channelVal = key.substring(0, firstSplit);
            if (!channelVal.contains("_")) {//主键必须以渠道名称_广告类型为前缀
                GLog.e(key + " 配置错误，请检测");
            } else {
                String[] channelVals = channelVal.split("_");

                //渠道名称
                String channelName = channelVals[0];
                // Both the channel and the ad type must resolve to a non-Null value; otherwise the
                // key is logged as misconfigured and no mapping is written.
                ChannelType cType = ChannelType.ParesType(channelName);
                if (cType == ChannelType.Null) {//渠道类型解析错误
                    GLog.e(key + " 渠道名称配置错误，请检测");
                } else {
                    //广告类型
                    PushType pushType = PushType.ParesType(channelVals[1]);
                    if (pushType == PushType.Null) {//广告类型配置错误
                        GLog.e(key + " 广告类型配置错误，请检测");
                    } else {
                        //用于位置解析的数据
                        String val = key.substring(firstSplit + 1);

                        //记录当前支持的广告id列表
                        List<String> ids = (List<String>) Redis.getKey(channelVal);
                        // The channel prefix key (x_video) holds the list of distinct ad ids
                        // configured for that channel and type. An id already in the list is not
                        // added again.
                        if (ids == null) {
                            ids = new ArrayList<String>();
                        }
                        if (!ids.contains(value)) {
                            ids.add(value);
                            Redis.setKey(channelVal, ids);
                        }

                        //记录广告id对应的多个位置
                        String[] values = val.split("_");
                        for (int i = 0; i < values.length; i++) {
                            String val2 = values[i];
                            if (!TextUtils.isEmpty(val2)) {
                                // A piece containing '-' is an inclusive range, so 1-3 covers 1, 2
                                // and 3. For video, every position in the range is negated, giving
                                // -1, -2 and -3, which keeps video positions apart from those of
                                // other types.
                                if (val2.contains("-")) {//区间
                                    String[] datas = val2.split("-");
                                    int start = Integer.parseInt(datas[0]);
                                    int end = Integer.parseInt(datas[1]);
                                    for (int k = start; k <= end; k++) {
                                        int pos = k;
                                        if (pushType == PushType.Video) {
                                            pos = pos * -1;
                                        }
                                        //subKey ---> channelFlag_pos
                                        //value  ---> adid
                                        addToChannelIdList(pos, channelVal, value);

                                        GLog.d(channelName + " 位置(" + k + ")使用区间>>>" + value);
                                    }
                                } else {//单个值
                                    int pos = Integer.parseInt(val2);
                                    // A single position is negated for video only when positive,
                                    // so 5 becomes -5 while 0 or an already negative value stays
                                    // as written.
                                    if (pushType == PushType.Video && pos > 0) {
                                        pos = pos * -1;
                                    }
                                    addToChannelIdList(pos, channelVal, value);
                                    GLog.d(channelName + " 位置(" + pos + ")使用单个>>>" + value);
                                }
                            }
                        }
                    }
                }
            }
        }
        GLog.d("cha.chg:" + key + " = " + value + "_" + server);
    }

    /**
     * Keeps three kinds of entries consistent: <flag>_<pos> maps a position to one ad id,
     * <flag>__ad_id_<id> lists the positions an id covers, and <flag> lists the ids in use. If
     * x_video_-1 held A and now gets B, -1 leaves A's list, A is dropped from x_video if its list
     * is now empty, -1 joins B's list, and x_video_-1 becomes B.
     */
    private static void addToChannelIdList(Integer pos, String channelFlag, String value) {
        String subKey = channelFlag + "_" + pos;

        String oldValue = (String) Redis.getKey(subKey);
        // Assigning the same id to the same position again changes nothing.
        if (value.equals(oldValue)) {
            return;
        }

        if (oldValue != null) {//如果曾经存在
            String oldAdKey = channelFlag + "__ad_id_" + oldValue;
            List<Integer> _idForPosOld = (List<Integer>) Redis.getKey(oldAdKey);
            if (_idForPosOld != null) {
                if (_idForPosOld.contains(pos)) {
                    // pos is an Integer, so this removes the element equal to it, not the element
                    // at that index.
                    _idForPosOld.remove(pos);
                }

                //如果发现 旧的广告已经不在使用，则把广告从中剔除
                if (_idForPosOld.size() == 0) {
                    List<String> ids = (List<String>) Redis.getKey(channelFlag);
                    if (ids != null && ids.contains(oldValue)) {
                        ids.remove(oldValue);
                        Redis.setKey(channelFlag, ids);
                    }
                }
            }
        }

        String newAdKey = channelFlag + "__ad_id_" + value;
        List<Integer> _idForPos = (List<Integer>) Redis.getKey(newAdKey);
        if (_idForPos == null) {
            _idForPos = new ArrayList<>();
            Redis.setKey(newAdKey, _idForPos);
        }
        if (!_idForPos.contains(pos)) {
            _idForPos.add(pos);
        }
        Redis.setKey(subKey, value);
    }


    private static SharedPreferences getAdSpf() {
        if (adSpf == null) {
            adSpf = AdAPIV2.getActivity().getSharedPreferences("ad_info_file", Context.MODE_PRIVATE);
        }
        return adSpf;
    }

    /**
     * Lets a caller supply a context before the activity is available. It does nothing once the
     * preferences are already set.
     */
    public static void InitSp(Context context) {
        if (adSpf == null) {
            adSpf = context.getSharedPreferences("ad_info_file", Context.MODE_PRIVATE);
        }
    }

    public static void SetIntToSp(String key, int value) {
        adSpf = getAdSpf();
        if (adSpf == null) {
            return;
        }
        SharedPreferences.Editor editor = adSpf.edit();

        editor.putInt(key, value);
        // commit writes synchronously before returning.
        editor.commit();
    }

    public static int GetIntFromSp(String key, int defaultValue) {
        adSpf = getAdSpf();
        if (adSpf == null) {
            return defaultValue;
        }
        return adSpf.getInt(key, defaultValue);
    }

    public static void SetStringToSp(String key, String value) {
        adSpf = getAdSpf();
        if (adSpf == null) {
            return;
        }
        SharedPreferences.Editor editor = adSpf.edit();

        editor.putString(key, value);
        editor.commit();
    }

    public static String GetStringFromSp(String key, String defaultValue) {
        adSpf = getAdSpf();
        if (adSpf == null) {
            return defaultValue;
        }
        return adSpf.getString(key, defaultValue);
    }
}
