package com.obtalor.sdk.base.download;

import android.content.Context;
import android.text.TextUtils;

import com.obtalor.gamecenter.sdk.offline.utils.SynFileDownloader;

import java.io.File;

/**下载实现：保存到 files/download/，文件名为 url 的 MD5*/
public class DownloadImpl implements IDownload {

    @Override
    public void download(Context context, String url, String targetPath, IDownloadListener listener) {
        File target = new File(TextUtils.isEmpty(targetPath) ? getSaveFile(context, url) : targetPath);
        listener.onStart();
        if (new SynFileDownloader(target.getName(), url, target.getParent()).download()) {
            listener.onSuccess(target.getAbsolutePath());
        } else {
            listener.onError("download failed: " + url);
        }
    }

    @Override
    public String getSaveFile(Context context, String url) {
        return new File(new File(context.getFilesDir(), "download"), DownloadHelper.getSaveFileName(url)).getAbsolutePath();
    }
}
