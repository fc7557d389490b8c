/*
 * Enforces anti-addiction spending rules by keeping per-user daily and monthly payment totals in a
 * private SharedPreferences file, keyed by username plus date or month. dobillingpayment gathers
 * shared state from PreventAddiction and may first refresh real-name status and age through a
 * server check. It then hands off to dobilling, which reports through the callback whether a
 * charge may go ahead. addTodayPrice and addMonthPrice add amounts to the stored totals, and
 * dobilling reads the monthly total back through getMonthPrice.
 */
package com.obtalor.certification.preventaddition;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.Time;

import com.obtalor.certification.certification.CertificationHelper;
import com.obtalor.certification.certification.RealNameImpl;
import com.obtalor.certification.certification.RealNameSaver;
import com.obtalor.certification.utils.Utils;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.ParamManager;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.certification.CertificationAPI;
import com.obtalor.sdk.certification.item.Params;
import com.obtalor.sdk.inf.GAction2;

/**
 * 实名信息每日消费额 限制 相关工具类
 */
class CertificationLimit {

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static CertificationLimit instance = null;
    private SharedPreferences spf;
    private String uname;

    private CertificationLimit() {
        checkSpf();
    }

    static CertificationLimit getInstance() {

        if (instance == null) {
            instance = new CertificationLimit();
        }
        return instance;
    }

    private void checkSpf() {
        if (spf == null) {
            // Every method that reads or writes calls checkSpf first, so spf is set before use.
            spf = SDKConfig.getApp().getSharedPreferences("certification_price_file", Context.MODE_PRIVATE);
        }
    }


    void addTodayPrice(int price) {

        String username=PreventAddiction.currentUsername;

        GLog.i("addTodayPrice price="+price);
        GLog.i("addTodayPrice username="+username);
        checkSpf();

        GLog.i("增加今日消费:" + username + "___" + price);

        String time = Utils.getdate();

        // The key has no separator before "today_price", and a missing key counts as 0; unlike
        // addMonthPrice, an empty username is not replaced, so the key then starts with "_".
        int todayPrice = spf.getInt(username + "_" + time + "today_price", 0);

        SharedPreferences.Editor edit = spf.edit();

        edit.putInt(username + "_" + time + "today_price", todayPrice + price);

        int total = todayPrice + price;

        GLog.i("今日消费已到:" + username + "___" + total);

        // apply updates the in-memory map at once and writes to disk in the background, so a
        // following getInt already sees the new total.
        edit.apply();

    }

    /**
     * 获取当前月份语句，格式：年-月
     */
    private String getMonth() {
        // Keeps the first two dash-separated parts of Utils.getdate(); any other shape returns "",
        // so all such months share one key.
        try {
            String dateTime = Utils.getdate();
            if (dateTime.contains("-")) {
                String[] times = dateTime.split("-");
                if (times.length == 3) {
                    return times[0] + "-" + times[1];
                }
            }
        } catch (Throwable e) {
            // Time.month is zero-based (0–11), so this text can differ from the one built from
            // Utils.getdate().
            Time t = new Time();
            t.setToNow();
            return t.year + "-" + t.month;
        }

        return "";
    }

    /**
     * 存储月充值金额
     */
    void addMonthPrice(int price) {
        String username=PreventAddiction.currentUsername;
        if (TextUtils.isEmpty(username)) {
            // Same username fallback as dobillingpayment, so writes and reads use the same key.
            username = RealNameImpl.musername;
        }
        GLog.i("增加月计费:" + username + "___" + price);
        checkSpf();
        String time = getMonth();

        // Example: total 30 stored under username + "_" + month + "_month_price", price 12, so 42
        // is written back.
        int monthPrice = spf.getInt(username + "_" + time + "_month_price", 0);

        SharedPreferences.Editor edit = spf.edit();

        int total = monthPrice + price;

        edit.putInt(username + "_" + time + "_month_price", total);

        GLog.i("月计费已到:" + username + "___" + total);

        edit.apply();

    }

    /**
     * 当前月消费获取
     */
    private int getMonthPrice(String username) {
        checkSpf();
        String time = getMonth();
        int peice=spf.getInt(username + "_" + time + "_month_price", 0);
        GLog.i("获取月计费:" + username + "___" + peice);
        return peice;
    }

