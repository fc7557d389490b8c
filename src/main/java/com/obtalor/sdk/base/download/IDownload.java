/*
 * Contract for a download backend: it fetches a URL to a path and reports through a listener, and
 * it resolves the local save path for a URL.
 */
package com.obtalor.sdk.base.download;

import android.content.Context;

public interface IDownload {
    /** 下载文件 */
    void download(Context context, String url, String targetPath, IDownloadListener listener);

    /**获取下载文件路径*/
    String getSaveFile(Context context, String url);
}
