/*
 * Center dialog that lists SelectableObject items in a RecyclerView so the user can pick one. The
 * constructor makes the dialog non-cancelable and registers a dismiss listener, and
 * initContentView builds the list, its row binder and its divider. showList then shows the dialog,
 * stores the selected value and the listener, loads the items and sizes the list by item count.
 * Tapping a row passes that item to the listener's onItemSelected and dismisses. On dismissal, a
 * stored listener also gets onCancel through CompatUtils.runSafely.
 */
package com.renrobex.base.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.base.R;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerPaintDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.popup.dialog.BaseCenterDialog;
import com.pelvaren.popup.dialog.ListenableDialog;

import java.util.List;

public class SelectObjectDialog<T extends SelectObjectDialog.SelectableObject> extends BaseCenterDialog {
    public final String title;
    /**
     * Compared with each item's getValue() when a row binds; the matching row gets true as the
     * boolean state of its title.
     */
    public int selectedValue;
    public RecyclerView recyclerView;
    public SimpleMultiTypeAdapter<T> adapter;
    public OnClickListener<T> clickListener;

    // No divider below the last item
    public static boolean isDividerVisible(int position, int count) {
        // Example: count 4 gives dividers after positions 0, 1 and 2 but not after 3.
        return position != count - 1;
    }

    public SelectObjectDialog(Context context, String title) {
                super(context);
        // Back presses and outside taps cannot close it, so the dialog ends only through a row tap
        // or an explicit dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.title = title;
        addOnDismissListener(dialog -> onDialogReady(dialog));
    }

    @Override
    @NonNull
    public View createContentView() {
        return View.inflate(getContext(), R.layout.dialog_select_obejct, null);
    }

    @Override
    public void initContentView(View contentView) {
        super.initContentView(contentView);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        recyclerView = contentView.findViewById(R.id.rv_list);
        tvTitle.setText(title);

        // Without an item animator, rebinding after setItems shows the new selection at once.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SimpleMultiTypeAdapter<>();
        // Runs for each bound row: it sets the title text, marks the row by value equality with
        // selectedValue, and routes child clicks to onItemClick with that row's item.
        SimpleItemViewBinder<T> binder = new SimpleItemViewBinder<>(R.layout.item_dialog_select_object_list, (helper, item, position) -> {
            helper.setTextValue(R.id.tv_title, item.getTitle())
                    .setBooleanValue(R.id.tv_title, item.getValue() == selectedValue)
                    .setVisible(R.id.tv_title);
            helper.setOnItemChildClickListener((parent, view, idx) -> onItemClick(item, parent, view, idx));
        });
        // The raw Class cast lets the binder typed for T be registered under the SelectableObject
        // interface class.
        adapter.register((Class) SelectableObject.class, binder);

        int lineColor = CompatUtils.getColorSafe(getContext(), R.color.separate_gray_F1F1F1);
        float dividerHeight = getContext().getResources().getDimension(R.dimen.m_dp_1);
        // Draws a divider of dividerHeight in lineColor, and the lambda decides for each position
        // whether to draw it.
        DividerPaintDecoration dividerDecoration = new DividerPaintDecoration(lineColor, dividerHeight, 1,
                (position, count) -> {
                    return isDividerVisible(position, count);
                });
        recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.setAdapter(adapter);
    }

    /**
     * adapter and recyclerView are assigned in initContentView, so that setup must have run before
     * the fields below are used.
     */
    public void showList(int selectedValue, List<T> list, OnClickListener<T> clickListener) {
        if (!isShowing()) {
            show();
        }

        // Stored before setItems and notifyDataSetChanged so the rebind compares rows against the
        // new value.
        this.selectedValue = selectedValue;
        this.clickListener = clickListener;
        adapter.setItems(list);
        adapter.notifyDataSetChanged();

        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        // Height rule by item count: more than 6 items use m_dp_350, 3 or fewer use m_dp_220, and
        // 4 to 6 wrap content; for example, 8 items get the fixed m_dp_350 height and 5 items
        // wrap.
        if (adapter.getItemCount() > 6) {
            params.height = (int) getContext().getResources().getDimension(R.dimen.m_dp_350);
        } else if (adapter.getItemCount() <= 3) {
            params.height = (int) getContext().getResources().getDimension(R.dimen.m_dp_220);
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        recyclerView.setLayoutParams(params);
    }

    private void onDialogReady(ListenableDialog dialog) {
        if (clickListener != null) {
            // runSafely wraps the call to the listener's onCancel.
            CompatUtils.runSafely(this::notifyCancel);
        }
    }

    private void notifyCancel() {
        clickListener.onCancel();
    }

    /**
     * The selection is reported before dismiss, so the listener receives the item while the dialog
     * is still open.
     */
    private void onItemClick(T t, ViewGroup parent, View view, int position) {
        if (clickListener != null) {
            clickListener.onItemSelected(t);
        }
        dismiss();
    }

    /**
     * onCancel has an empty default, so implementers need only supply onItemSelected.
     */
    public interface OnClickListener<T> {
        default void onCancel() {
        }

        void onItemSelected(@NonNull T item);
    }

    public interface SelectableObject {
        String getTitle();

        int getValue();

        void setCheck(boolean isCheck);

        boolean isCheck();
    }
}
