/*
 * Creates a recharge order, either for the current user or on behalf of another account, and
 * publishes the created order to the UI. createOrder checks the pay-for-other case, then
 * subscribes to one repository call whose VMObserver sends each HttpResult to
 * handleCreateOrderResult. A successful result is posted to createOrderResult, which the UI reads
 * through getCreateOrderResult; a failed one only shows its message.
 */
package com.renrobex.mine.viewmodel.recharge;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.MineApiRepository;
import com.renrobex.base.request.entity.recharge.CreateOrderEntity;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

/**
 * 充值页面
 */
public class RechargePayViewModel extends BaseViewModel<BaseRepository> {

    /**
     * 创建订单结果
     */
    public final SingleLiveData<CreateOrderEntity> createOrderResult = new SingleLiveData<>();

    public RechargePayViewModel(BaseRepository repository) {
        super(repository);
    }

////////////////////////////////////////////////////////////////////////
//----------------------事件处理
////////////////////////////////////////////////////////////////////////

    /**
     * 处理创建订单结果
     *
     * @param result 结果
     */
    private void handleCreateOrderResult(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            createOrderResult.postValue((CreateOrderEntity) result.getData());
        } else {
            showToast(result.getMsg());
        }
    }

////////////////////////////////////////////////////////////////////////
//----------------------请求数据
////////////////////////////////////////////////////////////////////////

    /**
     * 创建充值订单，代充时账号不能为空
     */
    public void createOrder(int amount,
                            @NonNull Enums.RechargeMethod payType,
                            boolean payForOther,
                            @Nullable String accountId) {
        // Paying for someone else needs an account id. With payForOther true and accountId null or
        // empty, the method returns without a request, toast or posted value, so the caller must
        // check the input itself if it wants to show feedback.
        if (payForOther && TextUtils.isEmpty(accountId)) {
            return;
        }
        // One repository call serves both cases. payForOther and accountId are passed through as
        // given, so accountId may be null when payForOther is false.
        MineApiRepository.createPayForOtherOrder(amount, payType, payForOther, accountId)
                .subscribe(new VMObserver<>(this,
                        result -> handleCreateOrderResult(result)));
    }

////////////////////////////////////////////////////////////////////////
//----------------------数据回传
////////////////////////////////////////////////////////////////////////

    public LiveData<CreateOrderEntity> getCreateOrderResult() {
        return createOrderResult;
    }

}
