/*
 * Loads a module with the Application plus channel and channelClass strings.
 */
package com.obtalor.sdk.base.inf;

import android.app.Application;

public interface IModule {

    void onLoad(Application app, String channel, String channelClass);
}
