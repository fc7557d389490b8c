package com.obtalor.gamecenter.sdk;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int gsdk_webview_backgame = 2130837527;
        public static final int gsdk_webview_refresh = 2130837528;
        public static final int jsdk_base_tips_board = 2130837610;
        public static final int jsdk_base_tips_close = 2130837611;
        public static final int jsdk_login_tips_board = 2130837612;

        private drawable() {
        }
    }

    public static final class id {
        public static final int gsdk_webview_but = 2131492868;
        public static final int gsdk_webview_context = 2131492869;
        public static final int gsdk_webview_id_backgame = 2131492870;
        public static final int gsdk_webview_id_refresh = 2131492871;
        public static final int ltpay_header = 2131492888;
        public static final int tips_body = 2131492893;
        public static final int tips_button = 2131492894;
        public static final int tips_colse = 2131492895;
        public static final int tips_title = 2131492896;

        private id() {
        }
    }

    public static final class layout {
        public static final int gsdk_webview_dialog = 2130968591;
        public static final int jsdk_base_tips_dialog = 2130968642;
        public static final int jsdk_login_tips_dialog = 2130968643;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131427340;

        private string() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 2131099648;
        public static final int ywfile_paths = 2131099649;

        private xml() {
        }
    }
}
