/*
 * Provides SDK helpers. It unpacks bundled web pages into a local directory and opens or returns
 * file URLs to them. It converts Chinese text to toneless pinyin with pinyin4j, and opens a WeChat
 * mini program from an "appid;program" string. The web-page root is on external storage when there
 * is an SD card and under the app's data directory otherwise. openWebPage and getLocalUrl unzip
 * the named package into that root when the target page is missing or when unpacking is forced.
 */
package com.obtalor.gamecenter.sdk.offline.utils;

import com.obtalor.sdk.base.utils.FileUtil;
import android.content.Context;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.Toast;

import com.obtalor.gamecenter.sdk.offline.config.Constants;
import com.tencent.mm.opensdk2.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk2.openapi.IWXAPI;
import com.tencent.mm.opensdk2.openapi.WXAPIFactory;

import java.io.File;

import net.sourceforge.pinyin4j.PinyinHelper;

public class Tools {

    /**
     * The returned root is followed directly by urlName in callers, so separators must come from
     * the configured path.
     */
    public static String getWebPagePath(Context mContext){
        String webPagePath = Constants.getWebPagePath();
        boolean hasSdCard = Utils.hasSdCard();
        if (hasSdCard) {
            webPagePath = Environment.getExternalStorageDirectory().getPath()
                    + "/" + webPagePath;
        }else {
            webPagePath = "/data/data/" + mContext.getPackageName() + "/" + webPagePath;
        }
        return webPagePath;
    }

    public static void openWebPage(Context context, WebView webView, String sdkName, String urlName, boolean isForceUnpkg) {
        String download_path = getWebPagePath(context) + urlName;
        File file = new File(download_path);
        // The whole archive is extracted into the root, not just urlName; isForceUnpkg re-extracts
        // even when the page exists.
        if (!file.exists() || isForceUnpkg) {
            FileUtil.unZip(context, sdkName, getWebPagePath(context));
            Log.d("debug", "unpkg " + sdkName);
        }
        webView.loadUrl("file:///" + download_path);

    }

    public static String getLocalUrl(Context context, String sdkName, String urlName, boolean isForceUnpkg) {
        String download_path = getWebPagePath(context) + urlName;
        File file = new File(download_path);
        if (!file.exists() || isForceUnpkg) {
            FileUtil.unZip(context, sdkName, getWebPagePath(context));
        }
        return "file://"+download_path;

    }

	/**
	 * Each char maps to its first pinyin reading with tone digits removed; chars with no reading
	 * are kept as they are. For example, "北京" gives "bei3" and "jing1", hence "beijing", and the
	 * final replace turns it into "beijin". Null or empty input returns "".
	 */
	public static String getHanziPinYin(String hanzi) {

		String keyCodeString = "";

		Log.i("Payment", "hanzi =" + hanzi);

		if (hanzi != null && !"".equals(hanzi)) {
			char[] hanzichar = hanzi.toCharArray();
			StringBuffer sb = new StringBuffer();

			for (char c : hanzichar) {
				String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c);

				if (pinyins != null) {
					sb.append(pinyins[0].replaceAll("\\d", ""));
				} else {
					sb.append(c);
				}
			}

			if (sb.length() > 0) {
				keyCodeString = sb.toString();
			}
		}
		// Applies across the whole string, including text copied through unchanged, so "king"
		// becomes "kin".
		keyCodeString = keyCodeString.replace("ing","in");
		return keyCodeString;
	}

	/**
	 * 跳转小程序
	 */
	public static void gotoWechatProgram(Context context, String jumpData) {
		// jumpData must be non-empty and contain an ASCII or full-width semicolon; each failure is
		// reported with a toast.
		if ("".equals(jumpData)) {
			Toast.makeText(context, "微信appid为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!jumpData.contains("；") && !jumpData.contains(";")) {
			Toast.makeText(context, "微信appid异常", Toast.LENGTH_SHORT).show();
			return;
		}

		// When WeChat is not installed this only logs and returns, without a toast.
		if (!SysCaller.isInstall(context, "com.tencent.mm")) {
			Log.i("SdkAPI", "请先安装微信");

			return;
		}

		String wxappid = "";
		String programid = "";

		// The ASCII separator is checked first, and only the first two parts are used, e.g.
		// "wx123;gh_abc" gives appid "wx123" and program "gh_abc".
		if (jumpData.contains(";")){
			wxappid = jumpData.split(";")[0];
			programid = jumpData.split(";")[1];
		}else if(jumpData.contains("；")){
			wxappid = jumpData.split("；")[0];
			programid = jumpData.split("；")[1];

		}

		Log.i("SdkAPI", "wxappid =" + wxappid);
		Log.i("SdkAPI", "programid =" + programid);

		try {
			// ClassNotFoundException from this lookup, when the SDK classes are not packaged,
			// lands in the catch and shows a toast.
			Class.forName("com.tencent.mm.opensdk2.openapi.WXAPIFactory");
			IWXAPI api = WXAPIFactory.createWXAPI(context, wxappid);
			WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

			// userName carries the mini-program id; an empty path opens its default page.
			req.userName = programid;
			req.path = "";
			req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
			api.sendReq(req);
		} catch (Exception e) {
			e.printStackTrace();

			Toast.makeText(context, "未打入微信资源", Toast.LENGTH_SHORT).show();

		}

	}

}
