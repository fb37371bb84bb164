/*
 * Shows the current user's service station details and opens the edit, switch and sub-station
 * creation screens. initData reads the stored user and sets the views that depend on permissions.
 * It then subscribes showStationInfo to the view model's station detail and requests a load by the
 * user's yuid, and every later load result comes back through that same observer. The edit and
 * sub-create screens are opened for a result (353 and 352), and a RESULT_OK return from either
 * calls refreshStationDetail so the page reloads. currentUser and stationInfoDetail are the shared
 * state, and the click handlers do nothing while the one they need is null.
 */
package com.renrobex.mine.ui.station;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.request.entity.station.StationInfoDetailEntity;
import com.renrobex.base.request.entity.user.UserInfoEntity;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.ActivityStationDetailBinding;
import com.renrobex.mine.viewmodel.station.StationDetailViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;

import java.util.concurrent.TimeUnit;

@Route(path = "/mine/station/detail")
public class StationDetailActivity extends BaseActivity<ActivityStationDetailBinding, StationDetailViewModel> {

    /**
     * Read once in initData from storage. While it is null, no load is requested and the switch
     * click returns early.
     */
    public UserInfoEntity currentUser;
    /**
     * Holds the latest loaded detail and is overwritten on every observer delivery, including
     * null. It is passed to the edit screen as a Serializable extra.
     */
    public StationInfoDetailEntity stationInfoDetail;

    /**
     * Does nothing until a detail has been loaded, because the edit screen receives it in the
     * bundle.
     */
    private void onEditInfoClick(Object ignored) throws Exception {
        if (null == stationInfoDetail) {
            return;
        }
        XbdBundle bundle = new XbdBundle()
                .putSerializable("INTENT_KEY_STATION_INFO_DETAIL", stationInfoDetail);
        // Request code 353 is matched in onActivityResult, so a successful edit reloads this page.
        XbdRouter.forPath("/mine/station/editInfo")
                .withBundle(bundle)
                .navigateForResult(this, 353);
    }

    private void onSwitchClick(Object ignored) throws Exception {
        if (null == currentUser) {
            return;
        }
        // The switch row can be visible without this permit (for example a sub-station user with a
        // token identity, see initData), so a tap from a user lacking hasSwitchPermit does
        // nothing.
        if (currentUser.hasSwitchPermit()) {
            XbdRouter.forPath("/mine/station/switch")
                    .navigate(this);
        }
    }

    public final void refreshStationDetail() {
        if (null == currentUser) {
            return;
        }
        // The result arrives asynchronously through the station detail observer registered in
        // initData, not as a return value.
        getViewModel().loadStationDetail(currentUser.getYuid());
    }

