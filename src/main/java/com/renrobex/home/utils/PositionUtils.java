/*
 * Loads storage position groups and their third-party entries through TemplateApiRepository, opens
 * a dialog for picking a position, and shows an entry's review status. Each request goes through a
 * VMObserver bound to the given view model. On success the listener gets true with the data. On
 * failure the view model shows the message as a toast and the listener is not called.
 * showPositionSelector chains the group request into showSelectPositionDialog.
 */
package com.renrobex.home.utils;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.base.request.api.TemplateApiRepository;
import com.renrobex.base.request.entity.thirdinfo.AddressGroupEntity;
import com.renrobex.base.request.entity.thirdinfo.ThirdInfoEntity;
import com.renrobex.home.R;
import com.renrobex.home.dialog.SelectPositionDialog;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.custom.utils.CompatUtils;

import java.util.List;

public class PositionUtils {

    /**
     * 请求列表查询所有存放位置
     *
     * @param isFirst 首次请求
     * @param listener 请求监听
     */
    public static void requestAddressGroups(@NonNull BaseViewModel<?> viewModel,
                                            boolean isFirst,
                                            @NonNull BaseViewModel.RequestListener<List<AddressGroupEntity>> listener) {
        TemplateApiRepository.listAddressGroups(isFirst).subscribe(new VMObserver<>(viewModel, result -> {
            if (result.isSuccessfully()) {
                listener.requestCallback(true, result.getData());
            } else {
                // The listener only ever receives true; a failure ends at this toast.
                viewModel.showToast(result.getMsg());
            }
        }));
    }

    /**
     * 请求第三方信息entity
     *
     * @param id      分类id
     * @param isFirst 首次请求
     * @param listener 请求监听
     */
    public static void requestThirdInfos(@NonNull BaseViewModel<?> viewModel, int id, boolean isFirst,
                                         @NonNull BaseViewModel.RequestListener<List<ThirdInfoEntity>> listener) {
        TemplateApiRepository.listThirdInfoByGroup(id, isFirst).subscribe(new VMObserver<>(viewModel, result -> {
            if (result.isSuccessfully()) {
                listener.requestCallback(true, result.getData());
            } else {
                viewModel.showToast(result.getMsg());
            }
        }));
    }

    /**
     * The dialog opens only after the group list arrives. The given entry and click listener are
     * passed through with the groups.
     */
    public static void showPositionSelector(@NonNull Context context, @NonNull BaseViewModel<?> viewModel,
                                            @Nullable ThirdInfoEntity thirdInfoEntity, SelectPositionDialog.OnClickListener onclickListener) {
        requestAddressGroups(viewModel, true, (success, data) ->
                showSelectPositionDialog(context, viewModel, thirdInfoEntity, onclickListener, success, data));
    }

    public static void showSelectPositionDialog(Context context, BaseViewModel<?> viewModel,
                                                ThirdInfoEntity thirdInfoEntity,
                                                SelectPositionDialog.OnClickListener onclickListener,
                                                boolean success, List<AddressGroupEntity> data) {
        if (success) {
            // The dialog is created with the fixed title and the view model, then filled by
            // setData with the entry, the groups and the listener.
            new SelectPositionDialog(context, "选择存放位置", viewModel)
                    .setData(thirdInfoEntity, data, onclickListener);
        }
    }

    /**
     * Sets the status text and its color for reviewing, approved and rejected entries. The reason
     * layout is shown only for a rejected entry, with the reason on a new line after the label.
     * Any other status clears the text, sets color 0 and hides the reason layout. tvReason is used
     * only in the rejected case.
     */
    public static void bindExamineStatus(ThirdInfoEntity thirdInfoEntity, TextView tvState, LinearLayout layoutReason, TextView tvReason) {
        if (thirdInfoEntity == null || tvState == null || layoutReason == null) {
            return;
        }
        String text = null;
        // These stay null and 0 for a status without a case, and they are applied after the switch
        // either way.
        int color = 0;
        switch (thirdInfoEntity.getExamineStatus()) {
            case REVIEWING:
                text = "审核中";
                color = CompatUtils.getColorSafe(tvState.getContext(),
                        R.color.state_yellow_C86315);
                layoutReason.setVisibility(View.GONE);
                break;
            case APPROVED:
                text = "审核通过";
                color = CompatUtils.getColorSafe(tvState.getContext(),
                        R.color.state_green_3A9925);
                layoutReason.setVisibility(View.GONE);
                break;
            case REJECTED:
                text = "审核未通过";
                color = CompatUtils.getColorSafe(tvState.getContext(),
                        R.color.state_red_D92D2D);
                layoutReason.setVisibility(View.VISIBLE);
                tvReason.setText(String.format("审核未通过%n(%s)", thirdInfoEntity.getReason()));
                break;
            default:
                layoutReason.setVisibility(View.GONE);
                break;
        }
        tvState.setText(text);
        tvState.setTextColor(color);
    }

}
