/*
 * Drives a logistics status sync screen. loadList pages through status records into collStatusList
 * and reports progress through refreshStyleLive. updateStatus pushes the chosen IDs and posts EDIT
 * on success. bindStatus renders each record's state into a TextView, choosing the status source
 * by the logisticsType set earlier through setLogisticsType; with no type set, it returns without
 * touching the view.
 */
package com.renrobex.home.viewmodel.sync;

import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpListResult;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.StockApiRepository;
import com.renrobex.base.request.entity.stock.CollStatusEntity;
import com.renrobex.home.R;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;
import com.pelvaren.custom.utils.CompatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 物流状态同步 ViewModel。
 *
 * 负责加载物流状态列表、处理同步状态更新以及根据物流类型展示不同的状态文案。
 */
public class LogisticsSyncViewModel extends BaseViewModel<BaseRepository> {

    /**
     * Refresh-layout state: reset before each request, then set to no-more-data, success or empty
     * depending on the outcome.
     */
    public final SingleLiveData<Enums.RefreshLayoutStyle> refreshStyleLive = new SingleLiveData<>();
    public final SingleLiveData<List<CollStatusEntity>> collStatusListLive = new SingleLiveData<>();
    public final List<CollStatusEntity> collStatusList = new ArrayList<>();
    public final SingleLiveData<Enums.OpType> opTypeLive = new SingleLiveData<>();
    /**
     * Next page to request; rewound on first-page loads and advanced only after a non-last page.
     */
    public int page = 1;
    public Enums.LogisticsType logisticsType;

    public LogisticsSyncViewModel(BaseRepository repository) {
        super(repository);
    }

    /**
     * 加载物流列表数据。
     *
     * @param param      查询条件
     * @param isNextPage 是否加载下一页
     */
    public void loadList(Map<String, Object> param, boolean isNextPage) {
        if (!isNextPage) {
            page = 1;
        }
        // Posted before every request, so the refresh layout always gets NO_MORE_DATA_RESET first
        // and the outcome style after.
        refreshStyleLive.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA_RESET);
        // Success and server-level failure both go to handleListResult; a thrown error goes to
        // handleListError.
        StockApiRepository.getCollStatusList(param, page)
                .subscribe(new VMObserver<>(this,
                        result -> handleListResult(isNextPage, result),
                        this::handleListError));
    }

    /**
     * Success replaces the list on a first page and extends it on a next page. A server failure
     * empties the list only on a first-page load, but always shows the message and posts
     * REQUEST_EMPTY.
     */
    private void handleListResult(boolean isNextPage, HttpResult<HttpListResult<CollStatusEntity>> result) throws Exception {
        if (result.isSuccessfully()) {
            if (!isNextPage) {
                collStatusList.clear();
            }
            HttpListResult<CollStatusEntity> dataResult = result.getData();
            collStatusList.addAll(dataResult.getList());
            collStatusListLive.postValue(collStatusList);
            // Example: page 1 of 2 moves page to 2 and posts REQUEST_SUCCESS; page 2 posts
            // NO_MORE_DATA and keeps page at 2.
            if (dataResult.isLastPage()) {
                refreshStyleLive.postValue(Enums.RefreshLayoutStyle.NO_MORE_DATA);
            } else {
                page += 1;
                refreshStyleLive.postValue(Enums.RefreshLayoutStyle.REQUEST_SUCCESS);
            }
        } else {
            if (!isNextPage) {
                collStatusList.clear();
                collStatusListLive.postValue(collStatusList);
            }
            showToast(result.getMsg());
            refreshStyleLive.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        }
    }

    /**
     * Leaves the list and page as they were and hands the throwable to RequestManager's postError.
     */
    private void handleListError(Throwable throwable) throws Exception {
        refreshStyleLive.postValue(Enums.RefreshLayoutStyle.REQUEST_EMPTY);
        RequestManager.getInstance().postError(throwable);
    }

    public LiveData<List<CollStatusEntity>> getCollStatusList() {
        return collStatusListLive;
    }

    public LiveData<Enums.RefreshLayoutStyle> getRefreshStyle() {
        return refreshStyleLive;
    }

    public LiveData<Enums.OpType> getOpType() {
        return opTypeLive;
    }

    /**
     * 同步物流状态。
     *
     * @param statusIDList   运单同步状态ID列表
     * @param isPopOrReturn  随列表一并提交给接口的同步标志
     */
    public void updateStatus(List<Integer> statusIDList, boolean isPopOrReturn) {
        // Only a failure shows a message; success posts EDIT without a toast.
        StockApiRepository.pushExpressStatus(statusIDList, isPopOrReturn)
                .subscribe(new VMObserver<>(this,
                        this::handleOpResult));
    }

    private void handleOpResult(HttpResult<Object> result) throws Exception {
        if (result.isSuccessfully()) {
            opTypeLive.postValue(Enums.OpType.EDIT);
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * 设置物流类型，用于驱动状态展示策略。
     */
    public void setLogisticsType(Enums.LogisticsType logisticsType) {
        this.logisticsType = logisticsType;
    }

    /**
     * 根据物流类型及响应数据更新 TextView 的状态文案与颜色。
     * 未知状态时文案为空、颜色为 0。
     *
     * @param view   指定状态的 TextView
     * @param entity 物流状态数据
     */
    public void bindStatus(TextView view, CollStatusEntity entity) {
        // A null view, entity or logisticsType returns early, leaving the view's previous text and
        // color.
        if (view == null || entity == null || logisticsType == null) {
            return;
        }
        // Starts at 0, so a logisticsType other than SIGN, RETURN or COLLECT falls into the
        // in-progress case below.
        int status = 0;
        String msg = "";
        switch (logisticsType) {
            case SIGN:
            case RETURN:
                // SIGN and RETURN share the pop status value and pop reason.
                status = entity.getExpressPopStatus().getValue();
                msg = entity.getExpressPopReason();
                break;
            case COLLECT:
                // For COLLECT, specialType 1 takes priority and forces the failure case with a
                // fixed message. Otherwise isSmps 1 selects the SMPS status and reason, and any
                // other record uses the push status.
                if (entity.getSpecialType() == 1) {
                    status = 2;
                    msg = "快递公司拦截件，禁止代收";
                } else if (entity.getIsSmps() == 1) {
                    status = entity.getSmpsStatus();
                    msg = entity.getSmpsReason();
                } else {
                    status = entity.getExpressPushStatus().getValue();
                    msg = entity.getExpressPushReason();
                }
                break;
            default:
                break;
        }
        String text = "";
        int color = 0;
        // Example: COLLECT with isSmps 1 and smpsStatus 1 yields the type name plus the success
        // suffix in green, while smpsStatus 2 yields the failure prefix in red followed by the
        // SMPS reason.
        switch (status) {
            case 1:
                text = logisticsType.getName() + "成功";
                color = CompatUtils.getColorSafe(view.getContext(), R.color.status_green_05B687);
                break;
            case 2:
                // A null reason becomes empty, so the text ends right after the failure prefix
                // instead of showing null.
                text = logisticsType.getName() + "失败：" + (msg == null ? "" : msg);
                color = CompatUtils.getColorSafe(view.getContext(), R.color.red_EE0D0D);

                break;
            case 0:
                text = logisticsType.getName() + "上传中...";
                color = CompatUtils.getColorSafe(view.getContext(), R.color.status_yellow_DF7000);
                break;
            default:
                break;
        }
        view.setText(text);
        view.setTextColor(color);
    }
}
