/*
 * Runs one charge request through a chain of asynchronous checks before handing it to a platform
 * adapter. doCharge reads the current platform and the charge point's config on the main thread
 * and blocks repeat taps with a shared flag. It then chains checkUserLogin, checkCertification and
 * checkPreventAddition, and each step continues only from inside the previous one's callback.
 * doPayLogic runs the adapter's pre-payment hook, requests an order, and turns the adapter's
 * result code into the shared PayResult. Each rejection along the chain reports through the
 * caller's callback with false and a message set on that same PayResult.
 */
package com.obtalor.PaymentSdkV2;

import android.content.Context;
import android.text.TextUtils;

import com.obtalor.gamecenter.sdk.offline.utils.Utils;
import com.obtalor.PaymentSdkV2.Logic.PaymentCallback;
import com.obtalor.PaymentSdkV2.channelLogin.ChannelLoginResult;
import com.obtalor.PaymentSdkV2.config.CertifiactionConfig;
import com.obtalor.PaymentSdkV2.config.PlatformConfig;
import com.obtalor.PaymentSdkV2.model.OrderItem;
import com.obtalor.PaymentSdkV2.model.PayParam;
import com.obtalor.PaymentSdkV2.model.PayResult;
import com.obtalor.PaymentSdkV2.model.PlatformAdapter;
import com.obtalor.PaymentSdkV2.model.PlatformManager;
import com.obtalor.sdk.applog.PayLogManager;
import com.obtalor.sdk.base.GHandler;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.certification.CertificationAPI;
import com.obtalor.sdk.inf.GAction;
import com.obtalor.sdk.inf.GAction2;
import com.obtalor.sdk.launch.LaunchAPI;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

class PayLogic {

    /**
     * Shared by all doCharge calls. It is set once a charge passes the early checks. It is cleared
     * after 3000 ms, or earlier when the adapter reports a payment result.
     */
    private static AtomicBoolean mChargeFlag = new AtomicBoolean(false);

    static void doCharge(final int chargeIndex, final String activity_id, final GAction2<Boolean, PayResult> call) {
        // This one object is changed along the whole chain and passed to every callback. Code
        // starts at 2 and only becomes 1 on success or 4 on cancel.
        final PayResult resultItem = new PayResult();
        resultItem.chargeId = chargeIndex;
        resultItem.code = 2;

        GLog.i(">> doCharge()");

        // The activity is read once, on the caller's thread, and every later step in this flow
        // uses it.
        final Context context = SDKConfig.getActivity();
        // Everything below runs later on the main thread, so doCharge returns before any result is
        // delivered.
        GHandler.runOnMainThread(new Runnable() {
            @Override
            public void run() {

                // 当前平台
                final String platform = PlatformManager.getCurrentPlatform();

                resultItem.platform = platform;
                GLog.d("platform =" + platform);

                if (TextUtils.isEmpty(platform)) {
                    resultItem.setMessage("无支持平台");
                    call.onResult(false, resultItem);
                    return;
                }

                GLog.d("currentPlatform =" + platform);

                // The integer charge index is turned into a string key for the config lookup.
                JSONObject chargeInfo = PlatformConfig.getPaymentChargeInfo(context, platform, "" + chargeIndex);

                GLog.d("chargeInfo =" + chargeInfo);

                final PayParam param = new PayParam();
                param.chargeIndex = chargeIndex;
                if (!TextUtils.isEmpty(activity_id)) {
                    param.activityId = activity_id;
                }
                if (chargeInfo != null) {
                    String goodsPriceStr = chargeInfo.optString("goodsPrice", "0");
                    // A missing goodsPrice becomes 0.0; a stored "6" gives 6.0f.
                    param.price = Float.parseFloat(goodsPriceStr);

                    GLog.d("price =" + param.price);
                    param.chargeName = chargeInfo.optString("goodsName", "");
                    param.platId = chargeInfo.optString("platIndex", "");
                }
                // 没有计费点名称，表示没有开放
                if (TextUtils.isEmpty(param.chargeName)) {
                    resultItem.setMessage("该计费点暂未开放");
                    call.onResult(false, resultItem);
                    Utils.showToast(context, "该计费点暂未开放");
                    return;
                }
                resultItem.price = param.price;
                // The log session starts before the quick-click check, so a rejected repeat tap
                // still opens a session.
                PayLogManager.startSession(context, CertifiactionConfig.isIsRealName(), CertifiactionConfig.getAge(),
                        CertifiactionConfig.getPlat(), CertifiactionConfig.isIsRealing(), chargeIndex, "" + param.price, platform);

                // Charging continues past this point whether or not a network was found.
                if (!Utils.isNetworkAvailable(context)) {
                    PaymentJoy.setMobileNet(SDKConfig.getActivity(), true);
                }

                // A flag left set by a call less than 3 seconds ago, or by a payment still waiting
                // for the adapter's result, rejects this call and leaves the flag as it is.
                if (mChargeFlag.get()) {
                    GLog.d("快速点击");
                    resultItem.setMessage("快速点击");
                    call.onResult(false, resultItem);
                    return;
                }
                // The flag is set before the adapter lookup, so a missing adapter still blocks
                // retries until the timer fires.
                mChargeFlag.set(true);
                // This timer clears the flag even if the payment is still in progress; the adapter
                // callback in doPayLogic can clear it sooner.
                GHandler.waitForSecondMillis(new Runnable() {
                    @Override
                    public void run() {
                        mChargeFlag.set(false);
                    }
                }, 3000);
                final PlatformAdapter adapter = PlatformManager.get(platform);
                if (adapter == null) {
                    resultItem.setMessage("找不到模块");
                    call.onResult(false, resultItem);
                    return;
                }

                // 检查用户渠道登陆信息
                GLog.i("checkUserLogin");
                // Each gate (login, then real-name, then the anti-addiction check, then payment)
                // starts only from inside the previous gate's callback.
                checkUserLogin(adapter, new GAction<String>() {
                    @Override
                    public void onResult(final String uname) {
                        // A null or empty name, from a failed channel login or an empty uid, ends
                        // the flow here.
                        if (TextUtils.isEmpty(uname)) {
                            resultItem.setMessage("登录失败");
                            call.onResult(false, resultItem);
                            return;
                        }
                        GLog.i("登录成功 检测处理实名状态");
                        checkCertification(uname, adapter, new GAction<Boolean>() {
                            @Override
                            public void onResult(Boolean result) {
                                if (result) {
                                    GLog.i("实名成功");
                                    // The price is passed so the certification API can decide
                                    // based on the amount. On rejection, value becomes the result
                                    // message.
                                    checkPreventAddition(param.price, adapter, new GAction2<Boolean, String>() {
                                        @Override
                                        public void onResult(Boolean doPay, String value) {
                                            if (doPay) {
                                                GLog.i("防沉迷通过");
                                                doPayLogic(adapter, param, platform, resultItem, call);

                                            } else {
                                                GLog.i("防沉迷失败");
                                                resultItem.setMessage(value);
                                                call.onResult(false, resultItem);
                                            }

                                        }
                                    });

                                } else {
                                    resultItem.setMessage("实名失败");
                                    call.onResult(false, resultItem);
                                }

                            }
                        });

                    }
                });

            }
        });

    }

