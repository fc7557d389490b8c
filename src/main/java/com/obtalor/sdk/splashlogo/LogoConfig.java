package com.obtalor.sdk.splashlogo;

import android.app.Activity;

import com.obtalor.sdk.base.GLog;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Logo配置文件管理请求类
 */
public class LogoConfig {

    private static LogoConfig mInstance;

    private LogoRdJson logoRdJson = new LogoRdJson();

    private LogoCfgData logoCfgData; //配置数据

    private Activity mActivity;

    private LogoConfig() {

    }

    public static LogoConfig getIntance() {
        if (mInstance == null) {
            mInstance = new LogoConfig();
        }
        return mInstance;
    }

    public boolean loadConfigFile(String fileName, Activity mActivity) {
        logoCfgData = logoRdJson.readCfgFile(fileName, mActivity);
        return logoCfgData != null;
    }

    public boolean haveLogo(String name) {
        return logoCfgData != null && logoCfgData.getLogoTypes().containsKey(name);
    }

    public LogoCfgData.Logo_type getLogoTypeDataByName(String name) {
        if(logoCfgData == null){
            GLog.i("logoCfgData is null");
            return null;
        }else if(logoCfgData.getLogoTypes() == null){
            GLog.i("getLogoTypes is null");
            return null;
        }
        return logoCfgData.getLogoTypes().get(name);
    }

    public Activity getmActivity() {
        return mActivity;
    }

    public void setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public Map<String, AbsLogo> getLogoMap() {
        Map<String, AbsLogo> logoMap = new HashMap<>();
        Map<String, LogoCfgData.Logo_type> data = logoCfgData.getLogoTypes();
        for (String key : data.keySet()) {
            try {
                LogoCfgData.Logo_type item = data.get(key);
                AbsLogo logo = (AbsLogo) Class.forName(item.getLogo_type()).newInstance();
                logo.setLogo_num(item.getLogo_num());
                logo.setLogo_name(item.getLogo_name());
                logo.setLogo_orientation(item.getLogo_orientation());
                logo.setBl_reserve1(item.getBl_reserve1());
                logo.setBl_reserve2(item.getBl_reserve2());
                Map<Integer, Logos> logosdata = new TreeMap<>();
                Logos temp = null;
                LogoCfgData.Logo_type.Logo logo1 = null;
                for (int j = 1; j <= item.getLogo_num(); j++) {
                    logo1 = item.getLogos().get(j);
                    temp = new Logos();
                    temp.setLogo_time(logo1.getLogo_time());
                    temp.setLogo_src(logo1.getLogo_src());
                    temp.setLogo_bgcolor_r(logo1.getLogo_bgcolor_r());
                    temp.setLogo_bgcolor_g(logo1.getLogo_bgcolor_g());
                    temp.setLogo_bgcolor_b(logo1.getLogo_bgcolor_b());
                    temp.setLg_reserve1(logo1.getLg_reserve1());
                    temp.setLg_reserve2(logo1.getLg_reserve2());
                    logosdata.put(j, temp);
                }
                logo.setLogos(logosdata);
                logoMap.put(key, logo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return logoMap;
    }
}
