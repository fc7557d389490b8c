/* Stand-in for Migu's cloud game SDK MiguGame (not shipped, type checking only). */
package com.migugame.cpsdk;

import android.app.Activity;

public class MiguGame {
    public static MiguGame getInstance() {
        return null;
    }

    public void onDestroy(Activity activity) {
    }
}
