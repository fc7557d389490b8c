/*
 * Provides a no-op implementation of both IActivity and IApp, so one object can serve as the
 * target of ActivityWrapper and AppWrapper. Every void callback does nothing. The two boolean
 * callbacks return false, reporting key and touch events as not handled.
 */
package com.obtalor.sdk.base.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.obtalor.sdk.base.inf.IActivity;
import com.obtalor.sdk.base.inf.IApp;

/** 默认的Activity实现*/
public class DefaultAppActivity implements IActivity, IApp {

    /**
     * Does nothing with newBase; any handling of the base context is left to other code.
     */
    @Override
    public void ActivityAttachBaseContext(Activity act, Context newBase) {

    }

    @Override
    public void onActivityNewIntent(Activity act, Intent intent) {

    }
    @Override
    public void onCreateActivity(Activity act, Bundle savedInstanceState) {

    }

    @Override
    public void onStartActivity(Activity act) {

    }

    @Override
    public void onRestartActivity(Activity act) {

    }

    @Override
    public void onResumeActivity(Activity act) {

    }

    @Override
    public void onPauseActivity(Activity act) {

    }

    @Override
    public void onStopActivity(Activity act) {

    }

    /**
     * Empty, so destroy adds no work of its own beyond what ActivityWrapper does around its
     * target.
     */
    @Override
    public void onDestroyActivity(Activity act) {

    }

    @Override
    public void finishActivity(Activity act) {

    }

    /*android 基础事件*/

    @Override
    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onActivityConfigurationChanged(Activity act, Configuration newConfig) {

    }

    @Override
    public void onActivityRequestPermissionsResult(Activity act, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onActivityBackPressed(Activity act) {

    }

    @Override
    public boolean onActivityKeyDown(Activity act, int keyCode, KeyEvent event) {
        // Returning false reports every key as not handled.
        return false;
    }

    @Override
    public void onActivitySaveInstanceState(Activity act, Bundle savedInstanceState) {

    }

    @Override
    public boolean dispatchTouchEventActivity(MotionEvent event) {
        // Returning false reports every touch as not handled.
        return false;
    }

    /**
     * The three application callbacks below are empty, so using this as an IApp adds no work at
     * attach, create or low memory.
     */
    @Override
    public void onAppAttachBaseContext(Application app) {

    }

    @Override
    public void onAppCreate(Application app) {

    }

    @Override
    public void onAppLowMemory(Application app) {

    }

}
