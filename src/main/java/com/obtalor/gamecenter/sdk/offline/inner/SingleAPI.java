/*
 * Opens web pages in dialogs on the SDK's current activity and passes results back to Unity. The
 * private open helpers turn a parameter map into two matching string lists on an Intent, add the
 * start URL and an optional Bundle, and then create the dialog inside runOnUiThread. The public
 * showWebView overloads only take the first Bundle from their array and delegate to those helpers.
 * Static fields keep the Unity object and method names from the most recent callback-style or
 * params-style open, plus the callback dialog, so that submitQuestionSuc can later close that
 * dialog and report "1". The sendMessage methods do nothing when Global.isTest is set, and they
 * log and swallow exceptions.
 */
package com.obtalor.gamecenter.sdk.offline.inner;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.listener.CheckCodeListener;
import com.obtalor.gamecenter.sdk.offline.ui.brower.LtWebviewCallBackDialog;
import com.obtalor.gamecenter.sdk.offline.ui.brower.LtWebviewDialog;
import com.obtalor.gamecenter.sdk.offline.ui.brower.LtWebviewParamsDialog;
import com.obtalor.gamecenter.sdk.offline.ui.brower.NewBrowserDialog;
import com.obtalor.gamecenter.sdk.offline.ui.brower.NewBrowserDialogV2;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.sdk.base.UnityHelper;
import com.obtalor.sdk.inf.GAction;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class SingleAPI
{
  /**
   * Set only by openWebViewCallBackDialog, and only inside the posted Runnable. A
   * submitQuestionSuc call that arrives before that Runnable runs sees the previous dialog, or
   * null.
   */
  private static Dialog mDialog;
  /**
   * This field and mMethodName are overwritten by every callback or params dialog open.
   * submitQuestionSuc uses whichever pair was stored last, and null if no such dialog was ever
   * opened.
   */
  private static String mObjectName;
  private static String mMethodName;

  /**
   * Form with no exit button that passes empty strings as the Unity object and method names.
   */
  private static void openUrlWithDialog(String url, HashMap<String, String> params, Bundle bundle)
  {
    openUrlWithDialog(url, params, bundle, false, "", "");
  }

  /**
   * Builds no Intent: the URL, the flag and the caller's callback go straight to
   * NewBrowserDialogV2. The activity is read on the calling thread and captured for the UI-thread
   * Runnable.
   */
  public static void openUrlWithDialog(final String url, final boolean isNeedExitButton, final GAction<Boolean> callback)
  {
    final Activity context = SdkAPI.getActivity();
    context.runOnUiThread(new Runnable()
    {
      public void run() {
        new NewBrowserDialogV2(context, url, isNeedExitButton, callback).show();
      }
    });
  }

  private static void openUrlWithDialog(final String url, HashMap<String, String> params, final Bundle bundle, final boolean isNeedExitButton, final String ObjName, final String MethidName)
  {
    final Intent intent = new Intent();
    // The two lists are parallel, so index i of "param_key" pairs with index i of "param_values".
    // Their order follows HashMap iteration order, so callers must not rely on the insertion
    // order.
    if ((params != null) && (!params.isEmpty())) {
      ArrayList<String> keys = new ArrayList<String>();
      ArrayList<String> values = new ArrayList<String>();
      Iterator<String> itr = params.keySet().iterator();
      if (itr != null)
        while (itr.hasNext())
          try {
            String key = itr.next();
            String value = params.get(key);
            // Pairs with a null key or value are dropped, so {a=1, b=null} yields keys [a] and
            // values [1].
            if ((key != null) && (value != null)) {
              keys.add(key);
              values.add(value);
            }
          } catch (Exception e) {
            Log.e("debug", e.toString());
          }
      // The lists are always added together and so always have the same size. They are attached
      // only if at least one pair survived; an all-null map adds no list extras.
      if ((keys.size() > 0) && (values.size() > 0)) {
        intent.putStringArrayListExtra("param_key", keys);
        intent.putStringArrayListExtra("param_values", values);
      }
    }
    intent.putExtra("home_page_url", url);
    // putExtras runs after home_page_url is set, so a bundle entry with that same key replaces the
    // url argument.
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    final Activity context = SdkAPI.getActivity();
    // The dialog must be created and shown on the UI thread. That is why the intent and names are
    // final captures for the anonymous Runnable.
    context.runOnUiThread(new Runnable() {
      public void run() {
        new NewBrowserDialog(context, intent, isNeedExitButton, ObjName, MethidName).show();
      }
    });
  }

  /**
   * Sends "1" even when mDialog is null, so the Unity target gets the message whether or not a
   * callback dialog is open.
   */
  public static void submitQuestionSuc()
  {
    if (null != mDialog)
      mDialog.dismiss();
    UnityHelper.sendMessageToUnity(mObjectName, mMethodName, "1");
  }

  private static void openWebViewCallBackDialog(final String url, HashMap<String, String> params, final Bundle bundle, final String ObjName, final String MethidName) {
    final Intent intent = new Intent();
    // The callback target is stored before the dialog is posted, so submitQuestionSuc can report
    // to it even while the dialog is still pending.
    mObjectName = ObjName;
    mMethodName = MethidName;
    if ((params != null) && (!params.isEmpty())) {
      ArrayList<String> keys = new ArrayList<String>();
      ArrayList<String> values = new ArrayList<String>();
      Iterator<String> itr = params.keySet().iterator();
      if (itr != null)
        while (itr.hasNext())
          try {
            String key = itr.next();
            String value = params.get(key);
            if ((key != null) && (value != null)) {
              keys.add(key);
              values.add(value);
            }
          } catch (Exception e) {
            Log.e("debug", e.toString());
          }
      if ((keys.size() > 0) && (values.size() > 0)) {
        intent.putStringArrayListExtra("param_key", keys);
        intent.putStringArrayListExtra("param_values", values);
      }
    }
    intent.putExtra("home_page_url", url);
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    final Activity context = SdkAPI.getActivity();
    context.runOnUiThread(new Runnable() {
      public void run() {
        // Keeping a reference lets submitQuestionSuc dismiss exactly this dialog later.
        SingleAPI.mDialog = new LtWebviewCallBackDialog(context, intent, ObjName, MethidName);
        SingleAPI.mDialog.show();
      }
    });
  }

  private static void openWebViewDialog(String url, HashMap<String, String> params, final Bundle bundle, final String ObjName, final String MethidName, boolean showButton) {
    final Intent intent = new Intent();
    mObjectName = ObjName;
    mMethodName = MethidName;
    if ((params != null) && (!params.isEmpty())) {
      ArrayList<String> keys = new ArrayList<String>();
      ArrayList<String> values = new ArrayList<String>();
      Iterator<String> itr = params.keySet().iterator();
      if (itr != null)
        while (itr.hasNext())
          try {
            String key = itr.next();
            String value = params.get(key);
            if ((key != null) && (value != null)) {
              keys.add(key);
              values.add(value);
            }
          } catch (Exception e) {
            Log.e("debug", e.toString());
          }
      if ((keys.size() > 0) && (values.size() > 0)) {
        intent.putStringArrayListExtra("param_key", keys);
        intent.putStringArrayListExtra("param_values", values);
      }
    }
    intent.putExtra("home_page_url", url);
    // showbutton is always written explicitly. A later bundle entry named showbutton overrides it,
    // because putExtras comes afterwards.
    if (showButton)
    intent.putExtra("showbutton", true);
    else {
      intent.putExtra("showbutton", false);
    }

    if (bundle != null) {
      intent.putExtras(bundle);
    }
    final Activity context = SdkAPI.getActivity();
    context.runOnUiThread(new Runnable() {
      public void run() {
        new LtWebviewParamsDialog(context, intent, ObjName, MethidName).show();
      }
    });
  }

  /**
   * Same flow as the showButton form, except that no showbutton extra is set unless the bundle
   * provides one.
   */
  private static void openWebViewDialog(final String url, final HashMap<String, String> params, final Bundle bundle, final String ObjName, final String MethidName) {
    final Intent intent = new Intent();
    mObjectName = ObjName;
    mMethodName = MethidName;
    if ((params != null) && (!params.isEmpty())) {
      ArrayList<String> keys = new ArrayList<String>();
      ArrayList<String> values = new ArrayList<String>();
      Iterator<String> itr = params.keySet().iterator();
      if (itr != null)
        while (itr.hasNext())
          try {
            String key = itr.next();
            String value = params.get(key);
            if ((key != null) && (value != null)) {
              keys.add(key);
              values.add(value);
            }
          } catch (Exception e) {
            Log.e("debug", e.toString());
          }
      if ((keys.size() > 0) && (values.size() > 0)) {
        intent.putStringArrayListExtra("param_key", keys);
        intent.putStringArrayListExtra("param_values", values);
      }
    }
    intent.putExtra("home_page_url", url);
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    final Activity context = SdkAPI.getActivity();
    context.runOnUiThread(new Runnable() {
      public void run() {
        new LtWebviewParamsDialog(context, intent, ObjName, MethidName).show();
      }
    });
  }

  /**
   * The listener ignores its result. The activity is fetched again inside run rather than captured
   * beforehand.
   */
  public static void showWebViewByDialog(final String url) {
    SdkAPI.getActivity().runOnUiThread(new Runnable() {
      public void run() {
        new LtWebviewDialog(SdkAPI.getActivity(), url, new CheckCodeListener() {
          public void onResult(boolean ret) {
          }
        }).show();
      }
    });
  }

  /**
   * Only bundles[0] is used and any further bundles are ignored. A null or empty varargs array
   * means no extra Bundle.
   */
  public static void showWebViewByDialog(String url, HashMap<String, String> params, boolean isNeedExitButton, String ObjName, String MethidName, Bundle... bundles)
  {
    Bundle bundle = null;
    if ((bundles != null) && (bundles.length > 0))
      bundle = bundles[0];
    openUrlWithDialog(url, params, bundle, isNeedExitButton, ObjName, MethidName);
  }

  /**
   * Delegates to the short form, so no exit button and empty Unity names.
   */
  public static void showWebViewByDialog(String url, HashMap<String, String> params, Bundle... bundles)
  {
    Bundle bundle = null;
    if ((bundles != null) && (bundles.length > 0))
      bundle = bundles[0];
    openUrlWithDialog(url, params, bundle);
  }

  /**
   * The raw HashMap is passed unchecked to a String-typed parameter. Entries of another type would
   * only fail when read inside the parameter loop.
   */
  public static void showWebViewCallBackDialog(String url, HashMap params, String objName, String methodName, Bundle[] bundles) {
    Bundle bundle = null;
    if ((bundles != null) && (bundles.length > 0))
      bundle = bundles[0];
    openWebViewCallBackDialog(url, params, bundle, objName, methodName);
  }

  /**
   * Routes to the params dialog without a showbutton extra.
   */
  public static void showWebViewByDialog(String url, HashMap params, String objName, String methodName, Bundle[] bundles) {
    Bundle bundle = null;
    if ((bundles != null) && (bundles.length > 0))
      bundle = bundles[0];
    openWebViewDialog(url, params, bundle, objName, methodName);
  }

  /**
   * Same as above, but it also forwards showButton so the extra is always written.
   */
  public static void showWebViewByDialog(String url, HashMap params, String objName, String methodName, Bundle[] bundles,boolean showButton) {
    Bundle bundle = null;
    if ((bundles != null) && (bundles.length > 0))
      bundle = bundles[0];
    openWebViewDialog(url, params, bundle, objName, methodName,showButton);
  }


  /**
   * The target object is fixed as "SDKLinkUI". A null or empty callbackName only logs, and a null
   * payload becomes an empty string.
   */
  public static void sendMessageToUnity(String callbackName, String values)
  {
    if (Global.isTest)
      return;
    try
    {
      if ((callbackName == null) || ("".equals(callbackName))) {
        log("callbackName is null");
        return;
      }
      if (values == null) {
        values = "";
      }
      log("send msg to " + callbackName + " and message is " + values);
      UnityPlayer.UnitySendMessage("SDKLinkUI", callbackName, values);
    } catch (Exception e) {
      log("send error " + e.toString());
      e.printStackTrace();
    }
  }

  /**
   * Always calls the method "OnResult" on the given object, so the object name chooses the
   * receiver and the method is fixed.
   */
  public static void sendDyamicObjectMessageToUnity(String objectName, String values)
  {
    if (Global.isTest)
      return;
    try
    {
      if ((objectName == null) || ("".equals(objectName))) {
        log("objectName is null");
        return;
      }
      if (values == null) {
        values = "";
      }
      log("send msg to " + objectName + " and message is " + values);
      UnityPlayer.UnitySendMessage(objectName, "OnResult", values);
    } catch (Exception e) {
      log("send error " + e.toString());
      e.printStackTrace();
    }
  }

  /**
   * Unlike the two-argument form, objName and values are not checked, so nulls are passed to
   * UnitySendMessage as they are. "send finish" is logged only if that call did not throw.
   */
  public static void sendMessageToUnity(String objName, String callbackName, String values)
  {
    if (Global.isTest)
      return;
    try
    {
      if ((callbackName == null) || ("".equals(callbackName))) {
        log("callbackName is null");
        return;
      }
      log("send msg to " + objName + " on method " + callbackName + " and message is " + values);
      UnityPlayer.UnitySendMessage(objName, callbackName, values);
      log("send finish ");
    } catch (Exception e) {
      log("send error " + e.toString());
      e.printStackTrace();
    }
  }

  /**
   * Every message in this class goes to the "Unity" tag at info level.
   */
  private static void log(String msg)
  {
    Log.i("Unity", msg);
  }
}
