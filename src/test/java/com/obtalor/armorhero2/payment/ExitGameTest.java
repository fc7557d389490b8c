package com.obtalor.armorhero2.payment;

import static com.obtalor.armorhero2.payment.PurchaseTest.results;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.obtalor.PaymentSdkV2.PaymentJoy;
import com.obtalor.armorhero2.GameHost;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitGameTest {

    @Test
    public void gettersThenNoNetworkPurchaseTurnsWifiOnAndConfirmedExitTellsUnityAndEnds() throws Exception {
        GameHost host = PurchaseTest.start();
        assertEquals("0000699", PaymentJoy.getcid());
        assertEquals("1033", PaymentJoy.getgameid());
        assertEquals("CHANNEL", PaymentJoy.getPayType());
        assertEquals("如有问题请联系客服。", PaymentJoy.gethelpstr());
        assertEquals("装甲英雄2 华为渠道版。", PaymentJoy.getaboutstr());
        assertEquals("1001", PaymentJoy.getUid());

        Activity act = host.activity();
        WifiManager wifi = (WifiManager) act.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        shadowOf((ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PaymentJoy.doCharge(1);
        host.waitMs(4000);
        assertEquals("2", results(host));
        assertTrue(wifi.isWifiEnabled());

        PaymentJoy.exitGameT(act, "OnExit");
        host.waitMs(500);
        assertTrue(host.screen().contains("是否确定退出？"));
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission p) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("System.exit(" + status + ")");
            }
        });
        try {
            host.tap("确定");
            throw new AssertionError("no exit");
        } catch (SecurityException e) {
            assertEquals("System.exit(0)", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        List<String[]> unity = host.unity();
        assertArrayEquals(new String[]{"SDKLinkUI", "OnExit", "1"}, unity.get(unity.size() - 1));
        assertTrue(act.isFinishing());
    }
}
