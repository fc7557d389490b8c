package com.obtalor.sdk.module;

public final class R {
    private R() {
    }


    public final static class string {
        public final static int app_name = 0x7f0b000c;

        private string() {
        }
    }

    public final static class drawable {
        public final static int jsdk_base_tips_board = 0x7f02006a;

        public final static int jsdk_base_tips_close = 0x7f02006b;

        public final static int jsdk_login_tips_board = 0x7f02006c;

        private drawable() {
        }
    }

    public final static class layout {

        public final static int jsdk_base_tips_dialog = 0x7f040042;

        public final static int jsdk_login_tips_dialog = 0x7f040043;

        private layout() {
        }
    }

    public final static class id {
        public final static int ltpay_header = 0x7f0c0018;

        public final static int tips_body = 0x7f0c001d;

        public final static int tips_button = 0x7f0c001e;

        public final static int tips_colse = 0x7f0c001f;

        public final static int tips_title = 0x7f0c0020;

        private id() {
        }
    }

    public final static class xml {
        public final static int network_security_config = 0x7f060000;

        private xml() {
        }
    }
}
