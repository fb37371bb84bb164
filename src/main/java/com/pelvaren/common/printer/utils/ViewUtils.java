/*
 * Helpers for building views in code. createLayoutParams turns a left, centre or right Position
 * into RelativeLayout parameters that also centre the child vertically. createTextView and
 * createStyledTextView create an AppCompatTextView with a given size, boldness, gravity and
 * colour, black by default.
 */
package com.pelvaren.common.printer.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public class ViewUtils {
    public enum Position {
        LEFT,
        CENTER,
        RIGHT;

        Position() {}

        /**
         * Each call returns a new array in the order LEFT, CENTER, RIGHT.
         */
        public static Position[] allPositions() {
            return new Position[]{Position.LEFT, Position.CENTER, Position.RIGHT};
        }
    }

    public static RelativeLayout.LayoutParams createLayoutParams(@NonNull Position position, int width, int height) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        // LEFT and the default branch share code. Left and right placements add CENTER_VERTICAL,
        // while CENTER_IN_PARENT already centres both axes.
        switch (position) {
            case CENTER:
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                break;
            case RIGHT:
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                break;
            case LEFT:
            default:
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        return lp;
    }

    public static AppCompatTextView createTextView(@NonNull Context context, float textSize, boolean boldText, int gravity) {
        return createStyledTextView(context, textSize, boldText, gravity, Color.BLACK);
    }

    public static AppCompatTextView createStyledTextView(@NonNull Context context, float textSize, boolean boldText, int gravity, @ColorInt int textColor) {
        AppCompatTextView textView = new AppCompatTextView(context);
        // TextView.setTextSize(float) reads the value in scaled pixels (sp).
        textView.setTextSize(textSize);
        // When boldText is false, the default typeface is left unchanged.
        if (boldText) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        textView.setGravity(gravity);
        textView.setTextColor(textColor);
        return textView;
    }

}
