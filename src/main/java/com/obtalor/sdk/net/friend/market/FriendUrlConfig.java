/*
 * Holds the relative paths for the friend endpoints and builds full URLs by prefixing the
 * inherited baseUrl.
 */
package com.obtalor.sdk.net.friend.market;

import com.obtalor.sdk.net.base.BaseUrlConfig;

public class FriendUrlConfig extends BaseUrlConfig {
    /**
     * Path suffixes are non-final protected statics, so code in this package or a subclass can
     * reassign them, and later getter calls use the new value.
     */
    protected static String friendList;
    protected static String friendRecommend;
    protected static String addFriend;
    protected static String friendInvite;
    protected static String friendInviteResult;
    protected static String friendSearch;
    protected static String friendVisit;
    protected static String delFriend;

    static {
        // Assigned in the static initializer, which runs once when the class is first initialized
        // and so before any getter can return. addFriend maps to friendAdd and delFriend to
        // friendDel.
        friendList = "dreammarket/friendList";
        friendRecommend = "dreammarket/friendRecommend";
        addFriend = "dreammarket/friendAdd";
        friendInvite = "dreammarket/friendInvite";
        friendInviteResult = "dreammarket/friendInviteResult";
        friendSearch = "dreammarket/friendSearch";
        friendVisit = "dreammarket/friendVisit";
        delFriend = "dreammarket/friendDel";
    }

    public FriendUrlConfig() {}

    /**
     * Concatenates at call time with no separator, so any slash between the two parts has to
     * belong to baseUrl. For a baseUrl B the result is B followed by dreammarket/friendList, and a
     * later change to baseUrl shows up on the next call.
     */
    public static String getFriendList() {
        return baseUrl + friendList;
    }

    public static String getFriendRecommend() {
        return baseUrl + friendRecommend;
    }

    public static String getAddFriend() {
        return baseUrl + addFriend;
    }

    public static String getFriendInvite() {
        return baseUrl + friendInvite;
    }

    public static String getFriendInviteResult() {
        return baseUrl + friendInviteResult;
    }

    public static String getFriendSearch() {
        return baseUrl + friendSearch;
    }

    public static String getFriendVisit() {
        return baseUrl + friendVisit;
    }

    public static String getDelFriend() {
        return baseUrl + delFriend;
    }

}
