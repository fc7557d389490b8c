/*
 * Exposes the free-rank backend to Unity. Each call wraps one ICFree method, runs it on the shared
 * thread pool, and posts the returned string to a Unity object and method chosen by the caller.
 * Unlike the other bridges, the callback method name is a parameter rather than fixed to OnResult.
 * The backend comes from ImplGet on first use and is cached. If it is unavailable, the callback
 * receives an empty string.
 */
package com.obtalor.gamecenter.sdk.offline.api;

import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;
import com.obtalor.sdk.base.utils.ThreadPool;
import com.obtalor.gamecenter.sdk.pbase.ICFree;
import com.obtalor.gamecenter.sdk.tmp.ImplGet;

public class FreeRankAPI {

    private static ICFree mIcFreeBaseImpl;

    /**
     * A null from ImplGet is not stored, so later calls retry the lookup.
     */
    private static ICFree getICFRee(){
        if (mIcFreeBaseImpl == null){
            mIcFreeBaseImpl = ImplGet.getIcFree();
        }
        return mIcFreeBaseImpl;
    }

    private static void sendMessageToUnity( String objectName,String method,String data){
        SingleAPI.sendMessageToUnity(objectName,method,data);
    }

    private interface Executor {
        public String doLogic();
    }

    /**
     * Submits the task and returns at once. The pool thread computes the result, then delivers it
     * to ObjectName.MethodName; if doLogic throws, nothing is delivered.
     */
    private static void execute(final Executor executor, final String ObjectName,final String MethodName) {
        ThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                String data = executor.doLogic();
                sendMessageToUnity(ObjectName,MethodName,data);
            }
        });
    }

    /**
     * 获取排行榜配置。
     * @param ObjectName 异步回调所在对象
     * @param MethodName 回调方法名字
     */
    public static void getConfig(String ObjectName,String MethodName){
        FreeRankAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(FreeRankAPI.getICFRee() == null){
                    return "";
                }
                return FreeRankAPI.getICFRee().getConfig();
            }
        },ObjectName,MethodName);
    }

    /**
     * startRank and limit are forwarded as is. No range check is made, so zero or negative values
     * reach the backend unchanged.
     */
    public static void getRanksT(final String T, final int startRank, final int limit, String ObjectName,String MethodName){
        FreeRankAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(FreeRankAPI.getICFRee() == null){
                    return "";
                }
                return FreeRankAPI.getICFRee().getRanksT(T,startRank,limit);
            }
        },ObjectName,MethodName);
    }

    public static void getNearRank(final String T, final int nearLimit, String ObjectName,String MethodName){
        FreeRankAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(FreeRankAPI.getICFRee() == null){
                    return "";
                }
                return FreeRankAPI.getICFRee().getNearRank(T,nearLimit);
            }
        },ObjectName,MethodName);
    }

    /**
     * time (a long) and key are forwarded untouched with score and extra. increaseScore takes the
     * same arguments in the same order.
     */
    public static void submitScore(final String T,final int score,final String extra ,final long time,final String key, String ObjectName,String MethodName){
        FreeRankAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(FreeRankAPI.getICFRee() == null){
                    return "";
                }
                return FreeRankAPI.getICFRee().submitScore(T,score,extra,time,key);
            }
        },ObjectName,MethodName);
    }

    public static void increaseScore(final String T,final int score,final String extra,final long time,final String key, String ObjectName,String MethodName){
        FreeRankAPI.execute(new Executor() {
            @Override
            public String doLogic() {
                if(FreeRankAPI.getICFRee() == null){
                    return "";
                }
                return FreeRankAPI.getICFRee().increaseScore(T,score,extra,time,key);
            }
        },ObjectName,MethodName);
    }
}
