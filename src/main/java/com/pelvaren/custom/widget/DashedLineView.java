/*
 * Draws one dashed line through the middle of the view, either horizontal or vertical. Gap, dash
 * length, thickness, colour and orientation are read from attributes once, and the paint is built
 * from them in that same step. onDraw only picks the direction and draws with that paint.
 */
package com.pelvaren.custom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelvaren.library.R;

public class DashedLineView extends View {

    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;

    /**
     * Pixel sizes and a packed colour; changing them after construction does not alter dashPaint,
     * which is built only in loadAttributes.
     */
    public int dashGap,dashLength,dashThickness,dashColor;
    public int orientation;
    public Paint dashPaint;

    public DashedLineView(Context context) {
        this(context, null);
    }

    public DashedLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashedLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context,attrs);
    }

    public final void loadAttributes(Context context,@Nullable AttributeSet attrs){
        // Passes 0 and 0 as the default style arguments, so the constructor's defStyleAttr does
        // not feed these values.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,R.styleable.DashedLineView,0,0);

        try {
            dashGap = typedArray.getDimensionPixelSize(R.styleable.DashedLineView_dashGap,5);
            dashLength = typedArray.getDimensionPixelSize(R.styleable.DashedLineView_dashLength,5);
            dashThickness = typedArray.getDimensionPixelSize(R.styleable.DashedLineView_dashThickness,3);
            dashColor = typedArray.getColor(R.styleable.DashedLineView_dash_line_color, Color.BLACK);
            orientation = typedArray.getInt(R.styleable.DashedLineView_dash_line_orientation,ORIENTATION_HORIZONTAL);
        } finally {
            // Recycled in finally so the TypedArray is returned even if a read throws.
            typedArray.recycle();
        }

        //Dash Line Paint
        dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setColor(dashColor);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(dashThickness);
        // DashPathEffect reads the array as on, off: the first entry, dashLength, is the drawn length
        // and dashGap is the space; both equal 5 by default.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{
                dashLength, dashGap
        }, 0));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Any orientation value other than 0 draws vertically, not only 1.
        if( orientation == ORIENTATION_HORIZONTAL ){
            // Half the height centres the line: a view 20 px tall draws at y 10 across its full
            // width.
            float locY = getHeight() * 0.5f;
            canvas.drawLine(0, locY, getWidth(), locY, dashPaint);
        }
        else{
            float locX = getWidth() * 0.5f;
            canvas.drawLine(locX,0,locX,getHeight(),dashPaint);
        }
    }
}
