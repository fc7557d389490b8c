/*
 * Module entry whose onLoad starts the log system with the application context.
 */
package com.obtalor.sdk.applog;

import android.app.Application;

import com.obtalor.sdk.base.inf.IModule;

public class LogModule implements IModule {

	public LogModule() {
		
	}
	
	@Override
	public void onLoad(Application app, String moduleName, String moduleDexPath) {
		AppLog.initLog(app);
	}

}
