/*
 * Callback that receives the selected page position and that page's fragment.
 */
package com.pelvaren.common.widget.imageviewer.listenner;

import com.pelvaren.common.widget.imageviewer.fragment.ImageViewerFragment;

public interface ItemChangedListener {

    void onItemChanged(int position, ImageViewerFragment currentFragment);
}
