/*
 * Loads bitmaps by id through JarResLoader and caches them per id as weak references. It wraps
 * them in BitmapDrawables whose target density is adjusted for the device. One shared instance
 * keeps the Context passed to the first getInstance call and uses it for every later load and
 * density lookup. A cached bitmap can be reclaimed once nothing else holds it, and the next
 * request for that id then reloads it.
 */
package com.obtalor.gamecenter.sdk.offline.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class SDKDrawableUtil {
	/**
	 * Created lazily on the first getInstance call; later calls ignore their context argument.
	 */
	private static SDKDrawableUtil instance = null;
	private Context mContext = null;

	/**
	 * Maps id to a weak reference. A cleared reference is replaced on the next request rather than
	 * removed.
	 */
	private final HashMap<String, WeakReference<Bitmap>> drawables = new HashMap<String, WeakReference<Bitmap>>();

	/**
	 * 根据上下文获取bitmap通用类，自带缓存机制，使用弱引用
	 * 
	 * @param context
	 * @return instance
	 */
	public static SDKDrawableUtil getInstance(Context context) {
		if (instance == null) {
			instance = new SDKDrawableUtil(context);
		}
		return instance;
	}

	private SDKDrawableUtil(Context context) {
		mContext = context;
	}

	/**
	 * 根据图片id 返回一个drawable 对象，Drawable 返回前，设置了上下文的targetDensity
	 * 
	 * @param id 图片的id
	 * @return Drawable
	 */
	public Drawable getDrawable(String id) {
		WeakReference<Bitmap> refDraw = null;
		if (drawables.containsKey(id)) {
			refDraw = drawables.get(id);
		}
		Bitmap draw = null;
		// A missing entry and a cleared reference both trigger a reload and a fresh cache entry.
		if (null == refDraw || null == refDraw.get()) {
			draw = JarResLoader.getBitmap(mContext, id);
			refDraw = new WeakReference<Bitmap>(draw);
			drawables.put(id, refDraw);
		}
		draw = refDraw.get();
		// Null here means the loader returned no bitmap for this id.
		if (null == draw) {
			return null;
		}
		BitmapDrawable bitmapDrawable = new BitmapDrawable(draw);
		bitmapDrawable.setTargetDensity(getTargetDensity(mContext));
		return bitmapDrawable;
	}

	/**
	 * 根据图片id 返回一个缩放后的drawable 对象信息，需要制定缩放的比例，Drawable 返回前，设置了上下文的targetDensity
	 * 
	 * @param id 图片的id
	 * @param scale 缩放的比例
	 * @return Drawable
	 */
	public Drawable getDrawable(String id, float scale) {
		WeakReference<Bitmap> refDraw = null;
		if (drawables.containsKey(id)) {
			refDraw = drawables.get(id);
		}
		Bitmap draw = null;
		if (null == refDraw || null == refDraw.get()) {
			draw = JarResLoader.getBitmap(mContext, id);
			refDraw = new WeakReference<Bitmap>(draw);
			drawables.put(id, refDraw);
		}
		draw = refDraw.get();
		if (null == draw) {
			return null;
		}
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		// The matrix makes a new bitmap scaled on both axes, e.g. 100x40 at scale 1.5 gives
		// 150x60, with filtering on. The cached original is left unchanged.
		Bitmap resizeBmp = Bitmap.createBitmap(draw, 0, 0, draw.getWidth(), draw.getHeight(), matrix, true);
		BitmapDrawable bitmapDrawable = new BitmapDrawable(resizeBmp);
		bitmapDrawable.setTargetDensity(getTargetDensity(mContext));
		return bitmapDrawable;
	}

	/**
	 * Same scaling for a caller-supplied bitmap, without caching; a null input returns null.
	 */
	public Bitmap getBitmap(Bitmap bitmap, float scale) {
		if (null == bitmap) {
			return null;
		}
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

		return resizeBmp;
	}

	/**
	 * 根据上下文，获取上下文的TargetDensity，160 时改为 120
	 * 
	 * @param context
	 * @return int
	 */
	private static int getTargetDensity(Context context) {
		int cur = getCurrentDensity(context);
		int target = 0;
		// Only 160 dpi is remapped. Targeting 120 there draws the bitmap at three quarters of the
		// size it would have at 160.
		if (cur == 160)
			target = 120;
		else
			target = cur;

		return target;

	}

	/**
	 * 根据上下文，获取当前平台的Density
	 * 
	 * @param context
	 * @return int
	 */
	private static int getCurrentDensity(Context context) {
		int result = 0;
		// The density comes from the application context's resources rather than from the passed
		// context directly.
		Context appContext = context.getApplicationContext();
		DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
		result = dm.densityDpi;
		return result;

	}
}
