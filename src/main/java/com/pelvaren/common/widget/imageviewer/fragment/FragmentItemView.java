/*
 * Shows one image page: a zoomable PhotoView, a bottom-left text mark that follows the displayed
 * image, and an optional centred progress view. A tap on the photo or on the container reports
 * exit to the owning ImageViewerFragment, which is held only weakly. initViews runs from the
 * constructor and registers updateMarkPosition as PhotoView's matrix-change callback, so the mark
 * tracks zoom and pan. The other methods either forward to PhotoView or change a child's
 * visibility only when it differs.
 */
package com.pelvaren.common.widget.imageviewer.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.github.chrisbanes.photoview.PhotoView;
import com.pelvaren.common.widget.imageviewer.ui.ProgressUI;
import com.pelvaren.custom.utils.Utils;

import java.lang.ref.WeakReference;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class FragmentItemView extends FrameLayout {
    public static final String TAG = FragmentItemView.class.getSimpleName();
    /**
     * When the fragment has been collected, notifyFragmentExit does nothing.
     */
    public final WeakReference<ImageViewerFragment> fragmentRef;
    public PhotoView photoView;
    public TextView markView;
    public int markMargin;
    public float markTextSize = 14f;
    public ProgressUI progressUi;

    public FragmentItemView(@NonNull Context context, @NonNull ImageViewerFragment fragment) {
        super(context);
        fragmentRef = new WeakReference<>(fragment);
        initViews(context);
    }

    public final void notifyFragmentExit() {
        if (fragmentRef == null) {
            return;
        }
        ImageViewerFragment fragment = fragmentRef.get();
        if (fragment != null) {
            fragment.onExit();
        }
    }

    public final void initViews(@NonNull Context context) {
        // Container clicks and photo clicks both end in notifyFragmentExit.
        this.setOnClickListener(this::onContainerClick);
        photoView = new PhotoView(context);
        photoView.setId(View.generateViewId());
        photoView.setOnClickListener(this::onPhotoClick);

        // photoView is added before markView, so the mark draws on top of the image.
        addView(photoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        markView = new TextView(context);
        markView.setTextColor(Color.WHITE);
        markView.setTextSize(markTextSize);
        markView.setTypeface(Typeface.DEFAULT_BOLD);
        markView.setVisibility(GONE);
        markView.setLineSpacing(Utils.dp2px(context, 4f), 1f); // 文字之间的行距

        LayoutParams markLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        markLp.gravity = Gravity.START | Gravity.BOTTOM;
        // markMargin keeps the unscaled 16dp margin; updateMarkPosition multiplies it by the
        // current zoom.
        markMargin = Utils.dp2px(context, 16f);
        markLp.setMargins(markMargin, 0, 0, markMargin);
        addView(markView, markLp);

        // The listener is registered last, so markView and markMargin are already set when it
        // first fires.
        photoView.setOnMatrixChangeListener(this::updateMarkPosition);
    }

    /**
     * Runs only once PhotoView reports bounds and has a drawable.
     */
    public final void updateMarkPosition(@Nullable RectF bound) {
        if (bound == null || photoView.getDrawable() == null) {
            return;
        }
        float scale = photoView.getScale();
        // With scale 2 and markMargin 48 px, newMargin is 96; for image bounds left 10 and bottom
        // 1500 in a view 1920 high, this gives left margin 106 and bottom margin 1920 - 1500 + 96
        // = 516, which keeps the mark at the image's bottom-left corner.
        int newMargin = (int) (markMargin * scale);

        LayoutParams lp = (LayoutParams) markView.getLayoutParams();
        int newLeft = (int) (bound.left + newMargin);
        int newBottom = (int) (getHeight() - bound.bottom + newMargin);

        lp.leftMargin = newLeft;
        lp.bottomMargin = newBottom;
        markView.setLayoutParams(lp);
        // Pivot is the mark's bottom-left corner, so scaling grows the text up and to the right
        // from the anchor set by the margins.
        markView.setPivotX(0f);
        //noinspection SuspiciousNameCombination
        markView.setPivotY(markView.getHeight());
        markView.setScaleX(scale);
        markView.setScaleY(scale);
    }

    private void onContainerClick(View v) {
        notifyFragmentExit();
    }

    private void onPhotoClick(View v) {
        notifyFragmentExit();
    }

    public void setProgress(float progress) {
        if (progressUi == null || progressUi.getView() == null) {
            return;
        }

        // Progress of exactly 0 shows the indicator and exactly 1 hides it; values in between only
        // update it.
        if (progress == 0f) {
            progressUi.show();
        } else if (progress == 1f) {
            progressUi.hide();
        }
        progressUi.setProgress(progress);
    }

    public void hideMark() {
        if (markView.getVisibility() != GONE) {
            markView.setVisibility(GONE);
        }
    }

    public void hideProgress() {
        // Hides only an attached progress view that is currently visible.
        if (progressUi == null || progressUi.getView() == null || progressUi.getView().getVisibility() != VISIBLE) {
            return;
        }
        progressUi.hide();
    }

    public void showProgress() {
        // Shows only an attached progress view that is not already visible.
        if (progressUi == null || progressUi.getView() == null || progressUi.getView().getVisibility() == VISIBLE) {
            return;
        }
        progressUi.show();
    }

    public void updateMarkVisibility() {
        // Null or empty text hides the mark; any other text shows it.
        int newVisibility = TextUtils.isEmpty(markView.getText()) ? GONE : VISIBLE;
        if (markView.getVisibility() != newVisibility) {
            markView.setVisibility(newVisibility);
        }
    }

    /**
     * Only a Drawable, a Bitmap or an Integer resource id is applied; null and other types leave
     * the current image in place.
     */
    public void setImage(Object data) {
        if (data == null) {
            return;
        }

        if (data instanceof Drawable) {
            photoView.setImageDrawable(((Drawable) data));
        } else if (data instanceof Bitmap) {
            photoView.setImageBitmap((Bitmap) data);
        } else if (data instanceof Integer) {
            photoView.setImageResource((Integer) data);
        }
    }

    public void setProgressUi(ProgressUI progressUi) {
        // The previous progress view is removed before it is replaced; passing null only removes
        // it.
        if (this.progressUi != null) {
            removeView(this.progressUi.getView());
        }
        this.progressUi = progressUi;
        if (progressUi != null) {
            progressUi.attachTo(this);
            // The cast expects attachTo to have added the view to this FrameLayout with
            // FrameLayout.LayoutParams.
            LayoutParams lp = (LayoutParams) progressUi.getView().getLayoutParams();
            lp.gravity = Gravity.CENTER;
            progressUi.getView().setLayoutParams(lp);
        }
    }

    /*------------- Proxied APIs --------------*/
    @NonNull
    public PhotoView getImageView() {
        return photoView;
    }

    @NonNull
    public TextView getMarkTextView() {
        return markView;
    }

    public float getMaxScale() {
        return photoView.getMaximumScale();
    }

    public float getMinScale() {
        return photoView.getMinimumScale();
    }

    public float getScale() {
        return photoView.getScale();
    }

    /**
     * Drops the drawable so PhotoView no longer holds the image.
     */
    public void clearImage() {
        photoView.setImageDrawable(null);
    }

    public void setMaxScale(float maxScale) {
        photoView.setMaximumScale(maxScale);
    }

    public void setMinScale(float minScale) {
        photoView.setMinimumScale(minScale);
    }

    public void setScale(float scale) {
        photoView.setScale(scale);
    }

}
