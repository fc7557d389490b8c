package com.obtalor.sdk.user;

public final class R {
  private R() {}
  public static final class drawable {
    /** 登录、注册等共通TIPS资源*/
    public static final int jsdk_base_tips_board = 0x7f02006a;
    /** 登录、注册等共通 关闭按钮*/
    public static final int jsdk_base_tips_close = 0x7f02006b;
    /** 登录TIPS资源*/
    public static final int jsdk_login_tips_board = 0x7f02006c;
    private drawable() {}
  }
  public static final class id {
    /** 支付页面xml标题布局*/
    public static final int ltpay_header = 0x7f0c0018;
    /** 通用TIPS的提示语*/
    public static final int tips_body = 0x7f0c001d;
    /** 通用TIPS的按钮*/
    public static final int tips_button = 0x7f0c001e;
    /** 通用TIPS中的关闭按钮*/
    public static final int tips_colse = 0x7f0c001f;
    /** 通用TIPS中的标题*/
    public static final int tips_title = 0x7f0c0020;
    private id() {}
  }
  public static final class layout {
    /** 通用TIPS布局*/
    public static final int jsdk_base_tips_dialog = 0x7f040042;
    /** 登录TIPS布局*/
    public static final int jsdk_login_tips_dialog = 0x7f040043;
    private layout() {}
  }
  public static final class string {
    /** 程序名*/
    public static final int app_name = 0x7f0b000c;
    private string() {}
  }
  public static final class xml {
    /** 服务配置文件*/
    public static final int network_security_config = 0x7f060000;
    private xml() {}
  }
}
