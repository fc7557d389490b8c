/*
 * Builds the real-name certification and anti-addiction settings after a login and hands them to
 * the certification library. Fixed time and payment limits are combined with switches read from
 * server parameters, each with a default when the key is absent. Guest logins and TV games then
 * turn the master switch off. The finished settings are kept in a static field before
 * initialisation runs.
 */
package com.obtalor.gamecenter.sdk.offline.inner;

import com.obtalor.gamecenter.sdk.p50011.guest.AccGuestLoginData;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.ParamManager;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.config.GameBaseConfig;
import com.obtalor.sdk.certification.CertificationAPI;
import com.obtalor.sdk.certification.item.Params;

public class RealNameHelper {

    /**
     * Holds the settings from the latest call; stays null until the first login result.
     */
    public static Params mLastParams = null;

    public static void onLoginResult(String userName,boolean realNameBindDevice) {

        Params param = new Params();
        param.holidayTimeLimit = 180;  // 每天假日可玩最高时间
        param.normalTimeLimit= 90;  //每天的可玩时间
        param.dayPayLimitLower= 50;//单日充值限额（低年龄段）
        param.monthPayLimitLower= 200; //单月充值限额（低年龄段）
        param.dayPayLimitHigher= 100; //单日充值限额（高年龄段）
        param.monthPayLimitHigher= 400; //单月充值限额（高年龄段）
        param.tipTimeBefore = 5; //提前提示时间
        param.openPreventAddiction = "1".equals(ParamManager.getParamsKey("NewFCMcontrol","1"));//是否开启防沉迷

        param.isForceLogin = true;//是否强制用户登录后才能进入游戏
        // The test is inverted: a value of "0" (also the default) makes certification mandatory,
        // and any other value makes it optional.
        param.isForceCertifiction = "0".equals(ParamManager.getParamsKey("NewSMRZcontrol","0"));//是否强制进行实名认证

        param.usePhoneLogin = false;//是否采用手机号登录
        param.quickRegUserName = userName;//游客用户名
        param.realNameBindDevice = realNameBindDevice;//是否启用实名绑定设备
        // A non-integer value makes parseInt throw before any settings are stored or
        // initialisation runs.
        param.guestTime=Integer.parseInt(ParamManager.getParamsKey("TouristTimecontrol","60"));//游客模式下限制多长时间后进行实名认证
        param.AZSMRZcontrol= "1".equals(ParamManager.getParamsKey("AZSMRZcontrol","1"));//实名防沉迷总开关 如果为0   则关闭实名防沉迷 如果为1 则打开实名防沉迷
        GLog.i(" param.quickRegUserName ="+param.quickRegUserName);
        if(AccGuestLoginData.Instance().getGuestLogin()){
            GLog.i( "游客模式下登录 实名防沉迷关闭");
            param.AZSMRZcontrol=false;
        }
        if(GameBaseConfig.getInstance().isTVGame()){
            GLog.i("TV游戏 实名防沉迷关闭");
            param.AZSMRZcontrol=false;
        }
        mLastParams = param;
        GLog.i("服务器下发控制参数="+"是否开启防沉迷="+param.openPreventAddiction+",游客时长="+param.guestTime+"实名防沉迷总开关="+param.AZSMRZcontrol+"");
        CertificationAPI.doInit( SDKConfig.getActivity(), param);
    }
}
