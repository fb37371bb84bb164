package com.renrobex.base.other;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * 加载图片的引擎实现
 */
public class GlideEngine implements ImageEngine {

    /**
     * Every method first returns without action when the context's Activity is finishing or
     * destroyed, so Glide is not started on a dead page.
     */
    @Override
    public void a(Context context) {
        if (!ActivityCompatHelper.isAlive(context)) {
            return;
        }
        Glide.E(context).R();
    }

    @Override
    public void b(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.isAlive(context)) {
            return;
        }
        Glide.E(context).q(url).s1(imageView);
    }

    @Override
    public void c(Context context) {
        if (!ActivityCompatHelper.isAlive(context)) {
            return;
        }
        Glide.E(context).T();
    }

    @Override
    public void d(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.isAlive(context)) {
            return;
        }
        // Grid thumbnail with a fixed 180 by 180 size and the 0.5 factor applied before loading
        // into the view.
        Glide.E(context)
                .u()
                .q(url)
                .C0(180, 180)
                .M0(0.5F)
                .s1(imageView);
    }

    @Override
    public void e(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.isAlive(context)) {
            return;
        }
        // Loads at a fixed 200 by 200 with one further option before display.
        Glide.E(context).q(url).C0(200, 200).i().s1(imageView);
    }

    @Override
    public void f(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.isAlive(context)) {
            return;
        }
        // The caller's maximum width and height bound the loaded size.
        Glide.E(context).q(url).C0(maxWidth, maxHeight).s1(imageView);
    }

    /**
     * Private constructor; the holder class creates the single instance lazily on first
     * getInstance call.
     */
    private GlideEngine() {
    }

    public static final class InstanceHolder {
        public static final GlideEngine INSTANCE = new GlideEngine();
    }

    public static GlideEngine getInstance() {
        return InstanceHolder.INSTANCE;
    }
}
