/*
 * Shows, per shelf, how many stored packages sit on each layer: shelves in a left list, counts for
 * the chosen shelf in a right grid. initData observes two LiveData sources and requests the shelf
 * numbers. showShelfNos groups the entities into shelfGroupMap, with keys like "A-" mapping to
 * layer suffixes, and builds the sorted left list whose titles are those keys. Tapping a shelf
 * makes it the only selected one and calls loadSendNos, which joins the key with each suffix into
 * query codes. showSendNos turns each result into a label cell and a count cell. shelfGroupMap is
 * filled only by showShelfNos and read by loadSendNos, so a tap queries the groups from the latest
 * shelf load.
 */
package com.renrobex.stat.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.entity.SelectableObject;
import com.renrobex.base.request.entity.sendno.ShelfNoEntity;
import com.renrobex.base.request.entity.stat.BusinessStatSendNoEntity;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.stat.R;
import com.renrobex.stat.databinding.ActivityBusinessStatShelfNoBinding;
import com.renrobex.stat.viewModel.BusinessStatShelfViewModel;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * 页面描述：按货架统计入库数量清单
 */
@Route(path = "/stat/business/detailShelfNo")
public class BusinessStatShelfActivity extends BaseActivity<ActivityBusinessStatShelfNoBinding, BusinessStatShelfViewModel> {

    /**
     * 左侧的清单：货架
     */
    public SimpleMultiTypeAdapter<SelectableObject> leftAdapter;

    /**
     * 右侧的清单：货架下面的包裹信息
     */
    public SimpleMultiTypeAdapter<SelectableObject> dataAdapter;

