package com.obtalor.sdk.splashlogo;

public final class R {

	private R() {
	}

	public static final class drawable {
		public static final int gsdk_splash_drawable_board = 2130837524;
		public static final int gsdk_splash_drawable_button_gray = 2130837525;
		public static final int gsdk_splash_drawable_button_green = 2130837526;
		/**
		 * 个人中心内嵌网页 继续按钮背景图
		 */
		public static final int gsdk_webview_backgame = 2130837527;
		/**
		 * 个人中心内嵌网页 刷新按钮背景图
		 */
		public static final int gsdk_webview_refresh = 2130837528;
		/**
		 * 登录、注册等共通TIPS资源
		 */
		public static final int jsdk_base_tips_board = 2130837610;
		/**
		 * 登录、注册等共通 关闭按钮
		 */
		public static final int jsdk_base_tips_close = 2130837611;
		/**
		 * 登录TIPS资源
		 */
		public static final int jsdk_login_tips_board = 2130837612;

		private drawable() {
		}
	}

	public static final class id {
		/**
		 * 个人中心登录注册webview继续游戏按钮
		 */
		public static final int gsdk_webview_but = 2131492868;
		/**
		 * 个人中心和登录注册弹窗内容布局
		 */
		public static final int gsdk_webview_context = 2131492869;
		/**
		 * 个人中心内嵌网页 继续游戏按钮
		 */
		public static final int gsdk_webview_id_backgame = 2131492870;
		/**
		 * 个人中心内嵌网页 刷新按钮
		 */
		public static final int gsdk_webview_id_refresh = 2131492871;
		/**
		 * 支付页面xml标题布局
		 */
		public static final int ltpay_header = 2131492888;
		/**
		 * 通用TIPS的提示语
		 */
		public static final int tips_body = 2131492893;
		/**
		 * 通用TIPS的按钮
		 */
		public static final int tips_button = 2131492894;
		/**
		 * 通用TIPS中的关闭按钮
		 */
		public static final int tips_colse = 2131492895;
		/**
		 * 通用TIPS中的标题
		 */
		public static final int tips_title = 2131492896;

		static {
			gsdk_splash_layout_privacy_btn_confirm = 2131492864;
			gsdk_splash_layout_privacy_btn_exit = 2131492865;
			gsdk_splash_layout_privacy_tv_privacy = 2131492866;
			gsdk_splash_layout_privacy_tv_protected = 2131492867;
		}

		public static final int gsdk_splash_layout_privacy_btn_confirm;
		public static final int gsdk_splash_layout_privacy_btn_exit;
		public static final int gsdk_splash_layout_privacy_tv_protected;
		public static final int gsdk_splash_layout_privacy_tv_privacy;

		private id() {
		}
	}

	public static final class layout {
		public static final int gsdk_splash_layout_privacy;
		public static final int gsdk_splash_layout_privacytv;
		/**
		 * 个人中心使用的内嵌网页布局
		 */
		public static final int gsdk_webview_dialog = 2130968591;
		/**
		 * 通用TIPS布局
		 */
		public static final int jsdk_base_tips_dialog = 2130968642;
		/**
		 * 登录TIPS布局
		 */
		public static final int jsdk_login_tips_dialog = 2130968643;

		static {
			gsdk_splash_layout_privacy = 2130968589;
			gsdk_splash_layout_privacytv = 2130968590;
		}

		private layout() {
		}
	}

	public static final class string {
		/**
		 * 程序名
		 */
		public static final int app_name = 2131427340;

		private string() {
		}
	}

	public static final class xml {
		/**
		 * 服务配置文件
		 */
		public static final int network_security_config = 2131099648;
		public static final int ywfile_paths = 2131099649;

		private xml() {
		}
	}
}
