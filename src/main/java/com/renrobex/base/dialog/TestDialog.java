/*
 * ModalDialog whose body is an OptionWheelLayout for picking one option. The setters store the
 * list, the default value and the default position, and forward them to the layout only after
 * initData has set attached. initData applies the stored list, or createData() if there is none,
 * then the default value and then the default position. onOk reads the wheel's current position
 * and item and passes them to the picked listener, while onCancel does nothing.
 */
package com.renrobex.base.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.Arrays;
import java.util.List;

/**
 * Single-option wheel dialog. Data and defaults set before attach are stored and applied in initData().
 */
public class TestDialog extends ModalDialog {
    /**
     * Created in createBodyView; the getters and onOk dereference it, so they depend on that
     * having run.
     */
    public OptionWheelLayout wheelLayout;
    public OnOptionPickedListener pickedListener;
    public List<?> data;
    public Object defaultItem;
    /**
     * Set to true once by initData and not reset anywhere in this class.
     */
    public boolean attached = false;
    /**
     * -1 means no default position, and initData skips it in that case.
     */
    public int defaultPosition = -1;

    public TestDialog(@NonNull Activity activity) {
        super(activity);
    }

    public TestDialog(@NonNull Activity activity, @StyleRes int themeResId) {
        super(activity, themeResId);
    }

    @NonNull
    @Override
    public View createBodyView() {
        wheelLayout = new OptionWheelLayout(activity);
        return wheelLayout;
    }

    @Nullable
    @Override
    public View createHeaderView() {
        return super.createHeaderView();
    }

    @Nullable
    @Override
    public View createFooterView() {
        return super.createFooterView();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onOk() {
        // Without a listener, nothing is reported.
        if (pickedListener == null) {
            return;
        }
        int position = wheelLayout.getWheelView().getCurrentPosition();
        Object item = wheelLayout.getWheelView().getCurrentItem();
        pickedListener.onOptionPicked(position, item);
    }

    public final TextView getLabelView() {
        return wheelLayout.getLabelView();
    }

    public final OptionWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public final WheelView getWheelView() {
        return wheelLayout.getWheelView();
    }

    public final boolean isAttached() {
        return attached;
    }

    /**
     * Fallback used by initData() when no data or an empty list was set. Null by default.
     */
    public List<?> createData() {
        return null;
    }

    public void setData(List<?> data) {
        this.data = data;
        // Before attach, only the stored value is kept; initData() applies it later.
        if (attached) {
            wheelLayout.setData(data);
        }
    }

    public void setDataArray(Object... data) {
        // Arrays.asList wraps the varargs array in a fixed-size list.
        setData(Arrays.asList(data));
    }

    public void setDefaultPosition(int defaultPosition) {
        this.defaultPosition = defaultPosition;
        if (attached) {
            wheelLayout.setDefaultPosition(defaultPosition);
        }
    }

    public void setDefaultValue(Object defaultValue) {
        this.defaultItem = defaultValue;
        if (attached) {
            wheelLayout.setDefaultValue(defaultValue);
        }
    }

    public void setOnOptionPickedListener(OnOptionPickedListener onOptionPickedListener) {
        this.pickedListener = onOptionPickedListener;
    }

    @Override
    public void initData() {
        super.initData();
        attached = true;
        List<?> itemList = data;
        // An empty list is treated like null, so createData() replaces it.
        if (itemList == null || itemList.isEmpty()) {
            itemList = createData();
            // Stores the fallback so that data matches what the wheel shows.
            this.data = itemList;
        }
        wheelLayout.setData(itemList);
        // The default value is applied before the default position, so when both are set the
        // position call comes last.
        if (defaultItem != null) {
            wheelLayout.setDefaultValue(defaultItem);
        }
        if (defaultPosition != -1) {
            wheelLayout.setDefaultPosition(defaultPosition);
        }
    }
}