    /**
     * Gives the callback a user name. That is the channel's stored name if the user is already
     * logged in, otherwise whatever the channel login screen returns. Adapters without channel
     * login use the SDK uid instead. Null means the login failed.
     */
    private static void checkUserLogin(final PlatformAdapter adapter, final GAction<String> call) {
        if (adapter.hasChannelLogin()) {
            if (!adapter.isChannelLoginSuccess()) {
                adapter.showChannelLogin(new GAction<ChannelLoginResult>() {
                    @Override
                    public void onResult(ChannelLoginResult data) {
                        if (data.isSuccess) {
                            call.onResult(data.username);
                        } else {
                            call.onResult(null);
                        }
                    }
                });
            } else {
                String username = adapter.getChannelUserName();
                call.onResult(username);
            }
        } else {
            String uid = PaymentJoy.getUid();
            call.onResult(uid);
        }
    }

    /**
     * Resolves to false only when the channel does real-name checks, its result is a failure, and
     * its own real-name screen then also fails. If the channel has no such screen, a failed check
     * still passes.
     */
    private static void checkCertification(final String uname, final PlatformAdapter adapter, final GAction<Boolean> call) {
        if (adapter.hasChannelCertification()) {
            GLog.i("渠道实名");
            // Ignores every getRealNameResult callback after the first one, so the caller is
            // called back at most once from that path.
            final AtomicBoolean once = new AtomicBoolean(false);
            adapter.getRealNameResult(uname, new GAction<ChannelRealNameResult>() {
                @Override
                public void onResult(ChannelRealNameResult data) {
                    if (once.getAndSet(true)) {
                        return;
                    }
                    if (!data.isSuccess) {
                        GLog.i("实名失败");
                        if (adapter.canShowChannelRealName()) {
                            GLog.i("渠道有实名界面");
                            adapter.showChannelRealName(uname, new GAction<ChannelRealNameResult>() {
                                @Override
                                public void onResult(ChannelRealNameResult data) {
                                    call.onResult(data.isSuccess);
                                }
                            });
                        } else {
                            GLog.i("渠道没有实名界面");
                            call.onResult(true);
                        }
                    } else {
                        GLog.i("实名成功");
                        call.onResult(true);
                    }
                }
            });
        } else {
            GLog.i("乐堂的实名");
            call.onResult(true);
        }
    }

    /**
     * Passes the price to CertificationAPI.doBillingPayment and forwards its pass flag and message
     * unchanged.
     */
    private static void checkPreventAddition(final float price, final PlatformAdapter adapter,
                                             final GAction2<Boolean, String> call) {
        GLog.i("走估计的防沉迷处理");
        CertificationAPI.doBillingPayment(SDKConfig.getActivity(), price, new GAction2<Boolean, String>() {
            @Override
            public void onResult(Boolean result, String value) {
                call.onResult(result, value);
            }
        });
    }

