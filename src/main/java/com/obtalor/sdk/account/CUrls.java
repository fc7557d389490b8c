/*
 * Holds a server endpoint made by appending a path to a shared root address.
 */
package com.obtalor.sdk.account;

public class CUrls {

	private static final String URL_ROOT = "https://api.gamesdk.example/game/";

	public static final String URL_GAME_CHECK_BLACKLIST = URL_ROOT + "ck";


}
