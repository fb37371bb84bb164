package com.pelvaren.common.widget.imageviewer.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.chrisbanes.photoview.PhotoView;
import com.pelvaren.common.widget.imageviewer.fragment.FragmentItemView;
import com.pelvaren.custom.thread.AppExecutors;

/**
 * Captures the visible image area of a page as a bitmap.
 */
public class ViewerUitls {

    public static Bitmap captureBitmap(FragmentItemView view) {

        // The capture uses the view's display rect for the displayed image, so only the image area is
        // copied, not the whole page.
        RectF rectF = view.getImageView().getDisplayRect();
        // The rect is truncated to int; a rect narrower than 1px gives a zero size and
        // createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap((int) rectF.width(), (int) rectF.height(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        // Shifting the canvas by the rect's top-left corner makes that corner land at (0,0) of the
        // bitmap.
        c.translate(-rectF.left, -rectF.top);
        view.draw(c);
        return bitmap;
    }

    public interface OnBitmapListener {

        void onBitmap(Bitmap bitmap);
    }

    public static void captureBitmapAsync(FragmentItemView view, OnBitmapListener onBitmapListener) {

        // A null view or listener makes the call a no-op.
        if (view == null || onBitmapListener == null) {
            return;
        }
        PhotoView photoView = view.getImageView();
        if (photoView.getScale() != photoView.getMinimumScale()) {
            // Reset the zoom first, then capture once the view has been updated
            photoView.setScale(photoView.getMinimumScale());
        }
        // The capture is posted so that it runs on the UI thread after the view has redrawn.
        photoView.post(() -> {
            Bitmap bitmap = captureBitmap(view);
            AppExecutors.getInstance().executeNetwork(() -> onBitmapListener.onBitmap(bitmap));
        });
    }
}
