/*
 * Lists the friend-service endpoints, for adding, accepting, refusing and deleting friends and for
 * fetching user details, each joined to the HTTPS root.
 */
package com.obtalor.gamecenter.sdk.offline.config;

public class iFriendUrl {

    private static final String SERVER_ROOT = "http://friend.gamesvc.example/";

    private static final String SERVER_ROOTS = "https://friend.gamesvc.example/";


    public static final String URL_IFRIEND_ADD = SERVER_ROOTS + "fd/apy";       //添加好友
    public static final String URL_IFRIEND_AGREEN_ADD = SERVER_ROOTS + "fd/ag";       //同意好友
    public static final String URL_IFRIEND_REFUSE_ADD = SERVER_ROOTS + "fd/rfu";       //拒绝好友
    public static final String URL_IFRIEND_DEL = SERVER_ROOTS + "fd/rmf";           //删除好友
    public static final String URL_IFRIEND_GETFRIENDINFO = SERVER_ROOTS + "fd/aps";     //获取用户详细信息
}
