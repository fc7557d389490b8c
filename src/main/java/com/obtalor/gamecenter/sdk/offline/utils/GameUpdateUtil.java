/*
 * Checks version data for a game update, prompts the player, and then opens an app-market page or
 * downloads the APK and launches the installer. doCheckVersion and updateGame store the URL and
 * update type in the singleton, and doCheckUpdateGame can show the prompt later. A main-looper
 * Handler does all the UI work: dialogs, toasts, notifications and install intents. The download
 * runs on a background thread into a temp-named file, posting progress back to that Handler, and
 * the file is renamed when done. startDownload must set the notification manager before
 * showNotification or updateNotification run, because both use the shared manager and builder
 * fields.
 */
package com.obtalor.gamecenter.sdk.offline.utils;

import com.obtalor.sdk.base.utils.FileUtil;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.Res;
import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.sdk.base.GHandler;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.ui.UpdateTipsDialog;
import com.obtalor.sdk.base.utils.Sysgetter;
import com.obtalor.sdk.inf.GAction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

import org.json.JSONObject;

public class GameUpdateUtil {

	//定义一个单例
	private static GameUpdateUtil instance = null;
	
	/**
	 * Values of Message.what that updateHandler switches on.
	 */
	private static final int DOWNLOAD_COMPLETE = 0;
	private static final int DOWNLOAD_FAIL = 1;

	private static final int START_INSTALL = 3;
	private static final int START_DOWNLOAD_QZ = 4;

	private static final int REFRESH_DOWNLOAD = 5;
	private static final int START_DOWNLOAD = 6;

	private  File updateFile = null;// 下载文件，正常名字文件
	private  File updateTempFile = null;// 下载文件，临时名字文件，下载完成后就变成正常文件
	private  NotificationManager updateNotificationManager = null;
	private String mDownloadUrl=null;
	private String appName=null;
	
	/**
	 * Stays -1 until updateGame runs, so isForceUpdate is false before that.
	 */
	private int curDownloadType = -1; //更新类型，大于0时强制更新
	
	private AlertDialog dialog = null;
	
	private Notification.Builder mBuilder=null;
	
	/**
	 * Reads the app label from SdkAPI's activity, so that activity must exist before the first
	 * getInstance call.
	 */
	public GameUpdateUtil(){
		PackageManager pm = SdkAPI.getActivity().getPackageManager();
		appName = SdkAPI.getActivity()
				.getApplicationInfo().loadLabel(pm)
				.toString();
	}
	
	public static GameUpdateUtil getInstance(){
		if(instance == null){
			instance = new GameUpdateUtil();
		}
		return instance;
	}
	/**
	 * Only a forced update (type > 0) posts the dialog now. For example, type 0 returns false and
	 * only stores the URL for doCheckUpdateGame, while type 1 posts START_DOWNLOAD_QZ and returns
	 * true.
	 */
	public boolean updateGame(String downloadUrl,int type){
		Log.i("SdkAPI", "downloadUrl="+downloadUrl+" type="+type);
		curDownloadType = type;
		mDownloadUrl = downloadUrl;
		if(isForceUpdate()){
			updateHandler.sendEmptyMessage(START_DOWNLOAD_QZ);
		}
		return isForceUpdate();
	}
	
	/**
	 * Shows the prompt for any stored URL, whatever its type. The dialog can only be dismissed
	 * when the update is not forced.
	 */
	public void doCheckUpdateGame(){
		if(TextUtils.isEmpty(mDownloadUrl)){
			return;
		}
		updateHandler.sendEmptyMessage(START_DOWNLOAD_QZ);
	}
	
	/**确定是否强制更新*/
	private boolean isForceUpdate(){
		return curDownloadType>0;
	}
	
	/**在主线程中处理下载状态和进度*/
	private Handler updateHandler = new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case START_DOWNLOAD_QZ:
					showUpdateDialog();
				break;
				case START_DOWNLOAD:
					GHandler.showToast("开始下载");
				break;
				// Sent when a finished APK from an earlier run already exists, so no network call
				// is made.
				case START_INSTALL:
					//文件已存在，直接安装
					UpdateTipsDialog.setDialogMsg("下载完成");

