package com.pelvaren.custom.widget.tablayout.viewpager;

import androidx.annotation.IntDef;
import androidx.annotation.RestrictTo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only constraint: lint checks that annotated ints are 0, 1 or 2, and nothing is kept at
 * runtime. The values line up with ViewPager2's scroll states.
 */
@Retention(RetentionPolicy.SOURCE)
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
@IntDef({ScrollState.SCROLL_STATE_IDLE, ScrollState.SCROLL_STATE_DRAGGING, ScrollState.SCROLL_STATE_SETTLING})
public @interface ScrollState {

    /**
     * Indicates that the pager is in an idle, settled state. The current page
     * is fully in view and no animation is in progress.
     */
    int SCROLL_STATE_IDLE = 0;

    /**
     * Indicates that the pager is currently being dragged by the user.
     */
    int SCROLL_STATE_DRAGGING = 1;

    /**
     * Indicates that the pager is in the process of settling to a final position.
     */
    int SCROLL_STATE_SETTLING = 2;

}
