/*
 * Records HTTP traffic to text files grouped by a stored startup count and warns about requests
 * that repeat too often, all only in test mode. writeToFile appends each request or result line to
 * a _sub file and passes it through writeLog to a _log file and the debug log. For requests it
 * then updates a _history file that maps timestamps to URLs, checks one-minute and short-gap
 * frequency, and shows a toast for any breach. Finally it bumps a per-URL counter in a _map file.
 * All files live under the activity's external "logs" directory, named with the count that
 * getStartUpTimes returns.
 */
package com.support.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obtalor.sdk.base.GHandler;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.utils.Utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;
import java.util.Set;

import org.json.JSONObject;

/**
 * N次请求/N分钟
 */
public class HttpClientUtil {

    private static final String TAG = "HttpClientUtil";

    /**
     * 写入
     */
    private static void writeLog(String content) {

        // Nothing is written outside test mode, and with no activity there is no directory to
        // write into.
        if (!Utils.isTestMode()) {
            return;
        }

        Context activity = SDKConfig.getActivity();
        if (activity == null) {
            return;
        }

        FileWriter fw = null;
        BufferedWriter writer = null;
        int startUpTimes = getStartUpTimes();
        try {
            File directory = activity.getExternalFilesDir("logs");
            // The file is named after the current startup count, for example 3_log.txt, and
            // FileWriter opens it in append mode, so each call adds one line.
            File file = new File(directory, startUpTimes + "_log.txt");
            fw = new FileWriter(file, true);
            writer = new BufferedWriter(fw);
            GLog.d(content);
            writer.write(content);
            writer.newLine();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (fw != null) {
                try {
                    fw.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Called for both halves of an exchange: with isRequest true it logs the params, and with
     * false it logs the params plus the response text res. params must be non-null, since its
     * toString is called in either case.
     */
    public static void writeToFile(String url, JSONObject params, String
            res, boolean isRequest) {

        if (!Utils.isTestMode()) {
            return;
        }

        // Any URL containing "log" is skipped entirely, so such URLs are neither recorded nor
        // counted.
        if (url.contains("log") || url.contains("netlog")) {
            return;
        }

        Context activity = SDKConfig.getActivity();
        if (activity == null) {
            return;
        }

        FileWriter fw = null;
        BufferedWriter writer = null;
        int startUpTimes = getStartUpTimes();
        try {
            File directory = activity.getExternalFilesDir("logs");
            File file = new File(directory, startUpTimes + "_sub.txt");
            fw = new FileWriter(file, true);
            writer = new BufferedWriter(fw);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            String content;
            if (isRequest) {
                content = String.format("%s %s[请求] 参数[%s]", sdf.format(new Date()), url, params.toString());
            } else {
                content = String.format("%s %s[结果] 参数[%s] 为 %s", sdf.format(new Date()), url, params
                        .toString(), res);
            }
            writeLog(content);
            writer.write(content);
            writer.newLine();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (fw != null) {
                try {
                    fw.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Results stop here; only requests go on to frequency checking and counting.
        if (!isRequest) {
            return;
        }

        FileInputStream fis = null;
        ArrayList<Long> list = new ArrayList<>();
        ArrayList<Long> list2 = new ArrayList<>();
        try {
            File directory = activity.getExternalFilesDir("logs");
            // The history file is a Properties file keyed by request time in milliseconds, with
            // the URL as the value. It is created empty on first use so that the load below
            // succeeds.
            File file = new File(directory, startUpTimes + "_history.txt");
            if (!file.exists()) {
                file.createNewFile();
            }
            fis = new FileInputStream(file);
            // 1. 构造Properties属性集对象
            Properties properties = new Properties();

            // 2. 加载配置文件信息到Properties属性集对象中
            properties.load(fis);

            // 获取Properties属性集里的所有key，进行迭代
            Set<Object> properties1Keys = properties.keySet();
            // list collects earlier times of this same URL and list2 collects earlier times of
            // every URL. The current request is added only afterwards, so it counts in neither.
            for (Object key : properties1Keys) {
                String keyStr = key.toString();
                String value = properties.getProperty(keyStr);
                if (value.equals(url)) {
                    list.add(Long.parseLong(keyStr));
                }
                list2.add(Long.parseLong(keyStr));
            }

            fis.close();
            fis = null;

            long now = System.currentTimeMillis();
            // The new entry is keyed by the current millisecond, so two requests in the same
            // millisecond share a key and the later URL replaces the earlier one. This FileWriter
            // truncates the file, and store rewrites the whole property set.
            properties.setProperty(now + "", url);
            fw = new FileWriter(file);
            properties.store(fw, null);
            int count = 0;
            long lastTime = 0;
            // count is how many earlier calls to this URL fall within the last 60 000 ms, and
            // lastTime is the newest of them. With no earlier calls lastTime stays 0, which makes
            // the gap below equal to now and raises no gap warning.
            for (int i = 0; i < list.size(); i++) {
                long start = list.get(i);
                if (now - start <= 60 * 1000) {
                    count++;
                }
                if (start > lastTime) {
                    lastTime = start;
                }
            }

            int viperCount = 0;
            for (int i = 0; i < list2.size(); i++) {
                long start = list2.get(i);
                if (now - start <= 60 * 1000) {
                    viperCount++;
                }
            }

            String errMsg = "";
            // Ten earlier calls within a minute trigger the rate warning, meaning this request is
            // at least the eleventh.
            if (count >= 10) {
                errMsg += " 1分钟之内请求次数过多，请检查是否需要优化;";
            }
            // Only the tightest matching band is reported. An earlier call 500 ms ago gives a gap
            // of 500, which skips the 10 ms band and hits the 1 second warning; a gap of 2500 hits
            // the 3 second suggestion.
            long gap = now - lastTime;
            if (gap <= 10) {
                errMsg += " 10毫秒之内有重复请求，请检查是否需要优化[严重];";
            } else if (gap <= 1 * 1000) {
                errMsg += " 1秒之内有重复请求，请检查是否需要优化[警告];";
            } else if (gap <= 3 * 1000) {
                errMsg += " 3秒之内有重复请求，请检查是否需要优化[建议];";
            }

            // The URL is prefixed only when a per-URL warning exists, so the all-traffic warning
            // below can stand alone without it.
            if (!TextUtils.isEmpty(errMsg)) {
                errMsg = url + errMsg;
            }
            if (viperCount >= 10) {
                errMsg += " [在一分钟之内所有请求量超过10条,请查看是否需要进行优化]";
            }

            // Any warning is both shown as a toast and written to the log file with an ERROR
            // prefix.
            if (!TextUtils.isEmpty(errMsg)) {
                GHandler.showToast(errMsg);
                writeLog("ERROR: " + errMsg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (fw != null) {
                try {
                    fw.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            File directory = activity.getExternalFilesDir("logs");
            File file = new File(directory, startUpTimes + "_map.txt");
            if (!file.exists()) {
                file.createNewFile();
            }
            fis = new FileInputStream(file);
            // 1. 构造Properties属性集对象
            Properties properties = new Properties();

            // 2. 加载配置文件信息到Properties属性集对象中
            properties.load(fis);

            // The map file counts calls per URL for this startup count. A URL not yet present
            // starts from 0, so its first request stores 1.
            String count_str = properties.getProperty(url, "0");
            int count = Integer.parseInt(count_str);
            count++;
            properties.setProperty(url, count + "");

            fis.close();
            fis = null;

            fw = new FileWriter(file);
            properties.store(fw, null);

            writeLog(url + " ==> " + count);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (fw != null) {
                try {
                    fw.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


    }

    /**
     * Reads the StartupTimes integer from the IDCardUtil_file preferences, defaulting to 0, and
     * this value prefixes every file name. It needs SDKConfig.getActivity to be non-null, which
     * both callers check before calling it.
     */
    private static int getStartUpTimes() {
        Activity activity = SDKConfig.getActivity();
        SharedPreferences preferences = activity.getSharedPreferences
                ("IDCardUtil_file", Context.MODE_PRIVATE);
        return preferences.getInt("StartupTimes", 0);
    }

}
