/*
 * A centered dialog that shows position groups in an expandable list, with each group's stations
 * loaded on demand through PositionUtils.requestThirdInfos. setData shows the dialog and records
 * the current selection and listener. When there is exactly one group, it loads that group's
 * children at once and expands it. Otherwise it sets the groups and expands the group that holds
 * the selected entity. Expanding a group fetches its children once, tracked by the group's
 * dataLoaded flag. Choosing a child reports it and dismisses the dialog.
 */
package com.renrobex.home.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.base.request.entity.thirdinfo.AddressGroupEntity;
import com.renrobex.base.request.entity.thirdinfo.ThirdInfoEntity;
import com.renrobex.home.R;
import com.renrobex.home.utils.PositionUtils;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.custom.recyclerview.multitype.section.FullExpandableListView;
import com.pelvaren.custom.recyclerview.multitype.section.SimpleExpandableListAdapter;
import com.pelvaren.custom.widget.ViewBinder;
import com.pelvaren.popup.dialog.BaseCenterDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 货位选择
 */
public class SelectPositionDialog extends BaseCenterDialog {
    public final Context context;
    public final String title;
    /**
     * The view model is held weakly so the dialog does not keep it alive; once it is collected,
     * expanding a group loads nothing.
     */
    public final WeakReference<BaseViewModel<?>> modelRef;
    public FullExpandableListView expandList;
    public SimpleExpandableListAdapter<AddressGroupEntity, ThirdInfoEntity> adapter;
    public SelectPositionDialog.OnClickListener listener;
    /**
     * Marks the child with the same id and the group with the same group id. When it is null, ids
     * compare against -1, so only an item whose id is -1 could match.
     */
    public ThirdInfoEntity selectedEntity;

    public SelectPositionDialog(Context context, String title, @NonNull BaseViewModel<?> viewModel) {
        super(context);
        this.context = context;
        this.title = title;
        this.modelRef = new WeakReference<>(viewModel);
    }

