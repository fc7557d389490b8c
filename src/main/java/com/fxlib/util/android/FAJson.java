package com.fxlib.util.android;

import android.content.Context;

import com.fxlib.util.Encrypt;
import com.fxlib.util.FJFile;

import org.json.JSONObject;

/**
 * 读取 assets 中的 JSON 配置（可带 "DATA$" 加密前缀），按 "a.b.c" 路径取子对象
 */
public class FAJson {
    private JSONObject mJson;

    public FAJson(Context context, String assetPath) {
        try {
            String data = FJFile.read(context.getAssets().open(assetPath));
            if (data.startsWith("DATA$")) {
                data = Encrypt.Encryption(data.substring(5), -65537);
            }
            mJson = new JSONObject(data.trim());
        } catch (Exception e) {
            e.printStackTrace();
            mJson = new JSONObject();
        }
    }

    public JSONObject optJSONObject(String path) {
        JSONObject json = mJson;
        for (String key : path.split("\\.")) {
            if (json == null) {
                return null;
            }
            json = json.optJSONObject(key);
        }
        return json;
    }
}
