/*
 * Wraps the Support request helpers so every outgoing URL first passes through toSandboxUrl. On
 * its first call, toSandboxUrl asks Utils.isSanBox whether sandbox mode is on, saves the answer
 * under "issanbox" and in a static flag, and rewrites the host to match. post2, post3 and post4
 * also record each exchange through HttpClientUtil.writeToFile, once before the call with an empty
 * response and once after with the reply. readFile is a standalone helper that loads a whole file
 * as UTF-8 text.
 */
package com.support.utils;

import com.obtalor.sdk.base.GHandler;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.SharePreSaver;
import com.obtalor.sdk.base.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 底层支持工具类
 */
public class HttpClientSupport {

    /**
     * The sandbox flag is cached by the first toSandboxUrl call, and isScend marks that this
     * detection has already run.
     */
    private static AtomicBoolean isSanbox = new AtomicBoolean(false);
    private static boolean isScend = false;

    /**
     * post请求，不关注返回数据
     */
    public static void post1(String url, JSONObject params) {
        Support.post1(toSandboxUrl(url), params);
    }

    /**
     * 同步post请求，获取返回数据
     */
    public static String post2(String url, JSONObject params) {
        String reurl = toSandboxUrl(url);
        HttpClientUtil.writeToFile(reurl, params, "", true);
        String res = Support.post2(reurl, params);
        HttpClientUtil.writeToFile(reurl, params, res, false);
        return res;
    }

    public static String check(String data) {
        return Support.check(data);
    }

    public static String parse(String content, int count) {
        return Support.parse(content, count);
    }

    /**
     * 同步post请求，获取返回数据
     */
    public static String post3(String url, String filePath, JSONObject params) {
        String reurl = toSandboxUrl(url);
        HttpClientUtil.writeToFile(reurl, params, "", true);
        String res = Support.post3(reurl, filePath, params);
        HttpClientUtil.writeToFile(reurl, params, res, false);
        return res;
    }

    /**
     * 同步post请求，获取返回数据
     */
    public static String post4(String url, JSONObject params) {
        String reurl = toSandboxUrl(url);
        HttpClientUtil.writeToFile(reurl, params, "", true);
        String res = Support.post4(reurl, params);
        HttpClientUtil.writeToFile(reurl, params, res, false);
        return res;
    }

    /**
     * 打印网络请求日志
     */
    public static void printI(String txt, String postJson) {
        Support.printI(txt, postJson);
    }

    public static void printE(String txt, String postJson) {
        Support.printE(txt, postJson);
    }

    /**
     * 切换测试模式
     */
    private static String toSandboxUrl(String url) {
        String res = url;
        try {
            GLog.i("isSanbox=" + isSanbox);
            GLog.i("isScend=" + isScend);
            // After the first call, detection is skipped and the cached flag decides alone; this
            // branch also excludes "samplebox", so a host that was already rewritten is not
            // rewritten a second time.
            if (isScend) {
                if (isSanbox.get()) {
                    String[] strs = res.split("\\.");
                    String mark = strs[0];
                    if (!mark.contains("log") && !mark.contains("netlog") && !mark.contains("samplebox")) {
                        res = res.replace(mark, mark + "_test").replace("sampleapi", "samplebox").replace("https", "http");
                    }
                }
                return res;
            }

            if (Utils.isSanBox()) {
                GLog.i("1111");
                isSanbox.set(true);
                SharePreSaver.set(SDKConfig.getApp(), "issanbox", "1");
                GHandler.showToast("当前是沙箱测试模式");
                String[] strs = res.split("\\.");
                String mark = strs[0];
                if (!mark.contains("log") && !mark.contains("netlog")) {
                    res = res.replace(mark, mark + "_test").replace("sampleapi", "samplebox").replace("https", "http");
                }
            } else {
                GLog.i("2222");
                SharePreSaver.set(SDKConfig.getApp(), "issanbox", "0");
            }

        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            // Set in finally, so a first detection that throws is never attempted again; in that
            // case the URL is returned as rewritten up to the point of failure.
            isScend = true;
        }
        return res;

    }

    /**
     * 获取存储的内容
     */
    public static String readFile(File file){
        try {
            // A null file throws inside the try and, like a missing file or a read error, yields
            // null; the buffer is sized from available() and filled with a single read.
            if (file.exists()) {
                FileInputStream fis = new FileInputStream(file);
                int length = fis.available();
                byte[] buffer = new byte[length];
                fis.read(buffer);
                fis.close();
                String jsonString = new String(buffer, "UTF-8");
                return jsonString;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
