package com.obtalor.armorhero2.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obtalor.PaymentSdkV2.ChannelRealNameResult;
import com.obtalor.PaymentSdkV2.PaymentJoy;
import com.obtalor.PaymentSdkV2.config.CertifiactionConfig;
import com.obtalor.armorhero2.GameHost;
import com.obtalor.sdk.account.inf.IChannelLoginResult;
import com.obtalor.sdk.inf.GAction;
import com.obtalor.sdk.inf.GAction2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelLoginRealNameTest {

    @Test
    public void huaweiLoginThenRealNameResultAndShowRealNameEachCallBackOnce() throws Exception {
        GameHost host = PurchaseTest.start();
        final List<String> got = new ArrayList<String>();

        PaymentJoy.showChannelLogin(new GAction<IChannelLoginResult>() {
            @Override
            public void onResult(IChannelLoginResult r) {
                got.add("login " + r.isSuccess + " " + r.msg + " " + r.username);
            }
        });
        host.waitMs(500);
        PaymentJoy.getChannelCertificationResult(new GAction2<String, ChannelRealNameResult>() {
            @Override
            public void onResult(String plat, ChannelRealNameResult r) {
                got.add("realname " + plat + " " + r.isSuccess + " " + r.age);
            }
        });
        host.waitMs(500);
        PaymentJoy.showChannelCertification(new GAction2<Boolean, Integer>() {
            @Override
            public void onResult(Boolean ok, Integer age) {
                got.add("show " + ok + " " + age);
            }
        });
        host.waitMs(500);

        assertEquals(3, got.size());
        assertTrue(got.get(0).startsWith("login true huawei "));
        assertEquals("realname huawei true 18", got.get(1));
        assertEquals("show true 18", got.get(2));
        assertTrue(CertifiactionConfig.isIsRealName() && CertifiactionConfig.getAge() == 18 && "huawei".equals(CertifiactionConfig.getPlat()));
    }
}
