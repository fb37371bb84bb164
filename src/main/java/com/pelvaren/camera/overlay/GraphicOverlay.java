package com.pelvaren.camera.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

/**
 * 叠加在预览上的绘制层：把图像坐标按缩放和偏移换算到视图坐标
 */
public class GraphicOverlay extends View {

    public final Matrix transformationMatrix = new Matrix();
    public float scaleFactor = 1.0f;
    public float postScaleWidthOffset;
    public float postScaleHeightOffset;
    public boolean isImageFlipped;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 单个绘制项
     */
    public abstract static class Graphic {
        public final GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        public float scale(float imagePixel) {
            return imagePixel * overlay.scaleFactor;
        }

        /**
         * 图像 x 坐标换算到视图坐标，前置摄像头时左右镜像
         */
        public float translateX(float x) {
            if (overlay.isImageFlipped) {
                return overlay.getWidth() - (scale(x) - overlay.postScaleWidthOffset);
            }
            return scale(x) - overlay.postScaleWidthOffset;
        }

        public float translateY(float y) {
            return scale(y) - overlay.postScaleHeightOffset;
        }

        public Matrix getTransformationMatrix() {
            return overlay.transformationMatrix;
        }
    }
}
