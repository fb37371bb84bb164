/*
 * Provides a SurfaceView that is its own SurfaceHolder callback and that, each time it is built,
 * fetches GunCameraHelper.getInstance() and calls onScanStop on it. The one- and two-argument
 * constructors both delegate to the three-argument one, so every construction path runs this
 * setup. All three surface callbacks have empty bodies.
 */
package com.renrobex.base.bgunutils.original.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.renrobex.base.bgunutils.GunCameraHelper;

public class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    public SurfaceHolder holder;

    public GunCameraHelper cameraHelper;

    public MySurfaceView(Context context) {
        this(context, null);
    }

    public MySurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        holder = getHolder();
        // Registering this view means the created, changed and destroyed events for its own
        // surface reach the methods below.
        holder.addCallback(this);
        cameraHelper = GunCameraHelper.getInstance();
        cameraHelper.onScanStop();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {

    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, @IntRange(from = 0) int width, @IntRange(from = 0) int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {

    }
}
