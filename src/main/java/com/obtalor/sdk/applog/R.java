package com.obtalor.sdk.applog;

public final class R   {
    private R() {}

    public static final class string {
        private string() {}
        public static final int app_name= 0x7f0b000c;

    }

    public static final class drawable{
        private drawable() {}
        public static final int jsdk_base_tips_board= 0x7f02006a;
        public static final int jsdk_base_tips_close= 0x7f02006b;
        public static final int jsdk_login_tips_board= 0x7f02006c;

    }

    public static final class layout     {
        private layout() {}
        public static final int jsdk_base_tips_dialog= 0x7f040042;
        public static final int jsdk_login_tips_dialog= 0x7f040043;


    }

    public static final class id{
        private id() {}
        public static final int ltpay_header= 0x7f0c0018;

        public static final int tips_body= 0x7f0c001d;
        public static final int tips_button= 0x7f0c001e;
        public static final int tips_colse= 0x7f0c001f;
        public static final int tips_title= 0x7f0c0020;

    }

    public static final class xml {
        private xml() {}
        public static final int network_security_config= 0x7f060000;

    }

}