    @NonNull
    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.dialog_select_position, null);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(this.title);
        this.expandList = (FullExpandableListView) view.findViewById(R.id.expand_list);
        this.setupList();
    }

    public final void setupList() {
        adapter = new SimpleExpandableListAdapter<>(context, new SimpleExpandableListAdapter.ItemBind<AddressGroupEntity, ThirdInfoEntity>() {
            @Override
            public int getChildLayoutId() {
                return R.layout.item_position_item_dialog;
            }

            @Override
            public int getGroupLayoutId() {
                return R.layout.item_position_group_dialog;
            }

            @Override
            public boolean isSelectable() {
                return true;
            }

            @Override
            public void bindChild(@NonNull ViewBinder binder, ThirdInfoEntity item, int groupPosition, int childPosition, boolean isLast) {
                binder.setText(R.id.tv_name, item.getStationName());
                binder.setVisibility(R.id.v_line, isLast ? View.GONE : View.VISIBLE);
                // Selection is decided by id equality, not object identity, so a fresh copy of the
                // selected entity still highlights its row.
                final int id = (null == selectedEntity) ? -1 : selectedEntity.getId();
                boolean selected = (id == item.getId());
                binder.setSelected(R.id.rl_content, selected);

                // A tap anywhere on the row reports the station and then closes the dialog.
                binder.bindClick(R.id.ll_item);
                binder.setClickListener(v -> {
                    if (null != listener) {
                        listener.onSelect(item);
                    }
                    dismiss();
                });
            }

            @Nullable
            @Override
            public View getGroupTouchView(@NonNull ViewBinder binder, int groupPosition) {
                return null;
            }

            @Override
            public void bindGroup(@NonNull ViewBinder binder, AddressGroupEntity item, int groupPosition, boolean isGroupExpanded) {
                // For example, a group named A with num 3 is shown as "A (3)".
                String name = String.format("%s (%d)", item.getGroupName(), item.getNum());
                binder.setText(R.id.tv_name, name);
                final int id = (null == selectedEntity) ? -1 : selectedEntity.getGroupId();
                boolean selected = (id == item.getGroupId());
                binder.setSelected(R.id.tv_name, selected);

                // The arrow icon tracks the expanded state passed in at each bind.
                int icon = isGroupExpanded ? R.drawable.icon_less_black : R.drawable.icon_more_black;
                binder.setBackgroundRes(R.id.iv_icon, icon);
            }

            @Override
            public boolean isEmptyGroup(int groupPosition) {
                // Returns true only when the list holds a single group at position 0 and that
                // group's data has been loaded; every other case returns false.
                if (0 == groupPosition && adapter.getGroupCount() == 1) {
                    AddressGroupEntity group = adapter.getGroupItem(groupPosition);
                    if (null == group) {
                        return false;
                    }
                    return group.isDataLoaded();
                }
                return false;
            }
        });
        // Expanding a group triggers the lazy load of its children.
        expandList.setOnGroupExpandListener(this::loadGroupOnExpand);

        expandList.setOnGroupCollapseListener(SelectPositionDialog::onGroupCollapse);
        expandList.removeDividers();
        expandList.setAdapter(adapter);
    }

    public static void onGroupCollapse(int groupPosition) {

    }

    /**
     * Returns early when the group is missing, already loaded, or the view model has been
     * collected. dataLoaded is set only after a successful response, so a failed load is retried
     * on the next expansion.
     */
    private void loadGroupOnExpand(int groupPosition) {
        AddressGroupEntity item = adapter.getGroupItem(groupPosition);
        if (null == item) {
            return;
        }
        if (item.isDataLoaded()) {
            return;
        }
        BaseViewModel<?> viewModel = modelRef.get();
        if (null == viewModel) {
            return;
        }

        PositionUtils.requestThirdInfos(viewModel, item.getGroupId(), true,
                (success, list) -> {
                    if (success) {
                        adapter.setChildren(groupPosition, list);
                        item.setDataLoaded(true);
                    }
                });
    }

    private void expandFirstGroup() {
        expandList.expandGroup(0);
    }

    public void setData(ThirdInfoEntity selectedEntity, List<AddressGroupEntity> groups, SelectPositionDialog.OnClickListener listener) {
        if (!isShowing()) {
            show();
        }
        this.selectedEntity = selectedEntity;
        this.listener = listener;
        int groupSize = (null == groups) ? 0 : groups.size();
        // With a single group, dataLoaded is set before the request, so the later expandFirstGroup
        // call does not start a second load through loadGroupOnExpand. This flag stays true even
        // if the request fails.
        if (1 == groupSize) {
            AddressGroupEntity item = groups.get(0);
            item.setDataLoaded(true);
            PositionUtils.requestThirdInfos(modelRef.get(), item.getGroupId(), true,
                    (success, list) -> {
                        if (success) {
                            List<List<ThirdInfoEntity>> children = new ArrayList<>();
                            children.add(list);
                            // Groups and children are installed together, and the group is
                            // collapsed and then re-expanded. The expand is posted so it runs
                            // after the list has taken in the new data.
                            adapter.setData(groups, children);
                            expandList.collapseAllGroups();
                            expandList.post(this::expandFirstGroup);
                        }
                    });
            return;
        }
        adapter.setGroups(groups);
        expandList.collapseAllGroups();
        // The expand target is found by group id. For example, with groups 7 and 9 and a selected
        // group id of 9, pos becomes 1. A null selection gives -1, which skips the search, so no
        // group is expanded.
        final int id = (null == this.selectedEntity) ? -1 : this.selectedEntity.getGroupId();

        int pos = -1;
        if (0 < groupSize && 0 <= id) {
            for (int i = 0; i < groups.size(); i++) {
                AddressGroupEntity item = groups.get(i);
                if (item.getGroupId() == id) {
                    pos = i;
                    break;
                }
            }
        }
        if (0 <= pos) {
            final int position = pos;
            // Posted for the same reason as the single-group path, so it runs after setGroups and
            // collapseAllGroups have settled.
            expandList.post(() -> expandGroup(position));
        }
    }

    private void expandGroup(int pos) {
        expandList.expandGroup(pos);
    }

    /**
     * Receives the chosen station just before the dialog dismisses itself.
     */
    public interface OnClickListener {
        void onSelect(@NonNull ThirdInfoEntity item);
    }
}
