package com.games.gp.sdks;

import android.content.Context;

import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.module.DexClassLoaderHelper;
import com.obtalor.sdk.module.ModuleLoader;

import java.io.File;

/**
 * 广告渠道类的反射调用与渠道 dex 加载
 */
public class PushManager {

    public static Object callMethod(ClassLoader loader, String clsName, String method, Class<?>[] types, Object[] args) throws Exception {
        if (loader == null) {
            return null;
        }
        return Class.forName(clsName, true, loader).getMethod(method, types).invoke(null, args);
    }

    /** 渠道 dex 放在 assets/<channelName>，复制到 files 后加载；没有时返回 null */
    public static ClassLoader tryLoadDex(String channelName) {
        Context context = SDKConfig.getApp();
        try {
            context.getAssets().open(channelName).close();
        } catch (Exception e) {
            GLog.i("no dex for channel " + channelName);
            return null;
        }
        File dex = new File(context.getFilesDir(), channelName + ".dex");
        ModuleLoader.copyFiles(context, channelName, dex, true);
        return DexClassLoaderHelper.injectDexAtFirstLoader(context, dex.getAbsolutePath(),
                context.getDir("dex", Context.MODE_PRIVATE).getAbsolutePath(), "");
    }
}
