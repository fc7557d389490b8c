/*
 * Keeps play-time records for each username in the private "PreventAddiction_guestlogin"
 * preferences file: the last play date, a running played-time counter, a running total, and
 * one-shot state flags keyed by username plus a data string. Every method prints and swallows
 * exceptions. It then returns a default, "" for the date and 0 for counts, so callers never see a
 * failure. Writes use apply(), so they are stored asynchronously but are visible to later reads
 * through the same SharedPreferences.
 */
package com.obtalor.gamecenter.sdk.p50011.guest;

import android.content.Context;
import android.content.SharedPreferences;

import com.obtalor.sdk.base.SDKConfig;

class SharedPreferencesDataManager {

    private static SharedPreferences getSharedPreventSp() {

            return SDKConfig.getApp().getSharedPreferences(
                    "PreventAddiction_guestlogin", Context.MODE_PRIVATE);

    }

    static void savePreventLastPlayTime(String username, String date) {
        try {
            getSharedPreventSp().edit().putString(username + "_GameDate", date).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the key is absent, the built-in default date is returned. The empty string comes back
     * only if reading throws.
     */
    static String getPreventLastPlayDate(String username) {
        try {
            return getSharedPreventSp().getString(username + "_GameDate", "2018-01-01");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    static int getPreventPlayedTime(String username) {

        try {
            return getSharedPreventSp().getInt(username + "_GametimeLenth", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    static int getPreventPlayedTotalTime(String username) {

        try {
            return getSharedPreventSp().getInt(username + "_GametimeLenthTotal", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Overwrites the per-period counter outright and leaves the total untouched. For example,
     * calling this with 0 resets the counter while the total keeps its value.
     */
    static void savePreventPlayedTime(String username, int times) {
        try {
            getSharedPreventSp().edit().putInt(username + "_GametimeLenth", times).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds time to both counters by read, add and write. For example, a stored counter of 30 and a
     * total of 100 with time 5 become 35 and 105. The two counters are written by separate apply
     * calls, so an exception after the first write leaves only the counter updated.
     */
    static void addPreventPlayedTime(String username, int time) {
        try {
            int curTime = getPreventPlayedTime(username);
            curTime+=time;
            getSharedPreventSp().edit().putInt(username + "_GametimeLenth", curTime).apply();

            int curTotalTime = getPreventPlayedTotalTime(username);
            curTotalTime+=time;
            getSharedPreventSp().edit().putInt(username + "_GametimeLenthTotal", curTotalTime).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 1 once saveAdvanceState has run for the same username and data pair, otherwise 0.
     * The key is username + "_" + data + "_AdvanceState".
     */
    static int getAdvanceState(String username, String data){
        try {
            return getSharedPreventSp().getInt(username + "_"+data+"_AdvanceState", 0);
        } catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Only ever writes 1; nothing in this class clears the flag back to 0.
     */
    static void saveAdvanceState(String username, String data){
        try {
            getSharedPreventSp().edit().putInt(username + "_"+data+"_AdvanceState", 1).apply();
        }catch (Exception e){
            e.printStackTrace();
        }

    }



}
