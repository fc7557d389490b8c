package com.obtalor.sdk.core;

import android.app.Application;
import android.content.Context;

import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.module.ModuleManager;

/**
 * 游戏 Application：初始化 SDK 配置，加载 module.chg 中的模块并转发 Application 生命周期
 */
public class GApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        SDKConfig.setApplication(this);
        ModuleManager.getInstance().doLoadModule(this);
        ModuleManager.getInstance().onAppAttachBaseContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ModuleManager.getInstance().onAppCreate(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ModuleManager.getInstance().onAppLowMemory(this);
    }
}
