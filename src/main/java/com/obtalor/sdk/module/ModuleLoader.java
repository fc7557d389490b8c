package com.obtalor.sdk.module;

import android.content.Context;
import android.text.TextUtils;

import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.utils.FileUtil;
import com.obtalor.sdk.module.config.ModuleConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;

public class ModuleLoader {

    private static HashMap<String, ClassLoader> loaders = new HashMap<>();

    public static HashMap<String, String> doInitialize(Context context) {

        HashMap<String, String> map = new HashMap<>();

        List<String> modules = ModuleConfig.getInstance().getModuleList();
        if (modules == null) {
            return map;
        }

        for (String s : modules) {
            String path = loadModule(context, s);
            if (!TextUtils.isEmpty(path)) {
                map.put(s, path);
            }
        }

        return map;
    }

    private static String loadModule(Context app, String moduleName) {
        String dexPath = "";
        File downFile = Updater.getDownloadModuleFile(app, moduleName);
        if (downFile.exists()) {
            dexPath = downFile.getAbsolutePath();
            GLog.i(moduleName + " dexPath ==> " + dexPath + ", " + FileUtil.isDexFile(app, dexPath));
        }
        if (!FileUtil.isDexFile(app, dexPath)) {//下载的 dex 无效时，使用默认模块资源
            dexPath = checkDefaultModuleResource(app, moduleName, ModuleConfig.getInstance().getModuleResMD5(moduleName));
        }
        if (!FileUtil.isFileExist(dexPath)) {
            return "";
        }
        loadModuleResource(app, moduleName, dexPath);
        return dexPath;
    }

    static Class<?> loadClass(String moduleName, String clsName) {
        if (!loaders.containsKey(moduleName)) {
            return null;
        }
        ClassLoader loader = loaders.get(moduleName);
        return loadClass(loader, clsName);
    }

    private static Class<?> loadClass(ClassLoader loader, String clsName) {
        if (loader == null) {
            return null;
        }
        try {
            Class<?> clazz = loader.loadClass(clsName);
            return clazz;
        } catch (Exception e) {
            GLog.e("loadClass => " + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 检查Assets目录下的dex文件，对dex文件进行校验，如果已经拷贝到了内置存储中则不在重新复制
     */
    private static String checkDefaultModuleResource(Context context, String name, String md5Code) {
        if (TextUtils.isEmpty(md5Code)) {
            return "";
        }
        File cacheFile = context.getFilesDir();
        String defaultFilePath = cacheFile.getAbsolutePath() + File.separator + name + ".dex";
        File desFile = new File(defaultFilePath);
        try {
            if (desFile.exists()) {
                String fileMD5 = FileUtil.getFileMD5(desFile.getAbsolutePath());
                if (!fileMD5.equalsIgnoreCase(md5Code)) {
                    GLog.w("更新默认模块资源：" + name + ", " + fileMD5 + "=>" + md5Code);
                    desFile.delete();
                } else {
                    GLog.w("最新默认模块资源：" + name);
                }
            }
            if (!desFile.exists()) {
                desFile.createNewFile();
                // 从 assets 复制模块文件并解码
                copyFiles(context, name, desFile, true);
            }
        } catch (Exception e) {
            GLog.e(name + "Exception 不存在dex:" + e.getMessage());
            e.printStackTrace();
        }
        return desFile.getAbsolutePath();
    }

    private static ClassLoader loadModuleResource(Context context, String moduleName, String dex) {
        if (loaders.containsKey(moduleName)) {
            return loaders.get(moduleName);
        }
        GLog.i("start load module > " + moduleName + " : " + dex);
        String dexOutputDir = context.getDir("dex", Context.MODE_PRIVATE).getAbsolutePath();
        ClassLoader loader = null;
        String libpath = "";
        try {
            loader = DexClassLoaderHelper.injectDexAtFirstLoader(context, dex, dexOutputDir, libpath);
            GLog.i(moduleName + "loader dex=:sucess, " + dex);
        } catch (Exception e) {
            GLog.e(moduleName + "loader dex=:" + e.getMessage());
            e.printStackTrace();
        }
        loaders.put(moduleName, loader);
        return loader;
    }


    public static void copyFiles(Context context, String name, File desFile, boolean isAssets) {
        InputStream is = null;
        OutputStream os = null;
        try {
            if (isAssets) {
                is = context.getAssets().open(name);
            } else {//以下方式是在sdcard中找到文件进行复制
                is = new FileInputStream(name);
            }
            os = new FileOutputStream(desFile.getAbsolutePath());
            byte[] buffer = new byte[1024];
            int length = -1;
            while ((length = is.read(buffer)) != -1) {
                for (int i = 0; i < length; i++) {
                    buffer[i] = (byte) (buffer[i] ^ 0x01);
                }
                os.write(buffer, 0, length);
            }
        } catch (Exception e) {
            GLog.ex(e);
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
