/*
 * Static facade over the "user" module, which is fetched lazily from ModuleManager and cached. The
 * accessors forward to that module and return a fallback when it is absent. Login goes through
 * doLogin, which raises a shared in-progress flag and, when done, releases every waiting latch and
 * reports a login event. waitForLoginResultWithLoginParam either returns the current user at once,
 * starts one login on the thread pool, or waits on a latch for a login started by another caller,
 * with an optional timer that delivers null.
 */
package com.obtalor.sdk.user;

import android.content.Context;
import android.text.TextUtils;

import com.obtalor.sdk.applog.AppLog;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.utils.ThreadPool;
import com.obtalor.sdk.inf.GAction;
import com.obtalor.sdk.module.ModuleManager;
import com.obtalor.sdk.user.model.UserModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class UserAPI {

    private static final String MODULE_NAME = "user";
    
    /**
     * Only a non-null module is cached, so while no module is registered, each call looks it up
     * again; a registered module that is not an IUser fails the cast with ClassCastException.
     */
    private static IUser mIUserImpl = null;
    private static IUser getUserImpl(){
        if(null == mIUserImpl){
            Object module = ModuleManager.getInstance().getModule(MODULE_NAME) ;
            mIUserImpl = (IUser)module;
        } 
        return mIUserImpl;
    }
    
    public static UserModel getCurrentLoginUser(){
        IUser userImpl = getUserImpl();
        if (userImpl == null) {
            GLog.e("userImpl is null");
            return null;
        }
        return userImpl.getCurrentLoginedUser();
    }
    
    /**
     * Returns an empty string when the module is absent, while getUid and getUuid return null in
     * the same case.
     */
    public static String getNickname() {
        IUser userImpl = getUserImpl();
        if (userImpl == null) {
            GLog.e("userImpl is null");
            return "";
        }
        return userImpl.getNickname();
    }
    
    /**
     * Does nothing, and logs nothing, when the module is absent.
     */
    public static void syncLocalNickName(final String nickName) {
        IUser userImpl = getUserImpl();
        if (userImpl == null) {
        	return;
        }
    	userImpl.syncLocalNickName(nickName);
    }
    
    /**
     * Passes the module's result string through unchanged, or returns an empty string when there
     * is no module.
     */
    public static String updateUserInfo(String nickname, String phoneNumber) {
        IUser userImpl = getUserImpl(); 
        if (userImpl == null) {
        	return "";
        }
    	return (userImpl.updateUserInfo(nickname, phoneNumber));
    }
    
    public static String getUid() {
        IUser userImpl = getUserImpl();
        if (userImpl == null) {
            GLog.e("userImpl is null");
            return null;
        }
        return userImpl.getUid();
    }
    
    public static String getUuid() {
        IUser userImpl = getUserImpl();
        if (userImpl == null) {
            GLog.e("userImpl is null");
            return null;
        }
        return userImpl.getUuid();
        
    }
        
    /**
     * Latches of callers waiting for a login that someone else started; after every login attempt,
     * doLogin counts down each entry.
     */
    private static final List<CountDownLatch> mLoginLatchList = new ArrayList<>();
    /**
     * True while a login runs; waitForLoginResultWithLoginParam uses compareAndSet on it so only
     * one caller starts a login through that path.
     */
    private static final AtomicBoolean mLoginFlag = new AtomicBoolean(false);
    /**
     * Calls the IParamUser overload only when the module implements it, so loginParam is dropped
     * otherwise. Any exception is printed and leaves the result null.
     */
    private static UserModel doLogin(Context context, LoginParam loginParam){
        IUser userImpl = getUserImpl();
        if(userImpl == null ){
            return null;
        }
        UserModel ret = null;
        try {
            mLoginFlag.set(true); 
            if (userImpl instanceof IParamUser) {
                ret = ((IParamUser)userImpl).doLogin(context, loginParam);
            } else {
                ret = userImpl.doLogin(context);
            }
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            // The flag is cleared in finally so a failed login does not stop later callers from
            // starting a new one.
            mLoginFlag.set(false);
        }
        // 唤醒所有等待登录结果的线程
        synchronized (mLoginLatchList) {
            // Waiters are released after the flag is cleared; they then read the module's current
            // user rather than this call's return value.
            for (CountDownLatch latch : mLoginLatchList) {
                latch.countDown();
            }
        }
        
        // A null result or an empty user id is reported as "fail". A new registration reports
        // "reg" and then also "success".
        if (ret == null || TextUtils.isEmpty(ret.getUserId())) {
            AppLog.reportSDKEvents("_loginEvent", "fail");
        } else {
            if (ret.isNewReg()) {
                AppLog.reportSDKEvents("_loginEvent", "reg");
            }
            AppLog.reportSDKEvents("_loginEvent", "success");
        }
        return ret;
    }

    /**
     * Same as the parameterised variant, but with a null loginParam.
     */
    public static void waitForLoginResult(final boolean loginIfNoLoginProcess, final long timeoutMillis, final GAction<UserModel> callback) {
        waitForLoginResultWithLoginParam(loginIfNoLoginProcess, timeoutMillis, null, callback);
    }

    public static void waitForLoginResultWithLoginParam(final boolean loginIfNoLoginProcess, final long timeoutMillis, final LoginParam loginParam, final GAction<UserModel> callback) {
        final IUser userImpl = getUserImpl();
        if(userImpl == null){
            GLog.i("用户模块未实现");
            if(null != callback){
                callback.onResult(null);
            }
            return ;
        } 
        
        // A user already logged in is returned at once, with no timer and no login.
        UserModel model = userImpl.getCurrentLoginedUser();
        if (model != null) {
            if (callback != null) {
                callback.onResult(model);
            }
            return ;
        }
        
        // Set by the timeout task once it has delivered null; both worker paths check it before
        // they call back.
        final AtomicBoolean callFlag = new AtomicBoolean(false);
        final Timer timer = new Timer();
        // With timeoutMillis of 0 or less, no task is scheduled and the worker waits without
        // limit.
        if (timeoutMillis > 0) {
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    if (callFlag.get()) {
                        return;
                    }
                    
                    callFlag.set(true);
                    if (null != callback) {
                        callback.onResult(null);
                    }
                }
            };
            timer.schedule(task, timeoutMillis);
        }
        
        // Example: two callers arrive with loginIfNoLoginProcess true. The first flips the flag
        // from false to true and runs the login; the second sees true and drops to the latch
        // branch to wait for it.
        if (loginIfNoLoginProcess && mLoginFlag.compareAndSet(false, true)) {
            ThreadPool.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    UserModel ret = doLogin(SDKConfig.getApp(), loginParam);
                    // Calls back only if the timeout has not already fired, and cancels the timer
                    // so it cannot fire afterwards.
                    if(!callFlag.get()){
                        callFlag.set(false);
                        timer.cancel();
                        if(null == ret){
                            if(null != callback){
                                callback.onResult(null);
                            }
                            return ;
                        }
                        if(null != callback){
                            callback.onResult(ret);
                        }
                    }
                }
            });
        } else {
            // A fresh one-count latch per waiter; it is released when doLogin finishes any login.
            final CountDownLatch latch = new CountDownLatch(1);
            synchronized (mLoginLatchList) {
                mLoginLatchList.add(latch);
            }
            Runnable loginTask;
            ThreadPool.getThreadPool().execute(loginTask = new Runnable() {
                @Override
                public void run() {
                    try {
                        if (timeoutMillis > 0) {
                            // A timed await returns false after timeoutMillis even if the latch
                            // was never counted down; the code goes on either way.
                            latch.await(timeoutMillis, TimeUnit.MILLISECONDS);
                        } else {
                            latch.await();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    
                    if(!callFlag.get()){
                        callFlag.set(false);
                        timer.cancel();
                        // Reads the module's state, because the latch carries no result; a null
                        // here means no user is logged in yet.
                        UserModel ret = userImpl.getCurrentLoginedUser();
                        if(null == ret){
                            if(null != callback){
                                callback.onResult(null);
                            }
                            return ;
                        }
                        if(null != callback){
                            callback.onResult(ret);
                        }
                    }
                }
            });
        }
    }
}
