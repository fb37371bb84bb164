/*
 * Moves an image view vertically as the user drags, and in agile mode also shrinks the view and
 * fades the background as the drag goes down. onDrag picks a path from the mode field; callers
 * pass the touch-down coordinates with each move event, and reset returns translation and scale to
 * rest. The background drawable is shared state that only the agile path and applyAlpha change.
 */
package com.pelvaren.common.widget.imageviewer.dragger;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DragHelper {
    public static final int ANIM_DURATION = 300;
    public final int maxAlpha = 255;
    public final float minScale = 0.4f;
    public DragMode mode;
    public Drawable background;

    public DragHelper(DragMode mode) {
        this.mode = mode;

    }

    public final void dragAgile(float downX, float downY, MotionEvent ev, @NonNull ImageView animView) {
        float deltaY = ev.getY() - downY;

        // Translation builds up: each call adds the pointer's distance from downY onto the view's
        // current translation.
        float translationY = animView.getTranslationY() + deltaY;

        // At or above the starting position only full background alpha is restored; the view's
        // scale is left as it was.
        if (translationY <= 0) {
            applyAlpha(maxAlpha);
        } else {
            // Scale falls linearly with downward translation: at 100 px it is 0.8 with alpha 204,
            // and from 300 px on it is held at minScale 0.4 with alpha 102.
            float scale = 1 - translationY / 500;
            scale = Math.max(minScale, scale);
            scale = Math.min(1f, scale);

            // Layout and alpha work are skipped when the scale has not changed, such as while it
            // is held at the 0.4 floor.
            if (animView.getScaleX() != scale) {
                animView.setScaleX(scale);
                animView.setScaleY(scale);
                animView.requestLayout();

                applyAlpha((int) (scale * maxAlpha));
            }
        }

        animView.setTranslationY(translationY);
    }

    public final void dragSimple(float downY, MotionEvent ev, @NonNull ImageView animView) {
        float deltaY = ev.getY() - downY;
        float translationY = animView.getTranslationY() + deltaY;
        animView.setTranslationY(translationY);
    }

    public final void applyAlpha(int newAlpha) {
        // Does nothing when no background is set or its alpha already matches.
        if (background != null && background.getAlpha() != newAlpha) {
            background.setAlpha(newAlpha);
        }
    }

    /**
     * Only translation and scale are reset; the background alpha is not touched here.
     */
    public void reset(@Nullable ImageView imageView) {
        if (imageView == null) {
            return;
        }

        imageView.setTranslationY(0);
        imageView.setScaleX(1);
        imageView.setScaleY(1);
    }

    public void onDrag(float downX, float downY, MotionEvent ev, @Nullable ImageView animView) {
        if (animView == null) {
            return;
        }

        if (mode == DragMode.MODE_SIMPLE) {
            dragSimple(downY, ev, animView);
        } else if (mode == DragMode.MODE_AGILE) {
            dragAgile(downX, downY, ev, animView);
        }
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }
}
