/*
 * Keeps per-user real-name certification state in Saver, keyed by a fixed prefix joined to the
 * user name, mostly as int flags where 1 means set. setLocalCertifiactionStatus writes the
 * certified flag and a yyyyMMdd birthday taken from an ID value. checkLocalCertifiaction reads
 * that flag back, and getAge turns the stored birthday into whole years, falling back to a
 * separately stored age. Each remaining getter and setter pair shares one key, so both must be
 * given the same user name string.
 */
package com.obtalor.certification.certification;

import android.content.Context;
import android.text.TextUtils;

import com.obtalor.certification.save.Saver;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RealNameSaver {

    /**
     * True only when setLocalCertifiactionStatus last stored status true for this user; the
     * default 0 counts as uncertified.
     */
    static boolean checkLocalCertifiaction(Context context, String userName) {

        int localStatus = Saver.get(context, "certifiaction_status" + userName, 0);
        return localStatus == 1;
    }

    public static int getAge(Context context, String username) {

        int age = -1;
        // The birthday key puts the user name before the suffix, unlike the prefix-first flag
        // keys, and it is written by setLocalCertifiactionStatus.
        String dateStr = Saver.get(context, username + "user_birthday", "");

        if (!TextUtils.isEmpty(dateStr)) {
            GLog.i("dateStr=" + dateStr);
            try {
                Date beginDate;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                // A string that does not match yyyyMMdd throws ParseException, which is caught
                // below, so age stays -1.
                beginDate = sdf.parse(dateStr);

                Calendar beginCal = Calendar.getInstance();
                beginCal.setTime(beginDate);

                // 从当前日期依次减去出生的日、月、年，剩余的年份即为年龄
                Calendar endCal = Calendar.getInstance();
                // Each shift borrows from the next larger field when it goes below range, so the
                // YEAR left counts completed years. For a birth day of 20, a current day of 19
                // borrows a month. A birth month not yet reached this year then borrows a year,
                // giving one less.
                endCal.add(Calendar.DAY_OF_MONTH, 1 - beginCal.get(Calendar.DAY_OF_MONTH));
                endCal.add(Calendar.MONTH, -beginCal.get(Calendar.MONTH));
                endCal.add(Calendar.YEAR, -beginCal.get(Calendar.YEAR));

                age = endCal.get(Calendar.YEAR);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A missing birthday, an unparsable one or a non-positive result falls back to the stored
        // age key, which itself defaults to 0.
        if (age <= 0) {
            age = Saver.get(context, username + "age", 0);
        }

        return age;

    }


    static boolean isAlreadyCheckedCertifiaction(Context context, String userName) {
        return Saver.get(context, "certifiaction_check_flag_" + userName, 0) == 1;
    }

    static void setAlreadyCheckedCertifiaction(Context context, String userName) {
        Saver.set(context, "certifiaction_check_flag_" + userName, 1);
    }


    public static boolean isRequestServerFaild(Context context, String userName) {
        return Saver.get(context, "RequestServerFaild_" + userName, 0) == 1;
    }

    public static void setRequestServerFaild(Context context, String userName, int value) {
        Saver.set(context, "RequestServerFaild_" + userName, value);
    }

    public static boolean isLocalCertifiaction(Context context, String userName) {

        return Saver.get(context, "isLocalCertifiaction" + userName, 0) == 1;
    }

    public static void setLocalCertifiaction(Context context, String userName) {
        Saver.set(context, "isLocalCertifiaction" + userName, 1);
    }

    public static void setInLocalCertifiactionStatus(Context context, boolean value, String userName) {
        // Stored as 1 or 0, so the getter returns false both for an explicit false and for a user
        // never set.
        Saver.set(context, "incertifiaction_status_" + userName, value ? 1 : 0);
    }

    public static boolean getInLocalCertifiactionStatus(Context context, String userName) {
        return Saver.get(context, "incertifiaction_status_" + userName, 0) == 1;
    }

    public static boolean getOverlayInstall(Context context, String userName) {
        return Saver.get(context, "overlay_install_" + userName, 0) == 1;
    }

    public static void setOverlayInstall(Context context, boolean value, String userName) {
        Saver.set(context, "overlay_install_" + userName, value ? 1 : 0);
    }


    public static void setLocalCertifiactionPi(Context context, String userName, String value) {
        Saver.set(context, "certifiaction_pi_" + userName, value);
        // 此处的uid param_key都不带UID 直接是空
        Utils.setParamKey(context, "certiPi", "certifiaction_pi_", value);
    }

    public static String getLocalCertifiactionPi(Context context, String userName) {
        // Defaults to the string "0" rather than an empty string when nothing was stored.
        return Saver.get(context, "certifiaction_pi_" + userName, "0");
    }


    public static void setLocalCertifiactionStatus(Context context, boolean status, String userName, String idCard) {

        String birtyDay;
        // An 8-character value is used as a ready yyyyMMdd birthday. A 15-character value has its
        // two-digit year at indexes 6–7 prefixed with "19". Any other length reads yyyyMMdd from
        // indexes 6–13, so it needs at least 14 characters or substring throws
        // StringIndexOutOfBoundsException; a null idCard throws NullPointerException.
        if (idCard.length() == 8) {
            birtyDay = idCard;
        } else {
            String strYear, strMonth, strDay;
            if (idCard.length() == 15) {
                strYear = "19" + idCard.substring(6, 8);
                strMonth = idCard.substring(8, 10);
                strDay = idCard.substring(10, 12);
            } else {
                strYear = idCard.substring(6, 10);
                strMonth = idCard.substring(10, 12);
                strDay = idCard.substring(12, 14);
            }
            birtyDay = strYear + strMonth + strDay;
        }

        // The birthday is saved even when status is false, so getAge can still use it.
        Saver.set(context, "certifiaction_status" + userName, status ? 1 : 0);
        Saver.set(context, userName + "user_birthday", birtyDay);

    }

}
