/*
 * Persists the device UUID, the last logged-in user's JSON and the guest UID. Each value is passed
 * through revert before storage and through deRevert when read, and the preference keys come from
 * stored constants read through deRevert. The UUID and user data are written twice: to the
 * package's shared preferences, and to a Properties file on external storage whose path
 * getLocalCachePath builds. Reads fall back to that file when the preference entry is empty. The
 * in-memory current user sits in mCurUser, and setCurrentLoginUser also saves it.
 */
package com.obtalor.gamecenter.sdk.p307;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.gamecenter.sdk.pbase.UserData;
import com.obtalor.sdk.base.utils.ShareHelper;
import com.support.utils.HttpClientSupport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.UUID;

public class UserMgr
{
    private static final String sdk_key_1 = "r+XARzOdiEM3wmq2blD5f//hvOdbcQbl";
    private static final String sdk_uuid = "7IZpgiA7fXoeblzTM3TOag==";
    private static final String sdk_key_2 = "SlAkBa0BY543wmq2blD5f//hvOdbcQbl";
    private static final String sdk_userdata = "Q8SqFaO0trIMbc5UsIapCw==";
    private static final String sdk_guest_guid = "cpClBdkgYoMtf4LRGDV8uA==";
    /**
     * Modes passed to HttpClientSupport.parse: revert uses the first and deRevert the second, and
     * stored values written with revert are read back with deRevert.
     */
    private static int SUPPOR_Encryption = 100;
    private static int SUPPOR_decryption = 200;

    public static String revert(String str){
        return HttpClientSupport.parse(str,SUPPOR_Encryption);
    }

    public static String deRevert(String str){
        return HttpClientSupport.parse(str,SUPPOR_decryption);
    }

