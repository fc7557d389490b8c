/*
 * Holds the relative paths of the dreammarket car and parking-lot endpoints and builds full URLs
 * by prefixing baseUrl inherited from BaseUrlConfig. Each getter concatenates on every call.
 * Because the protected fields are not final, a new baseUrl or a reassigned path field takes
 * effect at the next request.
 */
package com.obtalor.sdk.net.car;

import com.obtalor.sdk.net.base.BaseUrlConfig;

public class CarUrlConfig extends BaseUrlConfig {

    /**
     * 四轮车再开一个车位接口
     */
    protected static String addCarCountLimit = "dreammarket/addCarCountLimit";
    public static String getAddCarCountLimit (){
        // No separator is inserted: baseUrl "X/" gives "X/dreammarket/addCarCountLimit", so any
        // slash must come from baseUrl.
        return baseUrl+ addCarCountLimit;
    }


    /**
     * 车位信息接口
     */
    protected static String parkLots = "dreammarket/parkLots";
    public static String getParkLots (){
        // Paths are reassignable, so code in this package or a subclass can redirect parkLots
        // without touching CarApi.
        return baseUrl+ parkLots;
    }



    /**
     * 车的信息接口
     */
    protected static String cars = "dreammarket/cars";
    public static String getCars (){
        return baseUrl+ cars;
    }

    /**
     * 车位停车接口
     */
    protected static String parkCar = "dreammarket/parkCar";
    public static String getParkCar (){
        return baseUrl+ parkCar;
    }

    /**
     * 车位结算停车车接口
     */
    protected static String endPark = "dreammarket/endPark";
    public static String getEndPark (){
        return baseUrl+ endPark;
    }

    /**
     * 购买车接口
     */
    protected static String buyCar = "dreammarket/buyCar";
    public static String getBuyCar (){
        return baseUrl+ buyCar;
    }

    /**
     * 车出售
     */
    protected static String cellCars = "dreammarket/cellCars";
    public static String getCellCars (){
        return baseUrl+ cellCars;
    }

    /**
     * 请车位上的车离开接口
     */
    protected static String pleaseLeaveCar = "dreammarket/pleaseLeaveCar";
    public static String getPleaseLeaveCar (){
        return baseUrl+ pleaseLeaveCar;
    }


    /**
     * 升级车位接口
     */
    protected static String upgradeParkLot = "dreammarket/upgradeParkLot";
    public static String getUpgradeParkLot (){
        return baseUrl+ upgradeParkLot;
    }


    /**
     * 解锁车位接口
     */
    protected static String unLockParkLot = "dreammarket/unLockParkLot";
    public static String getUnLockParkLot (){
        // Read by CarApi.unLockParkLot on the pool thread, like every getter here.
        return baseUrl+ unLockParkLot;
    }
}
