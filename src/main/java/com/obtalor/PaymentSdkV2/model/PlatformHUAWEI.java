/*
 * Connects the host payment framework to HMS sign-in, in-app purchase, app update and player-info
 * services. onAppCreate adds the bundled AGConnect config. onCreate reads the app id, then JOS
 * initialization releases a latch that login waits on, checks for updates and resends owned
 * purchases to the order server. Login tries silent sign-in first and falls back to an explicit
 * sign-in screen whose result comes back through onActivityResult. Both paths set playerId and
 * start the real-name chain CertificationHuaWei → gameBegin → gamePlayExtra. Static callbacks and
 * player fields carry state between these asynchronous steps; the most recent caller's callback
 * wins.
 */
package com.obtalor.PaymentSdkV2.model;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.text.TextUtils;

import com.fxlib.util.android.FAJson;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.agconnect.config.LazyInputStream;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.obtalor.PaymentSdkV2.ChannelRealNameResult;
import com.obtalor.PaymentSdkV2.Logic.PaymentCallback;
import com.obtalor.PaymentSdkV2.channelLogin.ChannelLoginResult;
import com.obtalor.sdk.base.GHandler;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SharePreSaver;
import com.obtalor.sdk.base.ui.CommontipsDialog;
import com.obtalor.sdk.base.utils.ThreadPool;
import com.obtalor.sdk.inf.GAction;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlatformHUAWEI extends PlatformAdapter {

    public static boolean isforcelogin = false;
    private String isLandscape;
    /**
     * 1800 * 1000 / 2 = 900,000 ms, that is 15 minutes.
     */
    private static final int HEARTBEAT_TIME = 1800 * 1000 / 2;
    private String mCompany;
    private String mAppId;
    private String mBuoSecret;
    private String mPayId;
    /**
     * One-shot gate with a count of 1. init() counts it down only when JOS initialization
     * succeeds, and it is never reset. waitForInitSuccess reads it to decide whether login can
     * start now or must wait.
     */
    private CountDownLatch mLatch = new CountDownLatch(1);

    //-------------------------------------------------------------------------------------------------------------
    /**
     * 未登录code
     */
    private final int REQ_CODE_NOT_LOGIN = 8888;
    /**
     * 支付跳转code
     */
    private final int REQ_CODE_GO_PAY = 6666;
    /**
     * Static, so every instance shares it. huaweiLogin sets it, and onActivityResult's sign-in
     * branch reports through it.
     */
    public static GAction<ChannelLoginResult> mLogincallback;
    /**
     * Set by pay(PayParam, …) and read later by the purchase failure listener and
     * onActivityResult, which report 100 or 101 through it.
     */
    public static PaymentCallback mcallback;
    /**
     * Set only by getRealNameResult. The real-name chain checks it for null before every report,
     * so that chain can run without anyone listening.
     */
    public static GAction<ChannelRealNameResult> mRealNamecallback;

    /**
     * 自定义数据区
     */
    private AuthHuaweiId mauthHuaweiId;
    private HuaweiIdAuthParams mAuthParam;
    private HuaweiIdAuthService mAuthManager;
    /**
     * Order id of the purchase in progress. It is set in pay and sent with the token in
     * onActivityResult, so only one pending purchase is tracked at a time.
     */
    private String orderId = "";
    /**
     * transactionId returned by gameBegin's submitPlayerEvent and passed to getPlayerExtraInfo. If
     * that submit fails or its JSON can't be parsed, the field keeps its earlier value (null at
     * first).
     */
    private String sessionId;
    /**
     * Filled from Player.getPlayerId() by every successful player lookup. It also builds the
     * SharePreSaver key "<playerId>_age" used to cache the age result.
     */
    public static String playerId;
    public static String price;
    public static String goodsName;
    public static String chargeIndex;
    public static String  ltOrderId;

    /**
     * Set to true by gamePlayExtra when the player is reported adult or the lookup fails with
     * status 7022.
     */
    private boolean IsAdult = false;

    @Override
    public void onAppCreate(Application app) {
        // Base-class setup runs before the config overlay is added.
        super.onAppCreate(app);

        Context context = app.getApplicationContext();
        AGConnectServicesConfig config = AGConnectServicesConfig.fromContext(context);

        // The lazy stream opens the asset only when AGConnect asks for it. An IOException is
        // swallowed and null is returned instead of the stream.
        config.overlayWith(new LazyInputStream(context) {
            public InputStream get(Context context) {
                try {
                    return context.getAssets().open("agconnect-services.json");
                } catch (IOException e) {
                    return null;
                }

            }
        });

    }


    @Override
    public void onCreate(final PaymentCallback callback) {
        // optJSONObject returns null when the key is absent, so the asset must contain a
        // "huaweiConfig" object for the next line to read appId. mAppId later feeds
        // getOrderParams.
        FAJson paymentConfig = new FAJson(getActivity(), "payment_res/joy_payment_huawei.txt");
        JSONObject huaweiConfig = paymentConfig.optJSONObject("huaweiConfig");
        mAppId = huaweiConfig.optString("appId");
        // init() is handed to GHandler.waitForSecondMillis with 2000 instead of being called
        // directly from onCreate.
        GHandler.waitForSecondMillis(new Runnable() {
            @Override
            public void run() {
                init();
            }
        }, 2000);

    }

    /**
     * 华为初始化
     */
    private void init() {
        GLog.i("Huaweiunity onCreate1");

        // 设置appcontext
        HuaweiMobileServicesUtil.setApplication(getActivity().getApplication());
        AccountAuthParams authParams = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
        JosAppsClient client = JosApps.getJosAppsClient(getActivity());
        // The AppParams pair the default game auth parameters with an anti-addiction callback.
        // When that callback fires, it finishes the activity and ends the process.
        Task<Void> voidTask = client.init(
                new AppParams(
                        authParams,
                        new AntiAddictionCallback() {
                            @Override
                            public void onExit() {
                                GLog.i("\u89e6\u53d1\u9632\u6c89\u8ff7\u9000\u51fa\u6e38\u620f");
                                getActivity().finish();
                                System.exit(0);

                            }
                        }));
        // Success path, in order: release the latch so waiting logins proceed, start the update
        // check, then query owned purchases so unreported ones can be resent.
        voidTask.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // JOS应用初始化成功。
                mLatch.countDown();
                GLog.i("\u534e\u4e3a\u521d\u59cb\u5316\u6210\u529f | init success");
                //检查更新
                checkUpdate();

                OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
                // Price type 0 matches what pay() sets on its purchase request, so the query
                // covers the kind of product this class creates.
                ownedPurchasesReq.setPriceType(0);
                Activity act = getActivity();
                //创建iapClient对象，调用obtainOwnedPurchases接口
                Task<OwnedPurchasesResult> task = Iap.getIapClient(act).obtainOwnedPurchases(ownedPurchasesReq);
                //处理请求结果
                task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
                    @Override
                    public void onSuccess(OwnedPurchasesResult result) {
                        // A null result or list ends here quietly; nothing is resent.
                        if (result == null || null == result.getInAppPurchaseDataList()) {
                            return;
                        }
                        //获取list
                        List<String> inAppPurchaseDataList = result.getInAppPurchaseDataList();
                        GLog.i("\u6f0f\u5355\u4fe1\u606f=" + inAppPurchaseDataList.toString());
                        // List.toString joins the elements as "[a, b]". Each element is a JSON
                        // object string, so the text parses back as a JSON array. For example, two
                        // purchase strings become "[{...}, {...}]", which gives a JSONArray of
                        // length 2.
                        checkMissOrder(inAppPurchaseDataList.toString());
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    // 接口调用异常
                    @Override
                    public void onFailure(Exception e) {
                        if (e instanceof IapApiException) {
                            IapApiException apiException = (IapApiException) e;
                            Status status = apiException.getStatus();
                            int returnCode = apiException.getStatusCode();
                        }
                    }
                });

            }
        })
                .addOnFailureListener(new OnFailureListener() {
                    // 初始化异常。
                    @Override
                    public void onFailure(Exception e) {
                        // The exception is cast to ApiException without a type check before its
                        // status code is read.
                        GLog.i("\u534e\u4e3a\u521d\u59cb\u5316\u5931\u8d25 | " + e.getMessage());
                        ApiException apiException = (ApiException) e;
                        GLog.i("\u9519\u8bef\u7801 =" + apiException.getStatusCode());
                        // Any of these four codes finishes the activity and exits the process at
                        // once.
                        if (apiException.getStatusCode() == 7400 || apiException.getStatusCode() == 7401 || apiException.getStatusCode() == 30 || apiException.getStatusCode() == 31) {
                            GLog.i("\u62d2\u7edd\u9690\u79c1\u534f\u8bae\u89e6\u53d1 \u6216\u672a\u5b89\u88c5\u534e\u4e3a\u670d\u52a1\u9000\u51fa\u6e38\u620f");
                            getActivity().finish();
                            System.exit(0);
                        } else if (apiException.getStatusCode() == 907135003) {
                            GLog.i("\u53d6\u6d88\u5b89\u88c5\u534e\u4e3a\u79fb\u52a8\u670d\u52a1 \u518d\u6b21\u521d\u59cb\u5316");
                            // This code re-runs init(). Each retry registers fresh listeners, and
                            // the latch stays closed until one attempt succeeds.
                            init();

                        } else {
                            // Ignores the Boolean it receives; any result from the dialog finishes
                            // the activity and exits the process.
                            GAction<Boolean> exitAct = new GAction<Boolean>() {
                                @Override
                                public void onResult(Boolean data) {
                                    getActivity().finish();
                                    System.exit(0);
                                }
                            };
                            CommontipsDialog.show("\u63d0\u793a", "\u767b\u5f55\u521d\u59cb\u5316\u5931\u8d25\uff0c\u8bf7\u5c1d\u8bd5\u91cd\u542f\u6e38\u620f", "\u9000\u51fa", false, exitAct);
                        }
                    }
                });
    }

    /**
     * Resends purchases that the store still lists as owned. pay() sets productId to the server
     * order id, so each entry's productId is read back as the order id. It then goes to
     * sendPayResult with false, where the normal purchase path passes true. One try block wraps
     * the whole loop, so a missing key or a parse error stops every remaining entry.
     */
    private void checkMissOrder(String inappPurchaseData) {
        try {
            JSONArray jsonArray = new JSONArray(inappPurchaseData);
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject job = jsonArray.getJSONObject(i);

                    String hworder = job.getString("productId");
                    // Entries shorter than 26 characters are skipped. This check also ensures
                    // substring(0, 8) below can't go out of range.
                    if (hworder.length() < 26) {
                        continue;
                    }
                    // 订单号前8位为日期，跳过此日期之前的订单
                    if (hworder.substring(0, 8).compareTo("20210701") < 0) {
                        continue;
                    }
                    GLog.i("hw productId=" + hworder);
                    //补发
                    orderUtils.sendPayResult(getActivity(), job.getString("productId"), job.getString("applicationId"), job.getString("purchaseToken"), false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only onUpdateInfo acts; the market and store error callbacks are empty.
     */
    private void checkUpdate() {

        AppUpdateClient client = JosApps.getAppUpdateClient(getActivity());
        client.checkAppUpdate(getActivity(), new CheckUpdateCallBack() {
            /**
             * 通知设置页面 应用商店更新请求回调
             * @param marketInstallInfo Intent中的信息
             */
            @Override
            public void onMarketInstallInfo(Intent marketInstallInfo) {

            }

            /**
             * 通知设置页面获取AGD或AppGallery是否升级结果及信息
             * @param intent Intent中的CheckUpdate信息
             */
            @Override
            public void onUpdateInfo(Intent intent) {
                if (intent != null) {
                    // Each extra has a default (-1, false or null), so a missing key never throws.
                    // These values are used only in the log line below.
                    int status = intent.getIntExtra("status", -1);
                    int rtnCode = intent.getIntExtra("failcause", -1);
                    String rtnMessage = intent.getStringExtra("failreason");
                    boolean isExit = intent.getBooleanExtra("compulsoryUpdateCancel", false);
                    int distStatus = intent.getIntExtra("buttonstatus", -1);
                    Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                    ApkUpgradeInfo updateInfo = null;
                    // The update dialog is shown only when the intent carries an ApkUpgradeInfo.
                    // Any other payload, or none, produces no dialog and no log.
                    if (info instanceof ApkUpgradeInfo) {
                        updateInfo = (ApkUpgradeInfo) info;
                        client.showUpdateDialog(getActivity(), updateInfo, false);
                        updateInfo.toString();
                        GLog.e("onUpdateInfo status: " + status + ",failcause: " + rtnCode + ",isExit: " + isExit + ",updateInfo: "
                                + (updateInfo == null ? "" : updateInfo.toString()));
                    }

                }
            }

            /**
             * 通知设置页面 AGD商店检测更新失败
             * @param rtnCode AGD商店错误码
             */
            @Override
            public void onMarketStoreError(int rtnCode) {

            }

            /**
             * 通知设置页面 AppGallery商店检测更新错误信息
             * @param rtnCode AppGallery商店错误码
             */
            @Override
            public void onUpdateStoreError(int rtnCode) {

            }

        });
    }


    @Override
    public String getOrderUrl(PayParam data) {
        // Returns one fixed endpoint whatever PayParam it is given.
        return "http://pay.payhost.example/single_huawei/ordernew";
    }

    @Override
    public JSONObject getOrderParams(PayParam data) {
        // The only field sent is plat_app_id, whose value is whatever onCreate read from the
        // config asset.
        JSONObject json = new JSONObject();
        try {
            json.put("plat_app_id", mAppId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    protected void pay(final PayParam data, final OrderItem order, final PaymentCallback callback) {
        // Stored statically because the result comes back later, through listeners and
        // onActivityResult, not through this call.
        mcallback = callback;
        GLog.i("pay");
        DecimalFormat df = new DecimalFormat("0.00");
        // Formats the price to exactly two decimals. For example, a price of 6 becomes "6.00" and
        // 0.5 becomes "0.50". Appending "" lets parseDouble accept the field whatever its declared
        // type.
        price = df.format(Double.parseDouble(data.price + ""));
        chargeIndex = data.chargeIndex + "";
        // Saved for onActivityResult, which sends it with the purchase token.
        orderId = order.orderId;
        pay(data.chargeName, price, order.orderId);
    }

    /**
     * The order id fills both the developer payload and the product id. checkMissOrder relies on
     * this to read order ids back from owned purchases. The amount is the two-decimal string, in
     * CNY for country CN.
     */
    private void pay(String name, final String price, final String orderID) {
        // 构造PurchaseIntentWithPriceReq对象。
        PurchaseIntentWithPriceReq req = new PurchaseIntentWithPriceReq();
        //币种
        req.setCurrency("CNY");
        req.setDeveloperPayload(orderID);
        req.setPriceType(0);
        //渠道号
        req.setSdkChannel("1");
        req.setProductName(name);
        req.setAmount(price);
        req.setProductId(orderID);
        req.setServiceCatalog("X6");
        req.setCountry("CN");
        // 调用createPurchaseIntentWithPrice接口，创建一个商品购买请求。
        Task<PurchaseIntentResult> task = Iap.getIapClient(getActivity()).createPurchaseIntentWithPrice(req);

        // On success, the order is recorded with its chargeIndex before the purchase screen opens
        // with REQ_CODE_GO_PAY, whose result is handled in onActivityResult. A null result does
        // nothing and invokes no callback.
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                GLog.i(" pay onSuccess");
                if (result != null) {
                    Status status = result.getStatus();
                    try {
                        orderUtils.addOrderInfo(getActivity(), orderID, chargeIndex);
                        status.startResolutionForResult(getActivity(), REQ_CODE_GO_PAY);
                    } catch (IntentSender.SendIntentException exp) {
                        exp.printStackTrace();
                    }

                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Failure is reported as 101 and the recorded order info is cleared before the
                // status code is examined. Every branch below happens after the caller has already
                // been told the payment failed.
                GLog.i("pay onFailure=" + e.getMessage());
                mcallback.onCallback(101, "\u652f\u4ed8\u5931\u8d25", e.getMessage());

                orderUtils.clearOrderInfo(getActivity(), orderID);
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    // If the status carries a resolution, it is launched with REQ_CODE_NOT_LOGIN,
                    // so its result goes to onActivityResult's sign-in branch and is reported
                    // through mLogincallback.
                    if (status.getStatusCode() == 60050) {
                        GLog.i("\u672a\u767b\u5f55");
                        if (status.hasResolution()) {
                            try {
                                // 启动接口返回的Activity，必须通过调用startActivityForResult 方法启动，使用requestCode（建议 > 0）唯一标识该调用。
                                status.startResolutionForResult(getActivity(), REQ_CODE_NOT_LOGIN);
                            } catch (IntentSender.SendIntentException exp) {
                            }
                        }
                    } else if (status.getStatusCode() == 60051) {
                        GLog.i("\u5df2\u62e5\u6709\u8be5\u5546\u54c1");
                    } else if (status.getStatusCode() == 60055) {
                        try {
                            // Launched with 60055 as the request code. onActivityResult matches
                            // neither of its branches for that code, so the result only reaches
                            // super.onActivityResult.
                            status.startResolutionForResult(getActivity(), 60055);
                        } catch (IntentSender.SendIntentException exp) {
                            exp.printStackTrace();
                        }
                    } else {
                        // 其他外部错误
                        GLog.i("getBuyIntentWithPrice\u9519\u8bef\u7801\uff1a" + status.getStatusCode());
                    }
                }
            }
        });

    }


    @Override
    public void onActivityResult(Activity activity, int requestCode,
                                 int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        GLog.i("onActivityResult = " + requestCode);
        // Result of the explicit sign-in screen, reached either from huaweiLogin's fallback or
        // from pay's status-60050 resolution.
        if (requestCode == REQ_CODE_NOT_LOGIN) {
            ChannelLoginResult cr = new ChannelLoginResult();
            Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.parseAuthResultFromIntent(data);
            // On success, the current player is looked up before login is reported, so username
            // and msg carry the player id rather than the HUAWEI ID fields.
            if (authHuaweiIdTask.isSuccessful()) {
                // The sign-in is successful, and the user's HUAWEI ID information and authorization code are obtained.
                GLog.i("sign in success, user info: " + authHuaweiIdTask.getResult().toString());
                mauthHuaweiId = authHuaweiIdTask.getResult();

                PlayersClientImpl playersClient = (PlayersClientImpl) Games.getPlayersClient(getActivity(), authHuaweiIdTask.getResult());
                Task<Player> playerTask = playersClient.getCurrentPlayer();
                playerTask.addOnSuccessListener(new OnSuccessListener<Player>() {
                    @Override
                    public void onSuccess(Player player) {
                        String showText = "display:" + player.getDisplayName() + "\n" + "playerId:" + player.getPlayerId() + "\n" + "playerLevel:" + player.getLevel() + "\n"
                                + "timestamp:"
                                + player.getSignTs() + "\n" + "playerSign:" + player.getPlayerSign();
                        GLog.i(showText);
                        playerId = player.getPlayerId();
                        try {
                            GLog.i("openid=" + authHuaweiIdTask.getResult().getOpenId());
                            cr.isSuccess = true;
                            cr.username = playerId;
                            JSONObject json = new JSONObject();
                            json.put("playerId", playerId);
                            // msg is a JSON object holding only the player id; for example, player
                            // "123" gives {"playerId":"123"}.
                            cr.msg = json.toString();
                            mLogincallback.onResult(cr);

                            // The real-name chain starts right after login is reported.
                            CertificationHuaWei();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                if (e instanceof ApiException) {
                                    ApiException apiException = (ApiException) e;
                                    String showText = "rtnCode:" + apiException.getStatusCode();
                                    GLog.i(showText);
                                }
                            }
                        });
            } else {
                // The sign-in failed.
                GLog.e("sign in failed, status: " + ((ApiException) authHuaweiIdTask.getException()).getStatusCode());
                cr.isSuccess = false;
                mLogincallback.onResult(cr);
            }

        } else if (requestCode == REQ_CODE_GO_PAY) {
            PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(getActivity()).parsePurchaseResultInfoFromIntent(data);
            // Return code 0 means success. The caller gets 100 before the server is notified, and
            // a JSON error in the purchase data is only printed.
            if (purchaseResultInfo.getReturnCode() == 0) {
                String InAppPurchaseData = purchaseResultInfo.getInAppPurchaseData();
                GLog.i("onActivityResult InAppPurchaseData = " + InAppPurchaseData);
                mcallback.onCallback(100, "\u652f\u4ed8\u6210\u529f", null);
                try {
                    JSONObject jsonObject = new JSONObject(InAppPurchaseData);
                    String purchaseToken = jsonObject.getString("purchaseToken");
                    String applicationId = jsonObject.getString("applicationId");
                    // Uses the order id stored by pay(), with true as the last argument, where
                    // checkMissOrder's resends pass false.
                    orderUtils.sendPayResult(getActivity(), orderId, applicationId, purchaseToken, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                // The detail is requestCode, not the purchase return code, so it is always "6666"
                // here.
                mcallback.onCallback(101, "\u652f\u4ed8\u5931\u8d25", requestCode + "");
            }
        }
    }

    @Override
    public String getChannelUserName() {
        return playerId;
    }

    /**
     * Silent sign-in comes first. If it fails, the explicit screen is started and the result
     * finishes in onActivityResult, which is why the callback is also stored in the static field.
     * The request asks for an ID token and an access token.
     */
    private void huaweiLogin(final GAction<ChannelLoginResult> callback) {
        mLogincallback = callback;
        GLog.e("huaweiLogin");
        final ChannelLoginResult cr = new ChannelLoginResult();
        mAuthParam = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).setIdToken().setAccessToken().createParams();
        mAuthManager = HuaweiIdAuthManager.getService(getActivity(), mAuthParam);
        HuaweiIdAuthService service = HuaweiIdAuthManager.getService(getActivity(), mAuthParam);
        Task<AuthHuaweiId> task = service.silentSignIn();
        task.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId authHuaweiId) {
                // The silent sign-in is successful, and the authentication information is obtained.
                GLog.i("\u9690\u5f0f\u767b\u5f55");
                mauthHuaweiId = authHuaweiId;
                GLog.i("\u767b\u5f55\u4fe1\u606f:" + authHuaweiId.toString());
                GLog.i("displayName:" + authHuaweiId.getDisplayName());
                // The floating window is shown only after a successful silent sign-in.
                // onPauseActivity and onResumeActivity then hide and show it.
                Games.getBuoyClient(getActivity()).showFloatWindow();
                String openId = authHuaweiId.getOpenId();//获取openId

                PlayersClientImpl playersClient = (PlayersClientImpl) Games.getPlayersClient(getActivity(), mauthHuaweiId);
                Task<Player> playerTask = playersClient.getCurrentPlayer();
                playerTask.addOnSuccessListener(new OnSuccessListener<Player>() {
                    @Override
                    public void onSuccess(Player player) {
                        String showText = "display111:" + player.getDisplayName() + "\n" + "playerId:" + player.getPlayerId() + "\n" + "playerLevel:" + player.getLevel() + "\n"
                                + "timestamp:"
                                + player.getSignTs() + "\n" + "playerSign:" + player.getPlayerSign();
                        GLog.i(showText);
                        GLog.i("onSuccess 1111");

                        playerId = player.getPlayerId();
                        try {
                            cr.isSuccess = true;
                            cr.username = playerId;
                            JSONObject json = new JSONObject();
                            json.put("playerId", playerId);

                            cr.msg = json.toString();
                            // The player id goes into username and into the JSON msg, in the same
                            // shape as the explicit sign-in path. CertificationHuaWei then starts
                            // the real-name chain.
                            callback.onResult(cr);
                            CertificationHuaWei();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                if (e instanceof ApiException) {
                                    GLog.i("addOnFailureListener1");
                                    ApiException apiException = (ApiException) e;
                                    String showText = "rtnCode:" + apiException.getStatusCode();
                                    // A failed player lookup reports failure only for an
                                    // ApiException; any other exception type leaves the callback
                                    // uncalled.
                                    cr.isSuccess = false;
                                    callback.onResult(cr);

                                }
                            }
                        });


            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    // Use the following code to explicitly display an authorization screen.
                    // If the HUAWEI ID logging in to the current app has authorized the app, go to the step for obtaining the authorization code.
                    // If the HUAWEI ID logging in to the current app has not authorized the app, the authorization screen is displayed.
                    GLog.i("\u663e\u5f0f\u767b\u5f55");
                    GLog.i("sign failed status:" + apiException.getStatusCode());
                    // This code ends login with a failure result. Every other ApiException code
                    // opens the explicit sign-in screen.
                    if (apiException.getStatusCode() == 907135003) {
                        cr.isSuccess = false;
                        callback.onResult(cr);
                    } else {
                        // These locals shadow the fields of the same names, so mAuthParam and
                        // mAuthManager keep the silent-sign-in parameters. This request asks for
                        // an authorization code instead of tokens.
                        HuaweiIdAuthParams mAuthParam = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).setAuthorizationCode().createParams();
                        HuaweiIdAuthService mAuthManager = HuaweiIdAuthManager.getService(getActivity(), mAuthParam);
                        getActivity().startActivityForResult(mAuthManager.getSignInIntent(), REQ_CODE_NOT_LOGIN);

                    }
                }
            }
        });


    }


    /**
     * Lets outside code supply the account used by CertificationHuaWei, gameBegin and
     * gamePlayExtra when neither login path has set it.
     */
    public void setmauthHuaweiId(AuthHuaweiId authHuaweiId) {
        mauthHuaweiId = authHuaweiId;
    }

    /**
     * 实名认证
     */
    public void CertificationHuaWei() {
        // Needs mauthHuaweiId to be set. It looks up the current player again, refreshes playerId
        // and continues to gameBegin. Only an ApiException failure reports isSuccess=false, and
        // only when a real-name callback is registered.
        final ChannelRealNameResult cr = new ChannelRealNameResult();
        PlayersClientImpl playersClient = (PlayersClientImpl) Games.getPlayersClient(getActivity(), mauthHuaweiId);
        Task<Player> playerTask = playersClient.getCurrentPlayer();
        playerTask.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                String showText = "display111:" + player.getDisplayName() + "\n" + "playerId:" + player.getPlayerId() + "\n" + "playerLevel:" + player.getLevel() + "\n"
                        + "timestamp:"
                        + player.getSignTs() + "\n" + "playerSign:" + player.getPlayerSign();
                GLog.i(showText);
                GLog.i("onSuccess 1111");

                playerId = player.getPlayerId();
                gameBegin();
            }
        })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (e instanceof ApiException) {
                            GLog.i("addOnFailureListener1");
                            ApiException apiException = (ApiException) e;
                            String showText = "rtnCode:" + apiException.getStatusCode();
                            cr.isSuccess = false;
                            if (mRealNamecallback != null) {
                                mRealNamecallback.onResult(cr);
                            }
                        }
                    }
                });
    }

    /**
     * Submits a "GAMEBEGIN" event to get a transactionId for the extra-info query. Every call uses
     * a fresh random UUID, so the game id is never reused.
     */
    public void gameBegin() {
        GLog.i("gameBegin 1");
        final ChannelRealNameResult cr = new ChannelRealNameResult();
        //实现公平对局需要传入唯一的对局id
        String gameId = UUID.randomUUID().toString();
        //typeDef表示对局的类型
        String typeDef = "GAMEBEGIN";
        PlayersClient playersclient = Games.getPlayersClient(getActivity(), mauthHuaweiId);

        Task<String> submitPlayerEventTask = playersclient.submitPlayerEvent(playerId, gameId, typeDef);


        submitPlayerEventTask.addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String jsonRequest) {
                //请求成功可以解析jsonArray得到transactionId用于向客户端请求额外信息，例如实名制信息
                GLog.i("gameBegin onSuccess");
                try {
                    JSONObject jsonobject = new JSONObject(jsonRequest);
                    sessionId = jsonobject.getString("transactionId");
                } catch (JSONException jsonError) {
                    GLog.i("parse jsonArray meet json exception");
                    // Whether parsing succeeds or fails, and also when the submit itself fails,
                    // gamePlayExtra runs exactly once per listener call. A failed parse just
                    // leaves sessionId as it was.
                    gamePlayExtra();
                    return;
                }
                GLog.i("submitPlayerEvent traceId: " + jsonRequest);
                gamePlayExtra();

            }
        })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        GLog.i("gameBegin addOnFailureListener2");
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            String showText = "rtnCode:" + apiException.getStatusCode();
                            GLog.i(showText);
                        }
                        gamePlayExtra();
                    }
                });
    }

    /**
     * Queries player extra info with the current sessionId and maps the outcome to a
     * ChannelRealNameResult. Verified adult gives age 18, verified minor gives age 6, unverified
     * or empty info gives failure, and a 7022 failure is treated as adult. Each success is cached
     * under playerId + "_age", so player "123" is stored as "123_age".
     */
    public void gamePlayExtra() {
        PlayersClient playersClient = Games.getPlayersClient(getActivity(), mauthHuaweiId);
        Task<PlayerExtraInfo> task = playersClient.getPlayerExtraInfo(sessionId);
        final ChannelRealNameResult cr = new ChannelRealNameResult();
        task.addOnSuccessListener(new OnSuccessListener<PlayerExtraInfo>() {
            @Override
            public void onSuccess(PlayerExtraInfo playerExtraInfo) {
                // Called after the current player's game playing information is successfully obtained. The game playing information can be processed.
                GLog.i("\u67e5\u8be2onSuccess=");
                if (playerExtraInfo != null) {
                    GLog.i("IsRealName: " + playerExtraInfo.getIsRealName() + ", IsAdult: " + playerExtraInfo.getIsAdult() + ", PlayerId: " + playerExtraInfo.getPlayerId() + ", PlayerDuration: "
                            + playerExtraInfo.getPlayerDuration());

                    try {
                        if (playerExtraInfo.getIsRealName()) {
                            JSONObject json = new JSONObject();
                            if (playerExtraInfo.getIsAdult()) {
                                IsAdult = true;
                                cr.isSuccess = true;
                                cr.age = 18;
                                // The cached value is what getRealNameResult reads back later
                                // instead of running the whole chain again.
                                SharePreSaver.set(getActivity(), playerId + "_age", "18");
                                if (mRealNamecallback != null) {
                                    mRealNamecallback.onResult(cr);
                                }
                            } else {
                                ChannelRealNameResult cr = new ChannelRealNameResult();
                                cr.isSuccess = true;
                                cr.age = 6;
                                SharePreSaver.set(getActivity(), playerId + "_age", "6");
                                if (mRealNamecallback != null) {
                                    mRealNamecallback.onResult(cr);
                                }
                            }
                        } else {
                            cr.isSuccess = false;
                            if (mRealNamecallback != null) {
                                mRealNamecallback.onResult(cr);
                            }
                        }
                    } catch (Exception e) {
                    }

                } else {
                    GLog.i("Player extra info is empty.");
                    ChannelRealNameResult cr = new ChannelRealNameResult();
                    cr.isSuccess = false;
                    if (mRealNamecallback != null) {
                        mRealNamecallback.onResult(cr);
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    GLog.i("\u67e5\u8be2onFailure=" + e.getMessage());
                    ApiException apiException = (ApiException) e;
                    String showText = "rtnCode:" + apiException.getStatusCode();
                    // Status 7022 is reported the same way as a verified adult: age 18, cached as
                    // "18".
                    if (apiException.getStatusCode() == 7022) {
                        IsAdult = true;
                        try {
                            ChannelRealNameResult cr = new ChannelRealNameResult();
                            cr.isSuccess = true;
                            cr.age = 18;
                            SharePreSaver.set(getActivity(), playerId + "_age", "18");
                            if (mRealNamecallback != null) {
                                mRealNamecallback.onResult(cr);
                            }
                        } catch (Exception e1) {
                        }
                    } else {
                        ChannelRealNameResult cr = new ChannelRealNameResult();
                        cr.isSuccess = false;
                        if (mRealNamecallback != null) {
                            mRealNamecallback.onResult(cr);
                        }
                    }
                    GLog.i(showText);
                }
            }
        });
    }

    @Override
    public boolean hasChannelLogin() {
        // The next four flags are constants, not decided at runtime. Channel login, certification
        // and anti-addiction are reported as available, but showing a channel real-name screen is
        // not.
        return true;
    }

    @Override
    public String getPlatName() {
        return "huawei";
    }

    private void waitForInitSuccess(final GAction<Boolean> callback) {
        // Fast path: after init has succeeded, the callback runs at once on the calling thread.
        if (mLatch.getCount() <= 0) {
            callback.onResult(true);
            return;
        }
        // Otherwise a pool thread blocks until init succeeds, then calls back on that pool thread.
        // Interruption reports false. If init never succeeds, the thread waits with no timeout.
        ThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    mLatch.await();
                    callback.onResult(true);
                } catch (Exception e) {
                    e.getMessage();
                    callback.onResult(false);
                }
            }
        });
    }

    @Override
    public void showChannelLogin(final GAction<ChannelLoginResult> callback) {
        // The Boolean is ignored, so login proceeds even when waiting was interrupted, and it may
        // run on a pool thread.
        waitForInitSuccess(new GAction<Boolean>() {
            @Override
            public void onResult(Boolean data) {
                doLogin(callback);
            }
        });

    }

    @Override
    public void showChannelRealName(String userId, final GAction<ChannelRealNameResult> callback) {
        getRealNameResult(userId, callback);
    }

    private void doLogin(final GAction<ChannelLoginResult> callback) {
        huaweiLogin(callback);
    }

    @Override
    public boolean hasChannelCertification() {
        return true;
    }

    @Override
    public boolean hasChannelPreventAddition() {
        return true;
    }

    @Override
    public boolean canShowChannelRealName() {
        return false;
    }

    @Override
    public void getRealNameResult(String userId, final GAction<ChannelRealNameResult> callback) {
        mRealNamecallback = callback;
        // The cache key is built from the current playerId; a null playerId gives the key
        // "null_age". A cached "6" returns age 6 at once with no service call; otherwise the chain
        // runs and reports through the stored callback.
        if (!TextUtils.isEmpty(SharePreSaver.get(getActivity(), playerId + "_age", "")) ) {
            ChannelRealNameResult cr = new ChannelRealNameResult();
            cr.isSuccess = true;
            cr.age = Integer.parseInt(SharePreSaver.get(getActivity(), playerId + "_age", ""));
            callback.onResult(cr);
            return;
        }
        CertificationHuaWei();

    }

    /**
     * 暂停界面
     *
     * @param activity
     */
    @Override
    public void onPauseActivity(Activity activity) {
        try {
            GLog.e("hideFloatWindow");
            // Uses getActivity(), not the activity parameter. A failure to hide the window is only
            // printed, so pausing never throws from here.
            Games.getBuoyClient(getActivity()).hideFloatWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 沉浮界面显示
     *
     * @param activity
     */
    @Override
    public void onResumeActivity(Activity activity) {
        try {
            GLog.e("showFloatWindow");
            // This is the counterpart to onPauseActivity and again uses getActivity(). An
            // exception is printed and resuming continues.
            Games.getBuoyClient(getActivity()).showFloatWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
