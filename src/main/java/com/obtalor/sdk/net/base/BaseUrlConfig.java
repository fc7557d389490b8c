/*
 * Sets the API base URL once when the class loads, picking one of two hosts by the isGP flag.
 */
package com.obtalor.sdk.net.base;

public class BaseUrlConfig {

    /**
     * 来源是否于googlePlay
     */
    public static boolean isGP(){
        return false;
    }

    public static String baseUrl;

    static {
        // isGP returns false, so baseUrl always gets the game-service host.
        if (isGP()) {
            baseUrl = "https://api.intl-service.example/";
        } else {
            baseUrl = "https://api.game-service.example/";
        }
    }
}
