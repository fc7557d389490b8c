package com.obtalor.PaymentSdkV2.Logic;

/**
 * @description: 定义支付传递key
 */
public class PaymentKey {
    /**
     * 关键字，key， 计费点索引
     */
    public final static String CHARGE_POINT = "CHARGE_POINT";
    /**
     * 关键字，key， 游戏名字
     */
    public final static String GAME_NAME = "GAME_NAME";
}
