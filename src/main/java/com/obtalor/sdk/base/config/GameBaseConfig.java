/*
 * Holds process-wide game settings read once from the properties file "cha.chg" through AbsConfig:
 * game and channel ids, test and online flags, auto-login, the privacy page switch, TV mode and
 * two agreement URLs. getInstance builds the single instance lazily. The constructor loads the
 * file through super and then readConfig copies each key into a field. From then on the getters
 * only return those cached fields, and the file is not read again.
 */
package com.obtalor.sdk.base.config;

/**
 * Game Base 配置文件
 */
public class GameBaseConfig extends AbsConfig {
    /**游戏ID*/
    private int appId = 0;

    /**渠道ID*/
    private String channelId = "";

    /**是否开启账号自动登陆*/
    private boolean isAccountAutoLogin = false;

    private boolean testMode = false;
    private boolean isOnLineGame = false;
    private String tokeninfo = "";
    //是否需要显示隐私政策页面
    private boolean privacypage;
    /** * 是否为tv游戏，默认不是*/
    private boolean isTVGame;
    /**服务协议url*/
    private String useserverpage;
    /**隐私协议url*/
    private String useprivacyurl;


    private static GameBaseConfig _instance;

    /**单例*/
    public static GameBaseConfig getInstance() {
        // There is no locking here. The first call builds the instance and reads the config file.
        if(_instance == null) {
            _instance = new GameBaseConfig();
        }
        return _instance;
    }

    /**私有构造器*/
    private GameBaseConfig() {
        // false selects the properties format, so values are parsed from key=value text.
        super("cha.chg", false);
        // This runs after super() and after this class's field initializers, so the defaults
        // declared above are replaced by file values here.
        this.readConfig();
    }


    /**获取游戏ID*/
    public int getAppId() {
        return appId;
    }

    /**获取渠道ID*/
    public String getChannelId() {
        return channelId;
    }

    /**测试环境*/
    public boolean isTestMode() {
        return testMode;
    }

    public boolean isOnlineGame() {
        return isOnLineGame;
    }

    /**是否显示隐私协议界面*/
    public boolean showprivacypage() {return privacypage;}
    public boolean isTVGame() {return isTVGame;}
    /**是否应该自动登陆*/
    public boolean isAccountAutoLogin() {
        return isAccountAutoLogin;
    }

    /*** 获取服务协议url*/
    public String getUseserverpageUrl() {
        return useserverpage;
    }

    /*** 获取隐私协议url*/
    public String getUseprivacyUrl() {
        return useprivacyurl;
    }
    /**读取属性*/
    private void readConfig() {
        // Boolean keys go through the integer lookup, so the file must hold 1 for true. A line
        // such as tvgame=true fails to parse and falls back to false.
        this.appId = this.get("gameId", 0);
        this.channelId = this.get("channelId", "");
        this.isAccountAutoLogin = this.get("account_auto_login", false);
        this.testMode = this.get("test", false);
        this.isOnLineGame = this.get("online", false);
        this.privacypage = this.get("privacypage",false);
        this.isTVGame = this.get("tvgame",false);
        this.useserverpage = this.get("useserverpage","");
        this.useprivacyurl = this.get("useprivacyurl", "");
    }
}
