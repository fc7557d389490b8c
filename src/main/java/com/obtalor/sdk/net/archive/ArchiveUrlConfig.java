/*
 * Builds the cloud-archive request URLs by appending a fixed "farm/..." path to the baseUrl
 * inherited from BaseUrlConfig. ArchiveApi calls these getters each time it sends a request.
 */
package com.obtalor.sdk.net.archive;

import com.obtalor.sdk.net.base.BaseUrlConfig;

/**
 * 云存档相关协议地址
 */
public class ArchiveUrlConfig extends BaseUrlConfig {
    /**
     * The paths are not final, so this package or subclasses can reassign them; the getters
     * concatenate on every call, so a changed path or baseUrl applies to the next request.
     */
    protected static String setArchive = "farm/setArchive";
    protected static String setArchiveNew = "farm/setArchiveNew";
    protected static String getArchive = "farm/getArchive";
    protected static String rmArchive = "farm/rmArchive";
    protected static String getTargetArchive = "farm/getTargetArchive";

    /**
     * Plain concatenation adds no separator: a baseUrl ending in "/" gives ".../farm/setArchive",
     * while one without the slash runs the two parts together.
     */
    public static String getSetArchive(){
        return baseUrl+setArchive;
    }
    public static String getSetArchiveNew(){
        return baseUrl+setArchiveNew;
    }
    public static String getGetArchive(){
        return baseUrl+getArchive;
    }
    public static String getRmArchive(){
        return baseUrl+rmArchive;
    }
    public static String getGetTargetArchive(){
        return baseUrl+getTargetArchive;
    }
}
