package com.obtalor.sdk.module;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.ParamControl;
import com.obtalor.sdk.base.inf.IActivity;
import com.obtalor.sdk.base.inf.IApp;
import com.obtalor.sdk.base.inf.IFillParams;
import com.obtalor.sdk.base.inf.IModule;
import com.obtalor.sdk.base.inf.INationalReview;
import com.obtalor.sdk.inf.GAction2;
import com.obtalor.sdk.module.config.ModuleConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * sdk 功能模块管理类
 */
public class ModuleManager implements IActivity, IApp, ParamControl.IFillParamInterface {

    final private HashMap<String, Object> moduleMap = new HashMap<>();

    private static ModuleManager _instance;
    public static ModuleManager getInstance() {
        if (_instance == null) {
            _instance = new ModuleManager();
        }
        return _instance;
    }

    private ModuleManager() {
        ParamControl.setFillParamImpl(this);
    }

    public synchronized void doLoadModule(final Application app) {
        final HashMap<String, String> dexPathMap = ModuleLoader.doInitialize(app);
        List<String> list = ModuleConfig.getInstance().getModuleList();
        for (int i = 0; i < list.size(); i++) {
            String moduleName = list.get(i);
            String moduleCls = ModuleConfig.getInstance().getModuleCls(moduleName);
            if (moduleCls != null) {
                try {
                    Class<?> cls = ModuleLoader.loadClass(moduleName, moduleCls);
                    Object o;
                    if (cls != null) {
                        o = cls.newInstance();
                    } else {
                        o = Class.forName(moduleCls).newInstance();
                    }
                    GLog.i("load " + moduleName + " > " + moduleCls + " success");
                    moduleMap.put(moduleName, o);
                } catch (Exception e) {
                    GLog.ex(e);
                    GLog.i("load " + moduleName + " > " + moduleCls + " fail");
                }
            }
        }
        forEachModule(new GAction2<String, Object>() {
            @Override
            public void onResult(String moduleName, Object module) {
                GLog.e("load: " + moduleName + ", " + dexPathMap.get(moduleName));
                if (module instanceof IModule) {
                    try {
                        ((IModule) module).onLoad(app, moduleName, dexPathMap.get(moduleName));
                    } catch (Throwable ignored) {
                    }
                }
            }
        });
    }

    public synchronized Object getModule(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (!moduleMap.containsKey(key)) {
            return null;
        }
        return moduleMap.get(key);
    }

