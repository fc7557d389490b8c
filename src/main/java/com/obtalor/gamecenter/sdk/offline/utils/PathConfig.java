/*
 * Holds the app's storage directory paths, which init fills in from the given Context, using
 * external app storage when a card is present.
 */
package com.obtalor.gamecenter.sdk.offline.utils;

import android.content.Context;

public class PathConfig {
	public static final String DIR_ROOT = ".joym";
	public static final String DIR_GAME_BOX_ROOT = "gamecenter";
	public static final String DIR_DOWNLOAD = "download";
	public static final String DIR_ABCD_CACHE = "abcd";
	public static String PATH_ROOT;
	/**
	 * These are built before init assigns PATH_ROOT, so the derived paths only hold real
	 * directories after init runs.
	 */
	public static String PATH_GAME_BOX_ROOT = PATH_ROOT + "/" + DIR_GAME_BOX_ROOT;
	public static String PATH_DOWNLOAD = PATH_GAME_BOX_ROOT + "/" + DIR_DOWNLOAD;
	public static String PATH_ABCD_CACHE = PATH_DOWNLOAD + "/" + DIR_ABCD_CACHE;
	public static Context mContext = null;

	public static void init(Context context) {
		mContext = context;
		if (Utils.hasSdCard()) {
			PATH_ROOT = context.getExternalFilesDir("").getPath() + "/"
					+ DIR_ROOT;
			PATH_GAME_BOX_ROOT = PATH_ROOT + "/" + DIR_GAME_BOX_ROOT;
			PATH_DOWNLOAD = PATH_GAME_BOX_ROOT + "/" + DIR_DOWNLOAD;
			PATH_ABCD_CACHE = PATH_DOWNLOAD + "/" + DIR_ABCD_CACHE;

		} else {
			// Without a card, download sits directly under the package data directory, and
			// PATH_GAME_BOX_ROOT keeps its earlier value.
			PATH_ROOT = "/data/data/" + context.getPackageName();
			PATH_DOWNLOAD = PATH_ROOT + "/" + DIR_DOWNLOAD;
			PATH_ABCD_CACHE = PATH_DOWNLOAD + "/" + DIR_ABCD_CACHE;
		}

	}

}
