// Stand-in for ShapeView (com.hjq.shape, not served): a view (RelativeLayout) that draws its shape background
// (solid colour, stroke, corner radii) from its shape_* XML attributes and getShapeDrawableBuilder().
package com.hjq.shape.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import android.widget.RelativeLayout;

import com.selroren.main.R;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.config.IShapeDrawableStyleable;

public class ShapeRelativeLayout extends RelativeLayout implements IShapeDrawableStyleable {

    private final ShapeDrawableBuilder shapeDrawableBuilder;

    public ShapeRelativeLayout(Context context) {
        this(context, null);
    }

    public ShapeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeView);
        shapeDrawableBuilder = new ShapeDrawableBuilder(this, typedArray);
        typedArray.recycle();
        if (shapeDrawableBuilder.hasShape()) {
            shapeDrawableBuilder.intoBackground();
        }
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return shapeDrawableBuilder;
    }
}
