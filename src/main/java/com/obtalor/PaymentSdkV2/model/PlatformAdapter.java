/*
 * Abstract base for payment platform adapters: the public onCreate(Context, callback) and doCharge
 * post to the main thread through GHandler, then call the overridable onCreate(callback) or the
 * abstract pay. The other interface hooks have stand-alone defaults: real-name and login calls
 * answer null, the channel user name is empty so login counts as failed, order params are null and
 * the pre-payment check passes. waitForLatch lets a subclass wait for a CountDownLatch off the
 * main thread and receive the outcome back on the main thread.
 */
package com.obtalor.PaymentSdkV2.model;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.obtalor.PaymentSdkV2.ChannelRealNameResult;
import com.obtalor.PaymentSdkV2.Logic.PaymentCallback;
import com.obtalor.PaymentSdkV2.PaymentJoy;
import com.obtalor.PaymentSdkV2.channelLogin.ChannelLoginResult;
import com.obtalor.PaymentSdkV2.inf.IChannelLogin;
import com.obtalor.PaymentSdkV2.inf.IOrder;
import com.obtalor.PaymentSdkV2.inf.IPayLife;
import com.obtalor.PaymentSdkV2.realname.IChannelRealName;
import com.obtalor.sdk.base.GHandler;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.impl.DefaultAppActivity;
import com.obtalor.sdk.base.inf.IModule;
import com.obtalor.sdk.base.utils.ThreadPool;
import com.obtalor.sdk.inf.GAction;
import com.obtalor.sdk.inf.GAction2;

import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

/**
 * 计费点适配器
 * 各个计费点的类名为 com.obtalor.PaymentSdkV2.model.Platform + 计费点名
 */
public abstract class PlatformAdapter extends DefaultAppActivity implements IOrder, IPayLife, IModule, IChannelRealName,
        IChannelLogin {
    /**
     * 初始化计费点
     */
    public final void onCreate(Context activity, final PaymentCallback callback) {
        // Posting to the main thread lets callers invoke this from any thread; the context
        // argument itself is not used.
        GHandler.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                onCreate(callback);
            }
        });
    }

    protected void onCreate(final PaymentCallback callback) {
        // Default reports code 100 at once; subclasses that need real setup override this and call
        // back themselves.
        callback.onCallback(100, "初始化成功", null);
    }

    /**
     * 支付接口
     *
     * @param param 支付参数
     */
    public final void doCharge(final PayParam param, final OrderItem orderItem, final PaymentCallback callback) {
        // Posting here means pay, when reached through doCharge, runs on the main thread.
        GHandler.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                pay(param, orderItem, callback);
            }
        });
    }

    protected abstract void pay(final PayParam param, final OrderItem orderItem, final PaymentCallback callback);

    @Override
    public void onLoad(Application app, String platformName, String platformPath) {
    }

    /**
     * 退出
     */
    public void exitGame(final PaymentCallback callback) {
        // Default answers code 103 without showing anything; platforms with their own exit flow
        // override this.
        callback.onCallback(103, "自定义退出", null);
    }

    protected final Activity getActivity() {
        return SDKConfig.getActivity();
    }

    protected String getGUID() {
        return PaymentJoy.getUid();
    }

    @Override
    public void getRealNameResult(String username, GAction<ChannelRealNameResult> callback) {
        if (callback != null) {
            callback.onResult(null);
        }
    }

    @Override
    public void showChannelRealName(String username, GAction<ChannelRealNameResult> callback) {
        if (callback != null) {
            callback.onResult(null);
        }
    }

    @Override
    public void showChannelLogin(GAction<ChannelLoginResult> callback) {
        if (callback != null) {
            callback.onResult(null);
        }
    }

    @Override
    public String getChannelUserName() {
        return "";
    }

    @Override
    public boolean hasShowChannelRealNamePay() {
        return false;
    }

    @Override
    public boolean isChannelLoginSuccess() {
        // Depends on getChannelUserName, so with the default empty name this stays false until a
        // subclass returns a non-empty name.
        return !TextUtils.isEmpty(getChannelUserName());
    }

    @Override
    public JSONObject getOrderParams(PayParam param) {
        return null;
    }

    @Override
    public void doBeforePayment(PayParam param, GAction2<Boolean, Object> call) {
        // Default lets payment proceed immediately with no extra data; call must not be null.
        call.onResult(true, null);
    }

    @Override
    public void onStartPay(PayParam param, OrderItem order) {
        GLog.i("开始支付: " + param.chargeIndex);
    }

    @Override
    public void onPayResult(boolean success, PayResult result) {
        GLog.i("支付结束: " + result.chargeId + ", " + success);
    }

    protected void waitForLatch(final CountDownLatch latch, final GAction<Boolean> callback) {
        // Latch already released: answer true synchronously on the calling thread, skipping the
        // pool hop.
        if (latch.getCount() <= 0) {
            callback.onResult(true);
            return;
        }
        // Waiting on a pool thread keeps await from blocking the main thread.
        ThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    latch.await();
                    GHandler.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(true);
                        }
                    });
                } catch (Exception e) {
                    e.getMessage();
                    // An interrupted or failed wait reports false, also on the main thread.
                    GHandler.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(false);
                        }
                    });
                }
            }
        });
    }
}
