/*
 * Declares anti-addiction calls: one takes a billing price, one checks limits for a certificate
 * and age with a flag marking a billing-triggered check, and one answers a billing price through a
 * boolean-and-string callback.
 */
package com.obtalor.sdk.certification.inf;

import android.app.Activity;
import android.content.Context;

import com.obtalor.sdk.certification.item.Params;
import com.obtalor.sdk.inf.GAction2;

/**
 * 防沉迷接口
 */
public interface IPreventAddition {

    void addBillingPrice(Context context, float billingPrice);

    //检查防沉迷限制
    void doPreventAddition(Activity context, Params params, String cert, int age, boolean fromBilling);

    void doBilling(Context context, float billingPrice, GAction2<Boolean, String> callback);
}
