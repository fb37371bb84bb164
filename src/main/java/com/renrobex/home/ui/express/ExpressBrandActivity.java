/*
 * Shows the express brands the view model loads and opens the manager screen with the ids of the
 * brands shown. initView builds the adapter and the spacing decoration, then initData observes the
 * view model's list and calls loadBrandList, and each list it posts replaces the adapter's items.
 * The toolbar's right text starts the manager route with request code 0, and on return with that
 * code the list is reloaded whatever the result code is.
 */
package com.renrobex.home.ui.express;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.request.entity.express.ExpressEntity;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityExpressBrandBinding;
import com.renrobex.home.databinding.ItemExpressBrandListBinding;
import com.renrobex.home.viewmodel.express.ExpressBrandManagerViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleDataBindingItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/home/express/brand")
public class ExpressBrandActivity extends BaseActivity<ActivityExpressBrandBinding, ExpressBrandManagerViewModel> {

    /**
     * Created in initAdapter during initView; openManager reads its items, so it relies on
     * initView having run first.
     */
    public SimpleMultiTypeAdapter<ExpressEntity> adapter;

    public void loadData() {
        getViewModel().loadBrandList();
    }

    /**
     * The icon loads asynchronously with a cross-fade, while the description depends only on the
     * type: type 1 gets the second message, and any other value, including 0, gets the first.
     */
    private void bindItem(ItemExpressBrandListBinding binding, ExpressEntity entity, int position) {
        Glide.with(this)
                .load(entity.getIconUrl())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.iconImage);

        binding.titleView.setText(entity.getName());
        if (entity.getType() != 1) {
            binding.descView.setText("只用于管理包裹，不同步物流轨迹。");
        } else {
            binding.descView.setText("当前仅添加品牌，如需代收请至代收管理页面开通");
        }
    }

    /**
     * Every row but the last gets a bottom gap of m_dp_8; with itemCount 5, positions 0 to 3 get
     * the gap and position 4 none, so no space trails the list.
     */
    private void applyItemOffset(int position, int itemCount, Rect outRect) {
        if (position != itemCount - 1) {
            outRect.bottom = (int) getResources().getDimension(R.dimen.m_dp_8);
        }
    }

    private void onBackClick(Object ignored) throws Exception {
        finish();
    }

    private void openManager(Object ignored) throws Exception {
        // Ids from every shown item are taken in list order; an empty adapter sends an empty list.
        ArrayList<Integer> idList = new ArrayList<>();
        for (ExpressEntity entity : adapter.getItems()) {
            idList.add(entity.getId());
        }
        XbdBundle bundle = new XbdBundle();
        // The list is declared as an ArrayList because the bundle takes a Serializable value; the
        // manager reads it back under the same key.
        bundle.putSerializable("INTENT_KEY_EXPRESS_BRAND_IDLIST", idList);
        // Request code 0 is the value onActivityResult checks before reloading.
        XbdRouter.forPath("/home/express/brand/manager")
                .withBundle(bundle)
                .navigateForResult(this, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_express_brand;
    }

    @Override
    public void initView() {
        super.initView();

        binding.toolbar.titleText.setText("快递品牌管理");
        binding.toolbar.rightOpText.setText("管理品牌");
        binding.toolbar.rightOpText.setVisibility(View.VISIBLE);

        initAdapter();
    }

    public final void initAdapter() {
        adapter = new SimpleMultiTypeAdapter<>();
        SimpleDataBindingItemViewBinder<ExpressEntity, ItemExpressBrandListBinding> binder = new SimpleDataBindingItemViewBinder<>(R.layout.item_express_brand_list, this::bindItem);
        adapter.register(ExpressEntity.class, binder);
        DividerSpaceDecoration decoration = new DividerSpaceDecoration(this::applyItemOffset);
        binding.recyclerView.addItemDecoration(decoration);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();

        // Each list the view model posts replaces all adapter items, and observation ends with
        // this activity's lifecycle.
        getViewModel().getExpressList().observe(this, this::submitList);
        loadData();
    }

    private void submitList(List<ExpressEntity> list) {
        adapter.setItems(list);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reload after returning from the brand manager
        if (requestCode == 0) {
            loadData();
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        // Clicks within 800 ms of an accepted click are dropped, so a double tap cannot finish
        // twice or open the manager twice; bindLifecycle ties each subscription to the activity.
        RxView.clicks(binding.toolbar.backLayout)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onBackClick);

        RxView.clicks(binding.toolbar.rightOpText)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::openManager);
    }
}