					Intent in = new Intent();
					in.setAction(Intent.ACTION_VIEW);
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
						File file = GameUpdateUtil.this.updateFile;
						Uri apkUri = FileProvider.getUriForFile(SDKConfig.getActivity(),
								SDKConfig.getActivity().getPackageName() + ".fileprovider",
								file);
						in.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						in.setDataAndType(apkUri, "application/vnd.android.package-archive");

					}else{
						in.setDataAndType(Uri.fromFile(updateFile), "application/vnd.android.package-archive");
					}
					SDKConfig.getActivity().startActivity(in);
				break;

				case DOWNLOAD_COMPLETE:
					UpdateTipsDialog.setDialogMsg("下载完成");
					// Only a completed download gets the final name, so a later startDownload that
					// finds updateFile goes straight to START_INSTALL.
					updateTempFile.renameTo(updateFile);
					Context context = SDKConfig.getActivity();
					Uri uri = null;
					int intent_flags = 0;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						uri = FileProvider.getUriForFile(context,
								context.getPackageName()
										+ ".fileprovider", updateFile);

					}else{
						uri = Uri.fromFile(updateFile);
					}
					//Install
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent_flags |= Intent.FLAG_GRANT_READ_URI_PERMISSION;
					intent.addFlags(intent_flags);
					intent.setDataAndType(uri, "application/vnd.android.package-archive");
					// Tapping the completion notification reopens the installer.
					PendingIntent updatePendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

					//Intent
					Intent in2 = new Intent();
					in2.setAction(Intent.ACTION_VIEW);
					in2.setDataAndType(uri,"application/vnd.android.package-archive");
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) in2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					if(context!= null){
						// Starts the installer at once, as well as leaving the notification.
						context.startActivity(in2);
					}

					// Progress and completion both use notification id 0, so this clears the
					// progress entry before the final one is posted.
					updateNotificationManager.cancel(0);
					showNotification(context,"下载完成", appName, "下载完成", updatePendingIntent);
					break;
				case DOWNLOAD_FAIL:
					// The failure notice has no tap action.
					showNotification(SDKConfig.getActivity(),"下载失败,重新打开游戏下载", appName, "下载失败,重新打开游戏下载",null);
					break;
				case REFRESH_DOWNLOAD:
					String text = (String)msg.obj;
					UpdateTipsDialog.setDialogMsg(text);
					break;
			}
		}
	};

	/**
	 * The message is obtained when the runnable is built. A return of 0 bytes posts nothing, and
	 * an exception turns the message into DOWNLOAD_FAIL.
	 */
	class updateRunnable implements Runnable {
		Message message = updateHandler.obtainMessage();

		public void run() {

			message.what = DOWNLOAD_COMPLETE;
			try {
				if (downloadUpdateFile(mDownloadUrl, updateTempFile) > 0) {
					updateHandler.sendMessage(message);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				message.what = DOWNLOAD_FAIL;
				updateHandler.sendMessage(message);
			}
		}
	}
	
	/**
	 * 显示升级的对话框
	 */
	private static final String UPDATE_TIPS_ALERT_MESSAGE_ZH_CN = "当前游戏有更新，点击“免费获取”获取官方正版游戏，获得更好的游戏体验！";
	private static final String UPDATE_TIPS_BTN_ZH_CN = "免费获取";
	private  void showUpdateDialog(){
		final Context context = SDKConfig.getActivity();
		// A true result means the button was pressed. A URL not starting with "http" is treated as
		// market data. On Wi-Fi the download starts, and otherwise the mobile-network warning is
		// shown first.
		UpdateTipsDialog.show("温馨提示",UPDATE_TIPS_ALERT_MESSAGE_ZH_CN, UPDATE_TIPS_BTN_ZH_CN, !isForceUpdate(), new GAction<Boolean>() {
			@Override
			public void onResult(Boolean data) {
				if(data){
					if(!mDownloadUrl.startsWith("http")){
						goToMarket(mDownloadUrl);
					}else{
						if(Sysgetter.isWifiNet(context)){
							GLog.i("w1w1w1w1");
							UpdateTipsDialog.setDialogMsg("当前游戏正在更新，更新后将获得更好的游戏体验！");
							UpdateTipsDialog.setShowButton(false);
							startDownload();
						}else{
							show3GPage();
						}
					}
					
				}
			}
		});
	}


	/**应用市场跳转，data格式为“市场包名;应用包名”*/
	private void goToMarket(String data){
		Context context = SDKConfig.getActivity();
		// Expects "market;package", with an ASCII or full-width semicolon. For example,
		// "com.m.store;com.g.game" gives market com.m.store and package com.g.game. Only the first
		// two parts are used.
		if("".equals(data)){
			Toast.makeText(context,"应用包名为空",Toast.LENGTH_SHORT).show();
			return;
		}
		if(!data.contains("；")&&!data.contains(";")){
			Toast.makeText(context,"应用包名异常",Toast.LENGTH_SHORT).show();
			return;
		}
		String strMarket = "";
		String strPackage = "";

		if(data.contains(";")){
			// The limit -1 keeps trailing empties, so "com.m.store;" gives an empty package and
			// the market_failed toast.
			strMarket = data.split(";", -1)[0];
			strPackage = data.split(";", -1)[1];
		}else if(data.contains("；")){
			strMarket = data.split("；", -1)[0];
			strPackage = data.split("；", -1)[1];
		}
		Log.i("SdkAPI", "strMarket ="+strMarket);
		Log.i("SdkAPI", "strPackage ="+strPackage);
		try {
			if("".equals(strMarket)||"".equals(strPackage)){
				Toast.makeText(context,Res.getString(context,"exit_game_market_failed"),Toast.LENGTH_SHORT).show();
				return;
			}
			// The market page opens only if the market app is installed. Otherwise the
			// download_failed toast is shown.
			if(SysCaller.isInstall(context,strMarket)){
				Uri uri = Uri.parse("market://details?id="+strPackage);
				SysCaller.startNewIntent(context,uri,strPackage,strMarket);
			}else{
				Toast.makeText(context,Res.getString(context,"exit_game_download_failed"),Toast.LENGTH_SHORT).show();
			}
		}  catch(Exception e){
			e.printStackTrace();
			Toast.makeText(context,Res.getString(context,"exit_game_market_failed"),Toast.LENGTH_SHORT).show();
		}
	}
	
	private static final String UPDATE_TIPS_MESSAGE_3G_ZH_CN = "当前网络为运营商网络，建议在wifi环境下进行下载";
	private static final String UPDATE_TIPS_BTN_DOWNLOAD_ZH_CN = "继续下载";
	private void show3GPage(){
		// Confirming starts the download. Declining a forced update finishes the activity and
		// exits the process, while declining a normal update only closes the prompt.
		UpdateTipsDialog.show("温馨提示",UPDATE_TIPS_MESSAGE_3G_ZH_CN, UPDATE_TIPS_BTN_DOWNLOAD_ZH_CN, !isForceUpdate(), new GAction<Boolean>() {
			@Override
			public void onResult(Boolean data) {
				if(data){
					UpdateTipsDialog.setDialogMsg("当前游戏正在更新，更新后将获得更好的游戏体验！");
					UpdateTipsDialog.setShowButton(false);
					startDownload();
				}else{
					if(isForceUpdate()){
						Activity activity = SdkAPI.getActivity();
						if(activity!=null){
							activity.finish();
						}
						System.exit(0);
					}
				}
			}
		});
	}
	
	private void startDownload(){
		final Context context = SDKConfig.getActivity();
		// Both files live in "download/" under the app's external files dir. The temp name is the
		// URL's file name with the prefix "temp".
		String apkPath = context.getExternalFilesDir("").getPath() + "/download/";
		FileUtil.sureDirExists(apkPath);
		String apkName = FileUtil.getFileNameFromDownloadUrl(mDownloadUrl);
		updateFile = new File(apkPath + apkName);// 正常名字文件
		updateTempFile = new File(apkPath + "temp" + apkName);// 临时名字文件
		if (updateFile.exists()) {
			updateHandler.sendEmptyMessage(START_INSTALL);
			return;
		}

		updateHandler.sendEmptyMessage(START_DOWNLOAD);
		// Must be set here before showNotification, which also creates the mBuilder that the
		// download thread later uses in updateNotification.
		updateNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		showNotification(context,"开始下载", appName, "0%", null);

		new Thread(new updateRunnable()).start();// 这个是下载的重点，是下载的过程
	}
	
	/**
	 * 下载进度监听
	 * @param p
	 */
	final static int DELAY_TIME = 3*2;
	/**
	 * Runs on the download thread and reuses the builder from the last showNotification. Id 0
	 * replaces the "0%" notice in place.
	 */
	private void updateNotification(int p){
		mBuilder.setProgress(100, p,false);
		mBuilder.setContentText(p + "%");
		Notification notification = mBuilder.getNotification();
		updateNotificationManager.notify(0, notification);
	}
	private void createChannel(){
		// Created on each call, and registering an existing channel id again does not add a second
		// channel.
		NotificationChannel mChannel = new NotificationChannel("update_tips", "更新进度消息",  NotificationManager.IMPORTANCE_LOW);
		updateNotificationManager.createNotificationChannel(mChannel);
	}

	

	/**显示通知*/
	private void showNotification(Context context,String ticker, String title,String text, PendingIntent intent) {
		try {
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
				createChannel();
				mBuilder = new Notification.Builder(context,"update_tips");
			}else{
				mBuilder = new Notification.Builder(context);
			}
			mBuilder.setAutoCancel(true)
				.setWhen(System.currentTimeMillis())
				.setSmallIcon(getId(context,"icon", "drawable"))
				.setTicker(ticker)
				.setContentTitle(title)
				.setContentText(text)
				.setContentIntent(intent);
			Notification notification = mBuilder.build();
			updateNotificationManager.notify(0, notification);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * getIdentifier returns 0 when no resource of that name and type exists.
	 */
	public  int getId(Context context,String name,String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	/**
	 * 下载更新文件
	 * 
	 * @return 返回下载文件的大小
	 */
	private long downloadUpdateFile(String down_url, File file) throws Exception {
		int down_step = 1;// 提示step更新
		int downloadCount = 0;// 已经下载的进度百分比
		int updateTotalSize = 0;// 要下载的文件总大小
		long downloadSize = 0L;// 已下载的字节数
		HttpURLConnection httpConnection = null;
		InputStream is = null;
		FileOutputStream fos = null;

		int times = 0;// 读取次数，用于降低刷新下载提示的频率

		try {
			URL url = new URL(down_url);
			httpConnection = (HttpURLConnection) url.openConnection();
			httpConnection.setRequestProperty("User-Agent", "PacificHttpClient");
			if (downloadCount > 0) {// 通过setRequestProperty来选择从哪里开始下载
				httpConnection.setRequestProperty("RANGE", "bytes=" + downloadCount + "-");
			}
			httpConnection.setConnectTimeout(1000* 10);
			httpConnection.setReadTimeout(1000* 20);
			updateTotalSize = httpConnection.getContentLength();// 通过这个函数来返回要下载文件的大小
            /*
             * 404代表服务器不存在这个文件
             */
            if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
				throw new Exception("fail!");
            }

			is = httpConnection.getInputStream();// 这个是响应后的输入文件流，就是文件了
			// Opened with append false, so each attempt rewrites the temp file from scratch.
			fos = new FileOutputStream(file, false);// 建立一个写字节的文件输出流，false意思是下载的东西覆盖
			byte[] buffer = new byte[4096];// 每次写4K
			int readsize = 0;// 每次读取的大小

			final double fileSize = (double)updateTotalSize / 1024;
			DecimalFormat df1 = new DecimalFormat("0.00");//设置保留位数
			String fileS = df1.format(fileSize);
			times=0;

			while ((readsize = is.read(buffer)) > 0) {
				
				times++;
				fos.write(buffer, 0, readsize);// 写文件
				downloadSize += readsize;
				
				
				// 计算是否更新进度
				if (downloadCount == 0|| (int) (downloadSize * 100/ updateTotalSize) - down_step > downloadCount) {
					downloadCount += down_step;
					updateNotification( downloadCount);
				}				
				// Only every DELAY_TIME reads posts the dialog text, to limit main-thread
				// messages.
				if( times % DELAY_TIME == 0 ){
					double size = (double)downloadSize;
					final double totalSize = size / 1024;
					Message msg = new Message();
					msg.what = REFRESH_DOWNLOAD;
					msg.obj =  "正在下载... " + downloadCount +" %";
					updateHandler.sendMessage(msg);
				}
				
			}
		} finally {
			// Runs on success or exception, so the caller's catch in updateRunnable sees
			// already-released resources.
			if (httpConnection != null) {
				httpConnection.disconnect();
			}
			if (is != null) {
				is.close();
			}
			if (fos != null) {
				fos.close();
			}
		}
		return downloadSize;
	}
	
	/**
	 * 
	 * @method doCheckVersion 检查版本号
	 * @return 是否强制更新
	 * @param dataJson
	 */
	public boolean doCheckVersion(JSONObject dataJson){
		try {
			if(Global.isTest){
				return false;
			}
			String url = dataJson.optString("redirect_url", "");
			int downloadType = dataJson.optInt("is_update", 0);
			if(!"".equals(url)){
				return updateGame(url, downloadType);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
