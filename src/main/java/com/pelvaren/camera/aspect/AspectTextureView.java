/*
 * TextureView that keeps a stored aspect ratio inside the space its parent offers and centres
 * itself with translation. A valid setAspectRatio call posts applyAspectRatio, which saves the
 * ratio and triggers a new layout. onMeasure then either fills the offered size, fits the ratio
 * inside it or covers it, depending on scaleType. Zero in either ratio side means the offered size
 * is used unchanged.
 */
package com.pelvaren.camera.aspect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class AspectTextureView extends TextureView implements AspectInterface {

	@ScaleType
	public int scaleType = ScaleType.FIT_CENTER;
	/**
	 * Both default to 0, so until a ratio is applied onMeasure takes the early full-size return.
	 */
	public int aspectWidth = 0;
	public int aspectHeight = 0;

	public AspectTextureView(Context context) {
		super(context);
	}

	public AspectTextureView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AspectTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void setScaleType(@ScaleType int type) {
		// Takes effect only at the next measure, because no requestLayout is issued here.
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

		// Only the check runs now. The fields are written when the posted runnable executes, so
		// reading aspectWidth right after this call can still return the old value.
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
				// Crop example: offered 720x1280 (0.56) with aspect 4x3 (1.33); 0.56 < 1.33, so
				// width = 4*1280/3 = 1706 and height = 1280, which is wider than offered.
				if (1.0f * widthSize / heightSize < 1.0f * aspectWidth / aspectHeight) {
                    measuredWidth = aspectWidth * heightSize / aspectHeight;
                    measuredHeight = heightSize;
                } else {
                    measuredHeight = aspectHeight * widthSize / aspectWidth;
                    measuredWidth = widthSize;
                }
			    break;
			case ScaleType.FIT_CENTER :
				// Fit example: offered 720x1280 with aspect 4x3; 0.56 is below 1.33, so the else
				// branch gives height = 3*720/4 = 540 and width = 720.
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

		// An unlisted scaleType reaches this line with both values still 0.
		setMeasuredDimension(measuredWidth,measuredHeight);

		// The offset is (offered - measured) / 2. In the fit example above the Y offset is
		// (1280-540)/2 = 370. In the crop example the X offset is (720-1706)/2 = -493.
		setTranslationX(1.0f*(widthSize - measuredWidth) / 2);
		setTranslationY(1.0f*(heightSize - measuredHeight) / 2);


	}
}
