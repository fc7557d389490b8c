package com.obtalor.sdk.base;

import android.app.Application;

import com.fxlib.util.Encrypt;
import com.fxlib.util.FJFile;
import com.games.gp.sdks.ad.util.FAProperty;

import java.util.Properties;

import org.json.JSONObject;

/**
 * 读取 assets 中的配置文件
 */
public class ConfigFileLoader {

    public static JSONObject readAsJson(Application app, String name) throws Exception {
        String data = FJFile.read(app.getAssets().open(name));
        if (data.startsWith("DATA$")) {
            data = Encrypt.Encryption(data.substring(5), -65537);
        }
        return new JSONObject(data.trim());
    }

    public static Properties readAsProperty(Application app, String name) {
        return FAProperty.getProperty(app, name);
    }
}
