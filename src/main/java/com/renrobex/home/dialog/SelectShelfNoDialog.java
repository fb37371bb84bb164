/*
 * Shows a bottom dialog with a searchable list of shelf numbers, plus add and manage buttons and a
 * submit button that closes it. The expected order is showWithSelected first and setData second.
 * showWithSelected empties allItems, so data set before it is lost, and applyFilter does nothing
 * while the dialog is hidden. Every edit in the search field reruns applyFilter, which fills
 * filteredItems from allItems and hands it to the adapter. showKeyboard creates a custom keyboard
 * manager when the stored setting enables it, and onDismiss releases that manager.
 */
package com.renrobex.home.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.base.AppHelper;
import com.renrobex.base.request.entity.sendno.ShelfNoEntity;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.pelvaren.custom.keyboard.XbdKeyboardHelper;
import com.pelvaren.custom.keyboard.XbdKeyboardManager;
import com.pelvaren.custom.keyboard.listener.KeyboardListener;
import com.pelvaren.custom.keyboard.type.KeyboardType;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.thread.UiUtils;
import com.pelvaren.custom.widget.ViewBinder;
import com.pelvaren.custom.widget.edittext.CompleteEditText;
import com.pelvaren.popup.dialog.BaseBottomDialog;

import java.util.ArrayList;
import java.util.List;

public class SelectShelfNoDialog extends BaseBottomDialog {
    /**
     * Full list from setData. filteredItems is the subset that matches the search text and is the
     * list the adapter shows.
     */
    public final List<ShelfNoEntity> allItems = new ArrayList<>();
    public final List<ShelfNoEntity> filteredItems = new ArrayList<>();
    public CompleteEditText searchEdit;
    public SimpleMultiTypeAdapter<ShelfNoEntity> adapter;
    public OnSelectShelfNoListener listener;
    /**
     * Compared with each shelf's display name using equals, to decide which row shows the check
     * icon.
     */
    public String selectedName;
    /**
     * Non-null only from showKeyboard, with the keyboard enabled, until the next dismiss.
     */
    public XbdKeyboardManager keyboardManager;
    public LinearLayout container;

    public SelectShelfNoDialog(Context context) {
        super(context);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        container = rootView.findViewById(R.id.ll_content);
        searchEdit = rootView.findViewById(R.id.et_search);
        RecyclerView rvList = rootView.findViewById(R.id.rv_list);

        // Clicks on the add, manage and submit buttons all go to onActionClick.
        ViewBinder viewBinder = new ViewBinder(rootView);
        viewBinder.bindClick(R.id.tv_number_add);
        viewBinder.bindClick(R.id.tv_number_manager);
        viewBinder.bindClick(R.id.tv_submit);
        viewBinder.setClickListener(this::onActionClick);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refilters on every change, including clearing the field, which brings back the
                // full list.
                applyFilter();
            }
        });

        rvList.setItemAnimator(null);
        rvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new SimpleMultiTypeAdapter<>();
        SimpleItemViewBinder<ShelfNoEntity> binder = new SimpleItemViewBinder<>(R.layout.item_select_shelf_no_list,
                this::bindItem);
        adapter.register(ShelfNoEntity.class, binder);

        rvList.setAdapter(adapter);
    }

    /**
     * Clears the old data so earlier shelves are not shown while the caller fetches new ones
     * through setData.
     */
    public void showWithSelected(String selectedName) {
        if (!isShowing()) {
            show();
        }
        this.selectedName = selectedName;
        allItems.clear();

        filteredItems.clear();
        adapter.setItems(filteredItems);

        showKeyboard();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Released and set to null, so the next showKeyboard starts from a fresh manager.
        if (keyboardManager != null) {
            keyboardManager.release();
            keyboardManager = null;
        }
    }

    public final void showKeyboard() {
        if (StorageUtils.isKeyboardEnabled()) {
            keyboardManager = XbdKeyboardHelper.createWithDialog(getContext(), this);
            keyboardManager.attach(searchEdit, KeyboardType.ALPHABETIC);
            // onKey lifts the content container above the keyboard's height with a 20 dp margin,
            // and onClose puts it back with zero offset.
            keyboardManager.setKeyboardListener(new KeyboardListener() {
                @Override
                public void onKey(int keyboardHeight) {
                    AppHelper.adjustViewForKeyboard(getCurrentFocus(), true, keyboardHeight, container, Gravity.BOTTOM, UiUtils.dp2px(getContext(), 20));
                }

                @Override
                public void onClose() {
                    AppHelper.adjustViewForKeyboard(getCurrentFocus(), false, 0, container, Gravity.BOTTOM, 0);
                }
            });
            keyboardManager.createKeyboard();
        }
    }

    /**
     * Keeps shelves whose display name contains the search text, using a case-sensitive match. For
     * example, typing "A1" against "A12", "B1" and "A1" keeps "A12" and "A1". Empty text keeps
     * every shelf.
     */
    public final void applyFilter() {
        if (!isShowing()) {
            return;
        }

        filteredItems.clear();
        for (ShelfNoEntity shelf : allItems) {
            if (!TextUtils.isEmpty(searchEdit.getText())) {
                if (!shelf.getShelfDisplayName().contains(searchEdit.getText())) {
                    continue;
                }
            }

            filteredItems.add(shelf);
        }
        adapter.setItems(filteredItems);
    }

    /**
     * Replaces the master list and refilters with the current search text. A null list throws in
     * addAll.
     */
    public void setData(List<ShelfNoEntity> shelves) {
        allItems.clear();
        allItems.addAll(shelves);

        applyFilter();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<ShelfNoEntity> getAllItems() {
        return allItems;
    }

    private void bindItem(ViewHolderHelper helper, ShelfNoEntity shelf, int i) {
        helper.setTextValue(R.id.tv_title, shelf.getShelfDisplayName())
                .setBooleanValue(R.id.iv_icon, shelf.getShelfDisplayName().equals(selectedName))
                .setVisible(R.id.ll_item);
        helper.setOnItemChildClickListener((parent, view, pos) -> onItemClicked(shelf, parent, view, pos));
    }

    /**
     * The add button reports action 0 and the manage button reports action 1. Submit only
     * dismisses and reports no selection.
     */
    private void onActionClick(View v) {
        if (R.id.tv_number_add == v.getId()) {
            if (listener != null) {
                listener.onAction(0);
            }
        } else if (R.id.tv_number_manager == v.getId()) {
            if (listener != null) {
                listener.onAction(1);
            }
        } else if (R.id.tv_submit == v.getId()) {
            dismiss();
        }
    }

    /**
     * Reports the tapped shelf, if a listener is set, and always closes the dialog.
     */
    private void onItemClicked(ShelfNoEntity shelf, ViewGroup parent, View v, int pos) {
        if (listener != null) {
            listener.onItemSelected(shelf);
        }
        dismiss();
    }

    @NonNull
    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.dialog_select_shelf_no, null);
    }

    public void setListener(OnSelectShelfNoListener listener) {
        this.listener = listener;
    }

    public interface OnSelectShelfNoListener {
        void onAction(int action);

        void onItemSelected(ShelfNoEntity shelf);
    }
}
