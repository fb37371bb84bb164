/*
 * Shows a centered dialog with customer tags in a three-column grid, adds a leading "all" entry,
 * and reports the checked tag when submit is pressed. showWithSelection stores the listener,
 * builds the list, checks the tag whose id matches, and records it in selectedTag. A tap moves the
 * single check mark and selectedTag but reports nothing. Only onSubmit passes selectedTag to the
 * listener and then dismisses. The adapter is created in initView, so showWithSelection depends on
 * that having run.
 */
package com.renrobex.home.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.base.request.entity.customer.CustomerTagEntity;
import com.renrobex.home.R;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.popup.dialog.BaseCenterDialog;

import java.util.ArrayList;
import java.util.List;

public class SelectTagDialog extends BaseCenterDialog {
    public SimpleMultiTypeAdapter<CustomerTagEntity> adapter;
    public OnSelectTagListener listener;
    /**
     * Only updated when a tag matches or is tapped. If no id matches, it keeps its previous value,
     * which is null on first use, and submit reports that value.
     */
    public CustomerTagEntity selectedTag;

    public SelectTagDialog(Context context) {
        super(context);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        RecyclerView rvList = rootView.findViewById(R.id.rv_list);
        TextView tvSubmit = rootView.findViewById(R.id.tv_submit);

        tvSubmit.setOnClickListener(this::onSubmit);
        rvList.setItemAnimator(null);
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new SimpleMultiTypeAdapter<>();
        SimpleItemViewBinder<CustomerTagEntity> binder = new SimpleItemViewBinder<>(R.layout.item_select_tag_list,
                this::bindTag);
        adapter.register(CustomerTagEntity.class, binder);
        // Only the very last position loses the 8 dp bottom gap. With 7 tags in 3 columns,
        // positions 0 to 5 get the gap and position 6 does not, even though 6 shares no row with 3
        // to 5.
        rvList.addItemDecoration(new DividerSpaceDecoration(new DividerSpaceDecoration.ItemSpaceOffset() {
            @Override
            public void applyOffsets(int pos, int recyclerViewSize, Rect outRect) {
                if (pos != recyclerViewSize - 1) {
                    outRect.bottom = (int) getContext().getResources().getDimension(R.dimen.m_dp_8);
                }
            }
        }));

        rvList.setAdapter(adapter);
    }

    /**
     * Shows an "all" tag with id 0 ahead of the given tags; the caller's list itself is not
     * changed. A null list returns without showing.
     */
    public void showWithSelection(int tagId, List<CustomerTagEntity> tags, OnSelectTagListener listener) {
        if (tags == null) {
            return;
        }

        if (!isShowing()) {
            show();
        }

        this.listener = listener;
        CustomerTagEntity tagAll = new CustomerTagEntity();
        tagAll.setTagName("全部");
        tagAll.setId(0);
        // The list is a copy, but the tag objects are shared. The check flags set below therefore
        // change the caller's entities.
        List<CustomerTagEntity> items = new ArrayList<>(tags);
        items.add(0, tagAll);

        for (CustomerTagEntity tag : items) {
            // With tagId 0, the prepended "all" entry is checked. If several tags share the id,
            // all of them are checked and the last one becomes selectedTag.
            tag.setCheck(tagId == tag.getId());

            if (tagId == tag.getId()) {
                selectedTag = tag;
            }
        }

        adapter.setItems(items);
    }

    /**
     * The check flag sets the boolean state of tv_title, and a tap goes to onTagClicked.
     */
    private void bindTag(ViewHolderHelper helper, CustomerTagEntity tag, int i) {
        helper.setTextValue(R.id.tv_title, tag.getTagName())
                .setBooleanValue(R.id.tv_title, tag.isCheck())
                .setVisible(R.id.tv_title);
        helper.setOnItemChildClickListener((parent, view, pos) -> onTagClicked(tag, parent, view, pos));
    }

    private void onTagClicked(CustomerTagEntity tag, ViewGroup parent, View v, int pos) {
        // Unchecking every row first ensures exactly one tag is checked after a tap.
        for (CustomerTagEntity t : adapter.getItems()) {
            t.setCheck(false);
        }

        tag.setCheck(true);
        selectedTag = tag;
        adapter.notifyDataSetChanged();
    }

    private void onSubmit(View view) {
        // Reports selectedTag, which may be null, and dismisses even when no listener is set.
        if (listener != null) {
            listener.onTagSelected(selectedTag);
        }

        dismiss();
    }

    @NonNull
    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.dialog_select_tag, null);
    }

    public interface OnSelectTagListener {
        void onTagSelected(CustomerTagEntity tag);
    }
}
