/*
 * Plain View subclass that the adapter uses to mark hidden group rows.
 */
package com.pelvaren.custom.recyclerview.multitype.section;

import android.content.Context;
import android.view.View;

public class EmptyView extends View {
    public EmptyView(Context context) {
        super(context);
    }
}
