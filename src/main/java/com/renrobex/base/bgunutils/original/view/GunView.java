/*
 * Hosts the scanner preview. initCameraView, run from setViewMarginTop, adds one of two child
 * setups. When GunCommonHelper.isSupportedScanner() is true, it adds a MySurfaceView with an
 * ImageView stacked over it and registers this view with GunCameraHelper, which lets onReset be
 * passed on to the callback field. Otherwise it adds a plain SurfaceView, configures two stroke
 * Paints, and posts runnables. Those runnables copy the SurfaceView's real size into mWidth and
 * mHeight and replay the measure specs and bounds saved by onMeasure and onLayout. The draw
 * helpers build corner paths and hint text from these sizes.
 */
package com.renrobex.base.bgunutils.original.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renrobex.base.R;
import com.renrobex.base.bgunutils.GunCameraHelper;
import com.renrobex.base.bgunutils.GunCommonHelper;

import java.util.HashMap;

/**
 * 扫码View
 */
public final class GunView extends FrameLayout implements GunViewCallBack {

    /**
     * Created on the first getCachedView call; maps resource ids to the child views found for
     * them.
     */
    public HashMap<Integer, View> viewCache;
    public GunViewCallBack callback;
    public MySurfaceView customView;
    public ImageView imageView;
    public int inColor;
    public boolean drawMessage;
    public boolean drawPhoneRect;
    public boolean drawRect;
    public int heightI = 800;
    public int heightMeasureSpec;
    public int layoutBottom;
    public int layoutTop;
    public int layoutLeft;
    public int layoutRight;
    public int leftPhoneMove;
    /**
     * mWidth and mHeight start at 720 by 450. GunViewSetWidthAndHeightRunnable replaces them with
     * the SurfaceView's laid-out size. drawHintText and getHeightOffset read them.
     */
    public int mHeight = 450;
    public Paint mPaint;
    public Paint mPaintRect;
    public int mWidth = 720;
    public int marginTop;
    public boolean move;
    public float moveY;
    public int phoneHeight = 90;
    public int phoneWidth = 400;
    public Rect rectPhone;
    /**
     * topPhoneMove and bottomPhoneMove start at -35, and the left and right moves at 0.
     * setPhoneMoves sets all four.
     */
    public int bottomPhoneMove = -35;
    public int rightPhoneMove;
    public float startY;
    public SurfaceView surfaceView;
    public int topPhoneMove = -35;
    public int widthI = 1280;
    public int widthMeasureSpec;

    public GunView(Context context) {
        super(context);
        this.initDefaults(context);
    }

    @Override
    public void onReset() {
        if (callback != null) {
            callback.onReset();
        }
    }

    @Override
    public void onStop() {
    }

    /**
     * After clearing, the next getCachedView call looks each id up again with findViewById.
     */
    public void clearCachedViews() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public final void drawOverlay(Canvas canvas, int left, int top) {
    }

    /**
     * Makes a new white Paint of size 24 on each call. x is mWidth minus 16 times the text size,
     * halved: with mWidth 720 that is (720 - 384) / 2 = 168. The baseline sits 23 px below topIn,
     * and nothing is drawn when canvas is null.
     */
    public final void drawHintText(Canvas canvas, int leftIn, int topIn) {
        Paint paint = new Paint();
        paint.setColor(this.getContext().getResources().getColor(R.color.white));
        paint.setAntiAlias(true);
        paint.setTextSize(24);
        float length = paint.getTextSize();
        if (canvas != null) {
            canvas.drawText("请将激光扫描头对准收件人号码区域", (this.mWidth - (length * 16)) / 2, topIn + 23, paint);
        }
    }