    public final void showStationInfo(StationInfoDetailEntity infoDetail) {
        // Stored before the null check, so a null result clears the previous detail and turns the
        // edit click into a no-op.
        stationInfoDetail = infoDetail;
        if (null == infoDetail) {
            return;
        }
        // Editing needs the manager permit. For example, a non-manager sees an approved station
        // with the edit icon INVISIBLE, which keeps its layout space, while the reviewing and
        // other states use GONE.
        boolean canEdit = null != currentUser && currentUser.hasManagerPermit();

        if (null != infoDetail.getStationInfo()) {
            // Each review state picks a preview background and whether editing is offered.
            // Approved and rejected allow editing for managers, reviewing never does, and any
            // other value also hides the preview.
            switch (infoDetail.getStationInfo().getIsExamine()) {
                case APPROVED:
                    binding.ivPreview.setVisibility(View.VISIBLE);
                    binding.ivPreview.setBackgroundResource(R.drawable.bg_station_preview_approved);
                    binding.ivEdit.setVisibility(canEdit ? View.VISIBLE : View.INVISIBLE);
                    binding.tvReason.setVisibility(View.GONE);
                    break;
                case REJECTED:
                    binding.ivPreview.setVisibility(View.VISIBLE);
                    binding.ivPreview.setBackgroundResource(R.drawable.bg_station_preview_failed);
                    binding.ivEdit.setVisibility(canEdit ? View.VISIBLE : View.INVISIBLE);
                    // Only the rejected state shows a reason, prefixed with the label for failure
                    // reason.
                    String msgText = String.format("失败原因：%s",
                        infoDetail.getStationInfo().getReason());
                    binding.tvReason.setText(msgText);
                    binding.tvReason.setVisibility(View.VISIBLE);
                    break;
                case REVIEWING:
                    binding.ivPreview.setVisibility(View.VISIBLE);
                    binding.ivPreview.setBackgroundResource(R.drawable.bg_station_preview_pending);
                    binding.ivEdit.setVisibility(View.GONE);
                    binding.tvReason.setVisibility(View.GONE);
                    break;
                default:
                    binding.ivPreview.setVisibility(View.GONE);
                    binding.ivEdit.setVisibility(View.GONE);
                    binding.tvReason.setVisibility(View.GONE);
                    break;
            }
            binding.tvStationNickName.setText(infoDetail.getStationInfo().getStationName());
            binding.tvStationName.setText(infoDetail.getStationInfo().getStationName());
            // Formats the count against a fixed limit of 10; for example, a count of 3 gives "3 /
            // 10".
            String managerCountText = String.format("%d / 10", infoDetail.getCount());
            binding.tvStationCount.setText(managerCountText);

            binding.tvNickName.setText(infoDetail.getStationInfo().getContactPerson());
            binding.tvMobile.setText(infoDetail.getStationInfo().getContactNumber());
            binding.tvAddress.setText(infoDetail.getStationInfo().getAddress());
            binding.tvDetailAddress.setText(infoDetail.getStationInfo().getDetailAddress());

            String servicePeriod = String.format("%s-%s",
                    infoDetail.getStationInfo().getBusinessStartTime(),
                    infoDetail.getStationInfo().getBusinessEndTime());

            binding.tvTime.setText(servicePeriod);
            binding.tvRemark.setText(infoDetail.getStationInfo().getRemark());
        }
    }

    @Override
    public void initData() {
        super.initData();
        currentUser = StorageUtils.getUserInfo();
        if (null != currentUser) {
            // Managers get the edit icon, the count row and the create-sub-station button. For
            // other users the edit icon and count row become INVISIBLE rather than GONE.
            boolean canEdit = currentUser.hasManagerPermit();
            binding.ivEdit.setVisibility(canEdit ? View.VISIBLE : View.INVISIBLE);
            binding.tvStationCountTitle.setVisibility(canEdit ? View.VISIBLE : View.INVISIBLE);
            binding.tvStationCount.setVisibility(canEdit ? View.VISIBLE : View.INVISIBLE);
            // The switch row shows for managers, or for sub-station users who have a non-empty
            // stored token identity.
            if (canEdit || (currentUser.isSubStation() && !TextUtils.isEmpty(StorageUtils.getUserTokenIdentity())))  {
                binding.llSwitchStation.setVisibility(View.VISIBLE);
            } else {
                binding.llSwitchStation.setVisibility(View.GONE);
            }

            binding.tvSubmit.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        }

        // 数据
        getViewModel().getStationDetail().observe(this, this::showStationInfo);

        // Runs after the observer is registered, so the loaded detail reaches showStationInfo. It
        // is skipped if no user was stored.
        refreshStationDetail();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Each click stream keeps only the first tap in any 800 ms window, so a double tap cannot
        // open a screen twice. Each stream is tied to the activity lifecycle through
        // bindLifecycle.
        RxView.clicks(binding.toolbar.llBack)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onBackClick);
        RxView.clicks(binding.ivEdit)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onEditInfoClick);
        RxView.clicks(binding.llSwitchStation)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onSwitchClick);
        RxView.clicks(binding.tvSubmit)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onSubCreateClick);
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.tvTitle.setText("驿站服务点");
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the two screens this page opens for a result (352 sub-create, 353 edit) cause a
        // reload, and only when they return RESULT_OK. A cancelled return leaves the page
        // unchanged.
        if (RESULT_OK == resultCode && (352 == requestCode || 353 == requestCode)) {
            refreshStationDetail();
        }
    }

    private void onBackClick(Object ignored) throws Exception {
        finish();
    }

    private void onSubCreateClick(Object ignored) throws Exception {
        // Request code 352 is matched in onActivityResult to reload the details after a
        // sub-station is created.
        XbdRouter.forPath("/mine/station/subCreate")
                .navigateForResult(this, 352);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_station_detail;
    }
}
