package com.obtalor.certification.api;

public final class R {
    
    private R() {}

    public static final class drawable {
        
        public static final int gsdk_webview_backgame = 0x7f020017;
        
        public static final int gsdk_webview_refresh = 0x7f020018;
        
        public static final int jsdk_base_tips_board = 0x7f02006a;
        
        public static final int jsdk_base_tips_close = 0x7f02006b;
        
        public static final int jsdk_login_tips_board = 0x7f02006c;
        
        public static final int layout_board = 0x7f02006d;
        
        public static final int ltpay_close = 0x7f02006e;
        
        public static final int ltpay_common2_btn_disable = 0x7f02006f;
        
        public static final int ltpay_common2_btn_normal = 0x7f020070;
        
        public static final int ltpay_common2_btn_pressed = 0x7f020071;
        
        public static final int ltpay_drawable_btn_bg_color2 = 0x7f020072;
        
        public static final int ltpay_drawable_btn_text_color2 = 0x7f020073;
        
        public static final int ltpay_drawable_edit_color = 0x7f020074;
        
        public static final int ltpay_drawable_ui_bg = 0x7f020075;
        
        public static final int quicklogin_close = 0x7f020079;
        
        public static final int textview_backbg = 0x7f02007a;
        
        private drawable() {}
    }

    public static final class id {
        
        public static final int gsdk_webview_but = 0x7f0c0004;
        
        public static final int gsdk_webview_context = 0x7f0c0005;
        
        public static final int gsdk_webview_id_backgame = 0x7f0c0006;
        
        public static final int gsdk_webview_id_refresh = 0x7f0c0007;
        
        public static final int ltcertifiaction_btn_submit = 0x7f0c0008;
        
        public static final int ltcertifiaction_cid = 0x7f0c0009;
        
        public static final int ltcertifiaction_close = 0x7f0c000a;
        
        public static final int ltcertifiaction_edit_account = 0x7f0c000b;
        
        public static final int ltcertifiaction_header = 0x7f0c000c;
        
        public static final int ltlogin_btn_login = 0x7f0c000d;
        
        public static final int ltlogin_edit_account = 0x7f0c000e;
        
        public static final int ltlogin_edit_password = 0x7f0c000f;
        
        public static final int ltlogin_getVerification_Code = 0x7f0c0010;
        
        public static final int ltlogin_guest_mode = 0x7f0c0011;
        
        public static final int ltlogin_guestmode = 0x7f0c0012;
        
        public static final int ltlogin_header = 0x7f0c0013;
        
        public static final int ltlogin_quick_reg = 0x7f0c0014;
        
        public static final int ltlogin_quick_register = 0x7f0c0015;
        
        public static final int ltlogin_quickregister_body = 0x7f0c0016;
        
        public static final int ltlogin_start_game = 0x7f0c0017;
        
        public static final int ltpay_header = 0x7f0c0018;
        
        public static final int ltpay_title = 0x7f0c0019;
        
        public static final int ltprevent_commit = 0x7f0c001a;
        
        public static final int ltprevent_content = 0x7f0c001b;
        
        public static final int ltprevent_title = 0x7f0c001c;
        
        public static final int tips_body = 0x7f0c001d;
        
        public static final int tips_button = 0x7f0c001e;
        
        public static final int tips_colse = 0x7f0c001f;
        
        public static final int tips_title = 0x7f0c0020;
        
        private id() {}
    }

    public static final class layout {
        
        public static final int gsdk_webview_dialog = 0x7f04000f;
        
        public static final int jsdk_base_tips_dialog = 0x7f040042;
        
        public static final int jsdk_login_tips_dialog = 0x7f040043;
        
        public static final int ltpay_layout_certifiaction = 0x7f040044;
        
        public static final int ltpay_layout_login = 0x7f040047;
        
        public static final int ltpay_layout_quickregister = 0x7f040048;
        
        public static final int ltpay_layout_tip_quickregister = 0x7f040049;
        
        public static final int ltpay_layout_tips = 0x7f04004a;
        
        public static final int ltpay_layout_tips2 = 0x7f04004b;
        
        private layout() {}
    }

    public static final class string {
        public static final int app_name = 0x7f0b000c;
        
        private string() {}
    }

    public static final class xml {
        
        public static final int network_security_config = 0x7f060000;
        
        public static final int ywfile_paths = 0x7f060001;
        
        private xml() {}
    }
}
