/*
 * Runs the fill-mode screen for shelf numbering. It loads shelf entries through FillViewModel and
 * groups them by the part of shelfNo before the first "-". The groups are listed in sorted order
 * on the left, and the right grid shows the entries of the checked group. An entry with an empty
 * shelfNo is kept apart as emptyShelf, and its start/end range fills the two header number views.
 * Setting a range or confirming a reset goes to the view model, and each true success flag reloads
 * the list. showShelves then rebuilds both lists and keeps the earlier checked group, so
 * setupAdapters must have run before the first list arrives.
 */
package com.renrobex.home.ui.sendno;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.dialog.InputTwoDialog;
import com.renrobex.base.request.entity.sendno.FillShelfEntity;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.home.BR;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityFillManagerBinding;
import com.renrobex.home.databinding.ItemFillManagerLeftListBinding;
import com.renrobex.home.databinding.ItemFillManagerRightListBinding;
import com.renrobex.home.viewmodel.sendno.FillViewModel;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleDataBindingItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

@Route(path = "/home/fill/manager")
public class FillManagerActivity extends BaseActivity<ActivityFillManagerBinding, FillViewModel> {

    private SimpleMultiTypeAdapter<FillShelfEntity> leftAdapter;
    private SimpleMultiTypeAdapter<FillShelfEntity> rightAdapter;
    /**
     * One placeholder entity per group, holding only a local name and the check flag, in sorted
     * shelf order; this is what the left list shows.
     */
    private final List<FillShelfEntity> shelves = new ArrayList<>();
    /**
     * Keyed by "货架" plus the shelf prefix, in the order groups first appear in the response; each
     * value holds the real entries shown in the right grid.
     */
    private final LinkedHashMap<String, List<FillShelfEntity>> shelfGroups = new LinkedHashMap<>();
    /**
     * Taken from the intent and used only to pick which left item to scroll to; it does not change
     * the check flags.
     */
    private String selectedShelfName = null;
    /**
     * The entry whose shelfNo is empty, or null when the response has none; if several are empty,
     * the last one wins.
     */
    private FillShelfEntity emptyShelf;
    /**
     * True when emptyShelf has both start and end above zero; while true, tapping the header
     * number views opens no dialog.
     */
    private boolean rangeSet = false;

    @Override
    public void initData() {
        super.initData();

        // Every emitted list rebuilds both adapters through showShelves.
        getViewModel().getFillShelves().observe(this, this::showShelves);

        // A true value means a range or reset was saved, so the list is fetched again to show the
        // new numbers.
        getViewModel().getFillSuccess().observe(this, this::onLoadingChanged);
        getViewModel().loadFillShelves();
    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst drops further taps within 800 ms, so a double tap cannot start the same
        // action twice.
        RxView.clicks(binding.toolbar.backLayout).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::onCancelClicked);

