package com.obtalor.sdk.launch;

import com.bytedance.applog.game.GameReportHelper;
import com.obtalor.sdk.base.GHandler;
import com.obtalor.sdk.base.GLog;
import com.kwai.monitor.log.TurboAgent;
import com.qq.gdt.action.GDTAction;

import org.json.JSONObject;

public class LaunchAPI {

    public static void reportRegEvent(final String uid) {
        GHandler.waitForSecondMillis(new Runnable() {
            @Override
            public void run() {
                try {
                    Class.forName("com.kwai.monitor.log.TurboAgent");
                    GLog.i("TurboAgent onRegister");
                    TurboAgent.onRegister();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    Class.forName("com.bytedance.applog.game.GameReportHelper");
                    GLog.i("GameReportHelper setRegister");
                    GameReportHelper.onEventRegister("wechat", true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    Class.forName("com.qq.gdt.action.GDTAction");
                    JSONObject actionParam = new JSONObject();
                    actionParam.put("value", uid);
                    actionParam.put("name", "uid");
                    GLog.i("GDTAction setRegister");
                    GDTAction.logAction("REGISTER", actionParam);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 3000L);
    }

    public static void onEventPurchase(double amount, String chargeName) {

        try {
            Class.forName("com.bytedance.applog.game.GameReportHelper");
            GLog.i("GameReportHelper setRegister");
            GameReportHelper.onEventPurchase(null, null, null, 1,
                    "wechat", null, true, (int) amount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Class.forName("com.kwai.monitor.log.TurboAgent");
            TurboAgent.onPay(amount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Class.forName("com.qq.gdt.action.GDTAction");
            JSONObject actionParam = new JSONObject();
            actionParam.put("value", "" + amount);
            actionParam.put("name", chargeName);
            GDTAction.logAction("PURCHASE", actionParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
