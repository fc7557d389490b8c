package com.obtalor.armorhero2.realname;

import static org.junit.Assert.assertEquals;

import com.obtalor.armorhero2.GameHost;
import com.obtalor.sdk.certification.CertificationAPI;
import com.obtalor.sdk.inf.GAction2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpendingRulesTest {
    private GameHost host;

    /** Under 8 nothing; 8-15 at most 50 a payment and 200 a month; 16-17 at most 100 and 400; adults no limit. */
    @Test
    public void limitsFollowTheAgeTheServerGives() throws Exception {
        Rn.clock(12, 0);
        Rn.certified(Rn.birth(30, 0), 0);
        host = Rn.start(null);
        assertEquals("实名年龄8岁以下", pay(7, 1));
        assertEquals("ok", pay(8, 50));
        assertEquals("单次", pay(8, 51));
        assertEquals("单次", pay(15, 51));
        assertEquals("ok", pay(16, 100));
        assertEquals("单次", pay(17, 101));
        assertEquals("ok", pay(18, 1000));
        CertificationAPI.addGamePrice(host.activity(), 150);
        assertEquals("ok", pay(12, 50));
        CertificationAPI.addGamePrice(host.activity(), 50);
        assertEquals("月", pay(12, 1));
        assertEquals("ok", pay(17, 100));
        CertificationAPI.addGamePrice(host.activity(), 200);
        assertEquals("月", pay(17, 1));
    }

    /** The payment gate's answer for a price when the server's real-name check gives age. */
    private String pay(int age, float price) throws Exception {
        host.server.reply("/anti/checkAuth", "{\"status\":1,\"data\":{\"age\":" + age + ",\"birthday\":\"" + Rn.birth(age, 0) + "\"}}");
        final String[] ret = new String[1];
        CertificationAPI.doBillingPayment(host.activity(), price, new GAction2<Boolean, String>() {
            public void onResult(Boolean ok, String msg) {
                ret[0] = ok ? "ok" : msg.startsWith("计费价钱超") ? msg.substring(5, msg.indexOf('上')) : msg;
            }
        });
        for (int i = 0; i < 50 && ret[0] == null; i++) {
            host.waitMs(100);
        }
        return ret[0];
    }
}
