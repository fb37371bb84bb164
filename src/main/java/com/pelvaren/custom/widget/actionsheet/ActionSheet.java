/*
 * Fragment that is also a view click listener; its onClick body is empty.
 */
package com.pelvaren.custom.widget.actionsheet;

import android.view.View;

import androidx.fragment.app.Fragment;

public class ActionSheet extends Fragment implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }
}
