/* Stand-in for Unity's UnityPlayerActivity (Unity classes.jar): a plain Activity that registers itself as UnityPlayer.currentActivity. */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
    }
}
