/*
 * Abstract camera base holding state shared by concrete cameras: requested preview size, camera,
 * preview, picture and video sizes, sensor and display rotation, facing, zoom, busy flags and
 * callbacks. The constructor reads the default display's rotation and pixel size, asks CameraUtils
 * whether the device is a tablet, and seeds the preview size from the screen. setCameraSize stores
 * the camera output size, swaps its axes when CameraUtils.isSupportedRotation is true, and passes
 * that ratio to the view if it implements AspectInterface. A facing change calls reconfigure,
 * which runs the interface's stop, release, open and start operations in that order.
 */
package com.pelvaren.camera.base;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvaren.camera.CameraConfig;
import com.pelvaren.camera.aspect.AspectInterface;
import com.pelvaren.camera.callback.CameraInterfaceCallBackWrapper;
import com.pelvaren.camera.callback.CameraPreviewCallbackWrapper;
import com.pelvaren.camera.callback.ICameraInterfaceCallBack;
import com.pelvaren.camera.callback.ICameraPreviewCallback;
import com.pelvaren.camera.callback.IFocusCallback;
import com.pelvaren.camera.entity.PreviewSizeMode;
import com.pelvaren.camera.entity.RotateDegree;
import com.pelvaren.camera.entity.Size;
import com.pelvaren.camera.enums.CameraFacing;
import com.pelvaren.camera.protocol.ICameraConfigure;
import com.pelvaren.camera.protocol.ICameraInterface;
import com.pelvaren.camera.protocol.ICameraOperation;
import com.pelvaren.camera.utils.CameraUtils;

import focus.CameraFocusHelper;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 【说明】相机基类，
 * 负责预览尺寸、相机方向、缩放及回调的公共处理
 */
public abstract class CameraBase implements ICameraInterface, ICameraOperation {
	public static final String TAG = "CameraBase";

	/**
	 * Static, so one value is shared by every instance.
	 */
	public static boolean debug;

	public static final int FULL_HD_WIDTH = 1920;
	public static final int FULL_HD_HEIGHT = 1080;
	public static final int HD_WIDTH = 1280;
	public static final int HD_HEIGHT = 720;
	/**
	 * 预览的尺寸
	 */
	public int previewWidth = HD_WIDTH, previewHeight = HD_HEIGHT;

	public final Size cameraSize = new Size();
	public final Size previewDisplaySize = new Size();
	public final Size pictureSize = new Size();
	public final Size videoSize = new Size();
	public final Point screenSize = new Point();

	/** 相机的方向 */
	public int sensorOrientation = 0;
	public int displayRotation = 0;

	/**
	 * The weak reference does not keep the view reachable, so getView may return null once the
	 * view is collected.
	 */
	public final WeakReference<View> viewRef;

	/** 相机当前的Facing */
	public CameraFacing cameraFacing = CameraFacing.CAMERA_FACING_BACK;
	/** 用户选择的相机尺寸类型 */
	public PreviewSizeMode previewSizeMode;

	/** 缩放的比例 */
	public float zoomRatio = 1.0f;
	public float zoomLevel = 0.0f;

	public int focusDelay = 300;
	public RotateDegree rotateDegree;

	public CameraType cameraType = CameraType.SCAN;
	public boolean flashSupported;
	public boolean autoFocusSupported;
	public boolean isTablet;



	public ICameraConfigure cameraConfigure;
	public CameraVideoRecord videoRecord;
	public Context context;

	/** 当前的状态 */
	public volatile boolean previewing = false;
	public volatile boolean capturing = false;
	public volatile boolean opened = false;
	/** 操作使用的忙碌锁 */
	public final AtomicBoolean busy = new AtomicBoolean(false);
	/**
	 * Monitor used by setPreviewCallback. It is separate from the instance monitor taken by the
	 * synchronized facing methods.
	 */
	public final Object lock = new Object();
	public CameraConfig cameraConfig = CameraConfig.FullScreen;
	/**
	 * 构造方法。
	 */
	public CameraBase(Context context, @NonNull View view, @Nullable CameraConfig config) {
		this.context = context;
		viewRef = new WeakReference<>(view);

		// A null config keeps the FullScreen default.
		if(config != null ) cameraConfig = config;

		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		displayRotation = display.getRotation();

		isTablet = CameraUtils.isTablet(context);
        display.getSize(screenSize);

        // Must come after isTablet and screenSize are filled, because DEVICE_SIZE reads both of
        // them.
        setPreviewSizeMode(PreviewSizeMode.DEVICE_SIZE);
	}

	/**
	 * 设置预览回调
	 */
	public void setPreviewCallback(ICameraPreviewCallback callBack) {
		synchronized (lock) {
			// A non-null callback is always wrapped, and null clears the field. The assignment
			// happens under lock.
			if (callBack != null)
				this.previewCallback = new CameraPreviewCallbackWrapper(callBack);
			else
				this.previewCallback = null;
		}
	}

