/*
 * Checks for and installs updated modules on a background thread. It reads the last saved module
 * config, posts its version to the server, and saves a new config only when it has a positive
 * version and at least one module; otherwise it falls back to the saved copy. Each module whose
 * file under the app's download directory is missing or has a different MD5 is downloaded,
 * verified, and copied into place. A shared counter and flag let the last download callback decide
 * whether to show a restart notice.
 */
package com.obtalor.sdk.module;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obtalor.sdk.base.GHandler;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.config.GameBaseConfig;
import com.obtalor.sdk.base.download.DownloadHelper;
import com.obtalor.sdk.base.download.IDownloadListener;
import com.obtalor.sdk.base.model.Protocol;
import com.obtalor.sdk.base.utils.FileUtil;
import com.obtalor.sdk.base.utils.ThreadPool;
import com.obtalor.sdk.module.config.UrlConfig;
import com.obtalor.sdk.module.model.UpdateModel;
import com.obtalor.sdk.module.model.UpdateModelList;
import com.support.utils.HttpClientSupport;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class Updater {

    public static void onLoad(final Application app) {
        GLog.i("动态更新模块加载成功");
        // onLoad returns at once; the network request, file hashing and downloads all run on the
        // pool thread.
        ThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                UpdateModelList lastSave = readLastSave(app);
                // When nothing is saved, -1 is sent as the local version.
                Protocol<UpdateModelList> op = fetchModuleConfig(app, lastSave == null ? -1 : lastSave.getVersion());
                // configs keeps the response data even when it fails the checks below, so a
                // non-null but empty response ends the run at the list check rather than falling
                // back to the saved copy.
                UpdateModelList configs = null;
                if (op.isResponseSuccess()) {
                    configs = op.getData();
                    if (configs != null
                            && configs.getVersion() > 0
                            && configs.getList() != null
                            && configs.getList().size() > 0) {
                        updateLastSave(app, configs);
                    }
                }
                // The saved config is used only when the request failed or returned no data.
                if (configs == null)
                    configs = lastSave;
                if (configs == null)
                    return;
                HashMap<String, UpdateModel> updateList = configs.getList();
                if (updateList == null || updateList.isEmpty())
                    return;
                // Starts at the module count and drops once per skipped, finished or failed
                // module. Example: 3 modules with 1 already current leaves 2, and the second
                // download callback brings it to 0.
                final AtomicInteger flags = new AtomicInteger(updateList.size());
                final AtomicBoolean forceReload = new AtomicBoolean(false);
                for (String key : updateList.keySet()) {
                    final UpdateModel model = updateList.get(key);
                    // Null entries are counted down here so they cannot keep the counter above
                    // zero.
                    if (model == null) {
                        flags.decrementAndGet();
                        continue;
                    }
                    File moduleFile = getDownloadModuleFile(app, model.getModuleName());
                    // A download is skipped only when the file exists and its MD5 matches the
                    // server's, ignoring case.
                    if (moduleFile.exists()) {
                        String md5 = FileUtil.getFileMD5(moduleFile.getAbsolutePath());
                        GLog.i(model.getModuleName() + ", local md5=" + md5 + ", server md5=" + model.getModuleResMD5());
                        if (md5.equalsIgnoreCase(model.getModuleResMD5())) {
                            flags.decrementAndGet();
                            continue;
                        }
                    }

                    DownloadHelper.startDownload(app, model.getModuleResUrl(), null, new IDownloadListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String targetFileName) {
                            String downloadMd5 = FileUtil.getFileMD5(targetFileName);
                            // The hash is checked before the installed file is touched, so a bad
                            // download leaves the previous module in place; onError still
                            // decrements the counter.
                            if (downloadMd5 == null || !downloadMd5.equalsIgnoreCase(model.getModuleResMD5())) {
                                GLog.e(model.getModuleName() + ", download md5=" + downloadMd5 + ", server md5=" + model.getModuleResMD5());
                                new File(targetFileName).delete();//删除缓存文件
                                onError("md5 mismatch");
                                return;
                            }
                            // The old module is deleted and its directory created before the
                            // verified download is copied over it.
                            File target = getDownloadModuleFile(app, model.getModuleName());
                            if (target.exists())
                                target.delete();
                            FileUtil.sureDirExists(target.getParent());

                            ModuleLoader.copyFiles(app, targetFileName, target, false);
                            new File(targetFileName).delete();//删除缓存文件

                            // 只要有一个文件需要重启动了，就需要通知用户
                            if (model.isForceReload())
                                forceReload.set(true);

                            int lastCount = flags.decrementAndGet();
                            // Only the callback that brings the count to zero shows the notice. If
                            // every module was skipped or null, no callback runs and no notice
                            // appears.
                            if (lastCount <= 0) {
                                if (forceReload.get()) {
                                    tipReStartGame(app);
                                }
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            // Failed downloads count toward the total, so one failure does not
                            // block the notice for modules that succeeded.
                            int lastCount = flags.decrementAndGet();
                            if (lastCount <= 0) {
                                if (forceReload.get()) {
                                    tipReStartGame(app);
                                }
                            }
                        }
                    });
                }

            }
        });

    }

    private static void tipReStartGame(Context context) {
        GLog.e("当前游戏需要重启...");
        GHandler.showToast("当前游戏需要重启...");
    }


    private static SharedPreferences getSaver(Context context) {
        // One private preference file holds the saved config under the key "__last__".
        return context.getSharedPreferences("_update_", Context.MODE_PRIVATE);
    }

    /**
     * Returns null when nothing is saved or the stored text cannot be converted and parsed.
     */
    private static UpdateModelList readLastSave(Context context) {
        String content = getSaver(context).getString("__last__", "");
        if (TextUtils.isEmpty(content))
            return null;
        try {
            // The stored text goes through HttpClientSupport.parse with 200 here, while
            // updateLastSave writes it after parse with 100, so the two calls must stay paired.
            content = HttpClientSupport.parse(content, 200);
            UpdateModelList list = new UpdateModelList();
            list.parse(new JSONObject(content));
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void updateLastSave(Context context, UpdateModelList newData) {
        try {
            SharedPreferences sp = getSaver(context);
            String content = HttpClientSupport.parse(newData.getOriJson().toString(), 100);
            sp.edit().putString("__last__", content).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Protocol<UpdateModelList> fetchModuleConfig(Context context, int localVersion) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The "local" field carries the saved config version.
            jsonObject.put("local", localVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String ret = HttpClientSupport.post2(UrlConfig.MODULE_CONFIG_URL, jsonObject);
        // In test mode only, and only when the post returns empty, a status 1 "success" response
        // built from getTestConfig is used instead.
        if (GameBaseConfig.getInstance().isTestMode()
                && TextUtils.isEmpty(ret)) { // 测试用的数据
            try {
                JSONObject response = new JSONObject();
                response.put("status", 1);
                response.put("msg", "success");
                response.put("data", getTestConfig(context).getOriJson());
                ret = response.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Protocol<UpdateModelList> results = new Protocol<UpdateModelList>();
        results.parse(ret, new UpdateModelList());
        return results;
    }

    static File getDownloadModuleFile(Context context, String moduleName) {
        // Resolves to download/<moduleName>.dex under the app's private files directory.
        return new File(context.getFilesDir(), "download" + File.separator + moduleName + ".dex");
    }

    private static UpdateModelList getTestConfig(Context context) {
        // Returns a new UpdateModelList with nothing filled in.
        UpdateModelList list = new UpdateModelList();
        return list;
    }
}
