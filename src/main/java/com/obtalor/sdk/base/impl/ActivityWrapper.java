/*
 * Forwards every Activity lifecycle and input callback to a wrapped IActivity and does nothing
 * when that target is null. In that case the boolean methods return false, reporting the event as
 * not handled. Building a wrapper registers an empty listener under "GGameActivity_EVENT" and
 * keeps its id. Only onDestroyActivity removes that entry, after forwarding, so a wrapper that
 * never receives destroy leaves its listener in the dispatcher's list.
 */
package com.obtalor.sdk.base.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.obtalor.sdk.base.event.GEvents;
import com.obtalor.sdk.base.event.GEventsDispatcher;
import com.obtalor.sdk.base.inf.IActivity;

import org.json.JSONObject;

/**Activity Wrapper*/
public class ActivityWrapper implements IActivity{
    /**
     * The target may be null, and every method checks it before forwarding.
     */
    private IActivity mTarget;
    /**
     * This holds the id from the dispatcher. Each wrapper registers a fresh listener object, so
     * the duplicate check there never refuses it.
     */
    private int eventId = 0;

    public ActivityWrapper(IActivity app){
        this.mTarget = app;
        // The listener ignores every event. Registering it only produces an id that
        // onDestroyActivity later removes.
        eventId = GEventsDispatcher.registerEvents("GGameActivity_EVENT", new GEvents() {
            @Override
            public void onEvent(String what, JSONObject param) {
            }
        });
    }

    @Override
    public void onStartActivity(Activity act) {
        // The same null check guards every forwarder below.
        if(mTarget != null) {
            this.mTarget.onStartActivity(act);
        }
    }

    @Override
    public void onRestartActivity(Activity act) {
        if(mTarget != null) {
            this.mTarget.onRestartActivity(act);
        }
    }

    @Override
    public void onResumeActivity(Activity act) {
        if(mTarget != null) {
            this.mTarget.onResumeActivity(act);
        }
    }

    @Override
    public void onPauseActivity(Activity act) {
        if(mTarget != null) {
            this.mTarget.onPauseActivity(act);
        }
    }

    @Override
    public void onStopActivity(Activity act) {
        if(mTarget != null) {
            this.mTarget.onStopActivity(act);
        }
    }

    @Override
    public void onDestroyActivity(Activity act) {
        if(mTarget != null) {
            this.mTarget.onDestroyActivity(act);
        }
        // This runs after forwarding, so the target sees destroy first. Removing by id drops only
        // this wrapper's listener, and the dispatcher drops the name once its list is empty.
        GEventsDispatcher.removeEvents("GGameActivity_EVENT", eventId);
    }

    @Override
    public void finishActivity(Activity act) {
        // Unlike onDestroyActivity, this forwards only and leaves the event registration in place.
        if(mTarget != null) {
            this.mTarget.finishActivity(act);
        }

    }

    @Override
    public void onCreateActivity(Activity act, Bundle savedInstanceState) {
        // savedInstanceState is passed through unchanged and is null on a first launch.
        if(mTarget != null) {
            this.mTarget.onCreateActivity(act, savedInstanceState);
        }
    }

    @Override
    public void ActivityAttachBaseContext(Activity act, Context newBase) {
        if(mTarget != null) {
            this.mTarget.ActivityAttachBaseContext(act, newBase);
        }
    }

    @Override
    public void onActivityNewIntent(Activity act, Intent intent) {
        if(mTarget != null) {
            this.mTarget.onActivityNewIntent(act, intent);
        }
    }

    @Override
    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
        if(mTarget != null) {
            // requestCode and resultCode go through as received, so matching them to a request is
            // left to the target.
            this.mTarget.onActivityResult(act, requestCode, resultCode, data);
        }
    }

    @Override
    public void onActivityConfigurationChanged(Activity act, Configuration newConfig) {
        if(mTarget != null) {
            this.mTarget.onActivityConfigurationChanged(act, newConfig);
        }
    }

    @Override
    public void onActivityRequestPermissionsResult(Activity act, int requestCode, String[] permissions, int[] grantResults) {
        if(mTarget != null) {
            // The same arrays are handed over, so the target sees the caller's permission and
            // result arrays.
            this.mTarget.onActivityRequestPermissionsResult(act, requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityBackPressed(Activity act) {
        if(mTarget != null) {
            this.mTarget.onActivityBackPressed(act);
        }
    }

    @Override
    public boolean onActivityKeyDown(Activity act, int keyCode, KeyEvent event) {
        if(mTarget != null) {
            return this.mTarget.onActivityKeyDown(act, keyCode, event);
        }
        // With no target, the key is reported as not handled.
        return false;
    }

    @Override
    public void onActivitySaveInstanceState(Activity act, Bundle savedInstanceState) {
        if(mTarget != null) {
            this.mTarget.onActivitySaveInstanceState(act, savedInstanceState);
        }
    }

    @Override
    public boolean dispatchTouchEventActivity(MotionEvent event) {
        if(mTarget != null) {
            // Only the MotionEvent is passed on, because this callback carries no Activity.
            return this.mTarget.dispatchTouchEventActivity(event);
        }
        return false;
    }
}
