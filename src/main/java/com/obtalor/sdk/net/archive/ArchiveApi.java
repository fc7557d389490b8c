/*
 * Sends cloud-archive requests for the Unity game side. Each public static method logs its
 * arguments under the "UnityGame" tag. It then wraps a JSON POST to the matching ArchiveUrlConfig
 * address in an Executor and passes that Executor, together with callbackObjectName, to
 * BaseApi.execute. Inside doLogic the body is built, posted with NetHelper.postJSON, and the
 * response text is returned. If building or posting throws, doLogic returns "" instead, so execute
 * always gets a string. The five methods differ only in the address and the body fields.
 */
package com.obtalor.sdk.net.archive;

import android.util.Log;

import com.obtalor.sdk.net.base.BaseApi;
import com.obtalor.sdk.net.utils.NetHelper;

import org.json.JSONObject;

/**
 * 云存档相关协议处理
 */
public class ArchiveApi extends BaseApi {

    /**
     * Posts {"data": data} to the set-archive address; data is stored as a string value, so JSON
     * text passed here arrives as an escaped string, not a nested object.
     */
    public static void setArchive(final String data,final String callbackObjectName){
        Log.i("UnityGame", "setArchive__"+data+","+callbackObjectName);
        execute(new Executor() {
            @Override
            public String doLogic() {
                // Starts as "" so that a throw from put or postJSON leaves doLogic returning an
                // empty string.
                String result = "";
                JSONObject json = new JSONObject();
                try {
                    json.put("data", data);
                    result = NetHelper.postJSON(ArchiveUrlConfig.getSetArchive(), json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }
        }, callbackObjectName);
    }


    /**
     * Same body as setArchive, posted to the setArchiveNew address instead.
     */
    public static void setArchiveNew(final String data,final String callbackObjectName){
        Log.i("UnityGame", "setArchiveNew__"+data+","+callbackObjectName);
        execute(new Executor() {
            @Override
            public String doLogic() {
                String result = "";
                JSONObject json = new JSONObject();
                try {
                    json.put("data", data);
                    result = NetHelper.postJSON(ArchiveUrlConfig.getSetArchiveNew(), json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }
        }, callbackObjectName);
    }

    /**
     * Posts {"archive_type": archiveType} to the get-archive address.
     */
    public static void getArchive(final String archiveType,final String callbackObjectName){
        Log.i("UnityGame", "getArchive__"+archiveType+","+callbackObjectName);
        execute(new Executor() {
            @Override
            public String doLogic() {
                String result = "";
                JSONObject json = new JSONObject();
                try {
                    json.put("archive_type", archiveType);
                    result = NetHelper.postJSON(ArchiveUrlConfig.getGetArchive(), json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }
        }, callbackObjectName);
    }


    /**
     * Posts an empty JSON object; this method adds no fields to the body.
     */
    public static void rmArchive(final String callbackObjectName){
        Log.i("UnityGame", "rmArchive__,"+callbackObjectName);
        execute(new Executor() {
            @Override
            public String doLogic() {
                String result = "";
                JSONObject json = new JSONObject();
                try {
                    result = NetHelper.postJSON(ArchiveUrlConfig.getRmArchive(), json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }
        }, callbackObjectName);
    }

    /**
     * The log line records only the callback name, not targetId or archiveType.
     */
    public static void getTargetArchive(final String targetId,final String archiveType,final String callbackObjectName){
        Log.i("UnityGame", "getTargetArchive__,"+callbackObjectName);
        execute(new Executor() {
            @Override
            public String doLogic() {
                String result = "";
                JSONObject json = new JSONObject();
                try {
                    // Key names go out exactly as written: camelCase "targetId" beside snake_case
                    // "archive_type".
                    json.put("targetId",targetId);
                    json.put("archive_type",archiveType);
                    result = NetHelper.postJSON(ArchiveUrlConfig.getGetTargetArchive(), json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }
        }, callbackObjectName);
    }

}
