/*
 * Loads a properties asset stored either encoded or as plain text. getProperty reads the whole
 * asset, decodes it when it carries the DATA$ marker, and parses it. getString calls getProperty,
 * so the file is read again on every lookup because nothing is cached.
 */
package com.games.gp.sdks.ad.util;

import android.content.Context;

import com.fxlib.util.Encrypt;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class FAProperty {


    public static Properties getProperty(Context context, String filename) {
        Properties prop = new Properties();
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(filename);
            String data = FAProperty.read(inputStream, "UTF-8");
            // The marker is checked after read has trimmed the text, so leading whitespace cannot
            // hide it. The five marker characters are removed before decoding.
            if (data.startsWith("DATA$")) {
                data = data.substring(5);
                data = Encrypt.Encryption(data, -65537);
                InputStream in_withcode = new ByteArrayInputStream(data.getBytes("UTF-8"));
                // Loading through a UTF-8 reader keeps non-Latin characters intact;
                // Properties.load on a raw stream would read them as ISO-8859-1.
                BufferedReader bf = new BufferedReader(new InputStreamReader(in_withcode, "UTF-8"));
                prop.load(bf);
                in_withcode.close();
            } else {

                InputStream in_withcode = new ByteArrayInputStream(data.getBytes("UTF-8"));
                BufferedReader bf = new BufferedReader(new InputStreamReader(in_withcode, "UTF-8"));
                prop.load(bf);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return prop;
    }

    public static String getString(Context context, String filename, String key, String def) {
        return getProperty(context, filename).getProperty(key, def);
    }

    public static String read(InputStream inputStream, String charset) {
        StringBuffer sb = new StringBuffer();
        try {
            InputStreamReader in = new InputStreamReader(inputStream, charset);
            char[] buf = new char[1024];
            int len = 0;
            while ((len = in.read(buf)) != -1) {
                sb.append(buf, 0, len);
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // On a read error, the error is printed and the text read so far is returned, trimmed of
        // surrounding whitespace.
        return sb.toString().trim();
    }

}
