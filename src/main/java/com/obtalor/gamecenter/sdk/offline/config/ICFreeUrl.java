/*
 * Lists the ranking-service endpoints: the config, submit and increase calls use the HTTPS root,
 * while the rank and near-rank reads use plain HTTP.
 */
package com.obtalor.gamecenter.sdk.offline.config;

public class ICFreeUrl {
    private static final String SERVER_ROOT = "http://lcfree.gamesvc.example/";
    private static final String SERVER_ROOTS = "https://lcfree.gamesvc.example/";
    public static final String URL_ICFREE_GETCONF = SERVER_ROOTS + "rnk/lr";
    public static final String URL_ICFREE_SUBMITSCORE = SERVER_ROOTS + "rnk/as";
    public static final String URL_ICFREE_GETRANK = SERVER_ROOT + "rnk/gr";
    public static final String URL_ICFREE_GETNEARRANK = SERVER_ROOT + "rnk/rr";
    public static final String URL_ICFREE_INCREASESCORE = SERVER_ROOTS + "rnk/is";
}
