package com.obtalor.armorhero2.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.obtalor.PaymentSdkV2.PaymentJoy;
import com.obtalor.armorhero2.GameHost;
import com.obtalor.sdk.base.SharePreSaver;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    /** The game as Unity starts it, with a player the real-name server knows as an adult. */
    static GameHost start() throws Exception {
        GameHost host = new GameHost(System.out);
        host.server.reply("/anti/checkAuth", "{\"status\":1,\"data\":{\"age\":30,\"birthday\":\"19900101\",\"pi\":\"p\"}}");
        host.launch();
        host.tap("同意");
        host.waitMs(3000);
        host.call("com.obtalor.gamecenter.sdk.offline.api.SdkAPI", "initAPIT", "null, 1033, \"cb\"");
        host.waitMs(3000);
        return host;
    }

    static String results(GameHost host) {
        StringBuilder sb = new StringBuilder();
        for (String[] m : host.unity()) {
            if (m[1].equals("handleResult")) {
                sb.append(m[2]);
            }
        }
        return sb.toString();
    }

    static String sent(GameHost host, String path) {
        StringBuilder sb = new StringBuilder();
        for (String[] r : host.server.requests()) {
            if (r[0].endsWith(path)) {
                sb.append(r[1]).append('\n');
            }
        }
        return sb.toString();
    }

    static int count(String s, String part) {
        return s.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    public void unpaidPurchaseGives2AndOnlyTheTestsPaymentGives1WithSpendingNotifyAndConsume() throws Exception {
        GameHost host = start();

        PaymentJoy.doCharge(1);
        host.waitMs(4000);
        assertEquals("2", results(host));
        assertEquals(1, count(sent(host, "/single_huawei/ordernew"), "\"product_id\":\"1\""));
        assertTrue(sent(host, "/log/sdkPaylog").contains("\\\"paycode\\\":\\\"101\\\""));
        assertTrue(sent(host, "/log/eventsLog").contains("\"event\":\"_payFail\""));

        Iap.setPayResultForTest(true);
        host.server.reply("/notifyWithoutReplacement", "{\"status\":0}");
        PaymentJoy.doCharge("{\"chargeIndex\":2,\"activity_id\":\"a9\"}");
        host.waitMs(4000);
        assertEquals("21", results(host));
        String order = sent(host, "/single_huawei/ordernew");
        assertEquals(1, count(order, "\"product_id\":\"2\",\"amount\":\"30.0\",\"product_detail\":\"300钻石\",\"activity_id\":\"a9\""));
        assertTrue(sent(host, "/notifyWithoutReplacement").contains("\"check_type\":1"));
        assertTrue(sent(host, "/log/eventsLog").contains("\"event\":\"_paySuccess\",\"action\":\"2\""));
        assertEquals(30, SharePreSaver.get(host.activity(), "sumPay", 0));
        List<String> owned = Iap.getIapClient(host.activity()).obtainOwnedPurchases(new OwnedPurchasesReq()).getResult().getInAppPurchaseDataList();
        assertTrue(owned.isEmpty());
    }
}
