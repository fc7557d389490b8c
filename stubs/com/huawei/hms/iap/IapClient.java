/* Stand-in for Huawei HMS IAP (com.huawei.hms:iap) client. No billing host here: a purchase fails with status 60000
 * (cancelled, not paid). Only after Iap.setPayResultForTest(true) does it succeed: the returned Status has a resolution,
 * startResolutionForResult (see Status) delivers onActivityResult with the purchase data, and from then on the purchase
 * is owned (listed by obtainOwnedPurchases) until consumeOwnedPurchase consumes it. applicationId is the package name. */
package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class IapClient {
    private static final int NOT_PAID = 60000;
    private static final int NOT_OWNED = 60052;
    private static final String EXTRA_CODE = "returnCode";
    private static final String EXTRA_DATA = "inAppPurchaseData";
    /** purchaseToken -> inAppPurchaseData of purchases owned and not consumed. */
    private static final Map<String, String> OWNED = new LinkedHashMap<String, String>();

    private final Activity activity;

    IapClient(Activity activity) {
        this.activity = activity;
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        synchronized (OWNED) {
            return Task.success(new OwnedPurchasesResult(new ArrayList<String>(OWNED.values())));
        }
    }

    public Task<PurchaseIntentResult> createPurchaseIntentWithPrice(PurchaseIntentWithPriceReq req) {
        if (!Iap.paidForTest) {
            return Task.failure(new IapApiException(new Status(NOT_PAID, "not paid (no billing host)")));
        }
        final String token = UUID.randomUUID().toString();
        final String data;
        try {
            data = new JSONObject()
                    .put("productId", req.getProductId())
                    .put("productName", req.getProductName())
                    .put("applicationId", activity.getPackageName())
                    .put("purchaseToken", token)
                    .put("developerPayload", req.getDeveloperPayload())
                    .put("price", req.getAmount())
                    .put("currency", req.getCurrency())
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .toString();
        } catch (JSONException e) {
            return Task.failure(e);
        }
        Intent result = new Intent().putExtra(EXTRA_CODE, 0).putExtra(EXTRA_DATA, data);
        Status payScreen = new Status(0, "pay screen", result) {
            @Override
            public void startResolutionForResult(Activity a, int requestCode) throws IntentSender.SendIntentException {
                synchronized (OWNED) {
                    OWNED.put(token, data);
                }
                super.startResolutionForResult(a, requestCode);
            }
        };
        return Task.success(new PurchaseIntentResult(payScreen));
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        if (data == null) return new PurchaseResultInfo(NOT_PAID, null);
        return new PurchaseResultInfo(data.getIntExtra(EXTRA_CODE, NOT_PAID), data.getStringExtra(EXTRA_DATA));
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        synchronized (OWNED) {
            if (OWNED.remove(req.getPurchaseToken()) == null) {
                return Task.failure(new IapApiException(new Status(NOT_OWNED, "purchase not owned")));
            }
        }
        return Task.success(new ConsumeOwnedPurchaseResult());
    }
}