    /**
     * 货架列表（左侧列表）
     */
    public final List<SelectableObject> shelfItems = new ArrayList<>();
    /**
     * 货架对应的层号集合
     */
    public final LinkedHashMap<String, List<SelectableObject>> shelfGroupMap = new LinkedHashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_stat_shelf_no;
    }

    @Override
    public void initData() {
        super.initData();
        // 监听货架号集合
        getViewModel().getShelfNos().observe(this, this::showShelfNos);
        // 监听单号集合
        getViewModel().getSendNos().observe(this, this::showSendNos);
        // 请求货架号集合
        getViewModel().loadShelfNos();
    }

    @Override
    public void initListener() {
        super.initListener();
        RxUtils.setOnClick(this, binding.toolbar.backLayout, this::onCloseClick);
        RxUtils.setOnClick(this, binding.toolbar.rightOpIcon, this::showHelpDialog);
    }

    private void showHelpDialog(Object o) throws Exception {
        DialogUtils.showWarningDialog(this,
                "统计截止到当天的在库件数据，每1小时更新1次数据。",
                null,
                "我知道了",
                DialogUtils.DialogStyle.WHITE_BLUE_CENTER,
                null, null, false);
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.titleText.setText("按货架统计");
        binding.toolbar.rightOpIcon.setVisibility(View.VISIBLE);
        binding.toolbar.rightOpIcon.setBackgroundResource(R.drawable.icon_question_white);
        setupAdapters();
    }

    /**
     * 设置适配器
     */
    public final void setupAdapters() {
        // 货架列表（左侧列表）
        leftAdapter = new SimpleMultiTypeAdapter<SelectableObject>();
        // A method reference is used here because the bound click handler needs this activity's
        // leftAdapter.
        SimpleItemViewBinder<SelectableObject> leftItemViewBinder = new SimpleItemViewBinder<>(R.layout.item_business_stat_left_list, this::bindShelfItem);
        leftAdapter.register(SelectableObject.class, leftItemViewBinder);
        binding.recyclerLinear.setAdapter(leftAdapter);

        // 右侧单号列表
        dataAdapter = new SimpleMultiTypeAdapter<SelectableObject>();
        SimpleItemViewBinder<SelectableObject> dataItemViewBinder = new SimpleItemViewBinder<>(R.layout.item_business_stat_data_list, BusinessStatShelfActivity::bindDataItem);
        dataAdapter.register(SelectableObject.class, dataItemViewBinder);
        binding.recyclerGrid.setAdapter(dataAdapter);

        binding.recyclerLinear.setItemAnimator(null);
        binding.recyclerGrid.setItemAnimator(null);

    }

    private void bindShelfItem(ViewHolderHelper helper, SelectableObject item, int position) {
        // The no-shelf entry has an empty title, so it is shown as "无".
        String shelfNo = TextUtils.isEmpty(item.getTitle()) ? "无" : item.getTitle();
        helper.setTextValue(R.id.tv_title, shelfNo);
        // The checked flag goes to the title view so the chosen shelf is shown differently from
        // the others.
        helper.setBooleanValue(R.id.tv_title, item.isChecked());
        helper.setVisible(R.id.tv_title);

        // 单条目的点击
        helper.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Tapping the shelf that is already selected does nothing, so no duplicate request
                // is sent.
                if (item.isChecked()) {
                    return;
                }
                // 单选
                for (SelectableObject selectableObject : leftAdapter.getItems()) {
                    selectableObject.setChecked(false);
                }
                item.setChecked(true);
                leftAdapter.notifyDataSetChanged();

                // The title is the shelfGroupMap key itself (for example "A-"), because left items
                // are built from those keys.
                loadSendNos(item.getTitle());
            }
        });
    }

    /**
     * 请求数据
     */
    public final void loadSendNos(@NonNull String shelfNo) {
        // 根据货架号拼出各层的编号后查询
        List<SelectableObject> shelfList = shelfGroupMap.get(shelfNo);
        List<String> sendNos = new ArrayList<>();
        if (shelfList == null || shelfList.isEmpty()) {
            sendNos.add("");
        } else {
            for (SelectableObject item : shelfList) {
                sendNos.add(shelfNo + item.getTitle());
            }
        }

        getViewModel().loadSendNos(sendNos);
    }

    public static void bindDataItem(ViewHolderHelper helper, SelectableObject item, int position) {
        String shelfNo = TextUtils.isEmpty(item.getTitle()) ? "无" : item.getTitle();
        helper.setTextValue(R.id.tv_title, shelfNo);
    }

    /**
     * 显示货架号数据集合
     */
    @SuppressLint("SetTextI18n")
    public final void showShelfNos(List<ShelfNoEntity> entities) {
        shelfItems.clear();
        shelfGroupMap.clear();

        boolean zeroShelf = false;
        Map<String, String> shelfNos = new HashMap<>();
        for (ShelfNoEntity entity : entities) {
            // An entity with no wholeNo counts as having no shelf; the others are grouped by
            // getShelfNo.
            if (TextUtils.isEmpty(entity.getWholeNo())) {  // 无货架号
                zeroShelf = true;
            } else {
                String shelfNo = entity.getShelfNo();  // --货架号
                // Keys end in "-". The layer value is the layer number plus "-", or "" when the
                // entity has no layer, so joining the two gives codes like "A-1-".
                String key = entity.getShelfNo() + "-";
                String val = entity.hasLayer() ? entity.getLayerNo() + "-" : "";
                SelectableObject item = new SelectableObject(val);
                // Later entities for a shelf only add a layer to its group, so shelfNos gets one
                // entry per shelf.
                if (shelfGroupMap.containsKey(key)) {
                    List<SelectableObject> shelfList = shelfGroupMap.get(key);
                    shelfList.add(item);
                } else {
                    shelfNos.put(shelfNo, key);
                    List<SelectableObject> shelfList = new ArrayList<>();
                    shelfList.add(item);
                    shelfGroupMap.put(key, shelfList);
                }
            }
        }

        if (!shelfNos.isEmpty()) {
            // The TreeSet sorts the plain shelf numbers with compareShelfNo; the left item then
            // takes the matching "-" key as its title.
            Set<String> shelfSet = new TreeSet<>(BusinessStatShelfActivity::compareShelfNo);
            shelfSet.addAll(shelfNos.keySet());
            for (String shelfNo : shelfSet) {
                SelectableObject item = new SelectableObject(shelfNos.get(shelfNo));
                shelfItems.add(item);
            }
        }
        // 无货架号
        if (zeroShelf) {
            // The no-shelf entry is added after sorting, so it always comes first, with a group
            // holding one empty suffix.
            shelfItems.add(0, new SelectableObject(""));
            List<SelectableObject> zeroList = new ArrayList<>();
            zeroList.add(new SelectableObject(""));
            shelfGroupMap.put("", zeroList);
        }
        leftAdapter.setItems(shelfItems);
        // After a reload the left list is scrolled back to the top.
        AppHelper.scrollToItemPosition(binding.recyclerLinear, 0);
    }

    /**
     * 数字货架号排在前面并按数值排序，其余按字符串排序
     */
    public static int compareShelfNo(String a, String b) {
        // For example, "2" vs "10" gives -8, so 2 comes first; "3" vs "B" gives -1, so numbers
        // come first; "A" vs "B" uses string order. Negative values such as "-5" are treated as
        // text, because only values of 0 or more count as numbers.
        int aNo = -1, bNo = -1;
        try {
            aNo = Integer.parseInt(a);
            bNo = Integer.parseInt(b);
        } catch (NumberFormatException ignored) {
        }
        if (aNo >= 0 && bNo >= 0) {
            return aNo - bNo;
        }
        if (aNo >= 0) {
            return -1;
        }
        if (bNo >= 0) {
            return 1;
        }
        return a.compareTo(b);
    }

    /**
     * 显示数据
     */
    public final void showSendNos(List<BusinessStatSendNoEntity> entities) {
        // A null or empty result clears the right grid, so counts from a previous shelf are not
        // left showing.
        if (entities == null || entities.isEmpty()) {
            dataAdapter.setItems(null);
            return;
        }
        List<SelectableObject> dataItems = new ArrayList<>();
        for (BusinessStatSendNoEntity entity : entities) {
            // Each entity adds two cells in order, its layer label and then its count, both shown
            // as plain titles.
            dataItems.add(new SelectableObject(entity.getLayerValue()));
            dataItems.add(new SelectableObject(entity.getNum()));
        }
        dataAdapter.setItems(dataItems);

    }

    /**
     * 关闭按钮点击
     */
    private void onCloseClick(Object o) throws Exception {
        // The toolbar close just finishes this screen and sets no result.
        finish();
    }
}
