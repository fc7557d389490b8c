/*
 * Forwards the three Application callbacks (attach base context, create, low memory) to a wrapped
 * IApp, skipping each call when the target is null. Unlike ActivityWrapper it registers no events,
 * so it needs no teardown.
 */
package com.obtalor.sdk.base.impl;

import android.app.Application;

import com.obtalor.sdk.base.inf.IApp;

/**Application Wrapper*/
public class AppWrapper implements IApp {
    /**
     * May be null. Each method checks it before forwarding.
     */
    private IApp mTarget;

    public AppWrapper(IApp app) {
        mTarget = app;
    }

    @Override
    public void onAppAttachBaseContext(Application app) {
        if(mTarget != null) {
            mTarget.onAppAttachBaseContext(app);
        }
    }

    @Override
    public void onAppCreate(Application app) {
        if(mTarget != null) {
            mTarget.onAppCreate(app);
        }
    }

    @Override
    public void onAppLowMemory(Application app) {
        if(mTarget != null) {
            mTarget.onAppLowMemory(app);
        }
    }
}
