/*
 * Radio button whose compound drawables are each drawn as a square of one configurable size
 * instead of at their intrinsic size, whether they come from XML attributes or from later calls.
 */
package com.pelvaren.custom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.pelvaren.library.R;

public class ResizeableRadioButton extends AppCompatRadioButton {

    /**
     * Side length in pixels; 50 px when the attribute is absent.
     */
    public int drawableSize;

    public ResizeableRadioButton(Context context) {
        this(context,null);
    }

    public ResizeableRadioButton(Context context, AttributeSet attrs) {
        // Passes the platform radio button style as the default, so themes style it like a normal
        // radio button.
        this(context, attrs,android.R.attr.radioButtonStyle);
    }

    public ResizeableRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.ResizeableRadioButton);

        drawableSize = typedArray.getDimensionPixelSize(R.styleable.ResizeableRadioButton_drawableSize,50);
        Drawable drawableLeft = typedArray.getDrawable(R.styleable.ResizeableRadioButton_drawableLeft);
        Drawable drawableTop = typedArray.getDrawable(R.styleable.ResizeableRadioButton_drawableTop);
        Drawable drawableRight = typedArray.getDrawable(R.styleable.ResizeableRadioButton_drawableRight);
        Drawable drawableBottom = typedArray.getDrawable(R.styleable.ResizeableRadioButton_drawableBottom);
        typedArray.recycle();

        this.setClickable(true);

        // Runs after drawableSize is read, so the drawables from XML get that size.
        setCompoundDrawablesWithIntrinsicBounds(drawableLeft,drawableTop,drawableRight,drawableBottom);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Bounds ignore aspect ratio: a drawableSize of 48 px sets each drawable to 0,0,48,48,
        // stretching images that are not square.
        if( left!=null ) left.setBounds(0,0,drawableSize,drawableSize);
        if( top!=null ) top.setBounds(0,0,drawableSize,drawableSize);
        if( right!=null ) right.setBounds(0,0,drawableSize,drawableSize);
        if( bottom!=null ) bottom.setBounds(0,0,drawableSize,drawableSize);

        setCompoundDrawables(left, top, right, bottom);
    }
}
