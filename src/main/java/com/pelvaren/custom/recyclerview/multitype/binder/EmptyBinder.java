/*
 * A callback that creates the view for an empty row from an inflater and the parent the view will
 * be placed in.
 */
package com.pelvaren.custom.recyclerview.multitype.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public interface EmptyBinder {

    View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

}
