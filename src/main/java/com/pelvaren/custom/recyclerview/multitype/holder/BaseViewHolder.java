/*
 * Base holder that keeps the row view as contentView and exposes its adapter position.
 */
package com.pelvaren.custom.recyclerview.multitype.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public final View contentView;

    public BaseViewHolder(View view) {
        super(view);
        contentView = view;
    }

    public final int getItemPosition() {
        // Yields RecyclerView.NO_POSITION when the row is unbound or removed.
        return getBindingAdapterPosition();
    }

    public View getContentView() {
        return contentView;
    }
}
