/*
 * Holds the boss-battle endpoint table used by BossWarAPI. Each URL is one of two root constants
 * plus a path, and every V2 entry appends "II" to its plain path. The class and fields are
 * package-private in reach, so only the bosswar package can use them.
 */
package com.obtalor.sdk.bosswar;

class UrlConfig {
    /**
     * Root for the read endpoints: status, damage ranking and props.
     */
    private static final String SERVER_ROOT = "https://arena-api.example/";
    /**
     * Root for the write endpoints: damage upload and auction offer. It currently holds the same
     * string as SERVER_ROOT, so changing one root moves only its own group of URLs.
     */
    private static final String SERVER_ROOT_HTTPS = "https://arena-api.example/";
    /**
     * 上报伤害值
     */
    public static final String URL_UPLOAD_BOSS_DAMAGES = SERVER_ROOT_HTTPS + "boss_v2/dmgRcv";
    
    /**
     * 上报伤害值V2
     */
    public static final String URL_UPLOAD_BOSS_DAMAGESV2 = SERVER_ROOT_HTTPS + "boss_v2/dmgRcvII";
    
    /**
     * 拉取boss当前动态
     */
    public static final String URL_GET_BOSS_STATUS = SERVER_ROOT + "boss_v2/status";
    
    /**
     * 拉取boss当前动态V2
     */
    public static final String URL_GET_BOSS_STATUSV2 = SERVER_ROOT + "boss_v2/statusII";
    
    /**
     * 拉取boss伤害排行榜
     */
    public static final String URL_GET_BOSS_DAMAGES_RNK = SERVER_ROOT + "boss_v2/dmgRnk";
    
    /**
     * 拉取boss伤害排行榜V2
     */
    public static final String URL_GET_BOSS_DAMAGES_RNKV2 = SERVER_ROOT + "boss_v2/dmgRnkII";
    
    /**
     * 获取boss道具
     */
    public static final String URL_GET_BOSS_PROP = SERVER_ROOT + "auction_v2/props";
    
    /**
     * 获取boss道具V2
     */
    public static final String URL_GET_BOSS_PROPV2 = SERVER_ROOT + "auction_v2/propsII";
    
    /**
     * boss战竞拍
     */
    public static final String URL_BOSS_PROP_PRICE = SERVER_ROOT_HTTPS + "auction_v2/offer";
    
    /**
     * boss战竞拍V2
     */
    public static final String URL_BOSS_PROP_PRICEV2 = SERVER_ROOT_HTTPS + "auction_v2/offerII";
}
