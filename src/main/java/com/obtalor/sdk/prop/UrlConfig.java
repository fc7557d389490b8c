/*
 * Holds fixed absolute endpoints for prop calls, each built when the class loads by joining
 * SERVER_ROOT with a prop_v2 path.
 */
package com.obtalor.sdk.prop;

class UrlConfig {
    private static final String SERVER_ROOT = "https://api.gameserver.example/";

    public static final String URL_GET_PROP_NUM = SERVER_ROOT + "prop_v2/getNum";
    public static final String URL_BUY_PROP = SERVER_ROOT + "prop_v2/buy";
    public static final String URL_GET_PROP_LIST = SERVER_ROOT + "prop_v2/propList";
}
