/*
 * Loads one named config file when the object is built, either as JSON or as Java properties, and
 * gives subclasses typed lookups with defaults. The integer and boolean lookups are built on the
 * string lookup, so both formats share the same fallbacks. A failed load or a missing key yields
 * the caller's default. For numbers, an empty or unparsable value does too. Subclasses can read
 * values right after super() returns, because the file is loaded inside this constructor.
 */
package com.obtalor.sdk.base.config;

import android.text.TextUtils;

import com.obtalor.sdk.base.ConfigFileLoader;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SDKConfig;

import java.util.Properties;

import org.json.JSONObject;

/**
 * 配置加载辅助类
 */
public abstract class AbsConfig {
    /**jsontype 类型*/
    private boolean isJsonType = true;

    /**配置文件名称*/
    private String mConfigName;

    /** 配置 json*/
    private JSONObject mConfigJson;

    /** 配置属性*/
    private Properties mConfigProperty;

    public AbsConfig(String configName, boolean json) {
        this.mConfigName = configName;
        this.isJsonType = json;
        // The load runs inside the constructor, so it finishes before any subclass field
        // initializer or constructor body runs.
        this.load();
    }

    /**加载配置文件*/
    private void load() {
        try {
            if(isJsonType) {
                this.mConfigJson = ConfigFileLoader.readAsJson(SDKConfig.getApp(), mConfigName);
                GLog.i(mConfigName +" ==> "+mConfigJson);
            } else {
                mConfigProperty = ConfigFileLoader.readAsProperty(SDKConfig.getApp(), mConfigName);
                GLog.i(mConfigName +" ==> "+mConfigProperty);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**获取配置*/
    protected String get(String key, String defVal) {
        if(isJsonType) {
            if(this.mConfigJson == null) return defVal;
            return this.mConfigJson.optString(key, defVal);
        } else {
            if(mConfigProperty == null) return defVal;
            return mConfigProperty.getProperty(key, defVal);
        }
    }

    /**获取配置*/
    protected int get(String key, int defVal) {
        // The default is passed in as text, so a missing key comes back as that same number after
        // parsing.
        String tmp = this.get(key, defVal + "");

        if(TextUtils.isEmpty(tmp)) {
            return defVal;
        }

        try {
            return Integer.parseInt(tmp);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return defVal;
    }

    /**获取配置*/
    protected boolean get(String key, boolean defVal) {
        // Only the value 1 counts as true. For example, "2" gives false, while "true" fails to
        // parse, so the int default comes back and the boolean default is returned unchanged.
        return 1 == this.get(key, defVal? 1: 0);
    }

    /**获取property*/
    protected Properties getProperty() {
        return mConfigProperty;
    }

    /**获取json*/
    protected JSONObject getJson() {
        return mConfigJson;
    }
}
