package com.obtalor.armorhero2.payment;

import static com.obtalor.armorhero2.payment.PurchaseTest.results;
import static com.obtalor.armorhero2.payment.PurchaseTest.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obtalor.PaymentSdkV2.PaymentJoy;
import com.obtalor.armorhero2.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrePayChecksTest {

    @Test
    public void eachCheckBeforePayingStopsThePurchaseWith2AndNoOrder() throws Exception {
        GameHost host = PurchaseTest.start();

        PaymentJoy.doCharge(9);
        host.waitMs(500);
        assertEquals("该计费点暂未开放", ShadowToast.getTextOfLatestToast());
        assertEquals("2", results(host));
        assertEquals("", sent(host, "/checkPay"));

        PaymentJoy.doCharge(4);
        host.waitMs(4000);
        assertEquals("22", results(host));
        assertTrue(sent(host, "/log/sdkPaylog").contains("不支持1元下计费"));

        PaymentJoy.doCharge(1);
        PaymentJoy.doCharge(1);
        host.waitMs(4000);
        assertEquals("2222", results(host));

        host.server.reply("/Antiaddiction/checkPay", "{\"status\":2,\"msg\":\"未成年人单次充值不得超过50元\"}");
        PaymentJoy.doCharge(3);
        host.waitMs(500);
        assertTrue(host.screen().contains("未成年人单次充值不得超过50元"));
        host.tap("我知道了");
        assertEquals("22222", results(host));

        host.waitMs(3000);
        host.server.reply("/Antiaddiction/checkPay", null);
        host.server.reply("/anti/checkAuth", "{\"status\":0}");
        PaymentJoy.doCharge(1);
        host.waitMs(1000);
        assertEquals("222222", results(host));
        assertTrue(host.screen().contains("#ltcertifiaction_cid"));
        assertEquals(1, sent(host, "/single_huawei/ordernew").split("\n").length);
    }
}