    /**
     * 该实名认证历史月消费累计、当前月份消费累计、单次消费价格判断，能否支付.
     */
    void dobillingpayment(final float price, final GAction2<Boolean, String> callback) {

        // Age and params are read once here, before any asynchronous check runs.
        final int age = PreventAddiction.currentUserAge;
        GLog.i("age=" + age);
        final Params params = PreventAddiction.currentParam;

        // Kept in a field so the anonymous callback below can read it.
        uname = PreventAddiction.currentUsername;

        if (TextUtils.isEmpty(uname)) {
            uname = RealNameImpl.musername;
            GLog.i("重新赋值uname = " + uname);
        }
        if (PreventAddiction.currentActivity == null) {

            GLog.i("PreventAddiction.currentActivity为空 提前赋值");
            // Later dialogs and local status lookups need an Activity.
            PreventAddiction.currentActivity = SDKConfig.getActivity();
        }

        // With no params or with prevention off, the charge is allowed at once with an empty
        // message.
        if (params == null || !params.openPreventAddiction) {
            GLog.i("防沉迷未开启，直接计费");
            callback.onResult(true, "");
            return;
        }
        GLog.i("是否是乐堂实名:" + com.obtalor.sdk.base.utils.Utils.getParamKey(SDKConfig.getActivity(), "certiPi", "lt_realname"));
        // Both the server flag ckRealBeforePay (default "1") and the local lt_realname param must
        // be "1"; the server result then replaces the cached real-name flag and age.
        if("1".equals(ParamManager.getParamsKey("ckRealBeforePay","1")) && "1".equals(com.obtalor.sdk.base.utils.Utils.getParamKey(SDKConfig.getActivity(), "certiPi", "lt_realname"))) {
            GLog.i("使用了乐堂实名的 服务器开启强制拉实名信息。。。。。");
            CertificationHelper.checkCertificationAccountStatus(PreventAddiction.currentActivity, uname, params.realNameBindDevice, new GAction2<Boolean, Integer>() {
                @Override
                public void onResult(Boolean value1, Integer value2) {
                    GLog.i("value1 = " + value1 + "_ age=" + value2 + "_username=" + uname);
                    PreventAddiction.isCurrentUserRealName = value1;
                    dobilling(price, uname, params, value2, callback);
                }
            }, false);


            // Returning here means dobilling runs only once, from the check's callback.
            return;
        }

        dobilling(price,uname,params,age,callback);
    }



    /**
     * Checks run in order: pending local certification, not real-named, adult, under 8, per-charge
     * limit, monthly limit; the first failure reports false with a reason.
     */
    void dobilling(float price, String uname, Params params, int age,final GAction2<Boolean,String> callback){

        GLog.i("age11=" + age);
        boolean inLocalCertifiactionStatus = RealNameSaver.getInLocalCertifiactionStatus(PreventAddiction.currentActivity, uname);

        if (inLocalCertifiactionStatus && RealNameSaver.isLocalCertifiaction(PreventAddiction.currentActivity, uname)) {
            GLog.i("实名认证中3");
            PreventAddiction.showGameTime(PreventAddiction.currentActivity, 3, 17, 2, "", age, params, false, null);
            callback.onResult(false, "实名认证中");
            return;
        }
        GLog.i("PreventAddiction.isCurrentUserRealName =" + PreventAddiction.isCurrentUserRealName);
        if (!PreventAddiction.isCurrentUserRealName) {
            GLog.i("未实名");
            // Marks params as payment mode before certification starts.
            params.ispaymodel = true;

            CertificationAPI.doInit(PreventAddiction.currentActivity, params);
            callback.onResult(false, "未实名");
            return;
        }
        // Ages 18 and up pass, under 8 are blocked, and 8 to 17 reach the limit checks.
        if (age >= 18) {

            callback.onResult(true, "");

            return;
        } else if (age < 8) {
            PreventAddiction.showGameTime(PreventAddiction.currentActivity, 2, 5, 2, "", age, params, false);


            callback.onResult(false, "实名年龄8岁以下");
            return;
        }

        GLog.i("当月已消费=" + getMonthPrice(uname));

        // Compares the price alone, without today's total, so this limit acts as a per-charge cap.
        if (price > params.getDayBillingLimitPrice(age)) {

            PreventAddiction.showGameTime(PreventAddiction.currentActivity, 2, 6, 2, "", age, params, false);

            callback.onResult(false, "计费价钱超单次上限"+" 当前计费点"+price+",上限"+params.getDayBillingLimitPrice(age));

            return;
        }
        // Example: limit 200, month total 150; price 60 gives 210 and is rejected, while price 50
        // gives exactly 200 and passes because the comparison is strict.
        if (price > params.getMonthBillingLimitPrice(age) || getMonthPrice(uname) + price > params.getMonthBillingLimitPrice(age)) {

            PreventAddiction.showGameTime(PreventAddiction.currentActivity, 2, 7, 2, "", age, params, false);


            callback.onResult(false, "计费价钱超月上限"+" 当前计费点"+price+",上限"+params.getMonthBillingLimitPrice(age));
            return;

        }

        //无限制，直接计费
        callback.onResult(true, "");
    }

}
