/*
 * Draws group headers for a RecyclerView list of City entries grouped by their section string.
 * getItemOffsets reserves sectionHeight above the first item and above every item whose section
 * differs from the one before it. onDraw fills those gaps with a background band and the section
 * text through drawSectionHeader. onDrawOver paints a header pinned at the top for the first
 * visible item's section, and pushes it up as the next group's first row arrives. The cities list
 * is shared by all three methods and is indexed directly by adapter layout position.
 */
package com.pelvaren.map.citypicker.sectionlist.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.library.R;
import com.pelvaren.map.bean.City;

import java.util.List;

/**
 * 分组标题
 */
public class SectionItemDecoration extends RecyclerView.ItemDecoration {

    public final Paint bgPaint;
    public final TextPaint textPaint;
    /**
     * A scratch rect reused on each text measurement, so the draw passes do not allocate.
     */
    public final Rect textBounds;

    public final int sectionHeight;

    /**
     * Each index must match the adapter position of the same row, because layout positions are
     * used as indexes into this list.
     */
    public List<City> cities;

    /**
     * The three values below are copied into the paints only in the constructor, so changing these
     * fields later does not change what is drawn.
     */
    public int sectionBgColor;
    public int sectionTextSize;
    public int sectionTextColor;

    public SectionItemDecoration(Context context, List<City> cities) {
        this.cities = cities;
        this.sectionBgColor = CompatUtils.getColorSafe(context, R.color.cp_color_section_bg);
        this.sectionHeight = context.getResources().getDimensionPixelSize(R.dimen.cp_section_height);
        this.sectionTextSize = context.getResources().getDimensionPixelSize(R.dimen.cp_section_text_size);
        this.sectionTextColor = CompatUtils.getColorSafe(context, R.color.cp_color_gray);
        this.bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.bgPaint.setColor(sectionBgColor);

        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setTextSize(sectionTextSize);
        this.textPaint.setColor(sectionTextColor);
        this.textBounds = new Rect();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The layout position from the latest layout pass, which matches where this child is
        // currently placed.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // For a null or empty list, or a position outside it, the method returns with the offsets
        // that super left, so no header space is reserved.
        if (cities == null || cities.isEmpty() || position > cities.size() - 1 || position <= -1) {
            return;
        }

        if (position == 0) {
            outRect.set(0, sectionHeight, 0, 0);
        } else {
            // A null section never starts a header, while position 0 always gets one. For example,
            // sections "A","A","B" give a top offset only at positions 0 and 2.
            if (cities.get(position).getSection() != null && !cities.get(position).getSection().equals(cities.get(position - 1).getSection())) {
                outRect.set(0, sectionHeight, 0, 0);
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int position = params.getViewLayoutPosition();
            if (cities == null || cities.isEmpty() || position > cities.size() - 1 || position <= -1) {
                continue;
            }

            // This uses the same rule as getItemOffsets, so each header band lands exactly in a
            // gap that was reserved for it.
            if (position == 0) {
                drawSectionHeader(canvas, left, right, child, params, position);
            } else {
                if (cities.get(position).getSection() != null &&
                        !cities.get(position).getSection().equals(cities.get(position - 1).getSection())) {
                    drawSectionHeader(canvas, left, right, child, params, position);
                }
            }

        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // The cast requires a LinearLayoutManager. The call returns -1 when nothing is visible,
        // which the next line handles.
        int position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        if (position < 0) return;
        if (cities == null || cities.isEmpty()) return;
        String tag = cities.get(position).getSection();
        if (tag == null) return;

        // Uses the holder for the position that was just reported as first visible, to get that
        // row's top and height.
        View child = parent.findViewHolderForLayoutPosition(position).itemView;

        boolean shifted = false;
        // When the next row starts a new section and this row's bottom has risen above
        // sectionHeight, the header is shifted up by the difference. For example, with
        // sectionHeight 40, top -25 and height 50, the bottom is 25, so the header moves up by 15.
        if (position + 1 < cities.size() && tag != null && !tag.equals(cities.get(position + 1).getSection())) {
            if ((child.getHeight() + child.getTop()) < sectionHeight) {
                canvas.save();
                shifted = true;
                canvas.translate(0, child.getHeight() + child.getTop() - sectionHeight);
            }
        }

        // 绘制 SectionView
        canvas.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(),
                parent.getRight() - parent.getPaddingRight(),
                parent.getPaddingTop() + sectionHeight, bgPaint);

        // 绘制 SectionText
        textPaint.getTextBounds(tag, 0, tag.length(), textBounds);
        // The baseline works out to paddingTop + sectionHeight/2 + textHeight/2, which centers the
        // measured text in the band. With a height of 40 and text 20px tall, it sits 30px below
        // the padding top. The x position uses the child's left padding so the header lines up
        // with the row content.
        canvas.drawText(tag,
                child.getPaddingLeft(),
                parent.getPaddingTop() + sectionHeight - (sectionHeight / 2f - textBounds.height() / 2f),
                textPaint);

        // restore runs only when save was called, which keeps the canvas save stack balanced.
        if (shifted) {
            canvas.restore();
        }
    }

    /**
     * This only swaps the reference and does not invalidate or relayout, so the new offsets and
     * headers appear on the next layout or draw pass.
     */
    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    /**
     * The band spans from sectionHeight above the child's top-margin edge down to that edge, which
     * is the gap reserved in getItemOffsets. The background is drawn even when the section is
     * null, which can happen at position 0, but the text is skipped.
     */
    public final void drawSectionHeader(Canvas canvas, int left, int right, View child, RecyclerView.LayoutParams layoutParams, int position) {

        canvas.drawRect(left, child.getTop() - layoutParams.topMargin - sectionHeight, right, child.getTop() - layoutParams.topMargin, bgPaint);
        if (cities.get(position).getSection() == null) {
            return;
        }

        textPaint.getTextBounds(cities.get(position).getSection(), 0, cities.get(position).getSection().length(), textBounds);
        canvas.drawText(cities.get(position).getSection(),
                child.getPaddingLeft(),
                child.getTop() - layoutParams.topMargin - (sectionHeight / 2f - textBounds.height() / 2f),
                textPaint);
    }

}
