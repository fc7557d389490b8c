/*
 * Decides which payment platform adapters are present in the build and keeps the built adapters
 * for lookup. Each candidate name in the static arrays becomes the class name
 * com.obtalor.PaymentSdkV2.model.Platform plus that name, and a name is kept only if Class.forName
 * loads that class. The resulting lists are built once, under a lock on PlatformAdapter.class, and
 * cached in static fields. getCurrentPlatform and getExitAdapter pick one name from those lists
 * using the SIM operator, a server parameter and an asset file. buildAllPlatform must run before
 * get or forEach, because those two only read Platlist, which buildAllPlatform fills through
 * PlatformLoader.build.
 */
package com.obtalor.PaymentSdkV2.model;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.fxlib.util.Encrypt;
import com.fxlib.util.FJFile;
import com.games.gp.sdks.ad.util.FAProperty;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.ParamManager;
import com.obtalor.sdk.base.utils.TelephonyUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PlatformManager {

    /**
     * Filled only by buildAllPlatform, in the order of getSupportPlatform. It is public and never
     * cleared, so a second build call appends a second entry per platform, and get keeps returning
     * the first one.
     */
    public static ArrayList<PlatFormItem> Platlist = new ArrayList<PlatFormItem>();
    /**
     * These caches stay null until their getter first runs and are never rebuilt, so later changes
     * such as a different SIM operator do not alter them.
     */
    private static ArrayList<String> operatorPlatform;
    private static ArrayList<String> mChannPlatform;
    private static ArrayList<String> mSupportPlatform;
    private static ArrayList<String> mJFPlatform;
    /**
     * Only getOperatorPlatform and getSupportJFPlatform read this array, so these names never
     * reach getSupportPlatform or buildAllPlatform.
     */
    private final static String[] mSupportOperatorPlatform = {
            "CM",
            "CM130",
            "CM150",
            "CM26007",
            "CM28002",
            "CM26011",
            "CU",
            "CU30",
            "CU40",
            "CT",
            "CT424",
            "CT425",
            "CMMM",
            "CMMM352",
            "MM",
            "CTDM",
            "UUC",
            "TYDX"
    };
    /**
     * Order matters here, since getCurrentPlatform falls back to the first channel name whose
     * class loads.
     */
    private final static String[] mSupportchannPlatform = {
            "360",
            "MI",
            "MOT",
            "UC",
            "BAIDU",
            "3609028",
            "ANZHI",
            "LENOVO",
            "JINLI",
            "JINLI1",
            "OPPO",
            "OPPO1",
            "YOUKU",
            "HUAWEI",
            "HW3",
            "VIVO",
            "VIVO1",
            "OPPO2",
            "4399",
            "MIWX",
            "PPS",
            "MEIZU",
            "WYYX",
            "LETV",
            "CTTV",
            "SAMSUNG",
            "4399WY",
            "KUPAI",
            "YSDK",
            "NUBIY",
            "PEPPER",
            "YIJIE",
            "LION",
            "HIS",
            "SOGOU1",
            "LION1",
            "HONOR",
            "DOWNJOY",
            "HISENSE",
            "LHH",
            "HTC",
            "ZHUOYI",
            "MUZW",
            "PIPAW",
            "LENOVO1",
            "7723",
            "LENOVO2",
            "TIKTOK",
            "QINGLUAN",
            "HULUXIA",
            "TT",
            "LEYOU",
            "XIAO7",
            "SOGOU",
            "BS",
            "WIFI",
            "CTITV",
            "MITV",
            "WS",
            "HANF",
            "MIGUTV",
            "BLIBLI",
            "233",
            "MMY",
            "CAIJI",
            "LESQ",
            "LESQ1",
            "MIGUYUN",
            "MOMOYU",
            "KXBOX",
            "TOUTIAO",
            "HTA",
            "BMSQ",
            "WF",
            "WX",
            "AIBEI",
            "DANGBEI",
            "KUAISHOU",
            "MIDJ",
            "HUAN",
            "JIUYAO",
            "MIGUOS",
            "BAIDUWX",
            "YIWAN",
            "LT",
    };
    /**
     * These names are included only in getSupportPlatform, after the channel names.
     */
    private final static String[] mSupportOtherPlatform = {
            "UMC",
            "OPPOPUSH",
            "VIVOPUSH",
            "MIPUSH",
            "HUAWEIPUSH",
            "USECT",
            "VIVOAD",
            "XINGE",
            "BIANXIAN",
            "BIANXIAN1",
            "BIANXIAN2",
            "GDTDMP",
            "TOUTIAOTF",
            "KSTF",
            "MGTV",
            "TTTF"
    };
    /**
     * HIS appears both here and in the channel array, so when PlatformHIS loads,
     * getSupportPlatform lists it twice.
     */
    private final static String[] mSupportCTPlatform = {
            "SKYWORTH",
            "HIS",
            "TCL"
    };


    /**
     * An empty value counts as unset, so an empty or missing property is fetched again on every
     * getDefault call.
     */
    private static String isDefault = "";

    /**
     * Builds the billing candidate list. It first takes each operator name whose class loads,
     * keeping it only if it starts with the current operator name unless isOperatorType is true.
     * It then adds every loadable channel name. isOp is read on every call but only shapes the
     * first build. Example: with PlatformCM and PlatformCU present, isOp false and getOpName
     * returning CM, the operator part is [CM].
     */
    private static ArrayList<String> getSupportJFPlatform() {
        boolean isOp = TelephonyUtil.isOperatorType();
        GLog.i("Payment", "" + isOp);
        if (mJFPlatform == null) {
            synchronized (PlatformAdapter.class) {
                if (mJFPlatform == null) {
                    mJFPlatform = new ArrayList<>();
                    for (String plat : mSupportOperatorPlatform) {
                        try {
                            Class.forName("com.obtalor.PaymentSdkV2.model.Platform" + plat);
                            if (isOp || plat.startsWith(TelephonyUtil.getOpName())) {
                                mJFPlatform.add(plat);
                            }
                        } catch (ClassNotFoundException e) {

                        }
                    }
                    // Channel names are added regardless of the operator, so the list has size one
                    // only when exactly one class across both arrays qualifies.
                    for (String plat : mSupportchannPlatform) {
                        try {
                            Class.forName("com.obtalor.PaymentSdkV2.model.Platform" + plat);
                            mJFPlatform.add(plat);
                        } catch (ClassNotFoundException e) {

                        }
                    }
                }
            }
        }
        return mJFPlatform;
    }

    /**
     * Returns every loadable channel, extra and CT name in array order, with no operator names.
     * This is the set buildAllPlatform builds adapters for and the set the variant helpers check.
     * The isOp log line runs on each call, although the value is not used here.
     */
    public static ArrayList<String> getSupportPlatform() {
        boolean isOp = TelephonyUtil.isOperatorType();
        GLog.i("Payment", "" + isOp);
        if (mSupportPlatform == null) {
            synchronized (PlatformAdapter.class) {
                if (mSupportPlatform == null) {
                    mSupportPlatform = new ArrayList<>();
                    for (String plat : mSupportchannPlatform) {
                        try {
                            Class.forName("com.obtalor.PaymentSdkV2.model.Platform" + plat);
                            mSupportPlatform.add(plat);
                        } catch (ClassNotFoundException e) {

                        }
                    }
                    for (String plat : mSupportOtherPlatform) {
                        try {
                            Class.forName("com.obtalor.PaymentSdkV2.model.Platform" + plat);
                            mSupportPlatform.add(plat);
                        } catch (ClassNotFoundException e) {

                        }
                    }
                    for (String plat : mSupportCTPlatform) {
                        try {
                            Class.forName("com.obtalor.PaymentSdkV2.model.Platform" + plat);
                            mSupportPlatform.add(plat);
                        } catch (ClassNotFoundException e) {

                        }
                    }
                }
            }
        }
        return mSupportPlatform;
    }

    /**
     * Returns the loadable operator names with no SIM filtering, cached on the first call.
     * supportOperatorPlatform relies on this list.
     */
    public static ArrayList<String> getOperatorPlatform() {
        if (operatorPlatform == null) {
            synchronized (PlatformAdapter.class) {
                if (operatorPlatform == null) {
                    operatorPlatform = new ArrayList<String>();
                    for (String plat : mSupportOperatorPlatform) {
                        try {
                            Class.forName("com.obtalor.PaymentSdkV2.model.Platform" + plat);
                            operatorPlatform.add(plat);
                        } catch (ClassNotFoundException e) {

                        }
                    }
                }
            }
        }
        return operatorPlatform;
    }

    /**
     * Returns the loadable channel names in array order, cached on the first call.
     * getCurrentPlatform uses its first entry as the fallback.
     */
    public static ArrayList<String> getChannelPlatform() {
        if (mChannPlatform == null) {
            synchronized (PlatformAdapter.class) {
                if (mChannPlatform == null) {
                    mChannPlatform = new ArrayList<String>();
                    for (String plat : mSupportchannPlatform) {
                        try {
                            Class.forName("com.obtalor.PaymentSdkV2.model.Platform" + plat);
                            mChannPlatform.add(plat);
                        } catch (ClassNotFoundException e) {

                        }
                    }
                }
            }
        }

        return mChannPlatform;
    }

    /**
     * Both support checks test only whether the class is present, not whether buildAllPlatform
     * produced an adapter for the name.
     */
    public static boolean supportChannelPlatform(String plat) {
        return getChannelPlatform().contains(plat);
    }

    public static boolean supportOperatorPlatform(String plat) {
        return getOperatorPlatform().contains(plat);
    }

    /**
     * Maps the splash asset's type_reserve2 value, a name ending in _logo, to the adapter name
     * used on exit. Some entries choose a variant through helpers that prefer a suffixed name when
     * its class loads. For example, OPPO_logo gives OPPO1 if PlatformOPPO1 is present, else OPPO.
     * A value matching no branch is returned unchanged, and a missing asset or key yields an empty
     * string.
     */
    public static String getExitAdapter(Activity act) {
        String exitadpeter = "";
        JSONObject splashConfig = getSpalshConfig(act);
        exitadpeter = splashConfig == null ? "" : splashConfig.optString("type_reserve2");
        if (exitadpeter.equals("KUGOU_logo"))
            exitadpeter = "KUGOU";
        else if (exitadpeter.equals("BAIDU_logo"))
            exitadpeter = getBAIDUType();
        else if (exitadpeter.equals("OPPO_logo"))
            exitadpeter = getOPPOType();
        else if (exitadpeter.equals("VIVO_logo"))
            exitadpeter = getVIVOType();
        else if (exitadpeter.equals("UC_logo"))
            exitadpeter = "UC";
        else if (exitadpeter.equals("360_logo")) {
            GLog.i(">> is360:" + is360());
            // 360 is used when Platform360 loads. Otherwise 3609028 is returned without checking
            // that its class exists.
            if(is360()) {
                exitadpeter = "360";
            } else {
                exitadpeter = "3609028";
            }
            GLog.i(">> exitadpeter2:" + exitadpeter);
        } else if (exitadpeter.equals("ANZHI_logo"))
            exitadpeter = "ANZHI";
        else if (exitadpeter.equals("LETV_logo"))
            exitadpeter = "LETV";
        else if (exitadpeter.equals("JINLI_logo"))
            exitadpeter = getJINLIType();
        else if (exitadpeter.equals("LENOVO_logo"))
            exitadpeter = "LENOVO";
        else if (exitadpeter.equals("MIGUDM_logo"))
            exitadpeter = "MIGUDM";
        else if (exitadpeter.equals("MIGUTV_logo"))
            exitadpeter = "MIGUTV";
        else if (exitadpeter.equals("SOGOU_logo"))
            exitadpeter = getSOGOUType();
        else if (exitadpeter.equals("LEYOU_logo"))
            exitadpeter = "LEYOU";
        else if (exitadpeter.equals("WF_logo"))
            exitadpeter = "WF";
        else if (exitadpeter.equals("SAMSUNG_logo"))
            exitadpeter = "SAMSUNG";
        else if (exitadpeter.equals("PPS_logo"))
            exitadpeter = "PPS";
        else if (exitadpeter.equals("JIUYAO_logo"))
            exitadpeter = "JIUYAO";
        else if (exitadpeter.equals("HANF_logo"))
            exitadpeter = "HANF";
        else if (exitadpeter.equals("LENOVO1_logo"))
            exitadpeter = "LENOVO1";
        else if (exitadpeter.equals("YIWAN_logo"))
            exitadpeter = "YIWAN";
        else if (exitadpeter.equals("MI_logo"))
            exitadpeter = "MI";
        else if (exitadpeter.equals("QINGLUAN_logo"))
            exitadpeter = "QINGLUAN";
        else if (exitadpeter.equals("233_logo"))
            exitadpeter = "233";
        return exitadpeter;
    }

    /**
     * Always returns an empty string.
     */
    public static String getMoreGameAdapter() {
        String metype = "";
        return metype;
    }

    /**
     * Chooses the active payment platform by running a fixed sequence of checks. Example: the JF
     * list is [CM, MI], the operator name is CM, the server parameter toOperatorName is MI and
     * PlatformMI is present. The JF list has two entries and the operator name is neither empty
     * nor NOSIM, so MI is returned from the server parameter.
     */
    public static String getCurrentPlatform() {

        List<String> SupportPlats = getSupportPlatform();

        // No loadable channel, extra or CT class means no platform, even if operator classes
        // exist.
        if (SupportPlats.size() == 0) {
            return "";
        }

        List<String> JFPlats = getSupportJFPlatform();
        // A single billing candidate wins outright. It may be an operator name, which SupportPlats
        // never contains.
        if (JFPlats.size() == 1) {
            return JFPlats.get(0);
        }

        String opName = TelephonyUtil.getOpName();
        ArrayList<String> ChannelPlats = getChannelPlatform();
        // Without a usable SIM (no operator name, or NOSIM), the first channel is chosen. The
        // NOSIM check is reached only when opName is non-empty or no channel exists.
        if (TextUtils.isEmpty(opName) && ChannelPlats.size() > 0) {
            return ChannelPlats.get(0);
        }
        if (opName.equals("NOSIM") && ChannelPlats.size() > 0) {
            return ChannelPlats.get(0);
        }
        // The server-side toOperatorName parameter is accepted only if it names a supported
        // platform. An operator name such as CM never matches here, because SupportPlats holds no
        // operator names.
        String tomOperator = ParamManager.getParamsKey("toOperatorName", "");
        if (SupportPlats.contains(tomOperator)) {
            GLog.i("服务器下发第三方支付 " + tomOperator);
            return tomOperator;
        }

        GLog.i("默认计费");
        // The default billing fallback is the first channel, or an empty string when no channel
        // class loaded.
        return ChannelPlats.isEmpty() ? "" : ChannelPlats.get(0);
    }


    /**
     * Each variant helper returns the suffixed name when getSupportPlatform contains it, and
     * otherwise the base name, whose class is not checked.
     */
    private static String getVIVOType() {
        if (getSupportPlatform().contains("VIVO1"))
            return "VIVO1";
        return "VIVO";
    }

    private static String getSOGOUType() {
        if (getSupportPlatform().contains("SOGOU1"))
            return "SOGOU1";
        return "SOGOU";
    }

    private static String getBAIDUType() {
        if (getSupportPlatform().contains("BAIDUWX"))
            return "BAIDUWX";
        return "BAIDU";
    }

    private static String getJINLIType() {
        if (getSupportPlatform().contains("JINLI1"))
            return "JINLI1";
        return "JINLI";
    }

    private static String getOPPOType() {
        if (getSupportPlatform().contains("OPPO1"))
            return "OPPO1";
        return "OPPO";
    }

    /**
     * Catches Throwable, so a class that is found but fails to initialise also reports false.
     */
    private static boolean is360() {
        try {
            Class.forName("com.obtalor.PaymentSdkV2.model.Platform360");
            return true;
        }catch (Throwable e) {
            return false;
        }
    }

    /**
     * Reads the isDefault key from the cha.chg property set through FAProperty and caches it in
     * the static field.
     */
    private static String getDefault(Context con) {
        if (TextUtils.isEmpty(isDefault))
            isDefault = FAProperty
                    .getProperty(con, "cha.chg")
                    .getProperty("isDefault");
        return isDefault;
    }
    /**
     * Loads assets/joy_logo.chg. Content prefixed with DATA$ has the five-character prefix removed
     * and is passed through Encrypt.Encryption before parsing, while other content is parsed as
     * plain JSON. Returns the logo_type2 object, or null when it is absent or when opening,
     * reading or parsing throws.
     */
    private static JSONObject getSpalshConfig(Activity act) {
        try {
            InputStream in = act.getAssets().open("joy_logo.chg");
            String data = FJFile.read(in);
            if (data.startsWith("DATA$")) {
                data = data.substring(5);
                data = Encrypt.Encryption(data, -0x10001);
            }
            JSONObject json = new JSONObject(data);
            return json.optJSONObject("logo_type2");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Creates one adapter per name from getSupportPlatform via PlatformLoader.build and appends it
     * to Platlist. A null result is logged as an init failure and skipped. Any throwable ends the
     * loop but leaves entries already added in place. Operator names are never built here, so get
     * returns null for them.
     */
    public static void buildAllPlatform() {
        GLog.i("buildAllPlatform");
        try{

            ArrayList<String> platforms = getSupportPlatform();
            GLog.i(">> platforms" + platforms);
            for (String platform : platforms) {
                PlatformAdapter mAdapter = PlatformLoader.build(platform);
                if (mAdapter != null) {
                    PlatFormItem item = new PlatFormItem();
                    item.name = platform;
                    item.adapterp = mAdapter;
                    Platlist.add(item);
                } else {
                    GLog.i("初始化失败：" + platform);
                }
            }
        }catch(Throwable e){
            e.printStackTrace();
            GLog.i("初始化失败：" + e.getMessage());
        }
    }

    /**
     * Pairs a platform name with its built adapter inside Platlist.
     */
    static class PlatFormItem {
        public String name;
        public PlatformAdapter adapterp;
    }


    /**
     * Scans Platlist in order and returns the adapter of the first item whose name equals the
     * argument. It returns null for an empty name or no match. Every item visited before the match
     * is logged.
     */
    public static PlatformAdapter get(String name) {
        if (TextUtils.isEmpty(name)) return null;
        if (Platlist == null) return null;
        for (PlatFormItem item : Platlist) {
            PlatformAdapter adapterp = item.adapterp;
            GLog.i("forEach platform=" + item.name);
            if (name.equals(item.name)) {
                return item.adapterp;
            }
        }
        return null;
    }

    /**
     * Visits Platlist in build order, skips items with a null adapter, and stops after the first
     * callback that returns true.
     */
    public static void forEach(PlatformCallback call) {
        for (PlatFormItem item : Platlist) {
            PlatformAdapter adapterp = item.adapterp;
            if (adapterp == null) {
                continue;
            }
            GLog.i("forEach platform=" + item.name);
            boolean exit = call.onResult(item.name, adapterp);
            if (exit) {
                break;
            }
        }
    }

    public interface PlatformCallback {
        /**
         * true跳出循环
         */
        boolean onResult(String platform, PlatformAdapter adapterp);
    }

}