	/**
	 * 设置预览尺寸
	 */
	public void setPreviewSizeMode(@NonNull PreviewSizeMode mode) {
		this.previewSizeMode =  mode;
		switch (mode) {
			case DEVICE_SIZE:
					// On a tablet the axes swap: with screenSize 1920x1200 this gives previewWidth
					// 1200 and previewHeight 1920. Phones keep x as the width.
					previewWidth = isTablet ? screenSize.y : screenSize.x;
					previewHeight = isTablet ? screenSize.x : screenSize.y;
				break;
			case P720:
				previewWidth = HD_WIDTH;
				previewHeight = HD_HEIGHT;
				break;
		}
	}

	@Override
	public synchronized void switchFacing(CameraFacing targetFacing) {
		// Asking for the current facing returns early, so the camera is not closed and reopened.
		if (cameraFacing == targetFacing) {
			return;
		}
		cameraFacing = targetFacing;
		reconfigure();
	}

	public void reconfigure() {
		// Preview stops before the camera is released, and the camera is opened before preview
		// restarts.
		stopPreview();
		releaseCamera();
		openCamera();
		startPreview();
	}

	/**
	 * 设置拍摄的图片尺寸
	 */
	public void setPictureSize(int width, int height) {
		// If either side is 0 the call is ignored and the previous size is kept. Negative values
		// are not rejected.
		if (width != 0 && height != 0) {
			this.pictureSize.setWidth(width);
			this.pictureSize.setHeight(height);
		}
	}

	/**
	 * 设置相机的尺寸
	 */
	public void setCameraSize(int width, int height) {
		if (width != 0 && height != 0) {
			this.cameraSize.setWidth(width);
			this.cameraSize.setHeight(height);

			// When invert is true, a 1920x1080 camera size gives a previewDisplaySize of 1080x1920
			// and a view ratio of 1080:1920.
			boolean invert = CameraUtils.isSupportedRotation(displayRotation, sensorOrientation);
			previewDisplaySize.setWidth(invert ? height : width);
			previewDisplaySize.setHeight(invert ? width : height);

			if (getView() instanceof AspectInterface) {
				AspectInterface view = (AspectInterface) getView();
				// With the two aspect views in this package, FIT_XY makes onMeasure fill the
				// offered size. The ratio set next is stored but does not change the measured size
				// unless the scale type changes.
				view.setScaleType(AspectInterface.ScaleType.FIT_XY);
				view.setAspectRatio(invert ? height : width, invert ? width : height);
			}
		}
	}

	public void setVideoSize(int width, int height) {
		if (width != 0 && height != 0) {
			this.videoSize.setWidth(width);
			this.videoSize.setHeight(height);
		}
	}

	public RotateDegree getRotateDegree() {
		return rotateDegree;
	}

	public Size getVideoSize() {
		return videoSize;
	}

	/**
	 * 设置回调
	 */
	public void setInterfaceCallBack(ICameraInterfaceCallBack callBack) {
		// Unlike setPreviewCallback there is no null check, so a null callBack is still handed to
		// a new wrapper.
		this.interfaceCallBack = new CameraInterfaceCallBackWrapper(callBack);
	}

	/**
	 *  回调函数
	 */
	public ICameraInterfaceCallBack interfaceCallBack;
	/** 预览回调 */
	public ICameraPreviewCallback previewCallback;

	public void setCameraType(CameraType cameraType) {
		this.cameraType = cameraType;
	}

	@Override
	@CallSuper
	public boolean zoomBy(float newZoom) {
		// @CallSuper requires overrides to call this method, so zoomLevel always records the last
		// requested zoom. The base result is always false.
		zoomLevel = newZoom;
		return false;
	}

	/**
	 * 触摸对焦
	 */
	@Override
	public void focusAtPoint(float x, float y, IFocusCallback callback) {
		CameraFocusHelper.focusAtPoint(this, x, y, callback);
	}

	@Override
	public synchronized void switchToNextFacing() {
		// Synchronized like switchFacing, so reading cameraFacing and switching happen under one
		// reentrant lock.
		switchFacing(cameraFacing.next());
	}

	@Override
	public CameraFacing getFacing() {
		return cameraFacing;
	}

	public Point getScreenSize() {
		return screenSize;
	}

	public Context getContext() {
		return context;
	}

	public Size getPreviewDisplaySize() {
		return previewDisplaySize;
	}

	public int getDisplayRotation() {
		return displayRotation;
	}

	public Size getPictureSize() {
		return pictureSize;
	}

	public Size getCameraSize() {
		return cameraSize;
	}

	@Nullable
	public View getView(){
		return viewRef == null? null : viewRef.get();
	}

	/**
	 * 相机控制模式
	 * <li>SCAN 扫描
	 * <li>TAKE_PICTURE 拍照
	 * <li>VIDEO_RECORD 录像
	 */

	public enum CameraType {
		SCAN,TAKE_PICTURE,VIDEO_RECORD;

		public static CameraType[] getAllTypes() {
			// Builds a new array on each call, so a caller changing it does not affect other
			// callers.
			return new CameraType[] { SCAN, TAKE_PICTURE,VIDEO_RECORD };
		}

	}

}
