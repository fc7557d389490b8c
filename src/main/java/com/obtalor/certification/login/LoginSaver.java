/*
 * Stores and reads the last logged-in user name under one fixed key, returning an empty string
 * when none is saved.
 */
package com.obtalor.certification.login;

import android.content.Context;

import com.obtalor.certification.save.Saver;

class LoginSaver {
    static void setLastLoginUser(Context context, String username) {
        Saver.set(context, "last_login_user", username);
    }

    static String getLastLoginUser(Context context) {
        return Saver.get(context, "last_login_user", "");
    }

}
