/*
 * Builds relative storage paths for ad assets under ".globalmobigame/" followed by the host
 * package name. With no activity available the package part is empty, so the icon path becomes
 * ".globalmobigame//app/icon/".
 */
package com.games.gp.sdks.ad.util;

import com.games.gp.sdks.AdAPIV2;

public class Constants {

    public static final String AD_PIC_FILE = "adpic";

    public static final String FILE_INFOS = "file_infos";

    private static String getPkgName(){
        if (AdAPIV2.getActivity() == null) {
            return "";
        }
        return AdAPIV2.getActivity().getPackageName();
    }

    private static String getRootPath(){
        return ".globalmobigame/" + getPkgName();
    }

    private static String getBasePath(){
        return getRootPath() + "/users/";
    }

    private static String getAppPath(){
        return getRootPath() + "/app/";
    }

    public static String getIconPath(){
        return getAppPath() + "icon/";
    }

    public static String getAppVideoPath(){
        // Unlike the icon and picture paths, this one has no trailing slash.
        return getAppPath() + "video";
    }

    public static String getADPICPath(){
        return getAppPath() + "pic/";
    }
}