    /**
     * Builds one path of separate subpaths, each begun by moveTo, and strokes it with mPaint. The
     * top-left, bottom-right and bottom-left pieces are L shapes with 15 px arms. The top-right
     * piece goes from top + 15 up to top, then down the whole right edge to bottom. The path is
     * drawn only when canvas and mPaint both exist.
     */
    public final void drawPhoneCorners(int left, int top, int right, int bottom, Canvas canvas) {
        Path path = new Path();
        float leftTop = left;
        float leftBottom = top;
        float offsetLeft = left + 15;
        float offsetTop = top + 15;
        float rightTop = right;
        float rightBottom = bottom;
        path.moveTo(leftTop, offsetTop);
        path.lineTo(leftTop, leftBottom);
        path.lineTo(offsetLeft, leftBottom);
        path.moveTo(rightTop, offsetTop);
        path.lineTo(rightTop, leftBottom);
        path.lineTo(rightTop, rightBottom);
        float offsetRight = rightTop - 15;
        float offsetBottom = rightBottom - 15;
        path.moveTo(offsetRight, rightBottom);
        path.lineTo(rightTop, rightBottom);
        path.lineTo(rightTop, offsetBottom);
        path.moveTo(offsetLeft, rightBottom);
        path.lineTo(leftTop, rightBottom);
        path.lineTo(leftTop, offsetBottom);
        if (canvas != null) {
            Paint paint = this.mPaint;
            if (paint != null) {
                canvas.drawPath(path, paint);
            }
        }
    }

    /**
     * Throws rather than returning null until initCameraView has created the paint.
     */
    public Paint getMPaint() {
        Paint paint = this.mPaint;
        if (paint != null) {
            return paint;
        } else {
            throw new IllegalStateException("mPaint is null");
        }
    }

    /**
     * Only the plain SurfaceView branch of initCameraView creates mPaintRect, so in the scanner
     * branch this throws.
     */
    public Paint getMPaintRect() {
        Paint paint = this.mPaintRect;
        if (paint != null) {
            return paint;
        } else {
            throw new IllegalStateException("mPaintRect is null");
        }
    }

    /**
     * With s as mPaintRect's stroke width, the box spans x from screenTop + s to screenTop +
     * boxHeight - s and y from s to widthMini - s. For s 3, screenTop 100, boxHeight 400 and
     * widthMini 300, the corners are (103,3), (497,3), (497,297) and (103,297). Horizontal arms
     * are 30 px, and the two top vertical arms reach y = s + screenTop + 30, here 133. Without
     * mPaintRect nothing happens.
     */
    public final void drawScanRectCorners(int boxHeight, int widthMini, float screenTop, Canvas canvas) {
        Path path = new Path();
        Paint paint = this.mPaintRect;
        if (paint == null) {
        } else {
            float leftTop = paint.getStrokeWidth();
            float leftBottom = leftTop + screenTop;
            float rightTop = leftTop;
            float rightBottom = leftBottom + 30;
            path.moveTo(rightBottom, rightTop);
            path.lineTo(leftBottom, rightTop);
            path.lineTo(leftBottom, rightBottom);
            leftBottom = -leftTop + screenTop;
            path.moveTo(leftBottom + (float)boxHeight, rightBottom);
            path.lineTo(leftBottom + (float)boxHeight, rightTop);
            path.lineTo(((float)boxHeight + leftBottom) - 30.0F, rightTop);
            float offsetRight = ((float)widthMini - leftTop);
            path.moveTo(((float)boxHeight + leftBottom), offsetRight - (float)30);
            path.lineTo(((float)boxHeight + leftBottom), offsetRight);
            path.lineTo(((float)boxHeight + leftBottom) - 30.0F, offsetRight);
            path.moveTo(rightBottom, offsetRight);
            path.lineTo(leftTop + screenTop, offsetRight);
            path.lineTo(leftTop + screenTop, offsetRight - (float)30);
            if (canvas != null) {
                canvas.drawPath(path, paint);
            }

        }
    }

    /**
     * Falls back to findViewById on a cache miss and stores the result. A null result is stored
     * too, and since get then returns null, the lookup repeats on every call for that id.
     */
    public View getCachedView(int resId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        HashMap<Integer, View> mp = this.viewCache;
        View view = mp.get(resId);
        if (view == null) {
            view = findViewById(resId);
            mp.put(resId, view);
        }

        return view;
    }

    /**
     * Renders a drawable resource into a new ARGB_8888 bitmap of the drawable's intrinsic size.
     * Returns null when there is no context, resources or drawable. createBitmap needs a positive
     * intrinsic width and height.
     */
    public Bitmap getBitmapFromResource(int resId) {
        Bitmap bitmap = null;

        Context mContext;
        if ((mContext = this.getContext()) != null) {
            Resources resources = mContext.getResources();
            Drawable drawable = resources != null ? resources.getDrawable(resId) : null;
            if (drawable != null) {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                drawable.draw(canvas);
            }
        }

        return bitmap;
    }

