/*
 * Keeps a device UUID, a serialized login user and a guest UID across app runs. Each value is
 * passed through HttpClientSupport.parse in mode 100 before it is stored, and in mode 200 after it
 * is read. The UUID and user record are written both to the app's SharedPreferences and to a
 * Properties file that getLocalCachePath builds on external storage. Reads try the preferences
 * first and fall back to the file. Every method needs SDKConfig.getActivity() to return a live
 * Context.
 */
package com.obtalor.gamecenter.sdk.pbase;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SDKConfig;
import com.support.utils.HttpClientSupport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.UUID;

public class UserMgr {
	
	/**
	 * Logged-in user held in memory only; it stays null until setCurrentLoginUser is called and is
	 * never filled from storage.
	 */
	private static UserData mCurUser = null;
    /**
     * Mode passed to parse by revert when storing; the mode below is used by deRevert when
     * reading.
     */
    private static int SUPPOR_Encryption = 100;
    private static int SUPPOR_decryption = 200;
	
	
	/**
	 * Not used as a key directly: deRevert turns it into the SharedPreferences key, and the same
	 * applies to sdk_userdata and sdk_guest_guid.
	 */
	private static final String sdk_uuid = "7IZpgiA7fXoeblzTM3TOag==";

	/**
	 * Property names in the cache file come from passing these constants through revert; key 1
	 * holds the UUID and key 2 the user record.
	 */
	private static final String sdk_key_1 = "r+XARzOdiEM3wmq2blD5f//hvOdbcQbl";
	private static final String sdk_key_2 = "SlAkBa0BY543wmq2blD5f//hvOdbcQbl";
	private static final String sdk_userdata =  "Q8SqFaO0trIMbc5UsIapCw==";
	private static final String sdk_guest_guid =  "cpClBdkgYoMtf4LRGDV8uA==";

    //加密
    public static String revert (String src) {
    	
        return HttpClientSupport.parse(src,  SUPPOR_Encryption);
    }
    
    
    //解密
    public static String deRevert(String src) {
    	
        return HttpClientSupport.parse(src,  SUPPOR_decryption);
    }
    
