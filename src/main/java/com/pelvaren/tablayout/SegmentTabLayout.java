package com.pelvaren.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 分段式标签栏，行为同 CommonTabLayout
 */
public class SegmentTabLayout extends CommonTabLayout {

    public SegmentTabLayout(Context context) {
        super(context);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