    /*
     * ================================================
     * 以下是Application的生命周期
     * ================================================
     */
    @Override
    public synchronized void onAppAttachBaseContext(final Application app) {
        forEachModule(new GAction2<String, Object>() {
            @Override
            public void onResult(String ignored, Object module) {
                if (module instanceof IApp) {
                    try {
                        ((IApp) module).onAppAttachBaseContext(app);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public synchronized void onAppCreate(final Application app) {
        forEachModule(new GAction2<String, Object>() {
            @Override
            public void onResult(String ignored, Object module) {
                if (module instanceof IApp) {
                    try {
                        ((IApp) module).onAppCreate(app);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public synchronized void onAppLowMemory(final Application app) {
        forEachModule(new GAction2<String, Object>() {
            @Override
            public void onResult(String ignored, Object module) {
                if (module instanceof IApp) {
                    try {
                        ((IApp) module).onAppLowMemory(app);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        });
    }

    /*
     * ================================================
     * 以下是 Activity 生命周期
     * ================================================
     */
    @Override
    public synchronized void onStartActivity(final Activity activity) {
        forEachModule(new GAction2<String, Object>() {
            @Override
            public void onResult(String ignored, Object module) {
                if (module instanceof IActivity) {
                    try {
                        ((IActivity) module).onStartActivity(activity);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public synchronized void onRestartActivity(final Activity activity) {
        forEachModule(new GAction2<String, Object>() {
            @Override
            public void onResult(String ignored, Object module) {
                if (module instanceof IActivity) {
                    try {
                        ((IActivity) module).onRestartActivity(activity);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public synchronized void onResumeActivity(final Activity activity) {
        forEachModule(new GAction2<String, Object>() {
            @Override
            public void onResult(String ignored, Object module) {
                if (module instanceof IActivity) {
                    try {
                        ((IActivity) module).onResumeActivity(activity);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public synchronized void onPauseActivity(final Activity activity) {
        forEachModule(new GAction2<String, Object>() {
            @Override
            public void onResult(String ignored, Object module) {
                if (module instanceof IActivity) {
                    try {
                        ((IActivity) module).onPauseActivity(activity);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public synchronized void onStopActivity(final Activity activity) {
        forEachModule(new GAction2<String, Object>() {
            @Override
            public void onResult(String ignored, Object module) {
                if (module instanceof IActivity) {
                    try {
                        ((IActivity) module).onStopActivity(activity);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public synchronized void onDestroyActivity(final Activity activity) {
        forEachModule(new GAction2<String, Object>() {
            @Override
            public void onResult(String ignored, Object module) {
                if (module instanceof IActivity) {
                    try {
                        ((IActivity) module).onDestroyActivity(activity);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public synchronized void finishActivity(final Activity activity) {
        forEachModule(new GAction2<String, Object>() {
            @Override
            public void onResult(String ignored, Object module) {
                if (module instanceof IActivity) {
                    try {
                        ((IActivity) module).finishActivity(activity);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public synchronized void onCreateActivity(final Activity activity, final Bundle savedInstanceState) {
        forEachModule(new GAction2<String, Object>() {
            @Override
            public void onResult(String ignored, Object module) {
                if (module instanceof IActivity) {
                    try {
                        ((IActivity) module).onCreateActivity(activity, savedInstanceState);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public synchronized void ActivityAttachBaseContext(final Activity activity, final Context base) {
        forEachModule(new GAction2<String, Object>() {
            @Override
            public void onResult(String ignored, Object module) {
                if (module instanceof IActivity) {
                    try {
                        ((IActivity) module).ActivityAttachBaseContext(activity, base);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        });
    }

    /* ================================================
     * 以下是其他 API
     * ================================================ */
    @Override
    public synchronized void onActivityNewIntent(final Activity activity, final Intent intent) {
        forEachModule(new GAction2<String, Object>() {
            @Override
            public void onResult(String ignored, Object module) {
                if (module instanceof IActivity) {
                    try {
                        ((IActivity) module).onActivityNewIntent(activity, intent);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * ActivityResult回调
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    @Override
    public synchronized void onActivityResult(final Activity activity, final int requestCode, final int resultCode, final Intent data) {
        forEachModule(new GAction2<String, Object>() {
            @Override
            public void onResult(String ignored, Object module) {
                if (module instanceof IActivity) {
                    try {
                        ((IActivity) module).onActivityResult(activity, requestCode, resultCode, data);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public synchronized void onActivityConfigurationChanged(final Activity activity, final Configuration newConfig) {
        forEachModule(new GAction2<String, Object>() {
            @Override
            public void onResult(String ignored, Object module) {
                if (module instanceof IActivity) {
                    try {
                        ((IActivity) module).onActivityConfigurationChanged(activity, newConfig);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public synchronized void onActivityRequestPermissionsResult(final Activity activity, final int requestCode, final String[] permissions, final int[] grantResults) {
        forEachModule(new GAction2<String, Object>() {
            @Override
            public void onResult(String ignored, Object module) {
                if (module instanceof IActivity) {
                    try {
                        ((IActivity) module).onActivityRequestPermissionsResult(activity, requestCode, permissions, grantResults);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public synchronized boolean dispatchTouchEventActivity(final MotionEvent ev) {
        final boolean[] ret = {false};
        forEachModule(new GAction2<String, Object>() {
            @Override
            public void onResult(String ignored, Object module) {
                if (module instanceof IActivity) {
                    try {
                        ret[0] |= ((IActivity) module).dispatchTouchEventActivity(ev);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        });
        return ret[0];
    }

    @Override
    public synchronized void onActivityBackPressed(final Activity activity) {
        forEachModule(new GAction2<String, Object>() {
            @Override
            public void onResult(String ignored, Object module) {
                if (module instanceof IActivity) {
                    try {
                        ((IActivity) module).onActivityBackPressed(activity);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public synchronized boolean onActivityKeyDown(final Activity activity, final int keyCode, final KeyEvent event) {
        final boolean[] ret = {false};
        forEachModule(new GAction2<String, Object>() {
            @Override
            public void onResult(String ignored, Object module) {
                if (module instanceof IActivity) {
                    try {
                        ret[0] |= ((IActivity) module).onActivityKeyDown(activity, keyCode, event);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        });
        return ret[0];
    }

    @Override
    public synchronized void onActivitySaveInstanceState(final Activity activity, final Bundle outState) {
        forEachModule(new GAction2<String, Object>() {
            @Override
            public void onResult(String ignored, Object module) {
                if (module instanceof IActivity) {
                    try {
                        ((IActivity) module).onActivitySaveInstanceState(activity, outState);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        });
    }

    public synchronized void onNationalReview() {
        forEachModule(new GAction2<String, Object>() {
            @Override
            public void onResult(String ignored, Object module) {
                if (module instanceof INationalReview) {
                    try {
                        ((INationalReview) module).onNationalReviewResult();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        });
    }

    /* ===================================================
     * 参数填充，合并各模块提供的参数
     * =================================================== */
    @Override
    public JSONObject getParams() {
        final JSONObject param = new JSONObject();
        forEachModule(new GAction2<String, Object>() {
            @Override
            public void onResult(String ignored, Object o) {
                if (o instanceof IFillParams) {
                    IFillParams module = (IFillParams) o;
                    JSONObject module_params = module.getParams();
                    if (module_params == null || module_params.length() == 0) {
                        return;
                    }
                    Iterator<String> it = module_params.keys();
                    while (it.hasNext()) {
                        try {
                            String k = it.next();
                            String v = module_params.optString(k, "");
                            param.put(k, v);
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                }
            }
        });
        return param;
    }

    /* ===================================================
     * 其他工具类，不要修改
     * =================================================== */
    /**
     * 动态增加模块
     *
     * @param name 模块名
     * @param o    模块类
     */
    public synchronized void addModule(String name, Object o) {
        synchronized (moduleMap) {
            moduleMap.put(name, o);
        }

    }

    private HashMap<String, Object> copyModules() {
        final HashMap<String, Object> copy = new HashMap<>();
        synchronized (moduleMap) {
            for (String name : moduleMap.keySet()) {
                copy.put(name, moduleMap.get(name));
            }
        }
        return copy;
    }

    private void forEachModule(final GAction2<String, Object> cb) {
        HashMap<String, Object> copy = copyModules();
        if (copy.isEmpty()) {
            return;
        }
        for (String name : copy.keySet()) {
            cb.onResult(name, copy.get(name));
        }
    }
}