    /**
     * Unlike getUUID, this returns an empty string when neither store has a value and creates
     * nothing.
     */
    public synchronized static String getUUIDWithoutCreate() {
        Context ctx = SDKConfig.getActivity();
        SharedPreferences prefs = ctx
                .getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE);
        String userDataString = prefs
                .getString(deRevert(sdk_uuid), "");
        // The file copy covers the case where the preferences are empty but the external file
        // still holds the value.
        if (TextUtils.isEmpty(userDataString)) {
            userDataString = getFromLocal(sdk_key_1);
        }
        // Only a non-empty value is decoded; an empty string is returned as it is.
        if (!TextUtils.isEmpty(userDataString)) {
            userDataString = deRevert(userDataString );
        }
        return userDataString;
    }

    /**
     * Writes the same reverted value to both stores; any exception is printed and swallowed, so
     * the caller never learns of a failure.
     */
    public static synchronized void setUUID(String uuid) {
        try {
            Context ctx = SDKConfig.getActivity();
            String cache=revert(uuid);
            SharedPreferences prefs = ctx.getSharedPreferences(
                    ctx.getPackageName(), Context.MODE_PRIVATE);
            prefs.edit().putString(deRevert(sdk_uuid),cache).apply();
            saveToLocal(sdk_key_1, cache);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lookup order is preferences, then file, then a new random UUID that is saved to both stores.
     * The new UUID is returned in plain form, while a found value is passed through deRevert.
     */
    public static synchronized String getUUID() {
        String uuid = "";
        Context ctx = SDKConfig.getActivity();
        SharedPreferences prefs = ctx
                .getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE);
        uuid = prefs.getString(deRevert(sdk_uuid), "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = getFromLocal(sdk_key_1);
        }
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            String cache=revert(uuid);
            prefs.edit().putString(deRevert(sdk_uuid), cache)
                    .apply();
            saveToLocal(sdk_key_1, cache);
        } else {
        	uuid = deRevert(uuid);
        }
        return uuid;
    }

    /**
     * Not synchronized, unlike the UUID methods; the JSON is reverted once and the same text goes
     * to both stores.
     */
    public static void saveUserInfo(String json) {
        Context ctx = SDKConfig.getActivity();
        String cache=revert(json);
        SharedPreferences prefs = ctx
                .getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE);
        prefs.edit().putString(deRevert(sdk_userdata), cache).apply();
        saveToLocal(sdk_key_2, cache);
    }

    private static String getUserInfo() {
        Context ctx = SDKConfig.getActivity();
        SharedPreferences prefs = ctx
                .getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE);

        String userDataString = prefs
                .getString(deRevert( sdk_userdata), "");
        if (TextUtils.isEmpty(userDataString)) {
            userDataString = getFromLocal(sdk_key_2);
        }

        // When neither store has a record, deRevert receives an empty string here.
        return deRevert( userDataString) ;
    }

    /**
     * Read-modify-write of the whole properties file, so entries stored under other keys are kept.
     * The value is expected to be reverted already.
     */
    private static void saveToLocal(String key, String value) {
        try {
            // Returns null only when the path is empty; an unreadable file gives an empty
            // Properties.
            Properties prop = getFromLocal();
            if (null == prop) {
                prop = new Properties();
            }
            key=revert(key);
            prop.put(key, value);
            saveToLocal(prop);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns an empty string when there is no file, no such key, or an exception.
     */
    private static String getFromLocal(String key) {
        try {
            Properties prop = getFromLocal();
            if (null == prop) {
                return "";
            }
            key=revert(key);
            return prop.getProperty(key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static Properties getFromLocal() {
        String path = getLocalCachePath();
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Properties prop = new Properties();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(path);
            prop.load(fis);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != fis) {
                    fis.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return prop;
    }

    private static void saveToLocal(Properties prop) {
        String path = getLocalCachePath();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            // Rewrites the whole file, with the current time as the header comment.
            prop.store(fos, new SimpleDateFormat("yyyy-dd-MM HH:mm:ss")
                    .format(new Date()));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != fos) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return;
    }

    /**
     * Builds the cache path and creates any missing parent directories and an empty file, so the
     * first load does not hit a missing file. Each part is computed in its own try, so a failing
     * part stays empty instead of stopping the rest.
     */
    public static String getLocalCachePath() {
        String path = "";
        String userPath = "";
        String sdcardPath = "";
        String dirName = "";
        String cacheFile = "";
        try {
            // Starts at 1 and goes up after each use, so each parse call below that does run
            // receives the next value.
            int flag = 1;
            try {
                userPath = HttpClientSupport
                        .parse(SDKConfig.getActivity().getPackageName(),  SUPPOR_Encryption);
                if (userPath.contains("/")) {
                    userPath = HttpClientSupport.parse(userPath, flag++);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                sdcardPath = Environment.getExternalStorageDirectory()
                        .getAbsolutePath();
                if (sdcardPath.contains("/")) {
                    sdcardPath = HttpClientSupport.parse(sdcardPath, flag++);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                dirName = HttpClientSupport.parse("K4W8f5CViCQ=", SUPPOR_decryption);
                if (dirName.contains("/")) {
                    dirName = HttpClientSupport.parse(dirName, flag++);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                cacheFile = HttpClientSupport.parse("O2YYSeUQ8V1RLW9PXJ7nnhW3v5dQXbGV",
                        SUPPOR_decryption);
                if (cacheFile.contains("/")) {
                    cacheFile = HttpClientSupport.parse(cacheFile, flag++);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The directory name and the reverted package name are joined without a separator.
                // For example, parts "/a", "d", "p" and "f" give "/a/dp/f" before the parse call
                // that follows.
                path = String.format("%s/%s%s/%s", sdcardPath, dirName, userPath,
                        cacheFile);
                if (path.contains("/")) {
                    path = HttpClientSupport.parse(path, flag++);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            File file = new File(path);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();

            }
        } catch (Exception e) {
        	// Errors are logged and the path is still returned, even if the file could not be
        	// created.
        	GLog.e("Unity", "getLocalCachePath = " + e.getMessage());
            e.printStackTrace();
        }
        return path;
    }
    
    public static UserData getCurrentLoginUser() {
		return mCurUser;
	}

	/**
	 * Falls back to parsing the stored record but does not assign mCurUser, so each call reads
	 * storage again until a user is set. A parse failure gives null.
	 */
	public static UserData getUserWithCache() {
		UserData ret = getCurrentLoginUser();
		if (ret != null) {
			return ret;
		}
		try {
			String dataString = getUserInfo();
			if (!TextUtils.isEmpty(dataString)) {
				ret = UserData.Parse(dataString, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Passing null clears only the in-memory user; the stored record stays, so getUserWithCache
	 * can still return it.
	 */
	public static void setCurrentLoginUser(UserData user) {
		mCurUser = user;
		if (null == user) {
			return;
		}
		saveUserInfo(user.toJson().toString());
	}
	
	/**
	 * The guest UID is kept only in SharedPreferences, with no file fallback; a missing value
	 * still goes through deRevert.
	 */
	public static String getCachedGuestUID() {

        Context ctx = SDKConfig.getActivity();
        SharedPreferences prefs = ctx
                .getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE);
        String cached = prefs.getString(deRevert(sdk_guest_guid), "");
        cached=deRevert(cached);
        return cached;
	}

	/**
	 * Stores the reverted guest UID under the decoded key, overwriting any earlier value.
	 */
	public static void cacheGuestUID(String guid) {
        String cached = revert(guid);
        Context ctx = SDKConfig.getActivity();
        SharedPreferences prefs = ctx
                .getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE);
        prefs.edit().putString(deRevert(sdk_guest_guid), cached).apply();
	}
}
