/*
 * Records one payment attempt as a JSON object in a temporary file, then moves finished records
 * into an array file and uploads them. startSession creates the record with a begin timestamp
 * "bt". Each later step reads the temp file, adds a field (often milliseconds elapsed since bt)
 * and writes the object back, so these steps only make sense after startSession. send appends the
 * record to the log file, deletes the temp file and calls flush. flush first saves any leftover
 * temp record that has an order id, then posts each stored record on the thread pool and removes
 * it from the file when the server accepts it. Separate locks guard the two files, and stored
 * records are matched by their "bt" value.
 */
package com.obtalor.sdk.applog;

import android.content.Context;

import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.ParamManager;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.utils.FileUtil;
import com.obtalor.sdk.base.utils.ThreadPool;
import com.support.utils.HttpClientSupport;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付日志
 */
public class PayLogManager {

    /**
     * Guards the read-modify-write of pay.log in writeToFile, removeLog and removeLogs, and the
     * read in flush.
     */
    private static final Lock mLogLock = new ReentrantLock();
    /**
     * Guards tmp.log, but only for a single read or write, so one caller's read-add-write step is
     * not atomic against another caller's.
     */
    private static final Lock mTmpLogLock = new ReentrantLock();

    /**
     * Every method returns early when this is false; it returns true, so logging is always active.
     */
    public static boolean issendlog(){
        return true;
    }

