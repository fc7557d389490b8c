/*
 * Wraps an ICloudArchive implementation obtained from ImplGet and cached in a static field. Each
 * method starts a thread, calls the archive and sends the string result to a Unity callback
 * through SingleAPI.sendMessageToUnity. If no implementation is available, the thread returns
 * without sending anything, so the caller's callback never fires.
 */
package com.obtalor.gamecenter.sdk.pbase;

import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;
import com.obtalor.gamecenter.sdk.tmp.ImplGet;

import org.json.JSONObject;

public class CloudArchiveManager {

    /**
     * A non-null lookup is kept for the life of the process. A null result is looked up again on
     * the next call, because the null check runs every time.
     */
    private static ICloudArchive impl = null;

    private static ICloudArchive getCloseArchive() {
        if (impl == null) {
            impl = ImplGet.getCloudArchive();
        }
        return impl;
    }


    public static void uploadGameArchiveFileT(final String file, final int vipLevel, final String callback) {
        new Thread() {
            public void run() {
                // The accessor is called again on the next line; once the cache holds an object,
                // both calls yield the same instance.
                if (getCloseArchive() == null) {
                    return;
                }
                String ret = getCloseArchive().uploadGameArchiveFile(file, vipLevel);
                SingleAPI.sendMessageToUnity(callback, ret);
            }

            ;
        }.start();
    }

    public static void downloadGameArchiveFileT(final String key, final String callback) {
        new Thread() {
            public void run() {
                if (getCloseArchive() == null) {
                    return;
                }
                String ret = getCloseArchive().downloadGameArchiveFile(key);
                // Only the download path checks for a null callback; the other methods pass the
                // callback straight to sendMessageToUnity.
                if (callback != null) {
                    JSONObject json = null;
                    // The key is added to the response so the receiver can tell which download
                    // finished. For example, {"data":…} becomes {"data":…,"key":"slot1"}. If ret
                    // is not parseable JSON, json stays null and the callback receives an empty
                    // string.
                    try {
                        json = new JSONObject(ret);
                        json.put("key", key);
                    } catch (Exception e) {
                    }
                    SingleAPI.sendMessageToUnity(callback, json != null ? json.toString() : "");
                }

            }
        }.start();
    }

    public static void notifyGameArchiveFileT(final String key, final String callback) {
        new Thread() {
            public void run() {
                if (getCloseArchive() == null) {
                    return;
                }
                String ret = getCloseArchive().notifyGameArchiveFile(key);
                SingleAPI.sendMessageToUnity(callback, ret);
            }
        }.start();
    }

    public static void getArchiveStatusT(final int type, final String callback) {
        new Thread() {
            public void run() {
                if (getCloseArchive() == null) {
                    return;
                }
                String ret = getCloseArchive().getArchiveStatus(type);
                SingleAPI.sendMessageToUnity(callback, ret);
            }

            ;
        }.start();
    }

}
