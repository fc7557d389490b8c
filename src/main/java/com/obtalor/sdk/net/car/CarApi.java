/*
 * Exposes static entry points, called with plain string arguments, for car and parking-lot
 * requests whose results go back to a named Unity object. Each method logs its arguments under the
 * UnityGame tag on the calling thread. It then hands BaseApi.execute an Executor that builds a
 * JSON body from those arguments and posts it with NetHelper.postJSON to the matching CarUrlConfig
 * URL. The post happens on the pool thread, and the reply reaches the callback object's OnResult
 * method. Any exception while building or posting yields "", which Unity receives just like an
 * empty reply.
 */
package com.obtalor.sdk.net.car;

import android.util.Log;

import com.obtalor.sdk.net.base.BaseApi;
import com.obtalor.sdk.net.utils.NetHelper;

import org.json.JSONObject;

public class CarApi extends BaseApi {


    /**
     * 四轮车再开一个车位接口
     */
    public static void addCarCountLimit(final String callbackObjectName){
        // Logged before scheduling, so this line appears even when the request later fails.
        Log.i("UnityGame","addCarCountLimit__,"+callbackObjectName);
        // execute returns at once; the reply arrives later through OnResult, not as a return
        // value.
        execute(new Executor() {
            @Override
            public String doLogic() {
                // This endpoint takes no fields, so an empty object {} is posted.
                JSONObject jsonObject = new JSONObject();
                try {
                    return NetHelper.postJSON(CarUrlConfig.getAddCarCountLimit(),jsonObject);
                }catch (Exception e){
                    // Failures are only printed; the caller learns of them solely through the
                    // empty string sent to Unity.
                    e.printStackTrace();
                    return "";
                }
            }
        },callbackObjectName);
    }

    /**
     * 车位信息接口
     */
    public static void parkLots(final String targetId,final String callbackObjectName){
        Log.i("UnityGame","parkLots__,"+callbackObjectName);
        execute(new Executor() {
            @Override
            public String doLogic() {
                JSONObject jsonObject = new JSONObject();
                try {
                    // If targetId is null, org.json's put removes the key instead of storing null,
                    // so the field is absent from the body.
                    jsonObject.put("targetId",targetId);
                    return NetHelper.postJSON(CarUrlConfig.getParkLots(),jsonObject);
                }catch (Exception e){
                    e.printStackTrace();
                    return "";
                }
            }
        },callbackObjectName);
    }



    /**
     * 车的信息接口
     */
    public static void cars (final String callbackObjectName){
        Log.i("UnityGame","cars__,"+callbackObjectName);
        execute(new Executor() {
            @Override
            public String doLogic() {
                JSONObject jsonObject = new JSONObject();
                try {
                    // Same empty-body pattern as addCarCountLimit; only the URL differs.
                    return NetHelper.postJSON(CarUrlConfig.getCars(),jsonObject);
                }catch (Exception e){
                    // Because the catch covers the whole body, an exception never escapes to the
                    // pool thread.
                    e.printStackTrace();
                    return "";
                }
            }
        },callbackObjectName);
    }

    /**
     * 车位停车接口
     */
    public static void parkCar (final String target_uid,final String carId,final String buyTime,final String pos,final String callbackObjectName){
        // Nulls print as "null" here, while put drops those keys, so the log can show fields the
        // body lacks.
        Log.i("UnityGame","parkCar__,"+target_uid+","+
                carId+","+
                buyTime+","+
                pos+","+callbackObjectName);
        execute(new Executor() {
            @Override
            public String doLogic() {
                JSONObject jsonObject = new JSONObject();
                try {
                    // All values are sent as JSON strings, exactly as received, with no parsing or
                    // checks before the post; for example, pos "3" goes out as "3", not 3.
                    jsonObject.put("target_uid",target_uid);
                    jsonObject.put("carId",carId);
                    jsonObject.put("buyTime",buyTime);
                    jsonObject.put("pos",pos);
                    return NetHelper.postJSON(CarUrlConfig.getParkCar(),jsonObject);
                }catch (Exception e){
                    e.printStackTrace();
                    return "";
                }
            }
        },callbackObjectName);
    }

