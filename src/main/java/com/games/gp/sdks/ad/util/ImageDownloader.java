/*
 * Finds the local copy of an image named by a URL, downloading it when it is absent and decoding
 * it to a Bitmap. Each public method rebuilds the same directory from Constants.getIconPath().
 * That directory sits under external storage when it is mounted, otherwise under
 * /data/data/<package>/. Each method creates the directory if needed and appends the file name
 * taken from the URL. getPic and getAdPic return a decoded image, while hasPic, getPicPath and
 * isHasFile only test whether the file exists. downloadADFile stages a named file in ad/tmp and
 * then moves it up a level, and every method catches its own exceptions and returns a fallback.
 */
package com.games.gp.sdks.ad.util;

import com.obtalor.gamecenter.sdk.offline.utils.SynFileDownloader;
import com.obtalor.sdk.base.utils.FileUtil;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.obtalor.sdk.base.GLog;

import java.io.File;

public class ImageDownloader {
	/**
	 * Set once by the constructor; supplies the package name and the external files directory.
	 */
	private Context mContext = null;
	
	public ImageDownloader(Context context){
		mContext = context;
	}
	
	public Bitmap getPic(String downloadUrl) {
		try {
			// A URL with no dot is rejected before any storage access, returning null.
			if (downloadUrl.contains(".") == false) {
				return null;
			}
			String cusAvatarPath = Constants.getIconPath();
			if (Utils.hasSdCard(mContext) == true) {
				cusAvatarPath = Environment.getExternalStorageDirectory().getPath() + "/" + cusAvatarPath;
			} else {
				cusAvatarPath = "/data/data/" + mContext.getPackageName()
						+ "/" + cusAvatarPath;
			}
			FileUtil.sureDirExists(cusAvatarPath);
			String cusAvatarFileName = FileUtil
					.getFileNameFromDownloadUrl(downloadUrl);
			// No separator is added here, so any trailing slash must come from the directory
			// string.
			String cusAvatarFilePath = cusAvatarPath + cusAvatarFileName;
			File cusAvatarFile = new File(cusAvatarFilePath);
			if (cusAvatarFile.exists()) {
				Bitmap bitmap = BitmapFactory.decodeFile(cusAvatarFilePath);
				// A cached file that cannot be decoded is deleted, fetched again and decoded once
				// more; if that second decode fails too, the caller gets null.
				if (bitmap == null) {
					cusAvatarFile.delete();
					SynFileDownloader fileDownload = new SynFileDownloader(
							cusAvatarFileName, downloadUrl, cusAvatarPath);
					fileDownload.download();
					GLog.i("download " + cusAvatarFileName + " success");
					return BitmapFactory.decodeFile(cusAvatarFilePath);
				} else {
					return bitmap;
				}
			} else {
				SynFileDownloader fileDownload = new SynFileDownloader(
						cusAvatarFileName, downloadUrl, cusAvatarPath);
				fileDownload.download();
				GLog.i("download " + cusAvatarFileName + " success");
				return BitmapFactory.decodeFile(cusAvatarFilePath);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Like the other lookups, this creates the icon directory as a side effect even though it only
	 * checks for the file.
	 */
	public boolean hasPic(String downloadUrl){
		try {
			String cusAvatarPath = Constants.getIconPath();
			if (Utils.hasSdCard(mContext) == true){
				cusAvatarPath = Environment.getExternalStorageDirectory().getPath() + "/" + cusAvatarPath;
			} else {
				cusAvatarPath = "/data/data/" + mContext.getPackageName() + "/" + cusAvatarPath;
			}
			FileUtil.sureDirExists(cusAvatarPath);
			String cusAvatarFileName = FileUtil.getFileNameFromDownloadUrl(downloadUrl);
			String cusAvatarFilePath = cusAvatarPath + cusAvatarFileName;
			File cusAvatarFile = new File(cusAvatarFilePath);
			if(cusAvatarFile.exists()){
				return true;
			}else{
				return false;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Returns the full local path when the file is cached, and an empty string when it is missing
	 * or an exception occurs.
	 */
	public String getPicPath(String downloadUrl){
		try {
			String cusAvatarPath = Constants.getIconPath();
			if (Utils.hasSdCard(mContext) == true){
				cusAvatarPath = Environment.getExternalStorageDirectory().getPath() + "/" + cusAvatarPath;
			} else {
				cusAvatarPath = "/data/data/" + mContext.getPackageName() + "/" + cusAvatarPath;
			}
			FileUtil.sureDirExists(cusAvatarPath);
			String cusAvatarFileName = FileUtil.getFileNameFromDownloadUrl(downloadUrl);
			String cusAvatarFilePath = cusAvatarPath + cusAvatarFileName;
			File cusAvatarFile = new File(cusAvatarFilePath);
			if (cusAvatarFile.exists()) {
				return cusAvatarFilePath;
			} else {
				return "";
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return "";
		}
	}

	/**
	 * getAdPic declares a local of the same name, so this field holds the directory computed by
	 * the most recent isHasFile call.
	 */
	private String adPicPath = "";
	public Bitmap getAdPic(String downloadUrl) {
		try {
			String adPicPath = Constants.getIconPath();
			if (Utils.hasSdCard(mContext) == true) {
				adPicPath = Environment.getExternalStorageDirectory().getPath() + "/" + adPicPath;
			} else {
				adPicPath = "/data/data/" + mContext.getPackageName() + "/" + adPicPath;
			}
			FileUtil.sureDirExists(adPicPath);
			String adPicFileName = FileUtil.getFileNameFromDownloadUrl(downloadUrl);
			String adPicFilePath = adPicPath + adPicFileName;
			File cusAvatarFile = new File(adPicFilePath);
			// Unlike getPic, a cached file that fails to decode is returned as null and is not
			// downloaded again.
			if (cusAvatarFile.exists()) {
				return BitmapFactory.decodeFile(adPicFilePath);
			} else {
				SynFileDownloader fileDownload = new SynFileDownloader(adPicFileName, downloadUrl, adPicPath);
				fileDownload.download();
				return BitmapFactory.decodeFile(adPicFilePath);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * The argument goes through the same URL-to-file-name extraction as the download methods.
	 */
	public boolean isHasFile(String fileName){
		try {
			adPicPath = Constants.getIconPath();
			if (Utils.hasSdCard(mContext) == true) {
				adPicPath = Environment.getExternalStorageDirectory().getPath() + "/" + adPicPath;
			} else {
				adPicPath = "/data/data/" + mContext.getPackageName() + "/" + adPicPath;
			}
			FileUtil.sureDirExists(adPicPath);
			String adPicFileName = FileUtil.getFileNameFromDownloadUrl(fileName);
			String adPicFilePath = adPicPath + adPicFileName;
			File cusAvatarFile = new File(adPicFilePath);
			if (cusAvatarFile.exists()) {
				return true;
			} else {
				return false;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	private String downloadPath = "";
	public void downloadADFile(String fileName, String downloadUrl) {
		try {
			// Downloads land first in ad/tmp under the app's external files directory.
			downloadPath = mContext.getExternalFilesDir("ad/tmp").getAbsolutePath();
			FileUtil.sureDirExists(downloadPath);
			File tmpFile = new File(downloadPath, fileName);
			// A leftover file of the same name is removed so the download starts with an empty
			// target.
			if (tmpFile.exists()){
				tmpFile.delete();
			}
			SynFileDownloader fileDownload = new SynFileDownloader(fileName, downloadUrl, downloadPath);
			boolean downloadResult = fileDownload.download();
			// On success the file moves from ad/tmp into its parent directory, ad, keeping its
			// name; on failure the partial file is deleted, so no incomplete copy stays in either
			// place.
			if (downloadResult){
				tmpFile.renameTo(new File(tmpFile.getParentFile().getParentFile(), fileName));
			}else{
				tmpFile.delete();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
