package com.support.utils;

import android.util.Base64;
import android.util.Log;

import com.fxlib.util.Encrypt;
import com.fxlib.util.FJFile;
import com.obtalor.sdk.base.ParamControl;
import com.obtalor.sdk.base.utils.FileUtil;
import com.obtalor.sdk.base.utils.ThreadPool;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * 网络请求底层：以 JSON 提交，返回响应正文；公共参数由 ParamControl 合并进请求
 */
public class Support {
    private static final String TAG = "Support";
    private static final int PARSE_KEY = 0xFFFEFFFF;

    public static void post1(final String url, final JSONObject params) {
        ThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                post2(url, params);
            }
        });
    }

    public static String post2(String url, JSONObject params) {
        try {
            byte[] body = withCommonParams(params).toString().getBytes("UTF-8");
            HttpURLConnection conn = open(url, "application/json; charset=utf-8");
            conn.getOutputStream().write(body);
            return response(conn);
        } catch (Exception e) {
            printE(TAG, url + " " + e);
            return "";
        }
    }

    /** 上传文件 filePath，params 作为表单字段 */
    public static String post3(String url, String filePath, JSONObject params) {
        String boundary = "----Support" + System.currentTimeMillis();
        try {
            HttpURLConnection conn = open(url, "multipart/form-data; boundary=" + boundary);
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            JSONObject fields = withCommonParams(params);
            Iterator<String> keys = fields.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + k + "\"\r\n\r\n"
                        + fields.optString(k) + "\r\n").getBytes("UTF-8"));
            }
            File file = new File(filePath);
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                    + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            InputStream in = new FileInputStream(file);
            FileUtil.copy(in, out);
            in.close();
            out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
            out.flush();
            return response(conn);
        } catch (Exception e) {
            printE(TAG, url + " " + e);
            return "";
        }
    }

    public static String post4(String url, JSONObject params) {
        return post2(url, params);
    }

    /** 校验响应：是 JSON 对象时原样返回，否则返回空串 */
    public static String check(String data) {
        try {
            new JSONObject(data);
            return data;
        } catch (Exception e) {
            return "";
        }
    }

    /** 100 编码，200 解码 */
    public static String parse(String content, int type) {
        try {
            if (type == 100) {
                byte[] b = Encrypt.Encryption(content, PARSE_KEY).getBytes("UTF-8");
                return Base64.encodeToString(b, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            }
            if (type == 200) {
                String s = new String(Base64.decode(content, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), "UTF-8");
                return Encrypt.Encryption(s, PARSE_KEY);
            }
        } catch (Exception e) {
            printE(TAG, "parse " + e);
        }
        return content;
    }

    public static void printI(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void printE(String tag, String msg) {
        Log.e(tag, msg);
    }

    private static JSONObject withCommonParams(JSONObject params) throws Exception {
        JSONObject json = params == null ? new JSONObject() : new JSONObject(params.toString());
        JSONObject common = ParamControl.getParams();
        Iterator<String> keys = common.keys();
        while (keys.hasNext()) {
            String k = keys.next();
            if (!json.has(k)) {
                json.put(k, common.get(k));
            }
        }
        return json;
    }

    private static HttpURLConnection open(String url, String contentType) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("POST");
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(15000);
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", contentType);
        return conn;
    }

    private static String response(HttpURLConnection conn) throws Exception {
        int code = conn.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            printE(TAG, conn.getURL() + " http " + code);
            return "";
        }
        return FJFile.read(conn.getInputStream());
    }
}
