/* Stand-in for Huawei HMS base (com.huawei.hms:base) Status: a result code, optionally with a resolution.
 * The resolution is an Intent that stands for the screen Huawei would show; startResolutionForResult
 * posts, on the main looper, a reflective call of the activity's onActivityResult(requestCode, RESULT_OK, intent)
 * (there is no real screen to start). */
package com.huawei.hms.support.api.client;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class Status {
    private final int code;
    private final String message;
    private final Intent resolution;

    public Status(int code, String message) {
        this(code, message, null);
    }

    public Status(int code, String message, Intent resolution) {
        this.code = code;
        this.message = message;
        this.resolution = resolution;
    }

    public int getStatusCode() {
        return code;
    }

    public boolean hasResolution() {
        return resolution != null;
    }

    public void startResolutionForResult(final Activity activity, final int requestCode) throws IntentSender.SendIntentException {
        if (resolution == null) throw new IntentSender.SendIntentException("no resolution for status " + this);
        final Intent data = resolution;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    m.setAccessible(true);
                    m.invoke(activity, requestCode, Activity.RESULT_OK, data);
                } catch (Exception e) {
                    throw new IllegalStateException("cannot deliver onActivityResult", e);
                }
            }
        });
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
