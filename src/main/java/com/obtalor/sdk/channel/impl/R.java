package com.obtalor.sdk.channel.impl;

public final class R {
  private R() {}
  public static final class drawable {
    public static final int gsdk_loginbind_layout_board=0x7f020011;
    public static final int gsdk_loginbind_qq=0x7f020012;
    public static final int gsdk_loginbind_wx=0x7f020013;
    public static final int gsdk_webview_backgame=0x7f020017;
    public static final int gsdk_webview_refresh=0x7f020018;
    public static final int jsdk_base_tips_board=0x7f02006a;
    public static final int jsdk_base_tips_close=0x7f02006b;
    public static final int jsdk_login_tips_board=0x7f02006c;
    private drawable() {}
  }
  public static final class id {
    public static final int gsdk_loginbind_header=0x7f0c0021;
    public static final int gsdk_loginbind_img_qq_1=0x7f0c0022;
    public static final int gsdk_loginbind_img_wx_1=0x7f0c0023;
    public static final int gsdk_loginbind_img_wx_3=0x7f0c0024;
    public static final int gsdk_loginbind_ltprevent_content=0x7f0c0025;
    public static final int gsdk_loginbind_ltprevent_title=0x7f0c0026;
    public static final int gsdk_webview_but=0x7f0c0004;
    public static final int gsdk_webview_context=0x7f0c0005;
    public static final int gsdk_webview_id_backgame=0x7f0c0006;
    public static final int gsdk_webview_id_refresh=0x7f0c0007;
    public static final int ltpay_header=0x7f0c0018;
    public static final int tips_body=0x7f0c001d;
    public static final int tips_button=0x7f0c001e;
    public static final int tips_colse=0x7f0c001f;
    public static final int tips_title=0x7f0c0020;
    private id() {}
  }
  public static final class layout {
    public static final int gsdk_login_bind_dialog=0x7f04000c;
    public static final int gsdk_webview_dialog=0x7f04000f;
    public static final int jsdk_base_tips_dialog=0x7f040042;
    public static final int jsdk_login_tips_dialog=0x7f040043;
    private layout() {}
  }
  public static final class string {
    public static final int app_name=0x7f0b000c;
    private string() {}
  }
  public static final class xml {
    public static final int network_security_config=0x7f060000;
    public static final int ywfile_paths=0x7f060001;
    private xml() {}
  }
}