    /**
     * 支付开始
     * @param isRealname 是否实名样式
     * @param age  isRealname==true : 年龄      isRealname==false:无
     * @param plat  lt:联通
     * @param tpScan isRealname==false 且 plat 为 lt 时为 true 记录 realname=2
     */
    public static void startSession(Context con, boolean isRealname,int age,String plat,boolean tpScan, int cId ,String price,String payType){
        if(!issendlog())
            return;
        JSONObject json = new JSONObject();

        try {
            // realname is "1" for the real-name style, "2" when not real-name with plat "lt" and
            // tpScan set, and "0" for any other plat; with plat "lt" and tpScan false the key is
            // absent.
            if (isRealname) {
                // adult is 1 from age 18 upward, e.g. age 17 gives 0.
                json.put("adult",age>=18?1:0);
                json.put("age",age );
                json.put("plat", plat);
                json.put("realname", "1");
            } else {
                if ("lt".equals(plat)) {
                    if(tpScan)
                        json.put("realname", "2");
                } else {
                    json.put("realname", "0");
                }
            }
            // Remote switches, each falling back to the given default when ParamManager has no
            // value.
            json.put("NewFCMcontrol", ParamManager.getParamsKey("NewFCMcontrol","1"));
	        json.put("SMRZcontrol", ParamManager.getParamsKey("SMRZcontrol","0"));
	        json.put("TouristTimecontrol", ParamManager.getParamsKey("TouristTimecontrol","60"));
	        json.put("AZSMRZcontrol", ParamManager.getParamsKey("AZSMRZcontrol","1"));
            json.put("cId",cId);
            json.put("price",price);
            json.put("payT",payType);

            // bt is the record's start time and its identity: later steps measure elapsed times
            // from it, and removeLog matches on it.
            json.put("bt",System.currentTimeMillis());
            // If "startGameTimeSDK" was never stored it reads as 0, so st becomes the current
            // epoch time in milliseconds.
            long startGameTime = con.getSharedPreferences(con.getPackageName(),Context.MODE_PRIVATE).getLong("startGameTimeSDK",0L);
            json.put("st",System.currentTimeMillis()-startGameTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Overwrites whatever the temp file held, so an unfinished earlier record that flush has
        // not yet moved is replaced.
        writeToTmpFile(json);
    }

    /**
     * 拉取支付界面成功
     */
    public static void startOrider(){
        if(!issendlog())
            return;
        // With no temp file this is an empty object, so bt reads as 0 and ot becomes the full
        // epoch time.
        JSONObject json = readTmpJson();

        try {
            json.put("ot",System.currentTimeMillis()-json.optLong("bt",0L));
        } catch (Exception e) {
            e.printStackTrace();
        }
        writeToTmpFile(json);
    }

    /**
     * 添加网络情况
     */
    public static void addNetStatus( int netStatus){
        if(!issendlog())
            return;
        JSONObject json = readTmpJson();

        try {
            json.put("net",netStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
        writeToTmpFile(json);
    }

    /**
     * 添加订单id
     */
    public static void setOriderId( String oidser){
        if(!issendlog())
            return;
        JSONObject json = readTmpJson();

        try {
            json.put("oId",oidser);
            // oId also decides in checkTmp whether an interrupted record is kept or discarded.
            json.put("otr",System.currentTimeMillis()-json.optLong("bt",0L));
        } catch (Exception e) {
            e.printStackTrace();
        }
        writeToTmpFile(json);
    }

    /**
     * 添加通道返回
     */
    public static void addRetStatus(int code , String str){
        if(!issendlog())
            return;
        JSONObject json = readTmpJson();

        try {
            json.put("code",code);
            json.put("cMsg",str);
            json.put("rt",System.currentTimeMillis()-json.optLong("bt",0L));
        } catch (Exception e) {
            e.printStackTrace();
        }
        writeToTmpFile(json);
    }

    /**
     * 添加通道查询
     */
    public static void startCheck(int idx){
        if(!issendlog())
            return;
        JSONObject json = readTmpJson();

        try {
            // For example, idx 2 stores "c2" here and "c2r" in endCheck, both as milliseconds
            // since bt.
            json.put("c"+idx,System.currentTimeMillis()-json.optLong("bt",0L));
        } catch (Exception e) {
            e.printStackTrace();
        }
        writeToTmpFile(json);
    }

    /**
     * 添加通道查询
     */
    public static void endCheck(int idx){
        if(!issendlog())
            return;
        JSONObject json = readTmpJson();

        try {
            json.put("c"+idx+"r",System.currentTimeMillis()-json.optLong("bt",0L));
        } catch (Exception e) {
            e.printStackTrace();
        }
        writeToTmpFile(json);
    }

    /**
     * 添加错误
     */
    public static void addError(String err){
        if(!issendlog())
            return;
        JSONObject json = readTmpJson();

        try {
            // Errors accumulate joined by '#', e.g. "timeout" then "cancel" gives
            // "timeout#cancel".
            String str = json.optString("err");
            if("".equals(str)){
                str = err;
            }else{
                str = str+"#"+err;
            }
            json.put("err",str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        writeToTmpFile(json);
    }

    /**
     * 支付结束
     * @param code 返回状态
     */
    public static void endSession(int code){
        if(!issendlog())
            return;
        JSONObject json = readTmpJson();

        try {
            json.put("cc",code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        writeToTmpFile(json);
    }

    /**
     * 完成日志记录，发送
     */
    public static void send(){
        if(!issendlog())
            return;
        try {
            // The record is appended to pay.log before the temp file is deleted, so it exists in
            // at least one file at all times; flush then uploads every stored record, including
            // older unsent ones.
            JSONObject json =readTmpJson();
            writeToFile(json);
            clearTmpFile();
            flush();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 添加事件
     * @param eventName 事件名
     * @param eventData 事件内容
     */
    public static void addEvent(String eventName,String eventData){
        if(!issendlog())
            return;
        JSONObject json =readTmpJson();
        try {
            // Any key is accepted, so an event named like an existing field such as "bt" replaces
            // it.
            json.put(eventName,eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        writeToTmpFile(json);
    }


    public static void flush() {
        if(!issendlog())
            return;
        // Moves an interrupted session from tmp.log into pay.log before the log is read.
        checkTmp();
        JSONArray logs = null;
        mLogLock.lock();
        try {
            logs = readLogs();
        }catch (Exception e){
            e.printStackTrace();
        }
        finally {
            mLogLock.unlock();
        }
        if(logs==null||logs.length()==0){
            return;
        }

        if(!issendlog())
            return;

        GLog.e("logs.length=="+logs.length());
        for (int i = 0; i < logs.length(); i++) {
            try {
                // Each record is posted in its own pool task; the loop does not wait, so flush
                // returns before the uploads finish.
                JSONObject json = logs.getJSONObject(i);

                ThreadPool.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                    try {
                        JSONArray jsar=new JSONArray();
                        JSONObject jsr=new JSONObject();
                        // paytime is the upload time, not bt.
                        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        jsr.put("paytime", sf.format(new Date()));
                        jsr.put("chargeId", json.optString("cId","0"));
                        jsr.put("price", json.optString("price","0"));
                        jsr.put("type", json.optString("payT","0"));
                        jsr.put("paycode", json.optString("code","0"));
                        // The whole record travels as a string; the selected fields above default
                        // to "0" when absent.
                        jsr.put("channelMsg",  json.toString());
                        jsar.put(jsr);

                        JSONObject josn = new JSONObject();
                        josn.put("type","payJournal");
                        josn.put("paydata",jsar.toString());
                        josn.put("version",2);

                        GLog.i("PayLogManager send:  "+ json.toString() ) ;
                        String retData = HttpClientSupport.post2("http://log.paylog.example/log/sdkPaylog",josn);
                        GLog.i("PayLogManager ret: "+retData);
                        JSONObject retJson = null;
                        // A null or empty response leaves the record in pay.log for a later flush.
                        if (retData != null && !"".equals(retData)) {
                            retJson = new JSONObject(retData);
                        }
                        if (retJson != null) {

                            // Only a nonzero status removes the record, by its bt; a zero or
                            // missing status keeps it for a retry.
                            if (retJson.optInt("status", 0) != 0) {
                                removeLog(json.optLong("bt", 0L));
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void checkTmp(){
        if(!issendlog())
            return;
        JSONObject json = readTmpJson();
        // readTmpJson returns null only when issendlog is false.
        if(json==null)
            return;
        // A record without an order id is discarded; one with an order id is stored with flag 1,
        // which records stored by send do not carry.
        if("".equals(json.optString("oId",""))){
            clearTmpFile();
        }else{
            try {
                json.put("flag",1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            writeToFile(json);
            clearTmpFile();
        }
    }
    private static Context getContext(){
        return SDKConfig.getApp();
    }
    private static String getTmpPath(){

        // Both files live in the internal files directory of the app from SDKConfig.
        return getContext().getFilesDir() + "/tmp.log";
    }

    private static String getLogPath(){

        return getContext().getFilesDir() + "/pay.log";
    }

    private static void writeToTmpFile(JSONObject logs){
        if(!issendlog())
            return;
        mTmpLogLock.lock();
        try {
            FileUtil.writeJSONObject(getTmpPath(), logs);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            mTmpLogLock.unlock();
        }
    }

    private static JSONObject readTmpJson(){
        if(!issendlog())
            return null;
        mTmpLogLock.lock();
        try {
            // A missing or unreadable file yields an empty object rather than null.
            JSONObject json = FileUtil.readJSONObject(new File(getTmpPath()));
            if(json==null){
                json =new JSONObject();
            }

            return json;
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            mTmpLogLock.unlock();
        }

        return new JSONObject();
    }

    private static void clearTmpFile(){
        if(!issendlog())
            return;
        mTmpLogLock.lock();
        try {
            File log = new File(getTmpPath());
            if(log.exists())
                log.delete();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            mTmpLogLock.unlock();
        }
    }

    private static void writeToFile(JSONObject logs) {
        if(!issendlog())
            return;
        mLogLock.lock();
        try {
            GLog.e(  "writeToFile" );
            // The whole array is read and rewritten for each append, so the cost grows with the
            // number of unsent records.
            JSONArray logArr = readLogs();
            if (logArr == null) {
                logArr = new JSONArray();
            }
            logArr.put(logs);
            FileUtil.writeJSONArray(getLogPath(), logArr);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            mLogLock.unlock();
        }
    }

    /**
     * Takes no lock itself; every caller shown holds mLogLock around it.
     */
    private static JSONArray readLogs(){
        if(!issendlog())
            return null;
        try {
            return FileUtil.readJSONArray(new File(getLogPath()));
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Keeps only the records whose bt is not in logids and writes them back.
     */
    public static void removeLogs( ArrayList<Long> logids ) {
        if(!issendlog())
            return;
        mLogLock.lock();
        try {
            JSONArray logArr = readLogs();
            if(logArr==null)
                return;
            JSONArray lgs = new JSONArray();
            for (int i = 0; i < logArr.length(); i++) {
                try {
                    JSONObject objs = logArr.getJSONObject(i);
                    long l = objs.optLong("bt");
                    // The long is boxed to a Long, so contains compares by value.
                    if(!logids.contains(l)) {
                        lgs.put(objs);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if(lgs.length()==0){
                return ;
            }
            FileUtil.writeJSONArray(getLogPath(), lgs);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            mLogLock.unlock();
        }
    }

    /**
     * Drops every record whose bt equals logId and writes the rest back, an empty array if none
     * remain.
     */
    private static void removeLog(long logId ) {
        if(!issendlog())
            return;
        mLogLock.lock();
        try {
            JSONArray logArr = readLogs();
            if(logArr==null)
                return;

            JSONArray lgs = new JSONArray();
            for (int i = 0; i < logArr.length(); i++) {
                try {
                    JSONObject objs = logArr.getJSONObject(i);

                    // A record without bt counts as 0.
                    long l = objs.optLong("bt");
                    if(l!=logId) {
                        lgs.put(objs);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            FileUtil.writeJSONArray(getLogPath(), lgs);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            mLogLock.unlock();
        }
    }

}
