/*
 * SurfaceView that sizes itself to a stored aspect ratio inside the space its parent offers, then
 * uses translation to centre the result. setAspectRatio checks for negative values and posts the
 * update to the view's queue. The posted applyAspectRatio stores the ratio and requests layout,
 * which brings onMeasure to pick dimensions by scaleType. A ratio with a zero side turns this off,
 * and the view fills the offered size.
 */
package com.pelvaren.camera.aspect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class AspectSurfaceView extends SurfaceView implements AspectInterface {

	@ScaleType
	public int scaleType = ScaleType.FIT_CENTER;
	/**
	 * A zero in either aspect field means no ratio, and onMeasure then returns the full offered
	 * size.
	 */
	public int aspectWidth = 0;
	public int aspectHeight = 0;

	public AspectSurfaceView(Context context) {
		super(context);
	}

	public AspectSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AspectSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void setScaleType(@ScaleType int type) {
		// Only stores the mode and requests no layout, so the change shows at the next measure
		// pass.
		this.scaleType = type;
	}

	private void applyAspectRatio(int width, int height) {
		aspectWidth = width;
		aspectHeight = height;

		requestLayout();
	}

	@Override
	public void setAspectRatio(final int width, final int height) {
		if (width < 0 || height < 0) {
			throw new IllegalArgumentException("Size cannot be negative.");
		}

		// View.post queues the update instead of applying it now, so the fields change later; the
		// negative check still throws at once in the caller's thread.
		post(() -> applyAspectRatio(width, height));
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		//尺寸限定
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		//宽高
		int measuredWidth = 0;
		int measuredHeight = 0;
		//不带 宽高比
		if (aspectWidth == 0 || aspectHeight == 0) {
			setMeasuredDimension(widthSize,heightSize);
			return;
		}

		switch (scaleType){
			case ScaleType.CENTER_CROP :
				// Crop example: offered 1000x1000 (ratio 1.0) with aspect 16x9 (1.78); 1.0 < 1.78,
				// so width = 16*1000/9 = 1777 and height = 1000, and the view overflows sideways.
				if (1.0f * widthSize / heightSize < 1.0f * aspectWidth / aspectHeight) {
					measuredWidth = aspectWidth * heightSize / aspectHeight;
					measuredHeight = heightSize;
				} else {
					measuredHeight = aspectHeight * widthSize / aspectWidth;
					measuredWidth = widthSize;
				}
				break;
			case ScaleType.FIT_CENTER :
				// Fit example: offered 1000x500 (2.0) with aspect 4x3 (1.33); 2.0 >= 1.33, so
				// width = 4*500/3 = 666 and height = 500, leaving spare width.
				if (1.0f * widthSize / heightSize >= 1.0f * aspectWidth / aspectHeight) {
					measuredWidth = aspectWidth * heightSize / aspectHeight;
					measuredHeight = heightSize;
				} else {
					measuredHeight = aspectHeight * widthSize / aspectWidth;
					measuredWidth = widthSize;
				}
				break;
			case ScaleType.FIT_XY :
				measuredWidth = widthSize;
				measuredHeight = heightSize;
				break;
		}

		// The switch has no default, so a scaleType outside the three constants leaves both
		// dimensions at 0.
		setMeasuredDimension(measuredWidth,measuredHeight);

		// Shifts by half the leftover space. With 1000 offered and 666 measured it moves right by
		// 167. When cropping the value is negative, which recentres the oversized view over the
		// offered area.
		setTranslationX(1.0f*(widthSize - measuredWidth) / 2);
		setTranslationY(1.0f*(heightSize - measuredHeight) / 2);

	}
}
