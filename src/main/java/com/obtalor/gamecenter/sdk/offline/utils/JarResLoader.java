/*
 * Loads bitmaps from classpath resources and prefers an "_en" variant when the device language is
 * not Chinese.
 */
package com.obtalor.gamecenter.sdk.offline.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.util.Locale;

public class JarResLoader {
	public final static Bitmap getBitmap(Context context,final String path) {
		try {
			Bitmap bitmap = null;
			final String language = Locale.getDefault().getLanguage();
			String _str = language.toLowerCase();
			// Inserts "_en" before the first dot: "res/img/icon.png" splits into "res/img",
			// "/icon" and ".png" and becomes "res/img/icon_en.png". When that resource is missing,
			// the original path is loaded.
			if(!_str.equals("zh")){
				
					// try the "_en" variant of the resource first
					int _index = path.lastIndexOf("/");
					int _indexOfPoint = path.indexOf(".");
					
					String _path = path.substring(0, _index);
					String _name = path.substring(_index, _indexOfPoint);
					String _suffix = path.substring(_indexOfPoint);
					_path += _name+"_en"+_suffix;
					bitmap = _getBitmap(_path);
					
				if(bitmap!=null)
					return bitmap;
			}
			return _getBitmap(path);

		} catch (Exception e) {
			Log.printStackTrace(e);
			return null;
		}

	}

	/**
	 * Returns null for a missing resource and for decode exceptions or Errors such as running out
	 * of memory, which are caught here.
	 */
	private final static Bitmap _getBitmap(final String path) {
		try {
			InputStream is = getInputStream(path);
			if (is == null) {
				return null;
			}
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			if (is != null) {
				is.close();
			}

			return bitmap;
		} catch (Exception e) {
			Log.printStackTrace(e);
		} catch (java.lang.Error e) {

		}

		return null;
	}

	public final static InputStream getInputStream(String path) {
		try {
			return JarResLoader.class.getClassLoader().getResourceAsStream(path);
		} catch (Exception e) {
			Log.printStackTrace(e);
			return null;
		}
	}

}
