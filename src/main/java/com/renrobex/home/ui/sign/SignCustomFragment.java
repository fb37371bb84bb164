/*
 * Lists the user's custom signatures, lets the user add or edit them, and in select mode returns
 * an approved signature to the caller. SignCustomViewModel.loadSigns(CUSTOM) fills the signList
 * LiveData, and updateSignList pushes each list into the adapter and decides whether the add
 * button shows. Adding and editing both start the createOrEditCustom route through one result
 * launcher, and a RESULT_OK return triggers a reload. initView reads opType from the host
 * activity's intent and verifyInfoPermit from stored user info, and the row click listener and
 * updateSignList both depend on those values.
 */
package com.renrobex.home.ui.sign;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseFragment;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.sign.SignDataEntity;
import com.renrobex.base.request.entity.user.UserInfoEntity;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.FragmentSignCustomBinding;
import com.renrobex.home.databinding.ItemSignCustomListBinding;
import com.renrobex.home.viewmodel.sign.SignCustomViewModel;
import com.pelvaren.architecture.utils.ArouterUtils;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleDataBindingItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;
import com.pelvaren.custom.utils.CompatUtils;

import java.util.List;

public class SignCustomFragment extends BaseFragment<FragmentSignCustomBinding, SignCustomViewModel> {

    /**
     * Argument key under which newInstance stores the load-on-start flag; initView reads it back.
     */
    public static final String requestOnLoadKey = "ARGS_KEY_REQUEST_ON_LOAD";
    /**
     * Copied from the arguments in initView; when true, initData fetches the list at once instead
     * of waiting for a refresh or an outside call to loadCustomSigns.
     */
    public boolean requestOnLoad = false;
    /**
     * Mode of the host activity, NONE when its intent carries no op type; SELECT changes what a
     * row click does.
     */
    public Enums.OpType opType;
    /**
     * False unless stored user info grants the permit; it gates the add button and the editing of
     * rejected rows.
     */
    public boolean verifyInfoPermit;
    public ActivityResultLauncher<Intent> resultLauncher;
    public SimpleMultiTypeAdapter<SignDataEntity.SignEntity> adapter;

    public static SignCustomFragment newInstance(boolean requestOnLoad) {
        SignCustomFragment fragment = new SignCustomFragment();
        Bundle args = new Bundle();
        args.putBoolean(requestOnLoadKey, requestOnLoad);
        fragment.setArguments(args);
        return fragment;
    }

    public static Enums.OpType getOpType(SignCustomFragment fragment) {
        return fragment.opType;
    }

    /**
     * hasVerifyPermit, getSignUrlOf and getResultLauncher are called with SignCustomFragment.this
     * from the row click listener in bindCustomItem.
     */
    public static boolean hasVerifyPermit(SignCustomFragment fragment) {
        return fragment.verifyInfoPermit;
    }

    public static String getSignUrlOf(SignCustomFragment fragment, SignDataEntity.SignEntity entity) {
        return fragment.getSignUrl(entity);
    }

    public static ActivityResultLauncher getResultLauncher(SignCustomFragment fragment) {
        return fragment.resultLauncher;
    }

    /**
     * 获得签名图片链接
     * 如果 {@code item} 中有图片链接，则使用当前 {@code item} 的链接
     * 否则使用列表中最后一个有链接的签名的链接
     *
     * @param item 签名项
     * @return 签名图片链接
     */
    public final String getSignUrl(SignDataEntity.SignEntity item) {
        // A null item goes straight to the list scan, which is how onAddClick asks for a fallback
        // URL.
        String signUrl = null;
        if (item != null) {
            signUrl = item.getUrl();
        }
        if (TextUtils.isEmpty(signUrl)) {
            // The loop does not stop at the first match, so the last non-empty URL wins: with URLs
            // "a", "" and "c" the result is "c", and if every URL is empty the value stays as it
            // was, null or empty.
            for (SignDataEntity.SignEntity signDataEntity : adapter.getItems()) {
                if (!TextUtils.isEmpty(signDataEntity.getUrl())) {
                    signUrl = signDataEntity.getUrl();
                }
            }
        }
        return signUrl;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sign_custom;
    }

