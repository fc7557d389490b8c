/*
 * Hooks driven from an Application's attach, create and low-memory callbacks.
 */
package com.obtalor.sdk.base.inf;

import android.app.Application;

public interface IApp{
    void onAppAttachBaseContext(Application application);
    void onAppCreate(Application application);
    void onAppLowMemory(Application application);
}
