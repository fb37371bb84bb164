// Stand-in for ShapeView (com.hjq.shape, not served): builds the shape background of a Shape* view
// from its shape_* XML attributes and from the builder calls the app makes.
package com.hjq.shape.builder;

import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.selroren.main.R;

public final class ShapeDrawableBuilder {

    private final View view;
    private int solidColor;
    private int strokeColor;
    private int strokeWidth;
    private float topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius;

    public ShapeDrawableBuilder(View view, TypedArray typedArray) {
        this.view = view;
        solidColor = typedArray.getColor(R.styleable.ShapeView_shape_solidColor, 0);
        strokeColor = typedArray.getColor(R.styleable.ShapeView_shape_strokeColor, 0);
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.ShapeView_shape_strokeWidth, 0);
        float radius = typedArray.getDimension(R.styleable.ShapeView_shape_radius, 0);
        topLeftRadius = typedArray.getDimension(R.styleable.ShapeView_shape_topLeftRadius, radius);
        topRightRadius = typedArray.getDimension(R.styleable.ShapeView_shape_topRightRadius, radius);
        bottomLeftRadius = typedArray.getDimension(R.styleable.ShapeView_shape_bottomLeftRadius, radius);
        bottomRightRadius = typedArray.getDimension(R.styleable.ShapeView_shape_bottomRightRadius, radius);
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        solidColor = color;
        return this;
    }

    public ShapeDrawableBuilder setTopLeftRadius(float radius) {
        topLeftRadius = radius;
        return this;
    }

    public ShapeDrawableBuilder setTopRightRadius(float radius) {
        topRightRadius = radius;
        return this;
    }

    public ShapeDrawableBuilder setBottomLeftRadius(float radius) {
        bottomLeftRadius = radius;
        return this;
    }

    public ShapeDrawableBuilder setBottomRightRadius(float radius) {
        bottomRightRadius = radius;
        return this;
    }

    /** Whether the XML gave the view any shape at all; a view without one keeps its own background. */
    public boolean hasShape() {
        return solidColor != 0 || (strokeColor != 0 && strokeWidth > 0);
    }

    public void intoBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(solidColor);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        drawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
        view.setBackground(drawable);
    }
}
