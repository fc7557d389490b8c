package com.obtalor.armorhero2.realname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.hms.iap.Iap;
import com.obtalor.armorhero2.GameHost;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpendingLimitTest {
    private static final String PAY = "com.obtalor.PaymentSdkV2.PaymentJoy";

    /** A real-named 12-year-old: 68 yuan is refused (single limit 50), 6 yuan is paid and counted for the next check. */
    @Test
    public void minorsPaymentIsCheckedAgainstTheLimitsAndRecorded() throws Exception {
        Rn.clock(12, 0);
        String birth = Rn.birth(12, 0);
        Rn.certified(birth, 0);
        GameHost host = Rn.start(null);
        host.server.reply("/anti/checkAuth", "{\"status\":1,\"data\":{\"age\":12,\"birthday\":\"" + birth + "\",\"pi\":\"p\"}}");
        host.call(PAY, "doCharge", "3, \"\"");
        host.waitMs(1000);
        assertTrue(host.screen(), host.screen().contains("您本次付费金额超过限定金额50元"));
        assertEquals("[JavaInterface, handleResult, 2]", Rn.lastUnity(host, "JavaInterface"));
        assertTrue(Rn.sent(host, "ordernew").isEmpty());

        Iap.setPayResultForTest(true);
        host.waitMs(3000);
        host.call(PAY, "doCharge", "1, \"\"");
        host.waitMs(1000);
        assertEquals("[JavaInterface, handleResult, 1]", Rn.lastUnity(host, "JavaInterface"));
        host.waitMs(3000);
        host.call(PAY, "doCharge", "1, \"\"");
        host.waitMs(1000);
        List<String> checks = Rn.sent(host, "Antiaddiction/checkPay");
        assertNotEquals("0", new JSONObject(checks.get(checks.size() - 1)).getString("sumPay"));
    }
}
