/*
 * Shows the third-party info entries in a paged, pull-to-refresh list and routes each action on
 * them. The view model supplies the list and ends refresh or load-more through a refresh-style
 * value. It also reports ADD, EDIT or DELETE completions, each of which triggers a fresh load.
 * Adding and editing open the create/edit route with request codes 304 and 305, and an OK result
 * from either also reloads the list. When the screen is started with the SELECT op type, tapping
 * an approved entry returns it to the caller; in other modes a plain item tap does nothing.
 */
package com.renrobex.home.ui.thirdinfo;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.BaseUtils;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.thirdinfo.ThirdInfoEntity;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityThirdInfoListBinding;
import com.renrobex.home.databinding.ItemThirdInfoListBinding;
import com.renrobex.home.viewmodel.thirdinfo.ThirdInfoListViewModel;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder;

import helper.CommonHelper;

import rxview.RxViewHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import util.ContextUtil;

import refresh.RefreshLayout;

import router.Router;
import router.RouterParams;

import common.DialogHelper;

import binder.SimpleItemBinder;

import listener.OnItemViewClickListener;

/**
 * 三方信息列表
 */
@Route(path = "/home/thirdInfo/list")
public class ThirdInfoListActivity extends BaseActivity<ActivityThirdInfoListBinding, ThirdInfoListViewModel> {

	/**
	 * Read in initView with NONE as the default; only SELECT changes what a plain item tap does.
	 */
	public Enums.OpType opType;
	public SimpleMultiTypeAdapter<ThirdInfoEntity> adapter;

	@Override
	public int getLayoutId() {
		return R.layout.activity_third_info_list;
	}

	@Override
	public void initData() {
		super.initData();

		binding.refreshLayout.setEnableRefresh(true);
		binding.refreshLayout.setOnRefreshListener(this::onRefresh);
		binding.refreshLayout.setEnableLoadMore(true);
		binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);

		getViewModel().getRefreshStyleData().observe(this, this::onRefreshStyleChanged);
		getViewModel().getListData().observe(this, this::onListLoaded);
		getViewModel().getOpTypeData().observe(this, this::onOpTypeChanged);

