/*
 * Lets the user check and uncheck express brands in a grid, starting from the id list the caller
 * passes, and hands the checked ids to the view model. initData reads the ids from the intent
 * before loading, so onListLoaded can set each entity's check flag from them. A tap flips the flag
 * on the entity in place, redraws that cell and recounts the toolbar label. Submitting passes the
 * checked ids to deleteBrands, and any operation result finishes the screen.
 */
package com.renrobex.home.ui.express;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.express.ExpressEntity;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityExpressBrandManagerBinding;
import com.renrobex.home.databinding.ItemExpressBrandManagerListBinding;
import com.renrobex.home.viewmodel.express.ExpressBrandManagerViewModel;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleDataBindingItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.GridItemDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;
import com.pelvaren.custom.utils.CompatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@Route(path = "/home/express/brand/manager")
public class ExpressBrandManagerActivity extends BaseActivity<ActivityExpressBrandManagerBinding, ExpressBrandManagerViewModel> {

    /**
     * Its entities' check flags are the live selection; toggling, counting and submitting all read
     * them.
     */
    public SimpleMultiTypeAdapter<ExpressEntity> adapter;

    /**
     * Null when the extra is absent, in which case loaded flags are left as they came.
     */
    public List<Integer> selectedIds;

    @Override
    public int getLayoutId() {
        return R.layout.activity_express_brand_manager;
    }

    @Override
    public void initView() {
        super.initView();

        binding.toolbar.titleText.setText("快递品牌管理");
        binding.toolbar.rightOpText.setText("确定");
        binding.toolbar.rightOpText.setVisibility(View.VISIBLE);

        initAdapter();
    }

    public final void initAdapter() {
        adapter = new SimpleMultiTypeAdapter<>();
        SimpleDataBindingItemViewBinder<ExpressEntity, ItemExpressBrandManagerListBinding> binder = new SimpleDataBindingItemViewBinder<>(R.layout.item_express_brand_manager_list, this::bindItem);
        adapter.register(ExpressEntity.class, binder);

        // m_dp_10 converted to pixels is the spacing between grid cells.
        GridItemDecoration decoration = new GridItemDecoration((int) getResources().getDimension(R.dimen.m_dp_10));
        binding.recyclerView.addItemDecoration(decoration);
        binding.recyclerView.setAdapter(adapter);
        // With no item animator, notifyItemChanged rebinds a toggled cell without the default
        // change animation.
        binding.recyclerView.setItemAnimator(null);
    }

    @Override
    public void initData() {
        super.initData();

        // Read before loadExpressList is called, so the ids are in place when the list arrives.
        selectedIds = CompatUtils.getSerializableArrayListExtra(getIntent(), "INTENT_KEY_EXPRESS_BRAND_IDLIST");

        getViewModel().getExpressList().observe(this, this::onListLoaded);
        getViewModel().getOpResult().observe(this, this::onOpResult);
        getViewModel().loadExpressList();
    }

    private void bindItem(ItemExpressBrandManagerListBinding binding, ExpressEntity entity, int position) {
        // The cell's name is bound from this variable, which the generic binder does not set.
        binding.setExpressEntity(entity);
        Glide.with(this)
                .load(entity.getIconUrl())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.iconImage);

        // The root's selected state mirrors the flag, so a rebound cell shows the current check.
        binding.rootLayout.setSelected(entity.isCheck());

        // The listener closes over this entity, so a tap changes the object held in the adapter's
        // list.
        binding.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemHolderClick(View view, @NonNull BaseBindViewHolder holder) {
                // This brand cannot be deselected once it is checked
                if ("小扁担".equals(entity.getName()) && entity.isCheck()) {
                    return;
                }
                entity.setCheck(!entity.isCheck());
                // Only the tapped position is rebound; the label count is then recomputed from
                // every item.
                adapter.notifyItemChanged(holder.getItemPosition());
                updateConfirmText();
            }
        });
    }

    @SuppressLint("DefaultLocale")
    public final void updateConfirmText() {
        List<ExpressEntity> list = adapter.getItems();
        int n = 0;
        for (ExpressEntity entity : list) {
            if (entity.isCheck()) {
                n++;
            }
        }

        binding.toolbar.rightOpText.setText(String.format("确定（%d）", n));
    }

    private void onCancelClick(Object ignored) throws Exception {
        finish();
    }

    private void onSubmitClick(Object ignored) throws Exception {
        // Ids are taken in list order; with nothing checked an empty list is passed on.
        List<Integer> idList = new ArrayList<>();
        for (ExpressEntity entity : adapter.getItems()) {
            if (entity.isCheck()) {
                idList.add(entity.getId());
            }
        }

        getViewModel().deleteBrands(idList);
    }

    /**
     * Every entity's flag is rewritten from the caller's ids: a listed id is checked and any other
     * unchecked, so for ids 2 and 5 and entities 1, 2 and 5, only 2 and 5 end up checked. The map
     * serves as a set for containsKey, and duplicate ids collapse.
     */
    private void onListLoaded(List<ExpressEntity> list) {
        if (selectedIds != null && list != null) {
            Map<Integer, Integer> idMap = new HashMap<>();
            for (Integer id : selectedIds) {
                idMap.put(id, id);
            }

            for (ExpressEntity entity : list) {
                entity.setCheck(idMap.containsKey(entity.getId()));
            }
        }
        adapter.setItems(list);
        // A null list is still handed to the adapter, but counting is skipped since there is
        // nothing to walk.
        if (list != null) {
            updateConfirmText();
        }
    }

    private void onOpResult(Enums.OpType type) {
        // Finishes on every result type without inspecting it, returning to the caller with
        // request code 0.
        finish();
    }

    @Override
    public void initListener() {
        super.initListener();

        RxView.clicks(binding.toolbar.backLayout)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onCancelClick);

        // The 800 ms throttle keeps rapid taps on confirm from calling deleteBrands more than once
        // per window.
        RxView.clicks(binding.toolbar.rightOpText)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onSubmitClick);
    }
}
