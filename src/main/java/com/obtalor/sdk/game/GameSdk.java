/*
 * Module entry point whose load callback sets up handling of game activity events through
 * _Internal.
 */
package com.obtalor.sdk.game;

import android.app.Application;

import com.obtalor.sdk.base.inf.IModule;

public class GameSdk implements IModule {

    @Override
    public void onLoad(Application app, String loaderActivityName, String loaderPkgName) {
        _Internal.initAPI();
    }
}
