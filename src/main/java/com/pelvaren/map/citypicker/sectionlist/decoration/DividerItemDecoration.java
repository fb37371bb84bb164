/*
 * Draws a thin horizontal band under list items in a RecyclerView, using the section background
 * color. The constructor converts 0.5dp to pixels once. getItemOffsets reserves that height below
 * every item, and onDraw paints the band into that gap between the parent's left and right
 * padding.
 */
package com.pelvaren.map.citypicker.sectionlist.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.library.R;

/**
 * 分割线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public final float dividerHeight;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DividerItemDecoration(Context context) {
        paint.setColor(CompatUtils.getColorSafe(context, R.color.cp_color_section_bg));
        // The height stays fractional. For example, at density 3 it is 1.5px, and the band is
        // drawn at 1.5px while the reserved gap below is cut to 1px.
        dividerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The int cast drops the fraction. At density 1 the height is 0.5px, so it becomes 0 and
        // no space is reserved below the item.
        outRect.bottom = (int) dividerHeight;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, RecyclerView parent, @NonNull RecyclerView.State state) {
        final int childCount = parent.getChildCount();
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        // The loop stops one short of childCount, so no band is drawn below the last attached
        // child, though space is still reserved under it.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final int top = child.getBottom();
            final float bottom = top + dividerHeight;
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

}