    /**
     * 车位结算停车车接口
     */
    public static void endPark (final String target_uid,final String carId,final String buyTime,final String pos,final String num,final String callbackObjectName){
        // Same four fields as parkCar plus num; the two requests differ only in that extra field
        // and their URLs.
        Log.i("UnityGame","endPark__,"+target_uid+","+
                carId+","+
                buyTime+","+
                pos+","+
                num+","+callbackObjectName);
        execute(new Executor() {
            @Override
            public String doLogic() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("target_uid",target_uid);
                    jsonObject.put("carId",carId);
                    jsonObject.put("buyTime",buyTime);
                    jsonObject.put("pos",pos);
                    jsonObject.put("num",num);
                    return NetHelper.postJSON(CarUrlConfig.getEndPark(),jsonObject);
                }catch (Exception e){
                    e.printStackTrace();
                    return "";
                }
            }
        },callbackObjectName);
    }


    /**
     * 购买车接口
     */
    public static void buyCar (final String carId,final String callbackObjectName){
        Log.i("UnityGame","buyCar__,"+carId+","+callbackObjectName);
        execute(new Executor() {
            @Override
            public String doLogic() {
                JSONObject jsonObject = new JSONObject();
                try {
                    // Only carId is sent; the other car requests here that name a car also send
                    // buyTime.
                    jsonObject.put("carId",carId);
                    return NetHelper.postJSON(CarUrlConfig.getBuyCar(),jsonObject);
                }catch (Exception e){
                    e.printStackTrace();
                    return "";
                }
            }
        },callbackObjectName);
    }


    /**
     * 车出售
     */
    public static void cellCars (final String carId,final String buyTime,final String callbackObjectName){
        Log.i("UnityGame","cellCars__,"+carId+","+buyTime+","+callbackObjectName);
        execute(new Executor() {
            @Override
            public String doLogic() {
                JSONObject jsonObject = new JSONObject();
                try {
                    // With carId "7" and buyTime "100" the posted body is
                    // {"carId":"7","buyTime":"100"}.
                    jsonObject.put("carId",carId);
                    jsonObject.put("buyTime",buyTime);
                    return NetHelper.postJSON(CarUrlConfig.getCellCars(),jsonObject);
                }catch (Exception e){
                    e.printStackTrace();
                    return "";
                }
            }
        },callbackObjectName);
    }

    /**
     * 请车位上的车离开接口
     */
    public static void pleaseLeaveCar (final String target_uid,final String carId,final String buyTime,final String pos,final String num,final String callbackObjectName){
        // Its body has the same five keys as endPark's; only the target URL separates the two
        // actions.
        Log.i("UnityGame","pleaseLeaveCar__,"+target_uid+","+
                carId+","+
                buyTime+","+
                pos+","+
                num+","+callbackObjectName);
        execute(new Executor() {
            @Override
            public String doLogic() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("target_uid",target_uid);
                    jsonObject.put("carId",carId);
                    jsonObject.put("buyTime",buyTime);
                    jsonObject.put("pos",pos);
                    jsonObject.put("num",num);
                    return NetHelper.postJSON(CarUrlConfig.getPleaseLeaveCar(),jsonObject);
                }catch (Exception e){
                    e.printStackTrace();
                    return "";
                }
            }
        },callbackObjectName);
    }


    /**
     * 升级车位接口
     */
    public static void upgradeParkLot (final String pos,final String callbackObjectName){
        Log.i("UnityGame","upgradeParkLot__,"+pos+","+callbackObjectName);
        execute(new Executor() {
            @Override
            public String doLogic() {
                JSONObject jsonObject = new JSONObject();
                try {
                    // The body carries just pos, the same single field unLockParkLot sends; the
                    // two differ only in URL.
                    jsonObject.put("pos",pos);
                    return NetHelper.postJSON(CarUrlConfig.getUpgradeParkLot(),jsonObject);
                }catch (Exception e){
                    e.printStackTrace();
                    return "";
                }
            }
        },callbackObjectName);
    }

    /**
     * 解锁车位接口
     */
    public static void unLockParkLot (final String pos,final String callbackObjectName){
        Log.i("UnityGame","unLockParkLot__,"+pos+","+callbackObjectName);
        execute(new Executor() {
            @Override
            public String doLogic() {
                JSONObject jsonObject = new JSONObject();
                try {
                    // As in every method here, the URL is fetched inside doLogic, so it reflects
                    // baseUrl at post time on the pool thread.
                    jsonObject.put("pos",pos);
                    return NetHelper.postJSON(CarUrlConfig.getUnLockParkLot(),jsonObject);
                }catch (Exception e){
                    e.printStackTrace();
                    return "";
                }
            }
        },callbackObjectName);
    }

}
