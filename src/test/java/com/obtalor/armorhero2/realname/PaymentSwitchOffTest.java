package com.obtalor.armorhero2.realname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.huawei.hms.iap.Iap;
import com.obtalor.armorhero2.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentSwitchOffTest {

    /** The server switches real-name and anti-addiction off (AZSMRZcontrol 0): payments go through unchecked. */
    @Test
    public void withTheSwitchOffAPaidPurchaseReachesUnity() throws Exception {
        GameHost host = Rn.start("{\"AZSMRZcontrol\":\"0\"}");
        assertFalse(host.screen().contains("#ltcertifiaction_cid"));
        Iap.setPayResultForTest(true);
        host.call("com.obtalor.PaymentSdkV2.PaymentJoy", "doCharge", "1, \"\"");
        for (int i = 0; i < 30 && Rn.lastUnity(host, "JavaInterface") == null; i++) {
            host.waitMs(100);
        }
        assertEquals("[JavaInterface, handleResult, 1]", Rn.lastUnity(host, "JavaInterface"));
    }
}
