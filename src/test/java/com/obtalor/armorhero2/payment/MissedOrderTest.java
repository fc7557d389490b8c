package com.obtalor.armorhero2.payment;

import static com.obtalor.armorhero2.payment.PurchaseTest.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.obtalor.armorhero2.GameHost;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MissedOrderTest {

    @Test
    public void ownedPurchasesOfOurOrdersSince20210701AreRedeliveredToUnityAndConsumedAtInit() throws Exception {
        // Paid in an earlier run, never consumed: one of our orders, one too short, one from before 2021-07-01.
        Activity earlier = Robolectric.buildActivity(Activity.class).get();
        Iap.setPayResultForTest(true);
        for (String order : new String[]{"20240101120000000000000001", "2024010112", "20210630120000000000000002"}) {
            PurchaseIntentWithPriceReq req = new PurchaseIntentWithPriceReq();
            req.setProductId(order);
            Iap.getIapClient(earlier).createPurchaseIntentWithPrice(req).getResult().getStatus().startResolutionForResult(earlier, 6666);
        }
        Iap.setPayResultForTest(false);

        GameHost host = new GameHost(System.out);
        host.server.reply("/notifyWithoutReplacement", "{\"status\":0,\"cid\":7}");
        host.launch();
        host.tap("同意");
        host.waitMs(6000);

        String notify = sent(host, "/notifyWithoutReplacement");
        assertEquals(1, notify.split("\n").length);
        assertTrue(notify.contains("\"productId\":\"20240101120000000000000001\"") && notify.contains("\"check_type\":0"));
        boolean delivered = false;
        for (String[] m : host.unity()) {
            delivered |= m[1].equals("MissionOrders") && m[2].equals("{\"7\":1}");
        }
        assertTrue(delivered);
        List<String> owned = Iap.getIapClient(host.activity()).obtainOwnedPurchases(new OwnedPurchasesReq()).getResult().getInAppPurchaseDataList();
        assertEquals(2, owned.size());
        assertTrue(!owned.toString().contains("20240101120000000000000001"));
    }
}
