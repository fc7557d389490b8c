/* Stand-in for OPPO's game SDK GameCenterSDK (not shipped, type checking only). */
package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nearme.game.sdk.callback.ApiCallback;

public class GameCenterSDK {
    public static GameCenterSDK getInstance() {
        return null;
    }

    public void doGetForumUrl(ApiCallback callback) {
    }

    public boolean isFromGameCenter(Activity activity, Intent intent) {
        return false;
    }

    public void launchGameCenter(Context context) {
    }
}
