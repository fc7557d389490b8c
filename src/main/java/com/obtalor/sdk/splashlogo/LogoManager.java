package com.obtalor.sdk.splashlogo;

import java.util.Map;

/**
 * LogoManager对象管理中心
 */
public class LogoManager {

    private Map<String, AbsLogo> logoMap;

    private static LogoManager mManager;

    public static void initLogos() {
        mManager = new LogoManager();
    }

    private LogoManager() {
        logoMap = LogoConfig.getIntance().getLogoMap();
    }

    public static LogoManager getInstance() {
        return mManager;
    }

    public Map<String, AbsLogo> getLogoMap() {
        return logoMap;
    }
}
