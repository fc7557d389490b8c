/*
 * Gives static access to file downloads. It lazily creates one shared DownloadImpl and reuses it
 * for every call. getSaveFileName derives a file name from the MD5 of the URL, and getSaveFilePath
 * asks the implementation for the local path. startDownload wraps the caller's listener so each
 * start, success and error is logged before being forwarded, then hands the download to the shared
 * thread pool.
 */
package com.obtalor.sdk.base.download;

import android.content.Context;

import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.utils.MD5Util;
import com.obtalor.sdk.base.utils.ThreadPool;

/**下载类*/
public class DownloadHelper {
    /**下载实现类*/
    private static DownloadImpl mDownImpl = null;

    /**获取下载实现*/
    private static DownloadImpl getDownImpl(){
        // Created on first use without locking, then reused for every later call.
        if(mDownImpl == null) {
            mDownImpl = new DownloadImpl();
        }
        return mDownImpl;
    }

    /**获取下载文件名字*/
    public static  String getSaveFileName(String url){
        return MD5Util.getMD5String(url);
    }

    /**获取下载文件*/
    public static String getSaveFilePath(Context context, String url) {
        final IDownload download = getDownImpl();
        if(download == null) {
            return "";
        }

        return download.getSaveFile(context, url);
    }


    /**执行下载操作*/
    public static void startDownload(final Context context,final  String url,final  String targetPath, final IDownloadListener listener) {
        // The wrapper logs each callback and forwards it only when the caller passed a listener,
        // so null is accepted.
        final IDownloadListener listenerWrapper = new IDownloadListener() {
            @Override
            public void onStart() {
                GLog.i("onStart: " + url);
                if(listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onSuccess(String target) {
                GLog.i("onSuccess: " + target);
                if(listener != null) {
                    listener.onSuccess(target);
                }
            }

            @Override
            public void onError(String msg) {
                GLog.i("onError: " + msg);
                if(listener != null) {
                    listener.onError(msg);
                }
            }
        };

        final IDownload download = getDownImpl();
        if(download == null) {
            listenerWrapper.onError("模块未实现");
            return;
        }

        // The download runs on the shared pool, so this method returns at once, and the listener
        // is called from whatever thread the implementation uses.
        ThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                download.download(context, url, targetPath, listenerWrapper);
            }
        });
    }
}
