package com.obtalor.gamecenter.sdk.offline.utils;

import com.obtalor.sdk.base.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 同步下载文件到 dir + fileName
 */
public class SynFileDownloader {
    private final String mFileName;
    private final String mUrl;
    private final String mDir;

    public SynFileDownloader(String fileName, String url, String dir) {
        mFileName = fileName;
        mUrl = url;
        mDir = dir;
    }

    public boolean download() {
        File target = new File(mDir, mFileName);
        try {
            target.getParentFile().mkdirs();
            HttpURLConnection conn = (HttpURLConnection) new URL(mUrl).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(target);
            FileUtil.copy(in, out);
            out.close();
            in.close();
            return true;
        } catch (Exception e) {
            Log.e("SynFileDownloader", mUrl + " " + e);
            target.delete();
            return false;
        }
    }
}
