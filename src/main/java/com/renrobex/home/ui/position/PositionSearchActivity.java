/*
 * Searches storage locations by the typed keyword and shows the matches in a flat RecyclerView,
 * using the same item layout as the main page. Each search or pull to refresh reads the input text
 * and hands it to the view model, whose displayed-items LiveData replaces the adapter contents.
 * After an edit returns OK, or the view model reports EDIT or DELETE, the result is set to
 * RESULT_FIRST_USER so the calling page reloads, and the search runs again. In SELECT mode,
 * tapping an approved item finishes with it.
 */
package com.renrobex.home.ui.position;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.thirdinfo.ThirdInfoEntity;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityPositionSearchBinding;
import com.renrobex.home.utils.PositionUtils;
import com.renrobex.home.viewmodel.position.PositionSearchViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.utils.CompatUtils;

import java.util.List;

@Route(path = "/home/position/search")
public class PositionSearchActivity extends BaseActivity<ActivityPositionSearchBinding, PositionSearchViewModel> {

    /**
     * Comes from the intent with NONE as default; only SELECT enables finishing with a tapped
     * item.
     */
    public Enums.OpType opType;
    /**
     * Holds one item type, ThirdInfoEntity, bound through bindItemView.
     */
    public SimpleMultiTypeAdapter<ThirdInfoEntity> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_position_search;
    }

    @Override
    public void initView() {
        super.initView();

        binding.toolbar.titleText.setText("存放位置设置");
        binding.search.searchContent.setHint("请输入存放位置名称");

        opType = CompatUtils.getSerializableExtraOrDefault(getIntent(), "INTENT_KEY_OP_TYPE", Enums.OpType.class, Enums.OpType.NONE);
        setupAdapter();
    }

    public final void setupAdapter() {
        adapter = new SimpleMultiTypeAdapter<>();
        adapter.register(ThirdInfoEntity.class, new SimpleItemViewBinder<>(R.layout.item_position_item, this::bindItemView));
        // Spacing below every item except the last one.
        DividerSpaceDecoration decoration = new DividerSpaceDecoration((position, itemCount, outRect) -> {
            // With 3 items, positions 0 and 1 get a bottom inset of m_dp_12 and position 2 gets
            // none.
            if (position != itemCount - 1) {
                outRect.bottom = (int)getResources().getDimension(R.dimen.m_dp_12);
            }
        });
        binding.recyclerView.addItemDecoration(decoration);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();

        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);

        getViewModel().getRefreshStyle().observe(this, this::applyRefreshStyle);
        getViewModel().getDisplayedThirdInfos().observe(this, this::updateList);
        getViewModel().getOpType().observe(this, this::onOpTypeChanged);

        // Opening the keyboard is posted so it runs after the current message-loop pass, once the
        // input view is attached.
        binding.search.searchContent.post(this::focusSearchInput);
    }

    private void focusSearchInput() {
        AppHelper.toggleKeyboard(this, binding.search.searchContent, true, true);
    }

    @Override
    public void initListener() {
        super.initListener();

        RxUtils.clicks(this, binding.toolbar.backLayout, this::onBackClick);
        RxUtils.clicks(this, binding.search.searchSubmitLayout, this::onSearchClick);
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    private void onSearchClick(Object o) throws Exception {
        loadData(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 305 comes from the edit action. Only a successful edit sets
        // RESULT_FIRST_USER for the main page and repeats the search.
        switch (requestCode) {
            case 305:
                if (RESULT_OK == resultCode) {
                    setResult(RESULT_FIRST_USER);
                    loadData(false);
                }
                break;
            default:
                break;
        }
    }

    private void applyRefreshStyle(Enums.RefreshLayoutStyle style) {
        AppHelper.applyRefreshStyle(binding.refreshLayout, style);
    }

    private void updateList(List<ThirdInfoEntity> data) {
        // The adapter's items are replaced wholesale with each list the view model emits.
        adapter.setItems(data);
    }

    private void onOpTypeChanged(Enums.OpType value) {
        switch (value) {
            case EDIT:
                // 1 is the value of RESULT_FIRST_USER, which the main page handles under request
                // code 307 by reloading its list.
                setResult(1);
                loadData(false);
                break;
            case DELETE:
                setResult(1);
                loadData(false);
                break;
            default:
                break;
        }
    }

    public final void loadData(boolean isPullToRefresh) {
        // The current input is read on every call, so pull to refresh repeats whatever is typed
        // now, even text never submitted with the search button.
        String key = AppHelper.getEditTextString(binding.search.searchContent);
        getViewModel().searchThirdInfos(key, isPullToRefresh);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadData(true);
    }

    private void onItemClick(final ThirdInfoEntity data, ViewGroup parent, View itemView, int position) {
        // Top toggling sends the item id to updateThirdInfo and triggers no search here.
        if (R.id.iv_top == itemView.getId()) {
            getViewModel().updateThirdInfo(data.getId());
        } else if (R.id.iv_delete == itemView.getId()) {
            DialogUtils.showConfirmDialog(this, "您确定要删除这条地址信息吗?", "取消", "确认",
                    DialogUtils.DialogStyle.BLUE_WHITE_CENTER, () -> deleteEntity(data), null);
        } else if (R.id.iv_edit == itemView.getId()) {
            XbdBundle bundle = new XbdBundle().putSerializable("INTENT_KEY_OP_TYPE", Enums.OpType.EDIT)
                    .putSerializable("INTENT_KEY_THIRD_INFO_DATA", data);
            XbdRouter.forPath("/home/position/createOrEdit").withBundle(bundle)
                    .navigateForResult(this, 305);
        } else if (R.id.ll_item == itemView.getId()) {
            // Outside SELECT mode, tapping the row does nothing; inside it, entries not APPROVED
            // only show a toast.
            if (Enums.OpType.SELECT == opType) {
                if (Enums.ExamineStatus.APPROVED != data.getExamineStatus()) {
                    ToasterHelper.showBlack("请选择审核通过的地址");
                    return;
                }
                finishWithExtra("INTENT_KEY_THIRD_INFO_DATA", data);
            }
        }
    }

    private void deleteEntity(ThirdInfoEntity data) {
        // A repeated search follows only if the view model reports DELETE on its op-type LiveData.
        getViewModel().deleteThirdInfo(data.getId());
    }

    /**
     * Binds the same fields as the main page's bindItemView: name, phone, address, review status,
     * the business time (cleared unless both ends are non-empty), then the top, edit and delete
     * views driven by isTop and canEdit.
     */
    private void bindItemView(ViewHolderHelper helper, ThirdInfoEntity data, int position) {
        helper.setTextValue(R.id.tv_name, data.getStationName());
        helper.setTextValue(R.id.tv_mobile, data.getContactNumber());
        helper.setTextValue(R.id.tv_detail_address, data.getDetailAddress());
        PositionUtils.bindExamineStatus(data, (TextView) helper.getView(R.id.tv_status), (LinearLayout) helper.getView(R.id.ll_reason), (TextView) helper.getView(R.id.tv_reason));

        if (TextUtils.isEmpty(data.getBusinessStartTime()) || TextUtils.isEmpty(data.getBusinessEndTime())) {
            helper.setTextValue(R.id.tv_business_time, null);
        } else {
            String value = String.format("%s～%s", data.getBusinessStartTime(), data.getBusinessEndTime());
            helper.setTextValue(R.id.tv_business_time, value);
        }
        helper.setBooleanValue(R.id.iv_top, data.isTop());
        helper.setIntAttribute(R.id.iv_top, data.canEdit() ? View.VISIBLE : View.GONE);
        helper.setIntAttribute(R.id.iv_edit, data.canEdit() ? View.VISIBLE : View.GONE);
        helper.setIntAttribute(R.id.iv_delete, data.canEdit() ? View.VISIBLE : View.GONE);

        helper.setVisible(R.id.iv_top);
        helper.setVisible(R.id.iv_edit);
        helper.setVisible(R.id.iv_delete);
        helper.setVisible(R.id.ll_item);
        // The clicked child view reaches onItemClick, which dispatches on its id.
        helper.setOnItemChildClickListener((parent, view, position1) -> {
            onItemClick(data, parent, view, position1);
        });
    }

}
