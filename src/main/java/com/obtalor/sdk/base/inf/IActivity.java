/*
 * Declares hooks that mirror Android Activity callbacks, so an implementer can be driven from a
 * host Activity's lifecycle, input, permission and result events. Most methods take the Activity
 * that raised the event as their first argument.
 */
package com.obtalor.sdk.base.inf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

public interface IActivity {
    void ActivityAttachBaseContext(Activity activity,Context context);
    void onActivityBackPressed(Activity activity);
    void onCreateActivity(Activity activity, Bundle savedInstanceState);
    void onActivityRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
    void onStartActivity(Activity activity);
    void onResumeActivity(Activity activity);
    void onPauseActivity(Activity activity);
    void onStopActivity(Activity activity);
    void onDestroyActivity(Activity activity);
    void onRestartActivity(Activity activity);
    void onActivityNewIntent(Activity activity, Intent intent);
    /**
     * Returns a boolean, so the implementer can report whether it handled the key press.
     */
    boolean onActivityKeyDown(Activity activity, int keyCode, KeyEvent event);
    void onActivitySaveInstanceState(Activity activity, Bundle outState);
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    void finishActivity(Activity activity);
    /**
     * Unlike the other hooks it receives no Activity, only the touch event.
     */
    boolean dispatchTouchEventActivity(MotionEvent ev);
    void onActivityConfigurationChanged(Activity activity, Configuration newconfig);
}
