package com.obtalor.sdk.base.utils;

import android.content.Context;

import com.obtalor.sdk.base.GLog;
import com.support.utils.HttpClientSupport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 文件读写工具
 */
public class FileUtil {

    public static String getFileMD5(String path) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(path);
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                md.update(buf, 0, len);
            }
            in.close();
            return MD5Util.toHex(md.digest());
        } catch (Exception e) {
            GLog.ex(e);
            return "";
        }
    }

    public static void sureDirExists(String dir) {
        File f = new File(dir);
        if (!f.exists()) {
            f.mkdirs();
        }
    }

    public static boolean isFileExist(String path) {
        return path != null && path.length() > 0 && new File(path).isFile();
    }

    /**
     * dex 或 jar(zip) 文件头校验
     */
    public static boolean isDexFile(Context context, String path) {
        if (!isFileExist(path)) {
            return false;
        }
        try {
            byte[] head = new byte[4];
            InputStream in = new FileInputStream(path);
            int n = in.read(head);
            in.close();
            return n == 4 && ((head[0] == 'd' && head[1] == 'e' && head[2] == 'x')
                    || (head[0] == 'P' && head[1] == 'K'));
        } catch (Exception e) {
            GLog.ex(e);
            return false;
        }
    }

    public static String getFileNameFromDownloadUrl(String url) {
        String name = url;
        int q = name.indexOf('?');
        if (q >= 0) {
            name = name.substring(0, q);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }

    public static void writeFile(File file, String content) {
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            OutputStream out = new FileOutputStream(file);
            out.write(content.getBytes("UTF-8"));
            out.close();
        } catch (Exception e) {
            GLog.ex(e);
        }
    }

    public static JSONObject readJSONObject(File file) {
        try {
            String s = HttpClientSupport.readFile(file);
            return s == null ? null : new JSONObject(s);
        } catch (Exception e) {
            GLog.ex(e);
            return null;
        }
    }

    public static JSONArray readJSONArray(File file) {
        try {
            String s = HttpClientSupport.readFile(file);
            return s == null ? null : new JSONArray(s);
        } catch (Exception e) {
            GLog.ex(e);
            return null;
        }
    }

    public static void writeJSONObject(String path, JSONObject json) {
        writeFile(new File(path), json.toString());
    }

    public static void writeJSONObject(String dir, String name, JSONObject json) {
        writeFile(new File(dir, name), json.toString());
    }

    public static void writeJSONArray(String path, JSONArray json) {
        writeFile(new File(path), json.toString());
    }

    /**
     * 把目录下的文件压缩到 zipPath
     */
    public static void ZipFolder(String srcDir, String zipPath) {
        try {
            ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipPath));
            zipFiles(new File(srcDir), "", zip);
            zip.close();
        } catch (Exception e) {
            GLog.ex(e);
        }
    }

    private static void zipFiles(File file, String name, ZipOutputStream zip) throws Exception {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    zipFiles(child, name + child.getName() + (child.isDirectory() ? "/" : ""), zip);
                }
            }
            return;
        }
        zip.putNextEntry(new ZipEntry(name));
        InputStream in = new FileInputStream(file);
        copy(in, zip);
        in.close();
        zip.closeEntry();
    }

    /**
     * 解压 assets 中的 zip 到目录
     */
    public static void unZip(Context context, String assetName, String destDir) {
        try {
            ZipInputStream zip = new ZipInputStream(context.getAssets().open(assetName));
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(destDir, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                OutputStream os = new FileOutputStream(out);
                copy(zip, os);
                os.close();
            }
            zip.close();
        } catch (Exception e) {
            GLog.ex(e);
        }
    }

    public static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buf = new byte[8192];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
    }
}
