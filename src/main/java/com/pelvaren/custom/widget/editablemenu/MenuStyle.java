/*
 * Two int constants for DragMenuView's display mode; the IntDef lets lint check that annotated
 * ints use one of them.
 */
package com.pelvaren.custom.widget.editablemenu;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@IntDef(flag = true, value = {MenuStyle.STYLE_IDLE,
        MenuStyle.STYLE_EDIT,
})
public @interface MenuStyle {
    int STYLE_IDLE = 0;
    int STYLE_EDIT = 1;
}
