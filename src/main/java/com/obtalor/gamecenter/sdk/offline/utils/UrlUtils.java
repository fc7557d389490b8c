/*
 * Appends identifying query parameters to URLs. getUrlConfig adds uid, channel_id, app_id and
 * uuid, each only when the URL does not already contain that substring. formatUrl appends a longer
 * fixed set through addParam with no such check. That set includes locale, version data,
 * registration time and the serial number of the app's first signing certificate. Both methods are
 * reached through a lazily created singleton that holds no state.
 */
package com.obtalor.gamecenter.sdk.offline.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.sdk.user.UserAPI;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Locale;

public class UrlUtils {
	private static UrlUtils instance = null;




	public static UrlUtils getInstance() {

		if (instance == null) {

			instance = new UrlUtils();

		}

		return instance;

	}

	private UrlUtils() {

	}

	public String getUrlConfig(String url) {

		// A URL without '?' gets one, so the first appended parameter follows "?&"; "page" becomes
		// "page?&uid=...".
		if (!url.contains("?")) {

			url = url + "?";

		}
		// These are plain substring tests anywhere in the URL. A URL that already has "uuid" also
		// passes the "uid" test and so gets no uid parameter.
		if(!url.contains("uid")){

            url = url + "&uid=" + UserAPI.getUid();

        }
		if (!url.contains("channel_id")) {

			url = url + "&channel_id=" + SdkAPI.getChannelId();

		}
		if (!url.contains("app_id")) {

			url = url + "&app_id=" + SdkAPI.getAppId();

		}
		if (!url.contains("uuid")) {

			// uuid is given the same value as uid.
			url = url + "&uuid=" + UserAPI.getUid();

		}
		return url;

	}


	/**
	 * 普通链接的格式化 增加:
	 * uuid
	 * uid
	 * app_id
	 * language
	 * country
	 * channel_id
	 * version
	 * versionCode
	 * opName
	 * regTime
	 * singing
	 * @param url
	 * @return
	 */
	public String formatUrl(String url) {
		// Existing parameters are not checked, so calling formatUrl twice duplicates every one of
		// them.
		if (!url.contains("?")) {
			url = url + "?";
		}
		url = addParam(url,"uuid", UserAPI.getUid());
		url = addParam(url,"uid", UserAPI.getUid());
		url = addParam(url,"app_id",String.valueOf(SdkAPI.getAppId()));
		url = addParam(url,"language",Locale.getDefault().getLanguage());
		url = addParam(url,"country",Locale.getDefault().getCountry());
		url = addParam(url,"channel_id", Utils.getChannelId(SdkAPI.getContext()));
		url = addParam(url,"version", Utils.getVersion(SdkAPI.getContext()));
		url = addParam(url,"versionCode", String.valueOf(Utils.getVersionCode(SdkAPI.getContext())));
		url = addParam(url,"opName", Utils.getOpName(SdkAPI.getContext()));
		// Concatenating "" turns the registration time into its string form, whatever its type.
		url = addParam(url,"regTime", Global.getRegTime()+"");
		url = addParam(url,"singing",getSinging());

		return url;
	}

	private String getSinging(){
		return getSingInfo(SdkAPI.getContext());
	}


	/**
	 * 获取应用签名信息
	 * @param act
	 */
	private String getSingInfo(Context act) {
		try {
			PackageInfo packageInfo = act.getPackageManager().getPackageInfo(act.getPackageName(), PackageManager.GET_SIGNATURES);  //GET_SIGNATURES = 64;
			// Only the first signature is used.
			Signature sign = packageInfo.signatures[0];
			return parseSignature(sign.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	private String parseSignature(byte[] signature) {
		try {
			CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
			X509Certificate cert = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(signature));


			// Returns the certificate serial number in decimal; any failure in getSingInfo or here
			// yields "".
			String signNumber = cert.getSerialNumber().toString();
			System.out.println("signNumber:" + signNumber);
			return signNumber;
		} catch (CertificateException e) {
			e.printStackTrace();
		}
		return "";
	}


	/**
	 * Inserts '&' unless the URL already ends with '&' or '?'. So "page?" gives "page?uuid=…" and
	 * the next call adds "&uid=…". Values are appended without URL encoding.
	 */
	private String addParam(String url,String param_name,String param){
		if(!url.endsWith("&")&&!url.endsWith("?")){
			url = url+"&";
		}
		url = url+param_name+"="+param;
		return url;
	}





}
