package com.fxlib.util;

import com.obtalor.sdk.base.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * 文件读取与复制
 */
public class FJFile {

    /** 以 UTF-8 读出全部内容并关闭流 */
    public static String read(InputStream in) {
        StringBuilder sb = new StringBuilder();
        try {
            InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            char[] buf = new char[1024];
            int len;
            while ((len = reader.read(buf)) != -1) {
                sb.append(buf, 0, len);
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static void copy(String src, String dst) {
        try {
            File out = new File(dst);
            if (out.getParentFile() != null) {
                out.getParentFile().mkdirs();
            }
            InputStream in = new FileInputStream(src);
            OutputStream os = new FileOutputStream(out);
            FileUtil.copy(in, os);
            os.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
