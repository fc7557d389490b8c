/*
 * Sends shop requests through the inherited execute. Each method logs its arguments, builds a JSON
 * body in an Executor and posts it with NetHelper. Six of the seven methods post to the same
 * ShopUrlConfig.getBaseShop endpoint and differ only in the body they send beside "type";
 * updateShopExceptCells alone uses the setShopProperty endpoint. Any thrown exception is printed
 * and doLogic returns an empty string.
 */
package com.obtalor.sdk.net.shop;

import android.util.Log;

import com.obtalor.sdk.net.base.BaseApi;
import com.obtalor.sdk.net.utils.NetHelper;

import org.json.JSONObject;

public class ShopApi extends BaseApi {
    /**
     * Sends only the type field; with Android's org.json, putting a null value removes the key, so
     * a null type leaves the body as an empty object.
     */
    public static void getGoodsList(final String type, String callbackObjectName) {
        Log.i("UnityGame", "getGoodsList__" + type + "," + callbackObjectName);
        // The method returns void; the string doLogic returns is handed to execute, not to this
        // method's caller.
        execute(new Executor() {
            @Override
            public String doLogic() {
                JSONObject json = new JSONObject();
                try {
                    json.put("type", type);
                    return NetHelper.postJSON(ShopUrlConfig.getBaseShop(), json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        }, callbackObjectName);
    }

    /**
     * goodsInfo is put as a String, so it travels as a quoted string under the key "json", not as
     * a nested object: goodsInfo {"a":1} is sent as "json":"{\"a\":1}".
     */
    public static void addGoods(final String type, final String goodsInfo, String callbackObjectName) {
        Log.i("UnityGame", "getGoodsList__" + type + "__" + goodsInfo + "," + callbackObjectName);
        execute(new Executor() {
            @Override
            public String doLogic() {
                JSONObject json = new JSONObject();
                try {
                    json.put("type", type);
                    json.put("json", goodsInfo);
                    return NetHelper.postJSON(ShopUrlConfig.getBaseShop(), json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        }, callbackObjectName);
    }

    /**
     * The body carries type and index, both as strings, so an index of 3 is sent as "3".
     */
    public static void setShop(final String type, final String index, String callbackObjectName) {
        Log.i("UnityGame", "setShop__" + type + "__" + index + "," + callbackObjectName);
        execute(new Executor() {
            @Override
            public String doLogic() {
                JSONObject json = new JSONObject();
                try {
                    json.put("type", type);
                    json.put("index", index);
                    return NetHelper.postJSON(ShopUrlConfig.getBaseShop(), json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        }, callbackObjectName);
    }


    /**
     * Same endpoint, with seller added to type and index.
     */
    public static void buyGoods(final String type, final String index, final String seller, String callbackObjectName) {
        Log.i("UnityGame", "buyGoods__" + type + "__" + index + "__" + seller + "," + callbackObjectName);
        execute(new Executor() {
            @Override
            public String doLogic() {
                JSONObject json = new JSONObject();
                try {
                    json.put("type", type);
                    json.put("index", index);
                    json.put("seller", seller);
                    return NetHelper.postJSON(ShopUrlConfig.getBaseShop(), json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        }, callbackObjectName);
    }

    /**
     * The body has the same keys as delGoods, type and fId, so these two requests differ only in
     * the values sent.
     */
    public static void checkFriendShop(final String type, final String fId, String callbackObjectName) {
        Log.i("UnityGame", "checkFriendShop__" + type + "__" + fId + "," + callbackObjectName);
        execute(new Executor() {
            @Override
            public String doLogic() {
                JSONObject json = new JSONObject();
                try {
                    json.put("type", type);
                    json.put("fId", fId);
                    return NetHelper.postJSON(ShopUrlConfig.getBaseShop(), json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        }, callbackObjectName);
    }

    public static void delGoods(final String type, final String fId, String callbackObjectName) {
        Log.i("UnityGame", "delGoods__" + type + "__" + fId + "," + callbackObjectName);
        execute(new Executor() {
            @Override
            public String doLogic() {
                JSONObject json = new JSONObject();
                try {
                    json.put("type", type);
                    json.put("fId", fId);
                    return NetHelper.postJSON(ShopUrlConfig.getBaseShop(), json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        }, callbackObjectName);
    }

    /**
     * The only shop call that uses setShopProperty; data is sent as one string field, so any
     * structure in it arrives as a single string.
     */
    public static void updateShopExceptCells(final String data, String callbackObjectName) {
        Log.i("UnityGame", "updateShopExceptCells__" + data + "," + callbackObjectName);
        execute(new Executor() {
            @Override
            public String doLogic() {
                JSONObject json = new JSONObject();
                try {
                    json.put("data", data);
                    return NetHelper.postJSON(ShopUrlConfig.getSetShopProperty(), json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        }, callbackObjectName);
    }
}
