package com.obtalor.sdk.certification;

public final class R {
  private R() {}

  public static final class drawable {
    public static final int jsdk_base_tips_board = 0x7f02006a;
    public static final int jsdk_base_tips_close = 0x7f02006b;
    public static final int jsdk_login_tips_board = 0x7f02006c;
    private drawable() {}
  }

  public static final class id {
    public static final int ltpay_header = 0x7f0c0018;
    public static final int tips_body = 0x7f0c001d;
    public static final int tips_button = 0x7f0c001e;
    public static final int tips_colse = 0x7f0c001f;
    public static final int tips_title = 0x7f0c0020;
    private id() {}
  }

  public static final class layout {
    public static final int jsdk_base_tips_dialog = 0x7f040042;
    public static final int jsdk_login_tips_dialog = 0x7f040043;
    private layout() {}
  }

  public static final class string {
    public static final int app_name = 0x7f0b000c;
    private string() {}
  }

  public static final class xml {
    public static final int network_security_config = 0x7f060000;
    private xml() {}
  }
}
