/*
 * Lazily created singleton holding app IDs and secrets read from the "ckbl" properties through
 * FAProperty. Each value falls back to "111" when the properties are missing or lack the key. A
 * failure while loading is only printed, which leaves every getter on that default.
 */
package com.obtalor.sdk.accountcheck.util;

import com.games.gp.sdks.ad.util.FAProperty;
import com.obtalor.sdk.base.SDKConfig;

import java.util.Properties;

public class GameParamsConfig {
    private static GameParamsConfig _instance;
    private Properties mConfigProperty;
    private String APP_ID;
    private String APP_KEY;
    private String APP_SECRET;
    private String QQ_APP_ID;
    private String WX_APP_ID;
    private String WX_APP_SECRET;

    private GameParamsConfig() {
        try {
            mConfigProperty = FAProperty.getProperty(SDKConfig.getActivity(), "ckbl");
            readConfig();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * The lazy creation is not synchronized. The first call must come after SDKConfig has an
     * activity, because the constructor reads through it, and a failed load is kept and never
     * retried.
     */
    public static GameParamsConfig getInstance() {

        if (_instance == null) {

            _instance = new GameParamsConfig();
        }

        return _instance;
    }

    public String getAppId() {
        return APP_ID;
    }

    public String getAppKey() {
        return APP_KEY;
    }

    public String getAppSecret() {
        return APP_SECRET;
    }

    public String getQQAppId() {
        return QQ_APP_ID;
    }


    public String getWXAppId() {
        return WX_APP_ID;
    }

    public String getWXAppSecret() {
        return WX_APP_SECRET;
    }


    private void readConfig() {

        APP_ID = get("APP_ID", "111");
        APP_KEY = get("APP_KEY", "111");
        APP_SECRET = get("APP_SECRET", "111");
        QQ_APP_ID = get("QQ_APP_ID", "111");
        WX_APP_ID = get("WX_APP_ID", "111");
        WX_APP_SECRET = get("WX_APP_SECRET", "111");
        return;
    }

    /**
     * A null property set, which a failed load leaves behind, returns the default for every key.
     */
    protected String get(String key, String defaultVal) {
        if (null == mConfigProperty)
            return defaultVal;
        return mConfigProperty.getProperty(key, defaultVal);
    }
}