		// The first load passes false, the same flag as pull-to-refresh, while only load-more
		// passes true.
		loadData(false);
	}

	@Override
	public void initListener() {
		super.initListener();

		RxViewHelper.clicks(binding.includeToolbar.backLayout)
				.throttleFirst(800L, TimeUnit.MILLISECONDS)
				.as(bindLifecycle())
				.subscribe(this::onBackClick);

		RxViewHelper.clicks(binding.includeToolbar.rightOpText)
				.throttleFirst(800L, TimeUnit.MILLISECONDS)
				.as(bindLifecycle())
				.subscribe(this::onAddClick);
	}

	@Override
	public void initView() {
		super.initView();

		binding.includeToolbar.titleText.setText("三方信息设置");

		binding.includeToolbar.rightOpText.setText("添加多地址");
		binding.includeToolbar.rightOpText.setVisibility(View.VISIBLE);

		// A missing extra gives NONE, so item taps select nothing.
		opType = CommonHelper.getEnumExtra(getIntent(), "INTENT_KEY_OP_TYPE", Enums.OpType.class, Enums.OpType.NONE);

		adapter = new SimpleMultiTypeAdapter<>();
		// Every ThirdInfoEntity row inflates item_third_info_list and is filled by bindItem.
		SimpleItemBinder binder = new SimpleItemBinder<>(R.layout.item_third_info_list, this::bindItem);
		adapter.register(ThirdInfoEntity.class, binder);
		DividerSpaceDecoration dividerSpaceDecoration = new DividerSpaceDecoration(this::getItemOffsets);
		binding.recyclerView.addItemDecoration(dividerSpaceDecoration);
		binding.recyclerView.setAdapter(adapter);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK; cancelled or other results leave the list unchanged.
		if (-1 == resultCode) {
			switch (requestCode) {
				// 304 and 305 match the request codes used for adding and editing.
				case 304:
				case 305:
					loadData(false);
					break;
				default:
					break;
			}
		}
	}

	private void onRefresh(RefreshLayout refreshLayout) {
		loadData(false);
	}

	private void onLoadMore(RefreshLayout refreshLayout) {
		loadData(true);
	}

	private void onRefreshStyleChanged(Enums.RefreshLayoutStyle style) {
		// Ends the refresh or load-more indicator in the way the view model's style value
		// describes.
		BaseUtils.finishRefresh(binding.refreshLayout, style);
	}

	private void onListLoaded(List<ThirdInfoEntity> infoList) {
		adapter.setItems(infoList);
	}

	private void onBackClick(Object o) throws Exception {
		finish();
	}

	private void onAddClick(Object o) throws Exception {
		RouterParams params = new RouterParams()
				.put("INTENT_KEY_OP_TYPE", Enums.OpType.ADD);
		Router.build("/home/thirdInfo/createOrEdit")
				.with(params)
				.navigate(this, 304);
	}

	public final void loadData(boolean isLoadMore) {
		getViewModel().loadThirdInfoList(isLoadMore);
	}

	/**
	 * Any completed change reloads from the start; other values such as NONE do nothing.
	 */
	private void onOpTypeChanged(Enums.OpType opType) {
		switch (opType) {
			case ADD:
			case EDIT:
			case DELETE:
				loadData(false);
				break;
			default:
				break;
		}
	}

	private void bindItem(ItemThirdInfoListBinding itemBinding, ThirdInfoEntity entity, int position) {
		int color;
		// An unlisted status only hides the reject row and leaves the status text and color
		// untouched.
		switch (entity.getExamineStatus()) {
			case APPROVED:
				color = CommonHelper.getColor(this, R.color.state_green_3A9925);
				itemBinding.tvStatus.setTextColor(color);
				itemBinding.tvStatus.setText("审核通过");
				itemBinding.rejectLayout.setVisibility(View.GONE);
				break;
			case REJECTED:
				color = CommonHelper.getColor(this, R.color.state_red_D92D2D);
				itemBinding.tvStatus.setTextColor(color);
				itemBinding.tvStatus.setText("审核未通过");
				itemBinding.rejectLayout.setVisibility(View.VISIBLE);
				break;
			case REVIEWING:
				color = CommonHelper.getColor(this, R.color.state_yellow_C86315);
				itemBinding.tvStatus.setTextColor(color);
				itemBinding.tvStatus.setText("审核中");
				itemBinding.rejectLayout.setVisibility(View.GONE);
				break;
			default:
				itemBinding.rejectLayout.setVisibility(View.GONE);
				break;
		}

		String timeRangeText;
		// The range shows only when both ends exist, e.g. "08:00～18:00"; otherwise the text is
		// cleared so a recycled row does not keep an earlier entry's hours.
		if (TextUtils.isEmpty(entity.getBusinessStartTime()) || TextUtils.isEmpty(entity.getBusinessEndTime())) {
			itemBinding.tvBusinessTime.setText(null);
		} else {
			timeRangeText = String.format("%s～%s", entity.getBusinessStartTime(), entity.getBusinessEndTime());
			itemBinding.tvBusinessTime.setText(timeRangeText);
		}

		// Enlarges the tap areas of the small delete and edit icons by 10 so they are easier to
		// hit.
		ContextUtil.expandTouchArea(itemBinding.ivDelete, 10);
		ContextUtil.expandTouchArea(itemBinding.ivEdit, 10);

		// A new listener is made on each bind and captures this row's entity, so clicks act on the
		// entity currently shown.
		itemBinding.setClickListener(new ItemActionListener(entity));
	}

	private void getItemOffsets(int pos, int count, Rect rect) {
		// Every row except the last gets a bottom gap; with three rows, positions 0 and 1 get it
		// and position 2 does not.
		if (pos != count - 1) {
			rect.bottom = (int) getResources().getDimension(R.dimen.m_dp_12);
		}
	}

	private class ItemActionListener implements OnItemViewClickListener {

		private final ThirdInfoEntity entity;

		private ItemActionListener(ThirdInfoEntity entity) {
			this.entity = entity;
		}

		@Override
		public void onItemViewClick(View view, @NonNull BaseBindViewHolder holder) {
			// Deleting asks first; deleteEntity runs only on confirm, and the view model's DELETE
			// report then reloads the list.
			if (R.id.iv_delete == view.getId()) {
				DialogHelper.showConfirmDialog(ThirdInfoListActivity.this,
						"您确定要删除这条地址信息吗?", "取消",
						"确认", 0, () -> deleteEntity(entity), null);
			} else if (R.id.iv_edit == view.getId()) {
				RouterParams params = new RouterParams()
						.put("INTENT_KEY_OP_TYPE", Enums.OpType.EDIT)
						.put("INTENT_KEY_THIRD_INFO_DATA", entity);
				Router.build("/home/thirdInfo/createOrEdit")
						.with(params)
						.navigate(ThirdInfoListActivity.this, 305);
			} else {
				// A plain row tap matters only in SELECT mode: an unapproved entry gets a toast
				// and the screen stays open, while an approved one is returned under
				// INTENT_KEY_THIRD_INFO_DATA and the screen closes.
				if (Enums.OpType.SELECT == opType) {
					if (Enums.ExamineStatus.APPROVED != entity.getExamineStatus()) {
						com.renrobex.base.ToastUtils.show("请选择审核通过的三方信息");
						return;
					}
					setResultAndFinish("INTENT_KEY_THIRD_INFO_DATA", entity);
				}
			}
		}
	}

	private void deleteEntity(ThirdInfoEntity entity) {
		// Only the id is sent; the list refreshes once the view model reports DELETE.
		getViewModel().deleteThirdInfo(entity.getId());
	}
}