    /**
     * Can also be called directly, which skips the throttle, login and certification gates that
     * doCharge applies.
     */
    public static void doPayLogic(final PlatformAdapter adapter, final PayParam param, final String currentPlatform,
                                  final PayResult resultItem, final GAction2<Boolean, PayResult> call) {

        try {
            GLog.d("进入支付:");
            GLog.d("currentPlatform: " + currentPlatform);
            String paychanel1 = PaymentJoy.getChannelpaysmall();
            GLog.d("paychanel1: " + paychanel1);
            // Prices under 1 are refused on platforms that supportChannelPlatform accepts, unless
            // the platform name appears as a substring of the small-payment channel string. For
            // example, price 0.5 on platform "x" with channel string "x,y" is allowed through.
            if (param.price < 1 && PlatformManager.supportChannelPlatform(currentPlatform) &&
                    !paychanel1.contains(currentPlatform)) {
                GLog.d("不支持1元下计费:");
                resultItem.setMessage("不支持1元下计费");
                call.onResult(false, resultItem);
                PayLogManager.addRetStatus(101, "不支持1元下计费");
                return;
            }

            // 支付前置处理
            final GAction2<Boolean, Object> cb = new GAction2<Boolean, Object>() {
                @Override
                public void onResult(Boolean doPay, Object data) {
                    if (!doPay) {
                        resultItem.setMessage("取消支付");
                        call.onResult(false, resultItem);
                        return;
                    }
                    // Whatever the pre-payment hook returned is attached to param before
                    // getOrderUrl and getOrderParams read it.
                    param.extra = data;

                    // 下单
                    String orderUrl = adapter.getOrderUrl(param);
                    OrderUtils.requestOrder(orderUrl, param, adapter.getOrderParams(param), new GAction2<String, JSONObject>() {
                        @Override
                        public void onResult(String orderId, JSONObject orderJson) {
                            // An empty order id from requestOrder counts as a failed order.
                            if (TextUtils.isEmpty(orderId)) {
                                resultItem.setMessage("下单失败");
                                call.onResult(false, resultItem);
                                return;
                            }
                            // 转换
                            OrderItem orderItem = new OrderItem();
                            orderItem.orderId = orderId;
                            orderItem.orderJson = orderJson;

                            resultItem.orderId = orderId;
                            // 计费处理
                            adapter.onStartPay(param, orderItem);
                            adapter.doCharge(param, orderItem, new PaymentCallback() {
                                @Override
                                public void onCallback(int code, String msg, Object extra) {
                                    GLog.i("callback:" + code + "|" + msg + "|" + extra);
                                    // Any adapter result clears the throttle flag, so a new charge
                                    // is allowed before the 3-second timer fires.
                                    mChargeFlag.set(false);
                                    resultItem.extra = extra;
                                    // Only codes 100, 101 and 102 are handled; any other code
                                    // returns without calling the caller's callback.
                                    switch (code) {
                                        case 101:
                                            // 支付失败
                                            String fail = msg + (extra != null ? extra.toString() : "支付失败");
                                            PayLogManager.addRetStatus(101, fail);
                                            resultItem.setMessage(fail);
                                            call.onResult(false, resultItem);
                                            break;
                                        case 100:
                                            // 支付成功
                                            CertificationAPI.addGamePrice(SDKConfig.getActivity(), param.price);
                                            try {
                                                GLog.i("EventUtils 1");
                                                // The purchase event is sent only when the price is
                                                // at least 6. Any exception it throws is printed,
                                                // and success is still reported.
                                                if (param.price >= 6) {
                                                    LaunchAPI.onEventPurchase(param.price, param.chargeName);
                                                    GLog.i("EventUtils 3");
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            PayLogManager.addRetStatus(100, "成功");
                                            GLog.e("pay suc  6");
                                            resultItem.code = 1;
                                            call.onResult(true, resultItem);
                                            break;
                                        case 102:
                                            // 取消支付
                                            PayLogManager.addRetStatus(102, "取消支付");
                                            resultItem.code = 4;
                                            resultItem.setMessage("取消支付");
                                            call.onResult(false, resultItem);
                                            break;
                                    }
                                }
                            });
                        }
                    });
                }
            };

            // 执行支付前置处理
            GHandler.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    adapter.doBeforePayment(param, new GAction2<Boolean, Object>() {
                        @Override
                        public void onResult(Boolean doPay, Object data) {
                            cb.onResult(doPay, data);
                        }
                    });
                }
            });

        } catch (Throwable e) {
            GLog.d("进入支付22");
            // A synchronous failure is logged with status 101 and then reported to the caller as a
            // failure.
            PayLogManager.addRetStatus(101, "Exception=" + e.getMessage());
            e.printStackTrace();
            resultItem.setMessage("支付报错");
            call.onResult(false, resultItem);
        }
    }

}
