/*
 * Fetches bitmaps by URL through a local file cache and downloads synchronously on a miss. All
 * three methods build the same cache directory, creating it if needed, and name the file from the
 * URL. A path found by hasPic or getPicPath is therefore the one getPic reads and writes.
 */
package com.obtalor.gamecenter.sdk.offline.utils;

import com.obtalor.sdk.base.utils.FileUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.config.Constants;

import java.io.File;

public class ImageDownloader {


	/**
	 * Returns null for a URL without a dot and on any exception. Otherwise it decodes the cached
	 * file, downloading it first when it is absent.
	 */
	public Bitmap getPic(String url){
		try {
			if(!url.contains(".")){
				return null;
			}
			// Uses the external files dir when an SD card is reported, else the app's /data/data
			// directory. The file name is appended with no separator, so the icon path must end
			// with one.
			String cusAvatarPath = Constants.getIconPath();
			if (Utils.hasSdCard()) {
				cusAvatarPath = SdkAPI.getContext()
						.getExternalFilesDir("").getPath()
						+ "/" + cusAvatarPath;
			} else {
				cusAvatarPath = "/data/data/"
						+ SdkAPI.getContext().getPackageName() + "/"
						+ cusAvatarPath;
			}
			FileUtil.sureDirExists(cusAvatarPath);
			String cusAvatarFileName = FileUtil.getFileNameFromDownloadUrl(url);
			String cusAvatarFilePath = cusAvatarPath + cusAvatarFileName;

			File cusAvatarFile = new File(cusAvatarFilePath);
			if (cusAvatarFile.exists()) {
				Bitmap bitmap = BitmapFactory.decodeFile(cusAvatarFilePath);
				// An existing file that does not decode is deleted, downloaded again and decoded
				// once more, and that second result is returned even if it is null.
				if(bitmap==null){
					cusAvatarFile.delete();
					SynFileDownloader dataDownloader = new SynFileDownloader(
							cusAvatarFileName, url, cusAvatarPath);
					dataDownloader.download();
					Log.i("HttpClientUtil", "download " + cusAvatarFileName
							+ " success");
					return BitmapFactory.decodeFile(cusAvatarFilePath);
				}else{
					return bitmap;
				}
				
			} else {
				SynFileDownloader dataDownloader = new SynFileDownloader(
						cusAvatarFileName, url, cusAvatarPath);
				dataDownloader.download();
				Log.i("HttpClientUtil", "download " + cusAvatarFileName
						+ " success");
				return BitmapFactory.decodeFile(cusAvatarFilePath);
			}

		} catch (Exception e) {
			Log.printStackTrace(e);
		}
		return null;
	}

	
	
	/**
	 * True only if the cache file exists; it does not check that the file decodes.
	 */
	public boolean hasPic(String url){
		try {
			
			String cusAvatarPath = Constants.getIconPath();
			if (Utils.hasSdCard()) {
				cusAvatarPath = SdkAPI.getContext()
						.getExternalFilesDir("").getPath()
						+ "/" + cusAvatarPath;
			} else {
				cusAvatarPath = "/data/data/"
						+ SdkAPI.getContext().getPackageName() + "/"
						+ cusAvatarPath;
			}
			FileUtil.sureDirExists(cusAvatarPath);
			String cusAvatarFileName = FileUtil.getFileNameFromDownloadUrl(url);
			String cusAvatarFilePath = cusAvatarPath + cusAvatarFileName;
			File cusAvatarFile = new File(cusAvatarFilePath);
			if (cusAvatarFile.exists()) {
			return true;
			}
		} catch (Exception e) {
			Log.printStackTrace(e);
		}
		return false;
	}
	
	/**
	 * Returns the cache file path when the file exists, else an empty string, including on
	 * failure.
	 */
	public String getPicPath(String url){
		try {
			
			String cusAvatarPath = Constants.getIconPath();
			if (Utils.hasSdCard()) {
				cusAvatarPath = SdkAPI.getContext()
						.getExternalFilesDir("").getPath()
						+ "/" + cusAvatarPath;
			} else {
				cusAvatarPath = "/data/data/"
						+ SdkAPI.getContext().getPackageName() + "/"
						+ cusAvatarPath;
			}
			FileUtil.sureDirExists(cusAvatarPath);
			String cusAvatarFileName = FileUtil.getFileNameFromDownloadUrl(url);
			String cusAvatarFilePath = cusAvatarPath + cusAvatarFileName;
			File cusAvatarFile = new File(cusAvatarFilePath);
			if (cusAvatarFile.exists()) {
				return cusAvatarFilePath;
			}
			
		} catch (Exception e) {
			Log.printStackTrace(e);
		}
		return "";
	}

}