        RxView.clicks(binding.toolbar.rightOpText).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::onResetClicked);
        RxView.clicks(binding.numberStartLayout).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::onStartNumberClicked);
        // Both header number views open the same range dialog for emptyShelf.
        RxView.clicks(binding.numberEndLayout).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::onStartNumberTapped);
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.titleText.setText("填充模式");
        binding.toolbar.rightOpText.setText("重置");
        binding.toolbar.rightOpText.setVisibility(View.VISIBLE);

        String wholeShelfNo = getIntent().getStringExtra("INTENT_KEY_WHOLE_SHELF_NO");
        if (!TextUtils.isEmpty(wholeShelfNo)) {
            // For example "3-2" gives "货架3"; a string made only of dashes splits to an empty
            // array, which the length check skips.
            String[] split = wholeShelfNo.split("-");
            if (split.length > 0) {
                selectedShelfName = "货架" + split[0];
            }
        }

        setupAdapters();
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fill_manager;
    }


    @SuppressLint("SetTextI18n")
    private void showShelves(List<FillShelfEntity> fillShelfEntities) {
        emptyShelf = null;
        // The previous placeholders are the only record of which group the user checked, so their
        // name is saved before the lists are cleared.
        String checkedName = null;
        for (FillShelfEntity shelf : shelves) {
            if (shelf.isCheck()) {
                checkedName = shelf.getLocalName();
            }
        }
        shelves.clear();
        shelfGroups.clear();
        Map<String, FillShelfEntity> shelfMap = new HashMap<>();
        for (FillShelfEntity shelf : fillShelfEntities) {
            // Entries without a shelfNo belong to no group and never appear in the right grid.
            if (TextUtils.isEmpty(shelf.getShelfNo())) {
                emptyShelf = shelf;
                continue;
            }
            // For example "12-3" gives the prefix "12" and the group name "货架12"; entries sharing
            // a prefix go into one list in response order.
            String[] split = shelf.getShelfNo().split("-");
            if (split.length > 0) {
                String no = split[0];
                String name = String.format("货架%s", no);
                if (shelfGroups.containsKey(name)) {
                    shelfGroups.get(name).add(shelf);
                } else {
                    // The placeholder is created only for the first entry of a group; shelfMap
                    // keys it by the raw prefix so the sort can compare shelf numbers rather than
                    // display names.
                    FillShelfEntity tempShelf = new FillShelfEntity();
                    tempShelf.setLocalName(name);
                    shelfMap.put(no, tempShelf);

                    List<FillShelfEntity> temp = new ArrayList<>();
                    temp.add(shelf);
                    shelfGroups.put(name, temp);
                }
            }
        }

        // Both numbers must be above zero to count as a set range; otherwise the prompts are shown
        // and the header stays tappable.
        if (emptyShelf != null && emptyShelf.getStartNumber() > 0 && emptyShelf.getEndNumber() > 0) {
            binding.numberStartView.setText("" + emptyShelf.getStartNumber());
            binding.numberEndView.setText("" + emptyShelf.getEndNumber());
            rangeSet = true;
        } else {
            binding.numberStartView.setText("设置开始编号");
            binding.numberEndView.setText("设置结束编号");
            rangeSet = false;
        }

        // 按货架号排序
        if (!shelfMap.isEmpty()) {
            // compareShelfNo orders the prefixes, so "2" comes before "10" instead of after it as
            // plain string order would put it.
            TreeSet<String> sortedKeys = new TreeSet<>(FillManagerActivity::compareShelfNo);
            sortedKeys.addAll(shelfMap.keySet());
            for (String sortedKey : sortedKeys) {
                shelves.add(shelfMap.get(sortedKey));
            }
        }

        // Falls back to the first item when no name was passed in or no group matches it.
        int selectedIndex = 0;
        if (!TextUtils.isEmpty(selectedShelfName)) {
            for (int i = 0, size = shelves.size(); i < size; i++) {
                FillShelfEntity shelf = shelves.get(i);
                if (selectedShelfName.equals(shelf.getLocalName())) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        // The check is restored only when the same group still exists after reloading; otherwise
        // the right grid is not updated here.
        boolean checkedFound = checkedName != null && shelfGroups.containsKey(checkedName);
        if (checkedFound) {
            for (FillShelfEntity shelf : shelves) {
                shelf.setCheck(checkedName.equals(shelf.getLocalName()));
            }
        }
        leftAdapter.setItems(shelves);
        if (checkedFound) {
            rightAdapter.setItems(shelfGroups.get(checkedName));
        }
        // Scrolls the left list to the group named in the intent, or to the top.
        AppHelper.scrollToItemPosition(binding.linearRecyclerView, selectedIndex);
    }

    /**
     * Orders two shelf prefixes for the TreeSet. When both parse to non-negative ints it returns
     * their difference, which cannot overflow; for example "2" against "10" gives -8. A numeric
     * first value sorts before a non-numeric second one. Parsing stops at the first failure, so if
     * shelfNo1 is not a number shelfNo2 keeps -1 and the two strings are compared as text.
     * Negative numbers count as non-numeric.
     */
    public static int compareShelfNo(String shelfNo1, String shelfNo2) {
        int shelfNoValue1 = -1;
        int shelfNoValue2 = -1;
        try {
            shelfNoValue1 = Integer.parseInt(shelfNo1);
            shelfNoValue2 = Integer.parseInt(shelfNo2);
        } catch (NumberFormatException ignore) {
        }

        if (shelfNoValue1 >= 0 && shelfNoValue2 >= 0) {
            return shelfNoValue1 - shelfNoValue2;
        } else if (shelfNoValue1 >= 0) {
            return -1;
        } else if (shelfNoValue2 >= 0) {
            return 1;
        }
        return shelfNo1.compareTo(shelfNo2);
    }

    private void onLoadingChanged(Boolean aBoolean) {
        // Boolean.TRUE.equals also treats a null value as false.
        if (Boolean.TRUE.equals(aBoolean)) {
            getViewModel().loadFillShelves();
        }
    }

    private void onCancelClicked(Object o) throws Exception {
        // Leaving by the back button reports a result that is not RESULT_OK.
        finishWithResult(false);
    }

    private void onStartNumberClicked(Object o) throws Exception {
        // Opens the dialog only when an entry with an empty shelfNo exists and it has no range
        // yet.
        if (emptyShelf != null && !rangeSet) {
            showStartNumberDialog(emptyShelf);
        }
    }

    private void onStartNumberTapped(Object o) throws Exception {
        if (emptyShelf != null && !rangeSet) {
            showStartNumberDialog(emptyShelf);
        }
    }

    private void onResetClicked(Object o) throws Exception {
        // The reset runs only after the user confirms this dialog.
        DialogUtils.showConfirmDialog(this,
                "重置成功后，所有货架设置的起始编号，都将清除，" +
                        "是否确定要重置？",
                "取消",
                "确认",
                DialogUtils.DialogStyle.BLUE_WHITE_CENTER,
                this::onResetRequested,
                null);
    }

    private void onResetRequested() {
        getViewModel().submitFill();
    }

    /**
     * Builds a two-field numeric dialog for one entry. validate accepts only whole numbers with a
     * start of at least 1 and an end greater than the start: 5 and 10 pass, while 5 and 5 are
     * rejected. On save, the range is sent with the entry's shelfNoId, and the screen shows it
     * after the success flag triggers a reload.
     */
    private void showStartNumberDialog(FillShelfEntity shelf) {
        InputTwoDialog inputTwoDialog = new InputTwoDialog(this,
                InputTwoDialog.InputStyle.NUMBER, 7,
                String.format("请设置%s的起始编号", shelf.getShelfNo()),
                "请输入开始编号",
                "请输入结束编号",
                "取消",
                "保存");
        inputTwoDialog.setConfirmListener(new InputTwoDialog.OnInputConfirmListener() {
            @Override
            public boolean validate(String start, String end) {
                if (TextUtils.isEmpty(start)) {
                    ToasterHelper.showWarn("请输入开始编号");
                    return false;
                }
                if (TextUtils.isEmpty(end)) {
                    ToasterHelper.showWarn("请输入结束编号");
                    return false;
                }
                int startValue;
                int endValue;
                try {
                    startValue = Integer.parseInt(start);
                    endValue = Integer.parseInt(end);
                } catch (NumberFormatException ex) {
                    ToasterHelper.showError("请输入正确的编号");
                    return false;
                }
                if (startValue <= 0) {
                    ToasterHelper.showWarn("开始编号不能小于1");
                    return false;
                } else if (startValue >= endValue) {
                    ToasterHelper.showWarn("结束编号需要大于开始编号");
                    return false;
                }
                return true;
            }

            @Override
            public void onConfirm(String start, String end) {
                // Parsing again here is safe only because validate must return true before
                // onConfirm runs.
                getViewModel().setNumberRange(shelf.getShelfNoId(), Integer.parseInt(start), Integer.parseInt(end));
            }
        });
        inputTwoDialog.show();
    }

    private void setupAdapters() {
        leftAdapter = new SimpleMultiTypeAdapter<>();
        SimpleDataBindingItemViewBinder<FillShelfEntity, ItemFillManagerLeftListBinding> leftBinder = new SimpleDataBindingItemViewBinder<>(
                R.layout.item_fill_manager_left_list,
                this::bindLeftItem);
        leftAdapter.register(FillShelfEntity.class, leftBinder);
        binding.linearRecyclerView.setAdapter(leftAdapter);

        rightAdapter = new SimpleMultiTypeAdapter<>();
        SimpleDataBindingItemViewBinder<FillShelfEntity, ItemFillManagerRightListBinding> rightBinder = new SimpleDataBindingItemViewBinder<>(
                R.layout.item_fill_manager_right_list,
                this::bindRightItem);
        rightAdapter.register(FillShelfEntity.class, rightBinder);
        binding.gridRecyclerView.setAdapter(rightAdapter);

        // With no item animator, the full rebind after a selection change redraws the lists
        // without animations.
        binding.linearRecyclerView.setItemAnimator(null);
        binding.gridRecyclerView.setItemAnimator(null);
    }

    /**
     * The text is marked selected from the check flag. Tapping an unchecked item clears every
     * check, checks this one, redraws the left list and loads its group into the right grid.
     * Tapping the checked item does nothing.
     */
    private void bindLeftItem(ItemFillManagerLeftListBinding binding, FillShelfEntity entity, int position) {
        binding.nameText.setSelected(entity.isCheck());
        binding.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull Object o, @NonNull View view) {
                if (entity.isCheck()) return;

                List<FillShelfEntity> shelves = leftAdapter.getItems();
                for (FillShelfEntity shelf : shelves) {
                    shelf.setCheck(false);
                }
                entity.setCheck(true);
                leftAdapter.notifyDataSetChanged();
                rightAdapter.setItems(shelfGroups.get(entity.getLocalName()));
            }
        });
    }

    private void bindRightItem(ItemFillManagerRightListBinding binding, FillShelfEntity fillShelfEntity, int position) {
        // Start and end both zero mean no range yet; a set range shows as "start-end", for example
        // "5-10".
        if (fillShelfEntity.getStartNumber() == 0 && fillShelfEntity.getEndNumber() == 0) {
            binding.numberText.setText("设置起始编号");
        } else {
            binding.numberText.setText(String.format("%d-%d",
                    fillShelfEntity.getStartNumber(),
                    fillShelfEntity.getEndNumber()));
        }
        binding.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull Object o, @NonNull View view) {
                // Only entries without a range open the dialog, so a range that is already set
                // cannot be edited from the grid.
                if (fillShelfEntity.getStartNumber() == 0 && fillShelfEntity.getEndNumber() == 0) {
                    showStartNumberDialog(fillShelfEntity);
                }
            }
        });
    }

    private void finishWithResult(boolean isSuccess) {
        // Any result other than OK sends RESULT_FIRST_USER (1).
        setResult(isSuccess ? RESULT_OK : RESULT_FIRST_USER);
        finish();
    }
}
