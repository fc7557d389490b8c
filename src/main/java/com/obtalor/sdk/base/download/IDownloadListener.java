/*
 * Callbacks a download reports through: start, success with the saved file, or an error message.
 */
package com.obtalor.sdk.base.download;

public interface IDownloadListener {
    void onStart();
    void onSuccess(String targetFile);
    void onError(String msg);
}
