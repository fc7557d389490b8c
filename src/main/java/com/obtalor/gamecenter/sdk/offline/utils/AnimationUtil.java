package com.obtalor.gamecenter.sdk.offline.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {

	private static AnimationUtil instance = null;

	private AnimationUtil()
	{
		
	}
	
	/**
	 * The class has no state besides instance, so every caller shares one stateless object.
	 */
	public static AnimationUtil getInstance()
	{
		if(instance == null)
		{
			instance = new AnimationUtil();
		}
		return instance;
	}
	
	/**
	 * 視圖旋轉動畫
	 * 
	 * @param iv
	 *            所要執行動畫的視圖對象
	 *            @param fromDegrees  起始角度
	 *            @param toDegrees   結束角度
	 * 
	 * @param rotateTime
	 *            旋轉時間， 單位ms
	 * @param pivotXValue
	 *            旋轉軸 X 座標取此值的一半
	 * @param pivotYValue
	 *            旋轉軸 Y 座標取此值的一半
	 * @param isRepeat
	 *            是否無限重複
	 */
	public void rotateView(View iv, int fromDegrees, int toDegrees, int rotateTime,
			int pivotXValue, int pivotYValue ,boolean isRepeat) {

		// Pivot values are halved with integer division and used as absolute pixels. Passing a
		// view's width and height rotates around its centre: 100x60 gives (50, 30), and 101 gives
		// 50. Exceptions are printed and swallowed. A null view builds the animation but starts
		// nothing.
		try {
			/**
			 * 參數說明：
			 * 
			 * fromDeg : 動畫開始時, 視圖的角度, 以360°爲單位;
			 * toDeg : 動畫結束時, 視圖的角度, 以360°爲單位;
			 * pivotX : 旋轉軸的 X 座標 (像素)
			 * pivotY : 旋轉軸的 Y 座標 (像素)
			 */
			RotateAnimation animation = new RotateAnimation(fromDegrees,
					toDegrees, pivotXValue / 2, pivotYValue / 2);

			animation.setDuration(rotateTime); // 設置運行時間； 單位ms

			// Without REVERSE, each repeat restarts from fromDegrees.
			if (isRepeat) {
				animation.setRepeatCount(Animation.INFINITE);
			}
			
			/**
			 * 動畫集合.
			 * 參數說明：
			 *  false : 集合內的動畫不共用插值器;
			 */
			AnimationSet animationSet = new AnimationSet(false);

			// 設置動畫的插入器, public class LinearInterpolator extends Object implements Interpolator 
			LinearInterpolator lin = new LinearInterpolator();
			animation.setInterpolator(lin);
			animationSet.addAnimation(animation); // 添加旋轉動畫

			if (iv != null) {
				iv.startAnimation(animationSet);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	
	
	/**
	 * 視圖 放大或縮小效果
	 * 
	 * @param iv
	 *            所要執行動畫的視圖對象
	 *            @param toScale  結束時的縮放比例
	 * 
	 * @param pivotType
	 *            縮放中心點的值
	 * @param time
	 *            動畫執行時間 單位ms
	 * @param alaphValue
	 *            最終顯示的透明度,從1 到 alaphValue
	 * @param isAlaph
	 *            是否加入透明動畫
	 * @param isRrverse
	 *            是否反向重複
	 * @param isRepeat
	 *            是否無限重複
	 */
	public void scaleView(View iv, float toScale, float pivotType, long time,
			float alaphValue , boolean isAlaph, boolean isRrverse, boolean isRepeat) {

		// pivotType is a fraction of the view's own size on both axes, so 0.5 scales around the
		// centre.
		try {
			/**
			 * fromX : 動畫起始時X座標上的伸縮尺寸
			 * toX : 動畫結束時X座標上的伸縮尺寸
			 * fromY:動畫起始時Y座標上的伸縮尺寸
			 * toY:動畫結束時Y座標上的伸縮尺寸
			 * pivotXType:動畫在X軸相對於物件的位置類型
			 * pivotXValue:縮放中心點的X坐標
			 * pivotYType:動畫在Y軸相對於物件的位置類型
			 * pivotYValue:縮放中心點的Y坐標
			 * 
			 * 可見的模式有：
			 * ABSOLUTE:絕對的像素位置(1.0就是1像素) 
			 * RELATIVE_TO_SELF:相對於自身的座標(1代表自身寬度或高度) 
			 * RELATIVE_TO_PARENT:相對於父視圖的座標(1父視圖寬度或高度)
			 */
			ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, toScale,
					1.0f, toScale, ScaleAnimation.RELATIVE_TO_SELF, pivotType,
					ScaleAnimation.RELATIVE_TO_SELF, pivotType);  //設置動畫從原始大小縮放到 toScale

			scaleAnimation.setDuration(time); // 設置運行時間

			if (isRepeat) {
				scaleAnimation.setRepeatCount(Animation.INFINITE);
			}

			// 授予在視圖結束後將反向執行動畫的能力
			if (isRrverse) {
				// Only the scale reverses. The alpha animation keeps the default restart mode and
				// jumps back to 1.0 on each repeat.
				scaleAnimation.setRepeatMode(Animation.REVERSE);
			}
			
			// 設置動畫的插入器, public class LinearInterpolator extends Object implements Interpolator 
			LinearInterpolator lin = new LinearInterpolator();
			scaleAnimation.setInterpolator(lin);
			
			
			
			AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, alaphValue); // 創建漸變透明動畫
			// The fade runs twice the scale time, so time 500 gives 500 ms of scaling and 1000 ms
			// of fading.
			alphaAnimation.setDuration(time * 2); // 設置運行時間

			if (isRepeat) {
				alphaAnimation.setRepeatCount(Animation.INFINITE);
			}

			/**
			 * 動畫集合.
			 * 參數說明：
			 *  false : 集合內的動畫不共用插值器;
			 */
			AnimationSet animationSet = new AnimationSet(false);

			// Keeps the final scale and alpha after the set ends instead of snapping back. This
			// matters only when not repeating infinitely.
			animationSet.setFillAfter(true); // 動畫結束後要不要重置到原來的狀態(動畫是不會改變視圖的布局參數的)
			animationSet.setFillBefore(false); // 動畫開始前,是否將初始化參數先應用了動畫
			animationSet.addAnimation(scaleAnimation); // 添加縮放動畫

			// 是否需要透明動畫
			if (isAlaph) {
				animationSet.addAnimation(alphaAnimation);
			}

			if (iv != null) {
				iv.startAnimation(animationSet);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 視圖平移效果
	 * 
	 * @param view
	 * 
	 *            @param xFrom
	 *            X軸的起始位置
	 *            @param xTo
	 *            X軸的結束位置
	 * 
	 * 
	 *            @param yFrom
	 *            Y軸的起始位置
	 *            @param yTo
	 *            Y軸的結束位置
	 * 
	 * @param time
	 *            動畫執行時間 單位ms
	 * @param isRrverse
	 *            是否反向重複
	 * @param isRepeat
	 *            是否無限重複
	 */
	public void translateAnimation(View view, float xFrom, float xTo,
			float yFrom, float yTo, int time, boolean isRrverse,
			boolean isRepeat) {
		try {

			/**
			 * fromXDelta : 開始時 X 座標
			 * toXDelta : 結束時 X 座標
			 * fromYDelta : 開始時 Y 座標
			 * toYDelta : 結束時 Y 座標
			 */
			TranslateAnimation ta = new TranslateAnimation(xFrom, xTo, yFrom, yTo);

			ta.setDuration(time);
			// 設置動畫延遲時間
			ta.setStartOffset((long) (Math.random() * 1000));

			// 授予在視圖結束後將反向執行動畫的能力
			if (isRrverse) {
				ta.setRepeatMode(Animation.REVERSE);
			}

			ta.setFillAfter(true); // 動畫結束後要不要重置到原來的狀態(動畫是不會改變視圖的布局參數的)

			ta.setFillBefore(false); // 動畫開始前,是否將初始化參數先應用了動畫

			if (isRepeat) {
				ta.setRepeatCount(Animation.INFINITE);
			}

			AnimationSet animationSet = new AnimationSet(false);

			
			// 設置動畫的插入器, public class LinearInterpolator extends Object implements Interpolator 
			LinearInterpolator lin = new LinearInterpolator();
			ta.setInterpolator(lin);
			
			animationSet.addAnimation(ta);

			if (view != null) {
				view.startAnimation(ta);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
