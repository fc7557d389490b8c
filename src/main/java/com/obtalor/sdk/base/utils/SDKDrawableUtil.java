/*
 * Loads images by class-loader resource path and turns them into drawables sized for the screen
 * density. One process-wide instance keeps the Context from its first getInstance call. It caches
 * decoded bitmaps and nine-patch drawables by path behind weak references, so entries are reused
 * while something else holds them and reloaded after they are cleared. getDrawable, its scaled
 * variant and fit use getTargetDensity, while getBitmapDrawable uses the display metrics directly.
 */
package com.obtalor.sdk.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public class SDKDrawableUtil {
    /**
     * Created on the first getInstance call; later calls return it and ignore their Context
     * argument.
     */
    private static SDKDrawableUtil	instance	= null;

    private Context					mContext	= null;

    private SDKDrawableUtil(Context context) {
        mContext = context;
    }

    public static SDKDrawableUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SDKDrawableUtil(context);
        }
        return instance;
    }

    /**
     * Maps a resource path to its decoded bitmap. A failed load stores a reference to null, which
     * the next lookup treats as missing and retries.
     */
    private final HashMap<String, WeakReference<Bitmap>>		drawables	= new HashMap<String, WeakReference<Bitmap>>();
    // 九宫格类型的图片
    private final HashMap<String, WeakReference<Drawable>>		draws	= new HashMap<String, WeakReference<Drawable>>();

    /**
     * Shares the cached bitmap but wraps it in a new BitmapDrawable on each call. Returns null
     * when the path cannot be decoded.
     */
    public Drawable getDrawable(String id) {
        WeakReference<Bitmap> refDraw = null;
        if (drawables.get(id) != null && drawables.get(id).get() != null) {
            refDraw = drawables.get(id);
        } else {
            Bitmap draw = getBitmap(mContext, id);
            refDraw = new WeakReference<Bitmap>(draw);
            drawables.put(id, refDraw);
        }
        Bitmap bitmap = refDraw.get();
        if (bitmap == null)
            return null;

        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);

        bitmapDrawable.setTargetDensity(getTargetDensity(mContext));
        
        return bitmapDrawable;
    }

    public Drawable getDrawable(String id,float scale) {
        WeakReference<Bitmap> refDraw = null;
        if (drawables.get(id) != null && drawables.get(id).get() != null) {
            refDraw = drawables.get(id);
        } else {
            Bitmap draw = getBitmap(mContext, id);
            refDraw = new WeakReference<Bitmap>(draw);
            drawables.put(id, refDraw);
        }
        Bitmap bitmap = refDraw.get();
        if (bitmap == null)
            return null;
        
        // The scaled copy is made on every call and is not cached. For example, scale 0.5 turns a
        // 200x100 bitmap into 100x50, with filtering on.
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 
                            0, 0, 
                            bitmap.getWidth(), bitmap.getHeight(), 
                            matrix, true);

        BitmapDrawable bitmapDrawable = new BitmapDrawable(resizeBmp);

        bitmapDrawable.setTargetDensity(getTargetDensity(mContext));
        
        return bitmapDrawable;
    }
    
    /**
     * Returns a new bitmap scaled by the same factor on both axes; the bitmap passed in is not
     * changed.
     */
    public Bitmap getBitmap(Bitmap bitmap,float scale){
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 
                            0, 0, 
                            bitmap.getWidth(), bitmap.getHeight(), 
                            matrix, true);
        
        return resizeBmp;
    }
    
    /**
     * Unlike getDrawable, this caches the NinePatchDrawable itself, so callers share one instance
     * while it stays reachable. The chunk comes from the decoded bitmap, and the padding is an
     * empty Rect.
     */
    public Drawable getNineDrawable(String id) {
        WeakReference<Drawable> refDraw = null;
        if (draws.get(id) != null && draws.get(id).get() != null) {
            refDraw = draws.get(id);
        } else {
            Bitmap draw = getBitmap(mContext, id);

            byte[] bs = draw.getNinePatchChunk();

            Drawable patchy = new NinePatchDrawable(draw,bs,new Rect(),null);

            refDraw = new WeakReference<Drawable>(patchy);
            draws.put(id, refDraw);
        }

        return refDraw.get();
    }

    public void fit(BitmapDrawable draw){
        draw.setTargetDensity(getTargetDensity(mContext));
    }
    
    /**
     * 获取drawables使用的目标密度，当前密度为160时改用120
     * 
     * @return
     */
    private static int getTargetDensity(Context context) {
        int targetDensity = getCurrentDensity(context);
        // Any density other than 160, such as 320 or 480, passes through unchanged.
        if (targetDensity == DisplayMetrics.DENSITY_DEFAULT)
            targetDensity = DisplayMetrics.DENSITY_LOW;
        return targetDensity;
    }

    private static int getCurrentDensity(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getApplicationContext().getResources().getDisplayMetrics();
        return dm.densityDpi;
    }

    /**
     * Returns null on any failure; a missing resource gives a null stream, which BitmapFactory
     * decodes to null.
     */
    public static final Bitmap getBitmap(Context context, String path) {
        InputStream is = null;
        try {
            is = getInputStream(context, path);

            Bitmap bitmap = BitmapFactory.decodeStream(is);
            if (is != null) {
                is.close();
            }
            return bitmap;
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static final BitmapDrawable getBitmapDrawable(Context context, String path) {
        try {
            Bitmap bitmap = getBitmap(context, path);
            // 适应屏幕
            BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);

            // Uses the display's own density, without the 160-to-120 substitution that getDrawable
            // applies.
            DisplayMetrics dm = getDisplayMetrics(context);
            bitmapDrawable.setTargetDensity(dm);

            return bitmapDrawable;
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Looks the path up through the Context's class loader and returns null when the lookup
     * throws.
     */
    public static final InputStream getInputStream(Context context, String path) {

        InputStream is = null;
        try {
         is = context.getClassLoader().getResourceAsStream(path);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return is;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}