    @Override
    public void initData() {
        super.initData();

        // Pull-to-refresh reloads the list; load-more stays off because loadCustomSigns takes no
        // page.
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setOnRefreshListener(this::onRefreshRequested);
        binding.refreshLayout.setEnableLoadMore(false);

        // 签名列表数据变化
        getViewModel().getSignList().observe(this, this::updateSignList);
        // Refresh-layout state reported by the view model is applied to refreshLayout through
        // AppHelper.
        getViewModel().getRefreshStyle().observe(this, this::applyRefreshStyle);

        // requestOnLoad is only assigned in initView, so this check sees the argument value only
        // when initView has run before initData.
        if (requestOnLoad) {
            loadCustomSigns();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Taps on the add button open the create screen; the subscription is disposed when the
        // fragment is destroyed.
        RxView.clicks(binding.submitButton)
                .as(bindLifecycleToDestroy())
                .subscribe(this::onAddClick);
    }

    @Override
    public void initView() {
        super.initView();

        // Without arguments requestOnLoad keeps its false default.
        if (getArguments() != null) {
            requestOnLoad = getArguments().getBoolean(requestOnLoadKey);
        }
        // The mode comes from the activity's intent, not the fragment arguments, so both tabs
        // hosted by one activity read the same value.
        opType = CompatUtils.getSerializableExtraOrDefault(requireActivity().getIntent(), "INTENT_KEY_OP_TYPE", Enums.OpType.class, Enums.OpType.NONE);

        // AndroidX requires registerForActivityResult to be called before the fragment is started;
        // this one launcher serves both add and edit, and onEditResult handles both returns.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onEditResult);
        initAdapter();

        // Without stored user info verifyInfoPermit keeps its false default.
        UserInfoEntity userInfo = StorageUtils.getUserInfo();
        if (userInfo != null) verifyInfoPermit = userInfo.hasVerifyInfoPermit();
        // Without the permit the add button starts hidden, and updateSignList keeps it hidden.
        if (!verifyInfoPermit) binding.submitButton.setVisibility(View.GONE);
    }

    public final void initAdapter() {
        SimpleDataBindingItemViewBinder binder = new SimpleDataBindingItemViewBinder<>(R.layout.item_sign_custom_list,
                this::bindCustomItem);
        adapter = new SimpleMultiTypeAdapter<>();
        adapter.register(SignDataEntity.SignEntity.class, binder);

        DividerSpaceDecoration itemDecoration = new DividerSpaceDecoration(this::applyItemOffset);
        binding.recyclerView.addItemDecoration(itemDecoration);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * tvReason is hidden first on every bind so a recycled row that showed a rejection reason does
     * not keep it; only the REJECTED case shows it again.
     */
    private void bindCustomItem(ItemSignCustomListBinding binding, SignDataEntity.SignEntity entity, int position) {
        binding.tvTitle.setText(entity.getName());
        binding.tvReason.setVisibility(View.GONE);
        switch (entity.getExamineStatus()) {
            case REVIEWING:
                // 审核中
                @ColorInt int reviewing = CompatUtils.getColorSafe(getContext(), R.color.state_yellow_C86315);
                binding.tvStatus.setTextColor(reviewing);
                binding.tvStatus.setText("审核中");
                break;
            case APPROVED:
                // 已通过
                @ColorInt int approved = CompatUtils.getColorSafe(getContext(), R.color.state_green_4FC5CE);
                binding.tvStatus.setTextColor(approved);
                binding.tvStatus.setText("已通过");
                break;
            case REJECTED:
                // 未通过
                @ColorInt int rejected = CompatUtils.getColorSafe(getContext(), R.color.state_red_CE4F4F);
                binding.tvStatus.setTextColor(rejected);
                binding.tvStatus.setText("未通过");
                binding.tvReason.setVisibility(View.VISIBLE);
                // With reason "blurry" the text reads 原因：blurry; a null reason is formatted as
                // "null".
                String reasonText = String.format("原因：%s", entity.getReason());
                binding.tvReason.setText(reasonText);
                break;
            default:
                break;
        }

        binding.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemHolderClick(View view, @NonNull BaseBindViewHolder holder) {
                // 判断是否为选择签名模式
                if (Enums.OpType.SELECT == opType) {
                    // 判断是否通过了审核
                    if (Enums.ExamineStatus.APPROVED != entity.getExamineStatus()) {
                        // In SELECT mode only approved signatures can be returned; any other
                        // status gets this toast and the screen stays open.
                        ToasterHelper.showBlack("请选择审核通过的签名");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("INTENT_KEY_SIGN_DATA", entity);
                    // The chosen entity goes back under INTENT_KEY_SIGN_DATA and the host activity
                    // finishes, which ends the selection flow.
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    // 未通过的可编辑，否则直接返回
                    if (Enums.ExamineStatus.REJECTED != entity.getExamineStatus()) return;
                    // Outside SELECT mode only rejected rows reach this point, and they open the
                    // editor only for users with the verify permit; other taps are ignored.
                    if (!hasVerifyPermit(SignCustomFragment.this)) return;
                    Intent intent = ArouterUtils.buildIntent(getActivity(), "/home/sign/createOrEditCustom");
                    // buildIntent can return null, in which case the tap does nothing.
                    if (intent == null) return;
                    intent.putExtra("INTENT_KEY_OP_TYPE", Enums.OpType.EDIT);
                    intent.putExtra("INTENT_KEY_SIGN_DATA", entity);
                    // The editor gets this row's image URL, or the last non-empty URL in the list
                    // when the row has none.
                    intent.putExtra("INTENT_KEY_URL", getSignUrlOf(SignCustomFragment.this, entity));
                    getResultLauncher(SignCustomFragment.this).launch(intent);
                }
            }
        });
    }

    /**
     * Replaces the adapter items and sets the add button: 5 items with the permit hide it, 3 items
     * with the permit show it, and any count without the permit hides it.
     */
    private void updateSignList(List<SignDataEntity.SignEntity> list) {
        // 列表更新
        adapter.setItems(list);
        // A null list counts as empty, so the add button stays visible when permitted.
        int size = list == null ? 0 : list.size();
        // 达到 5 个时隐藏添加按钮
        binding.submitButton.setVisibility(size >= 5 || !verifyInfoPermit ? View.GONE : View.VISIBLE);
    }

    /**
     * Every row but the last gets m_dp_12 of bottom space; with 3 items, positions 0 and 1 get it
     * and position 2 does not.
     */
    private void applyItemOffset(int position, int itemCount, Rect outRect) {
        if (position != itemCount - 1) {
            outRect.bottom = (int) getResources().getDimension(R.dimen.m_dp_12);
        }
    }

    private void onRefreshRequested(RefreshLayout refreshLayout) {
        loadCustomSigns();
    }

    /**
     * Starts the editor in ADD mode; getSignUrl(null) supplies the last non-empty URL in the list
     * as a starting image, or null when there is none.
     */
    private void onAddClick(Object ignore) throws Exception {
        Intent intent = ArouterUtils.buildIntent(getActivity(), "/home/sign/createOrEditCustom");
        if (intent == null) return;
        intent.putExtra("INTENT_KEY_OP_TYPE", Enums.OpType.ADD);
        intent.putExtra("INTENT_KEY_URL", getSignUrl(null));
        resultLauncher.launch(intent);
    }

    private void applyRefreshStyle(Enums.RefreshLayoutStyle refreshLayoutStyle) {
        AppHelper.applyRefreshStyle(binding.refreshLayout, refreshLayoutStyle);
    }

    /**
     * Public so SignManagerActivity can trigger the reload; the results arrive through the
     * signList observer set in initData.
     */
    public void loadCustomSigns() {
        getViewModel().loadSigns(Enums.SignCategory.CUSTOM);
    }

    /**
     * Cancelled edits leave the list as it is; RESULT_OK reloads it so a new or changed signature
     * shows up.
     */
    private void onEditResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            loadCustomSigns();
        }
    }
}
