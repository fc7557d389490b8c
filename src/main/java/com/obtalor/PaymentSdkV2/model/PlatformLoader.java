/*
 * Creates and caches payment adapters by platform name, via reflection on a class name built from
 * that name, and registers each new adapter with ModuleManager.
 */
package com.obtalor.PaymentSdkV2.model;

import com.obtalor.sdk.module.ModuleManager;

import java.util.HashMap;

public class PlatformLoader {

    private static HashMap<String, PlatformAdapter> adapterMap = new HashMap<String, PlatformAdapter>();

    /**
     * 构造一个计费点
     */
    public static PlatformAdapter build(String platform) {
        // A cached adapter is reused, so each platform is built and registered once.
        if (adapterMap.containsKey(platform)) {
            return adapterMap.get(platform);
        }
        PlatformAdapter adapter = null;
        try {
            String className = "com.obtalor.PaymentSdkV2.model.Platform" + platform;
            Class<?> cls = Class.forName(className);
            Object r = cls.newInstance();
            adapter = (r instanceof PlatformAdapter) ? (PlatformAdapter) r : null;
            if (adapter == null) {
                return null;
            }
            adapterMap.put(platform, adapter);
            ModuleManager.getInstance().addModule("Platform_" + platform, adapter);
        } catch (Throwable e) {
            // Failures are only printed; if addModule throws, the adapter is already cached and is
            // still returned.
            e.printStackTrace();
        }
        return adapter;
    }
}