    /**
     * Same lookup as getUUID, but returns an empty string instead of generating a new UUID when
     * neither store has a value.
     */
    public static synchronized String getUUIDWithoutCreate() {
            Context context = SdkAPI.getContext();
            SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            String data = sharedPreferences.getString(deRevert(sdk_uuid), "");
            if (TextUtils.isEmpty(data)) {
                data = getFromLocal(sdk_key_1);
            }
            if (!TextUtils.isEmpty(data)) {
                data = deRevert(data);
            }
            return data;
    }
    /**
     * Takes the plain uuid and writes its reverted form to both preferences and the cache file;
     * exceptions are printed, not thrown.
     */
    public static synchronized void setUUID(String uuid) {
        try{
            Context context = SdkAPI.getContext();
            String data = revert(uuid);
            SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

            sharedPreferences.edit().putString(deRevert(sdk_uuid), data).apply();
            saveToLocal(sdk_key_1, data);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Looks in preferences first, then in the cache file. If both are empty, a random UUID is
     * generated, saved in reverted form to both, and returned as is; otherwise the stored value
     * goes through deRevert.
     */
    public static synchronized String getUUID() {
            Context context = SdkAPI.getContext();
            SharedPreferences sharedPreferences =  context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            String data = sharedPreferences.getString(deRevert(sdk_uuid), "");
            if(TextUtils.isEmpty(data)) {
                data = getFromLocal(sdk_key_1);
            }
            if(TextUtils.isEmpty(data)) {
                data = UUID.randomUUID().toString();
                String value = revert(data);
                sharedPreferences.edit().putString(deRevert(sdk_uuid), value).apply();
                saveToLocal(sdk_key_1, value);
            }else {
                data = deRevert(data);
            }
            return data;
    }

    /**
     * Unlike setUUID, this has no handler of its own, so an exception from revert or the
     * preferences reaches the caller; only the file write swallows errors.
     */
    public static void saveUserInfo(String info)
    {
        Context context = SdkAPI.getContext();
        String data = revert(info);
        ShareHelper.getPkgSP().set(context, deRevert(sdk_userdata), data);
        saveToLocal(sdk_key_2, data);
    }

    /**
     * deRevert runs even on an empty result; getUserWithCache treats an empty return as no cached
     * user.
     */
    private static String getUserInfo()
    {
        Context context = SdkAPI.getContext();
        String data = ShareHelper.getPkgSP().get(context, deRevert(sdk_userdata), "");
        if(TextUtils.isEmpty(data)) {
            data = getFromLocal(sdk_key_2);
        }
        data = deRevert(data);
        return data;
    }

    /**
     * Loads the whole file, adds this entry under the reverted key and rewrites the file, so the
     * other entries (UUID and user data) are kept.
     */
    private static void saveToLocal(String key, String val)
    {
        try{
            Properties properties = getFromLocal();
            if(properties == null)
                properties = new Properties();

            properties.put(revert(key), val);
            saveToLocal(properties);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" when no path exists, the key is absent or reading fails.
     */
    private static String getFromLocal(String key)
    {
        try{
            Properties properties = getFromLocal();
            if(properties == null)
                return "";
            return properties.getProperty(revert(key), "");
        }catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns null only when no path could be built; a missing or unreadable file yields an empty
     * Properties after the error is printed.
     */
    private static Properties getFromLocal()
    {
        String localPath = getLocalCachePath();
        if(TextUtils.isEmpty(localPath))
            return null;
        FileInputStream fis = null;
        Properties properties = new Properties();
        try
        {
            fis = new FileInputStream(localPath);
            properties.load(fis);
        }catch (Exception e)
        {
            e.printStackTrace();
        }finally{
            if (fis != null)
            {
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return properties;
    }

    /**
     * Overwrites the whole file; the header line written by store is the current time in the
     * pattern given.
     */
    private static void saveToLocal(Properties properties) {
        String localPath = getLocalCachePath();
        if (TextUtils.isEmpty(localPath))
            return;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(localPath);
            String str = new SimpleDateFormat("yyyy-dd-MM HH:mm:ss").format(new Date());
            properties.store(fos, str);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Builds the path from the external storage root, a stored directory part, the reverted
     * package name and a stored file name. It creates the parent directories and an empty file if
     * missing, then returns the path. A part whose step fails stays empty, and an exception in the
     * file steps is logged while the path built so far is still returned.
     */
    public static String getLocalCachePath()
    {
        String path = "";
        try {
            // every part containing a separator is scrambled again with a growing mode
            int time = 1;
            String packageName = "";
            try {
                packageName = revert(SdkAPI.getContext().getPackageName());
                if(packageName.contains("/"))
                    packageName = HttpClientSupport.parse(packageName,time++);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String mnt = "";
            try {
                mnt = Environment.getExternalStorageDirectory().getAbsolutePath();
                if(mnt.contains("/"))
                mnt = HttpClientSupport.parse(mnt,time++);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String file_path = "";
            try {
                file_path = deRevert("K4W8f5CViCQ=");
                if(file_path.contains("/"))
                    file_path = HttpClientSupport.parse(file_path,time++);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            String cache_file = "";
            try{
                cache_file = deRevert("O2YYSeUQ8V1RLW9PXJ7nnhW3v5dQXbGV");
                if(cache_file.contains("/"))
                    cache_file = HttpClientSupport.parse(cache_file,time++);
            }catch (Exception e)
            {
                e.printStackTrace();
            }

            try {
                // The directory part and package name are joined with no separator between them.
                path = String.format("%s/%s%s/%s", mnt, file_path, packageName, cache_file);
                if(path.contains("/"))
                path = HttpClientSupport.parse(path,time++);
            } catch (Exception e) {
                e.printStackTrace();
            }

            File file = new File(path);
            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();

            if (!file.exists())
                file.createNewFile();
        } catch (Exception e) {
            Log.e("Unity","getLocalCachePath = " + e.getMessage());
            e.printStackTrace();
        }
        return path;
    }

    /**
     * In memory only; null until setCurrentLoginUser is called with a user.
     */
    private static UserData mCurUser = null;

    public static UserData getCurrentLoginUser() {
        return mCurUser;
    }

    /**
     * Prefers the in-memory user, else parses the stored user JSON. Returns null when nothing is
     * stored; a parse error is swallowed and also gives null.
     */
    public static UserData getUserWithCache() {
        UserData user = getCurrentLoginUser();
        if(user != null)
            return user;
        try
        {
            String lastData = UserMgr.getUserInfo();
            if(TextUtils.isEmpty(lastData))
                return null;
            user = UserData.Parse(lastData, false);
            return user;
        }
        catch (Exception e) {
        }
        return user;
    }

    /**
     * Passing null clears only the in-memory user; the stored JSON stays, so getUserWithCache can
     * still return the previous user.
     */
    public static void setCurrentLoginUser(UserData user) {
        mCurUser = user;
        if(user == null) {
            return;
        }
        UserMgr.saveUserInfo(user.toJson().toString());
    }

    /**
     * Read from preferences only, with no cache-file fallback, unlike the UUID and user data.
     */
    public static String getCachedGuestUID()
    {
        Context context = SdkAPI.getContext();
        String data = ShareHelper.getPkgSP().get(context, deRevert(sdk_guest_guid), "");
        data = deRevert(data);
        return data;
    }

    /**
     * Stored only in preferences; UserBiz.login calls this after each user it parses.
     */
    public static void cacheGuestUID(String guestUID) {
        String data = revert(guestUID);
        Context context = SdkAPI.getContext();
        ShareHelper.getPkgSP().set(context, deRevert(sdk_guest_guid), data);
    }
}
