package com.obtalor.sdk.module;

import android.content.Context;

import dalvik.system.DexClassLoader;

/**
 * 模块 dex 的类加载器，父加载器为应用的加载器
 */
public class DexClassLoaderHelper {

    public static ClassLoader injectDexAtFirstLoader(Context context, String dexPath, String optDir, String libPath) {
        return new DexClassLoader(dexPath, optDir, libPath, context.getClassLoader());
    }
}
