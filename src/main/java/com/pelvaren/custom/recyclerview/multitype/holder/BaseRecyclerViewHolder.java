/*
 * Holder that pairs its row with a ViewHolderHelper tied to the parent RecyclerView. It also
 * carries per-row flags for a checked state and for whether the row's fonts were swapped.
 */
package com.pelvaren.custom.recyclerview.multitype.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerViewHolder extends BaseViewHolder {

    public ViewHolderHelper helper;

    public Context context;

    /**
     * Holders are recycled, so this flag and fontChanged keep their values into the next binding
     * unless reset.
     */
    public boolean checked;

    /**
     * 是否已替换过条目布局的字体
     */
    public boolean fontChanged;

    public BaseRecyclerViewHolder(@NonNull View itemView, @NonNull ViewGroup parent) {
        super(itemView);
        // The parent must be the RecyclerView itself, or the cast throws ClassCastException.
        RecyclerView recyclerView = (RecyclerView) parent;
        context = recyclerView.getContext();
        helper = new ViewHolderHelper(recyclerView, this);
    }

    public BaseRecyclerViewHolder(@LayoutRes int layoutRes, @NonNull ViewGroup parent) {
        // attachToRoot is false, leaving the RecyclerView to attach the row itself.
        this(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false), parent);
    }

    public ViewHolderHelper getHelper() {
        return helper;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isFontChanged() {
        return fontChanged;
    }

    public void setFontChanged(boolean fontChanged) {
        this.fontChanged = fontChanged;
    }
}
