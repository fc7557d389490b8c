package com.obtalor.sdk.account;

public final class R {
	private R() {}

	public static final class drawable {
		private drawable() {}

		public static final int jsdk_base_tips_board = 2130837610;
		public static final int jsdk_base_tips_close = 2130837611;
		public static final int jsdk_login_tips_board = 2130837612;
	}

	public static final class id {
		private id() {}

		public static final int ltpay_header = 2131492888;
		public static final int tips_body = 2131492893;
		public static final int tips_button = 2131492894;
		public static final int tips_colse = 2131492895;
		public static final int tips_title = 2131492896;
	}

	public static final class layout {
		private layout() {}

		public static final int jsdk_base_tips_dialog = 2130968642;
		public static final int jsdk_login_tips_dialog = 2130968643;
	}

	public static final class string {
		private string() {}

		public static final int app_name = 2131427340;
	}

	public static final class xml {
		private xml() {}

		public static final int network_security_config = 2131099648;
	}
}
