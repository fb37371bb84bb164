/*
 * Text view that thickens its glyphs by outlining them with a stroke whose width, in pixels, comes
 * from the boldStyle attribute or from the setters.
 */
package com.pelvaren.custom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelvaren.library.R;

//粗体组件
public class BoldTextView extends AppCompatTextView {

    /**
     * Stroke widths used by setBold and setNormal; NORMAL_STROKE equals the attribute default of
     * 1.
     */
    public static final float BOLD_STROKE = 2.0f;
    public static final float NORMAL_STROKE = 1.0f;
    public float boldWidth = 1.00f;

    public BoldTextView(@NonNull Context context) {
        this(context, null);
    }

    public BoldTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoldTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        loadAttributes(context, attrs);
    }

    public final void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BoldTextView);

        boldWidth = ta.getFloat(R.styleable.BoldTextView_boldStyle,1);

        ta.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Paint paint = this.getPaint();
        // Set on each draw, before super draws the text, because width and style live on the
        // view's paint; FILL_AND_STROKE fills each glyph and also outlines it.
        paint.setStrokeWidth(boldWidth);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        super.onDraw(canvas);
    }

    public void setBoldWith(float bold_width){
        boldWidth = bold_width;
        // Redraws so onDraw applies the new width.
        invalidate();
    }

    public void setBold(){
        setBoldWith(BOLD_STROKE);
    }

    public void setNormal(){
        setBoldWith(NORMAL_STROKE);
    }
}