    //初始化FrameLayout View
    public void initCameraView() {
        // mPaint is replaced on every call before either branch. In the scanner branch it keeps
        // default Paint settings.
        this.mPaint = new Paint();
        Paint paint;
        if (GunCommonHelper.isSupportedScanner()) {
            //supportedScannerView
            if (this.customView == null) {
                this.customView = new MySurfaceView(this.getContext());
                this.imageView = new ImageView(this.getContext());
                // The size is fixed at 1200 by 720 px, and the gravity centres the views
                // horizontally.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(1200, 720);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                addView(this.customView, params);
                this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Both views share the same params, and the ImageView is added last, so it lies
                // over the MySurfaceView; showBitmap fills it.
                addView(this.imageView, params);
                // Hands this view to the shared GunCameraHelper as its GunViewCallBack, then
                // enables OCR there.
                GunCameraHelper.getInstance().setViewCallBack(this);
                GunCameraHelper.getInstance().setOcrEnabled(true);
            }
        } else {
            // The SurfaceView is created once, but updateSurfaceLayout recomputes its layout from
            // mWidth, mHeight and marginTop on every call.
            if (this.surfaceView == null) {
                this.surfaceView = new SurfaceView(this.getContext());
                this.addView(this.surfaceView);
            }
            updateSurfaceLayout(this.mWidth, this.mHeight);
            paint = this.mPaint;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2.0F);
            paint.setColor(Color.RED);

            this.mPaintRect = new Paint();
            paint = this.mPaintRect;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3.0F);
            paint.setColor(Color.GREEN);
            // Posting delays the replay of saved measure specs and bounds until the current layout
            // pass has finished.
            post(new GunViewInitViewRunnable(this));
        }
    }

    /**
     * All three constructors call this. It sets only a colour, flags and the -1 starting values,
     * so no child view exists until initCameraView runs.
     */
    public final void initDefaults(Context context) {
        this.inColor = context.getResources().getColor(R.color.red);
        this.drawPhoneRect = true;

        this.moveY = -1;
        this.startY = -1;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.layoutLeft = left;
        this.layoutTop = top;
        this.layoutRight = right;
        this.layoutBottom = bottom;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.widthMeasureSpec = widthMeasureSpec;
        this.heightMeasureSpec = heightMeasureSpec;
    }

    /**
     * Calls onReset first, which reaches the callback, then shows the bitmap in the overlay
     * ImageView. In the SurfaceView branch there is no ImageView, so only the reset happens.
     */
    public void showBitmap(Bitmap bitmap) {
        onReset();
        try {
            if (this.imageView != null) {
                this.imageView.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
        }
    }

    public GunView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults(context);
    }

    public GunView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDefaults(context);
    }

    /**
     * Stores the margin used by computeTopMargin, then builds or updates the child views; this
     * call sets the preview up.
     */
    public final void setViewMarginTop(int i) {
        marginTop = i;
        initCameraView();
    }

    public final void setScreenSize(int width, int height) {
        widthI = width;
        heightI = height;
    }

    public final void setPhoneMoves(int left, int top, int right, int bottom) {
        leftPhoneMove = left;
        topPhoneMove = top;
        rightPhoneMove = right;
        bottomPhoneMove = bottom;
    }

    public final void setPhoneSize(int width, int height) {
        phoneWidth = width;
        phoneHeight = height;
    }

    /**
     * Sets the size updateSurfaceLayout uses the next time initCameraView runs. The post-layout
     * runnable later overwrites it with the real size.
     */
    public final void setMeasuredSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    /**
     * MATCH_PARENT (-1) and WRAP_CONTENT (-2) both become MATCH_PARENT; other values are pixel
     * sizes. Without a SurfaceView, the params are built but applied nowhere.
     */
    public final void updateSurfaceLayout(int width, int height) {
        int layoutWidth = width;
        if (width == FrameLayout.LayoutParams.MATCH_PARENT || width == FrameLayout.LayoutParams.WRAP_CONTENT) {
            layoutWidth = FrameLayout.LayoutParams.MATCH_PARENT;
        }

        int layoutHeight = height;
        if (height == FrameLayout.LayoutParams.MATCH_PARENT || height == FrameLayout.LayoutParams.WRAP_CONTENT) {
            layoutHeight = FrameLayout.LayoutParams.MATCH_PARENT;
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(layoutWidth, layoutHeight);
        int topMargin = computeTopMargin(marginTop, height);
        layoutParams.setMargins(0, topMargin, 0, 0);
        SurfaceView surfaceView = this.surfaceView;
        if (surfaceView != null) {
            surfaceView.setLayoutParams(layoutParams);
            surfaceView.post(new GunViewSetWidthAndHeightRunnable(this, surfaceView));
        }
    }

    /**
     * Returns offset minus mHeight when mHeight is non-zero and offset is positive, else 0. With
     * mHeight 450, offset 600 gives 150 and offset 300 gives -150.
     */
    public int getHeightOffset(int offset) {
        int result;
        if (mHeight != 0 && offset > 0) {
            int mHeight = this.mHeight;
            result = offset - mHeight;
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Returns half of the amount by which initTopMargin exceeds screenHeight, or 0 when it does
     * not. 900 and 450 give 225; 300 and 450 give 0.
     */
    public final int computeTopMargin(int initTopMargin, int screenHeight) {
        int rulerTopMargin = initTopMargin;
        int margin = rulerTopMargin - screenHeight;
        margin = margin > 0 ? margin / 2 : 0;
        return margin;
    }

    public boolean isDrawMessage() {
        return drawMessage;
    }

    public boolean isDrawPhoneRect() {
        return drawPhoneRect;
    }

    public boolean isDrawRect() {
        return drawRect;
    }

    public boolean isMove() {
        return move;
    }

    /**
     * getL, getT, getR and getB return the bounds saved in onLayout.
     */
    public int getB() {
        return layoutBottom;
    }
    public final void setB(int layoutBottom) {
        this.layoutBottom = layoutBottom;
    }

    public int getBottomPhoneMove() {
        return bottomPhoneMove;
    }
    public final void setBottomPhoneMove(int bottomPhoneMove) {
        this.bottomPhoneMove = bottomPhoneMove;
    }

    public final void setCallback(GunViewCallBack callback) {
        this.callback = callback;
    }

    public MySurfaceView getCustomView() {
        return customView;
    }

    public final void setCustomView(MySurfaceView customView) {
        this.customView = customView;
    }

    public final void setDrawMessage(boolean drawMessage) {
        this.drawMessage = drawMessage;
    }

    public final void setDrawPhoneRect(boolean drawPhoneRect) {
        this.drawPhoneRect = drawPhoneRect;
    }

    public final void setDrawRect(boolean drawRect) {
        this.drawRect = drawRect;
    }

    public int getHeightI() {
        return heightI;
    }
    public final void setHeightI(int heightI) {
        this.heightI = heightI;
    }

    public int getHeightMeasureSpec() {
        return heightMeasureSpec;
    }
    public final void setHeightMeasureSpec(int heightMeasureSpec) {
        this.heightMeasureSpec = heightMeasureSpec;
    }

    public ImageView getImageView() {
        return imageView;
    }
    public final void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public int getInColor() {
        return inColor;
    }
    public final void setInColor(int inColor) {
        this.inColor = inColor;
    }

    public int getL() {
        return layoutLeft;
    }
    public final void setL(int layoutLeft) {
        this.layoutLeft = layoutLeft;
    }

    public int getLeftPhoneMove() {
        return leftPhoneMove;
    }
    public final void setLeftPhoneMove(int leftPhoneMove) {
        this.leftPhoneMove = leftPhoneMove;
    }

    public int getMHeight() {
        return mHeight;
    }
    public final void setMHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    public final void setMPaint(Paint mPaint) {
        this.mPaint = mPaint;
    }

    public final void setMPaintRect(Paint mPaintRect) {
        this.mPaintRect = mPaintRect;
    }

    public int getMWidth() {
        return mWidth;
    }
    public final void setMWidth(int mWidth) {
        this.mWidth = mWidth;
    }

    public int getMarginTop() {
        return marginTop;
    }
    public final void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public final void setMove(boolean move) {
        this.move = move;
    }

    public float getMoveY() {
        return moveY;
    }
    public final void setMoveY(float moveY) {
        this.moveY = moveY;
    }

    public int getPhoneHeight() {
        return phoneHeight;
    }
    public final void setPhoneHeight(int phoneHeight) {
        this.phoneHeight = phoneHeight;
    }

    public int getPhoneWidth() {
        return phoneWidth;
    }
    public final void setPhoneWidth(int phoneWidth) {
        this.phoneWidth = phoneWidth;
    }

    public int getR() {
        return layoutRight;
    }
    public final void setR(int layoutRight) {
        this.layoutRight = layoutRight;
    }

    public Rect getRectPhone() {
        return rectPhone;
    }

    public int getRightPhoneMove() {
        return rightPhoneMove;
    }
    public final void setRightPhoneMove(int rightPhoneMove) {
        this.rightPhoneMove = rightPhoneMove;
    }

    public float getStartY() {
        return startY;
    }
    public final void setStartY(float startY) {
        this.startY = startY;
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }
    public final void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public int getT() {
        return layoutTop;
    }
    public final void setT(int layoutTop) {
        this.layoutTop = layoutTop;
    }

    public int getTopPhoneMove() {
        return topPhoneMove;
    }
    public final void setTopPhoneMove(int topPhoneMove) {
        this.topPhoneMove = topPhoneMove;
    }

    public int getWidthI() {
        return widthI;
    }
    public final void setWidthI(int widthI) {
        this.widthI = widthI;
    }

    public int getWidthMeasureSpec() {
        return widthMeasureSpec;
    }
    public final void setWidthMeasureSpec(int widthMeasureSpec) {
        this.widthMeasureSpec = widthMeasureSpec;
    }

    /**
     * Acts only when gunView.move is set and its mPaint exists. Draws a filled circle of radius 20
     * at x = the mWidth argument and y = gunView.getY(), the view's top plus translation.
     * Afterwards it sets the shared paint back to STROKE so later corner drawings stay outlined.
     */
    public final void drawCenterDot(GunView gunView, int mWidth, int mHeight, Canvas canvas) {
        if (gunView.move) {
            Paint mPaint = gunView.mPaint;
            if (mPaint != null) {
                mPaint.setStyle(Paint.Style.FILL);
                if (canvas != null) {
                    int x = mWidth;
                    float y = gunView.getY();
                    float radius = (float) 20;
                    canvas.drawCircle((float) x, y, radius, mPaint);
                }

                mPaint.setStyle(Paint.Style.STROKE);
            }
        }
    }

    /**
     * Replays the measure specs and bounds last captured by onMeasure and onLayout, then
     * invalidates. If those have not run yet, every saved value is 0.
     */
    public static final class GunViewInitViewRunnable implements Runnable {
        public final GunView gunView;

        public GunViewInitViewRunnable(GunView gunView) {
            this.gunView = gunView;
        }

        @Override
        public void run() {
            gunView.measure(gunView.getWidthMeasureSpec(), gunView.getHeightMeasureSpec());
            gunView.layout(gunView.getL(), gunView.getT(), gunView.getR(), gunView.getB());
            gunView.invalidate();
        }
    }

    /**
     * Runs after the SurfaceView's layout pass and copies its actual pixel width and height into
     * mWidth and mHeight, replacing the 720 by 450 defaults.
     */
    public static final class GunViewSetWidthAndHeightRunnable implements Runnable {
        public final SurfaceView surfaceView;
        public final GunView gunView;

        public GunViewSetWidthAndHeightRunnable(GunView gunView, SurfaceView surfaceView) {
            this.gunView = gunView;
            this.surfaceView = surfaceView;
        }

        @Override
        public void run() {
            StringBuilder sb = new StringBuilder();
            sb.append("layoutParams post: ");
            sb.append(surfaceView.getWidth());
            sb.append("  ");
            sb.append(surfaceView.getHeight());
            gunView.setMWidth(surfaceView.getWidth());
            gunView.setMHeight(surfaceView.getHeight());
            surfaceView.invalidate();
        }
    }
}
