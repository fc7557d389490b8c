/* Stand-in for the maker's optional pop-menu module PopMenuController (not in this build, type checking only). */
package com.obtalor.sdk.popmenu;

import android.app.Activity;

public class PopMenuController {
    public static PopMenuController getInstance(Activity activity) {
        return null;
    }

    public void show() {
    }
}
