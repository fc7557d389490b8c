/*
 * Sends one HTTP request with HttpURLConnection and returns the response body as a UTF-8 string.
 * For GET, the data becomes a query string. For other methods, non-empty data is written as the
 * request body. A non-200 status yields an empty string, while connection or stream errors are
 * thrown as IOException.
 */
package com.obtalor.certification.utils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * 网络请求工具类
 * */

public class NetUtils {

    // 请求编码
    private static String charset = "UTF-8";

    public static String request(String http,String data,String method)throws IOException{

        if(data == null){
            data = "";
        }
        // Uppercasing lets callers pass "post" or "get"; Utils passes "post".
        method = method.toUpperCase(Locale.getDefault());

        // Example: http "a/b" with data "x=1" becomes "a/b?x=1", and clearing data stops anything
        // being written to the body.
        if("GET".equals(method) && !"".equals(data)){
            http = http + "?" +data;
            data = "";
        }
        URL url=new URL(http);

        HttpURLConnection c=(HttpURLConnection)url.openConnection();

        c.setRequestMethod(method);
        c.setConnectTimeout(5000);
        c.setReadTimeout(15000);
        if("POST".equals(method)) {
            c.setDoOutput(true);
        }
        c.setDoInput(true);
        c.connect();
        //发送数据
        if(!"".equals(data)){

            OutputStreamWriter out = new OutputStreamWriter(c.getOutputStream(), charset);
            out.write(data);
            out.flush();
            out.close();

        }

        StringBuffer sb = new StringBuffer();
        //接受返回结果
        if(c.getResponseCode() == HttpURLConnection.HTTP_OK){
            InputStreamReader is = new InputStreamReader(c.getInputStream(),charset);

            char[] buffer = new char[1024];
            int len;
            // Reads in 1024-character chunks until read returns -1 at end of stream.
            while ((len = is.read(buffer))!=-1){
                sb.append(buffer,0,len);
            }
            is.close();
        }

        c.disconnect();

        return sb.toString();
    }
}
