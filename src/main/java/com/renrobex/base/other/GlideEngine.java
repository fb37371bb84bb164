/*
 * Adapts Glide to the picture selector's ImageEngine interface. Every call first checks
 * ActivityCompatHelper.isAlive and does nothing for a finishing or destroyed activity. One shared
 * instance is built through the holder class.
 */
package com.renrobex.base.other;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * 加载图片的引擎实现
 */
public class GlideEngine implements ImageEngine {

    @Override
    public void pauseRequests(Context context) {
        if (!ActivityCompatHelper.isAlive(context)) {
            return;
        }
        Glide.with(context).pauseRequests();
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.isAlive(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void resumeRequests(Context context) {
        if (!ActivityCompatHelper.isAlive(context)) {
            return;
        }
        Glide.with(context).resumeRequests();
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.isAlive(context)) {
            return;
        }
        // Album covers decode as bitmaps at 180x180, then sizeMultiplier halves that target, so
        // roughly 90x90 pixels are loaded.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .sizeMultiplier(0.5F)
                .into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.isAlive(context)) {
            return;
        }
        // Grid thumbnails load at 200x200 and are center-cropped to fill the cell.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.isAlive(context)) {
            return;
        }
        // Decodes for the given maximum width and height instead of the view's measured size.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    private GlideEngine() {
    }

    /**
     * Holder idiom: the JVM initialises INSTANCE only when this class is first touched, and class
     * initialisation runs once, so a single engine is built lazily.
     */
    public static final class InstanceHolder {
        public static final GlideEngine INSTANCE = new GlideEngine();
    }

    public static GlideEngine getInstance() {
        return InstanceHolder.INSTANCE;
    }
}
