/* Stand-in for MSA's JLibrary (old OAID SDK): native library set-up, nothing to do here. */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static void InitEntry(Context context) {
    }
}
