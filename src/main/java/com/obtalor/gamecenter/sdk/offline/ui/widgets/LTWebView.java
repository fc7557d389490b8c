/*
 * Wraps an Android WebView in a RelativeLayout with a centred loading spinner, sets up JavaScript,
 * DOM storage and cookies, and registers a JavaScriptInterface under the name jsi. The page client
 * shows the spinner while a page loads and hides it when loading finishes. On a load error it
 * records the failing URL and shows a local page instead. reloadFailedUrl later rebuilds and
 * reloads that recorded URL, and onPageClose passes a close request to the listener given at
 * construction.
 */
package com.obtalor.gamecenter.sdk.offline.ui.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.obtalor.gamecenter.sdk.offline.ui.brower.JavaScriptInterface;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.gamecenter.sdk.offline.utils.Tools;

public class LTWebView extends RelativeLayout {
	private Context mContext;

	private WebView ltWebView;
	private ProgressBar pbLoading;
	/**
	 * Set only by onReceivedError, so reloadFailedUrl needs an earlier failed load.
	 */
	private String failedUrl = null;

	public JavaScriptInterface caller = null;
	private CookieManager manager = null;
	private onPageClose listener;

	public LTWebView(Context context, onPageClose listener) {
		super(context);
		this.mContext = context;
		this.listener = listener;
		// The sync manager is created before CookieManager.getInstance and before any WebView
		// exists, so cookies are accepted from the first load.
		CookieSyncManager.createInstance(mContext);
		manager = CookieManager.getInstance();
		manager.setAcceptCookie(true);
		// Field initialisers such as the two clients run before this constructor body, so init can
		// attach them.
		init();
	}

	public WebView getWebView() {
		return ltWebView;
	}

	public JavaScriptInterface getCaller() {
		return caller;
	}

	private WebChromeClient ltWebChromeClient = new WebChromeClient() {
	};

	private WebViewClient ltWebViewClient = new WebViewClient() {

		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			Log.d("debug", "to : " + url);
			pbLoading.setVisibility(View.VISIBLE);
			// The spinner is added after the WebView, and bringToFront keeps it above the page on
			// every navigation.
			pbLoading.bringToFront();
		};

		@Override
		public void doUpdateVisitedHistory(WebView view, String url,
				boolean isReload) {
			super.doUpdateVisitedHistory(view, url, isReload);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			Log.d("debug", "errorCode : "+errorCode+" failingUrl : "+failingUrl);
			try {
				// Failures of local file pages are ignored, so a broken error page cannot trigger
				// another error page.
				if(failingUrl.contains("file:///")){
					return;
				}
				failedUrl = failingUrl;
				Log.d("GSDK", "errorCode : " + errorCode
						+ " failingUrl : " + failingUrl);
				if(getUrlParam(failingUrl, "flag")!=null){
					String loadUrl = Tools.getLocalUrl(mContext,
							"award.zip", "award/shiwu.html", true);
					loadUrl = loadUrl + "?" + getUrlParamValue(failingUrl, "data");
					view.loadUrl(loadUrl);
				}else{
					Tools.openWebPage(mContext, ltWebView, "error.zip", "error/error.html", false);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void onPageFinished(WebView view, String url) {
			pbLoading.setVisibility(View.GONE);
		}
	};

	private void init() {
		pbLoading = new ProgressBar(mContext, null,
				android.R.attr.progressBarStyleLarge);
		RelativeLayout.LayoutParams loadingLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		pbLoading.setLayoutParams(loadingLayoutParams);
		loadingLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		ltWebView = new WebView(mContext);
		ltWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

		// setLayerType is missing on older API levels, where it throws NoSuchMethodError and the
		// view keeps its default layer.
		try {
			ltWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		} catch (NoSuchMethodError e) {
			e.printStackTrace();
		}

		WebSettings webSettings = ltWebView.getSettings();
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setSupportZoom(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setDomStorageEnabled(true);
		// This later call replaces the OUTSIDE_OVERLAY style set above.
		ltWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

		ltWebView.setWebChromeClient(ltWebChromeClient);
		ltWebView.setWebViewClient(ltWebViewClient);
		caller = new JavaScriptInterface(mContext, this);
		ltWebView.addJavascriptInterface(caller, "jsi");
		RelativeLayout.LayoutParams webviewLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		ltWebView.setLayoutParams(webviewLayoutParams);
		RelativeLayout.LayoutParams ltWebViewLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		setLayoutParams(ltWebViewLayoutParams);
		addView(ltWebView);
		// Adding the spinner second draws it on top of the full-size WebView.
		addView(pbLoading);
		ltWebView.requestFocus();
	}


	public void reloadFailedUrl() {
		boolean isLoad = true;
		try {
			String data[] = failedUrl.split("[?]");
			String params[] = null;
			if (data.length > 1) {
				String param = data[1];
				if (param.startsWith("&"))
					param = param.substring(1);
				if (param.endsWith("&"))
					param = param.substring(0, param.length() - 1);
				params = param.split("[&]");
			}
			String argus[][] = new String[params.length][2];
			if (params != null && params.length > 0) {
				for (int i = 0; i < params.length; i++) {
					String argu[] = params[i].split("[=]");
					argus[i][0] = argu[0];
					argus[i][1] = argu.length > 1 ? argu[1] : "";
				}
				String newUrl = formatUrl(data[0], argus);
				if (newUrl != null) {
					if (isLoad) {
						ltWebView.loadUrl(newUrl);
					}
					return;
				}
			}
		} catch (Exception e) {
			Log.printStackTrace(e);
		}
		ltWebView.loadUrl(failedUrl);
	}

	public String formatUrl(String url, String[][] params) {
		if (params != null && params.length > 0) {
			if (!url.contains("?"))
				url += "?";
			for (int i = 0; i < params.length; i++) {
				String param[] = params[i];
				String key = param[0];
				String value = "";
				if (param.length > 1)
					value = param[1];
				if (!(url.endsWith("?") || url.endsWith("&")))
					url += "&";
				String result = key + "=" + value;
				url += result;
			}
		}
		return url;
	}
	
	/**
	 * Returns the whole last "key=value" segment of the query whose text contains name, or null
	 * when there is no '?' or no segment matches.
	 */
	private String getUrlParam(String url, String name){
		String result = null;
		try {
			if(!url.contains("?")){
				return null;
			}
			String urlArg[] = url.split("[?]");
			String argus[] = urlArg[1].split("[&]");
			for(int i = 0; i < argus.length; i++){
				String argu = argus[i];
				if(argu.contains(name)){
					result = argu;
				}
			}
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * Like getUrlParam, but returns only the text between the first and second '=' of the matching
	 * segment. It returns null if that segment has no value, and also when nothing matches,
	 * because the null result throws and the exception is caught.
	 */
	private String getUrlParamValue(String url, String name){
		String result = null;
		try {
			if(!url.contains("?")){
				return null;
			}
			String urlArg[] = url.split("[?]");
			String argus[] = urlArg[1].split("[&]");
			for(int i = 0; i < argus.length; i++){
				String argu = argus[i];
				if(argu.contains(name)){
					result = argu;
				}
			}
			String p[] = result.split("[=]");
			if(p.length>1){
				result = p[1];
			}else{
				result = null;
			}
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Does nothing when no listener was passed to the constructor.
	 */
	public void onPageClose() {
		if (listener != null)
			listener.onClose();
	}

	public interface onPageClose {
		public void onClose();
	}

}
