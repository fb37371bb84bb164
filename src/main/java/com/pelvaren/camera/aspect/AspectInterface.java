/*
 * Contract for views that can be held to a fixed width-to-height ratio, with an int-constant
 * ScaleType annotation choosing how that ratio is fitted into the space the parent offers.
 */
package com.pelvaren.camera.aspect;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 【说明】用于使一个View具有设置固定比例尺寸的功能
 * 
 */

public interface AspectInterface {

	/**
	 * 设置宽高比例
	 */
	void setAspectRatio(final int width, final int height);
	
	/**
	 * 设置缩放模式
	 */
	void setScaleType(@ScaleType int scaleType);


	/**
	 * IntDef with SOURCE retention lets lint flag ints outside these three values, but nothing is
	 * checked at runtime.
	 */
	@IntDef({ScaleType.FIT_XY,ScaleType.FIT_CENTER,ScaleType.CENTER_CROP})
	@Retention(RetentionPolicy.SOURCE)
	@interface ScaleType {
		/**
		 * 铺满<p>
		 * (图片会被拉伸变形)
		 */
		int FIT_XY = 0;
		/**
		 * 居中显示<p>
		 * (图片不会被裁减)
		 */
		int FIT_CENTER = 1;
		/**
		 * 居中裁减<p>
		 * (图片不会变形,超出的地方会被裁减)
		 */
		int CENTER_CROP = 2;

	}
}
