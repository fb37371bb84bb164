// Stand-in for PhotoView (com.github.chrisbanes.photoview, not served): told the displayed image
// rectangle after every zoom or pan.
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {

    void onMatrixChanged(RectF rect);
}
