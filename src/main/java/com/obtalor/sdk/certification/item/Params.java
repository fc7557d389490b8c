/*
 * Holds certification and anti-addiction settings as public mutable fields with defaults. It turns
 * an age into daily and monthly payment limits. It also keeps a lazily created list of real-name
 * callbacks, which callRealNameCallbacks notifies in registration order.
 */
package com.obtalor.sdk.certification.item;

import com.obtalor.sdk.inf.GAction2;

import java.util.ArrayList;
import java.util.List;

public class Params {

    public boolean isForceLogin = false;
    public boolean isForceCertifiction = false; //是否强制实名认证
    public int guestTime = 60;
    public int holidayTimeLimit = 180;
    public int normalTimeLimit = 90;
    public int dayPayLimitLower = 50; //8到16岁的每天限额
    public int monthPayLimitLower = 200;
    public int dayPayLimitHigher = 100; //每天限额
    public int monthPayLimitHigher = 400;
    public int tipTimeBefore = 5; //提前多少分钟提示
    public boolean openPreventAddiction = false; //防沉迷开关
    public boolean usePhoneLogin = false;
    public String quickRegUserName = ""; //快速注册使用的用户名
    public boolean AZSMRZcontrol = true;//安装上传SMRZ开关
    public boolean realNameBindDevice = true; //实名用户是否绑定设备
    public boolean ispaymodel = false; //是否是选择模式充值

    /**
     * Stays null until the first registration; callRealNameCallbacks treats null the same as an
     * empty list.
     */
    private List<GAction2<Boolean, Integer>> realnameCBList;

    /**
     * 获取当天的限额
     */
    public int getDayBillingLimitPrice(int age) {
         // Ages 8 through 15 get the lower limit. With the defaults, age 8 gives 50, while ages 7
         // and 16 give 100.
         return age >= 8 && age < 16 ? dayPayLimitLower : dayPayLimitHigher;
    }

    /**
     * Uses the same 8 to 15 age band as the daily limit. With the defaults, age 15 gives 200 and
     * age 16 gives 400.
     */
    public int getMonthBillingLimitPrice(int age) {
        return age >= 8 && age < 16 ? monthPayLimitLower : monthPayLimitHigher;
    }

    /**
     * 认证通过的回调
     */
    public void addRealNameCallback(GAction2<Boolean, Integer> cb) { // 回调传递认证是否成功和年龄
        if (realnameCBList == null) {
            realnameCBList = new ArrayList<>();
        }
        // Duplicates, judged by equals, are ignored, so each callback fires once per notification.
        // A null can be stored once.
        if (realnameCBList.contains(cb)) {
            return;
        }
        realnameCBList.add(cb);
    }

    public void callRealNameCallbacks(boolean isSuccess, int age) {
        // Returns quietly when nothing was ever registered.
        if (realnameCBList == null || realnameCBList.size() == 0) {
            return;
        }
        for (GAction2<Boolean, Integer> cb : realnameCBList) {
            // Skips a stored null; the others are called with the same success flag and age.
            if (cb == null) {
                continue;
            }
            cb.onResult(isSuccess, age);
        }
    }
}
