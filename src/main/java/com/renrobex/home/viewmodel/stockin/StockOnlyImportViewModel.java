/*
 * Drives a stock-in flow that uses waybill numbers only. A list of waybills is first checked with
 * the server and the check result is posted with the list attached; submitPackageList then turns
 * each waybill into a stock-in request map whose number fields come from the held number config.
 * numberConfigSubject is the shared state: reloadNumberConfig seeds it from storage and asks the
 * server for the current number. Each later number change, from a single number reply or from the
 * next number returned by a batch submit, is written back through applyNumber. Callers observe
 * packageCheckData for check results, opTypeData for a finished submit, and expressSubject for the
 * selected carrier, which starts as ExpressEntity.AUTO.
 */
package com.renrobex.home.viewmodel.stockin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.utils.TextUtils;
import com.renrobex.base.RxNullable;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.entity.express.ExpressEntity;
import com.renrobex.base.request.entity.sendno.NumberConfigEntity;
import com.renrobex.base.request.entity.sendno.NumberEntity;
import com.renrobex.base.request.entity.stockin.InStockParamEntity;
import com.renrobex.base.request.entity.stockin.InStockParamEntity.CollInfo;
import com.renrobex.base.request.entity.stockin.InStockParamEntity.ConfigInfo;
import com.renrobex.base.request.entity.stockin.InStockParamEntity.NumberInfo;
import com.renrobex.base.request.entity.stockin.InStockParamEntity.StockBatchInfo;
import com.renrobex.base.request.entity.stockin.PackageListCheckEntity;
import com.renrobex.base.request.entity.stockin.StockInEntity;
import com.renrobex.base.utils.StorageUtils;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class StockOnlyImportViewModel extends BaseViewModel<BaseRepository> {

    /**
     * 操作类型
     */
    public final SingleLiveData<Enums.OpType> opTypeData = new SingleLiveData<>();
    /**
     * 检测结果
     */
    public final SingleLiveData<PackageListCheckEntity> packageCheckData = new SingleLiveData<>();
    /**
     * 快递公司
     */
    public final BehaviorSubject<ExpressEntity> expressSubject = BehaviorSubject.createDefault(ExpressEntity.AUTO);
    /**
     * 编号配置
     */
    public final BehaviorSubject<RxNullable<NumberConfigEntity>> numberConfigSubject = BehaviorSubject.createDefault(RxNullable.empty());

    public StockOnlyImportViewModel(BaseRepository repo) {
        super(repo);
    }

    /**
     * 重新加载编号配置
     */
    public void reloadNumberConfig() {
        // The stored config goes in first so requestNextNumber has a config to inspect; passing
        // true allows one retry if the number request fails.
        setNumberConfig(StorageUtils.getNumberConfigOrDefault());
        requestNextNumber(true, null);
    }

    /**
     * 提交运单号列表
     */
    public void checkPackageList(List<String> packageList, int eid) {
        // The lambda captures packageList so the reply is paired with the waybills that were sent.
        ApiRepository.checkPackageList(packageList, eid)
                .subscribe(new VMObserver<>(this, httpResult -> onPackageListChecked(packageList, httpResult)));
    }

    /**
     * 运单号列表检测返回结果
     */
    private void onPackageListChecked(List<String> waybillNos, HttpResult httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            PackageListCheckEntity data = (PackageListCheckEntity) httpResult.getData();
            // A success without data still posts an empty entity, so observers learn that the
            // check finished and still get the waybill list.
            if (data == null) {
                data = new PackageListCheckEntity();
            }
            data.setWaybillList(waybillNos);
            packageCheckData.postValue(data);
        } else {
            showToast(httpResult.getMsg());
        }
    }

    /**
     * 异步请求下一个编号
     */
    public final void requestNextNumber(boolean onlyAdvance, @Nullable RequestListener<Boolean> listener) {
        // The listener's first argument is false when there is no config or its type is NONE. It
        // is true when no request is needed, or once the server replies, whatever that reply is.
        // The second argument is always false here.
        if (getNumberConfig().isNull()) {
            if (listener != null) {
                listener.requestCallback(false, false);
            }
            return;
        }
        NumberConfigEntity config = getNumberConfig().getValue();
        if (config.getNumberType() == Enums.NumberType.NONE) {
            if (listener != null) {
                listener.requestCallback(false, false);
            }
            return;
        }
        // Reports true at once and sends no request.
        if (config.isLastFourMode() && !config.hasDateType()) {
            // no need to query #NextNumber
            if (listener != null) {
                listener.requestCallback(true, false);
            }
            return;
        }
        // Replies go to onNumberResult; failures go to onNumberError, which may re-enter this
        // method once.
        ApiRepository.getNumber(config.getId(), config.getShelfNo(), false)
                .subscribe(new VMObserver<>(this, httpResult -> onNumberResult(listener, httpResult),
                        e -> onNumberError(onlyAdvance, listener, e)));
    }

    /**
     * 编号接口返回
     */
    private void onNumberResult(RequestListener<Boolean> listener, HttpResult httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            // Data from the reply becomes the config's number through applyNumberEntity; a failed
            // reply only shows a toast, yet the listener below still gets true.
            applyNumberEntity((NumberEntity) httpResult.getData());
        } else {
            showToast(httpResult.getMsg());
        }
        if (listener != null) {
            listener.requestCallback(true, false);
        }
    }

    /**
     * 编号接口异常
     */
    private void onNumberError(boolean onlyAdvance, RequestListener<Boolean> listener, Throwable e) throws Exception {
        // The retry passes onlyAdvance as false, so at most one retry happens. For example,
        // reloadNumberConfig fails, retries, fails again, and the listener (if any) gets false.
        if (onlyAdvance) {
            requestNextNumber(false, listener);
        } else {
            if (listener != null) {
                listener.requestCallback(false, false);
            }
        }
    }


    /**
     * 提交运单
     */
    public void submitPackageList(PackageListCheckEntity entity, int eid) {
        // check args
        if (entity == null) {
            return;
        }
        NumberConfigEntity config = getNumberConfig().getValue();
        // Returns without submitting when no config value is held.
        if (config == null) {
            return;
        }

        // data ready
        List<String> waybillList = entity.getWaybillList();
        // Membership in this list sets isExpressPush to 1 for that waybill; without the list every
        // waybill gets 0.
        List<String> noCollPushList = entity.getNoCollPushList() != null
                ? new ArrayList<>(entity.getNoCollPushList())
                : Collections.emptyList();
        List<Map<String, Object>> params = new ArrayList<>();
        NumberInfo lastNumberInfo = null;

        // Numbers for the batch are advanced on configCopy, not on the held config; the held
        // config changes only when the server answers the batch in onNextNumberResult.
        NumberConfigEntity configCopy = config.copy();
        // With three waybills, the first is filled with the current number, the second after one
        // generateNext and the third after two.
        for (int i = 0; i < waybillList.size(); i++) {
            String waybillNo = waybillList.get(i);
            InStockParamEntity param = createStockParam(waybillNo, eid, noCollPushList.contains(waybillNo));
            // 除第一次外其他运单请求需要生成下一个编号
            if (i != 0) {
                configCopy.generateNext(waybillNo);
            }
            configCopy.fillNumberParams(false, param, waybillNo, null);
            // Taken before the removal calls below; the last waybill's NumberInfo is passed to
            // submitBatchIn with the maps. With an empty list it stays null and an empty params
            // list is still submitted.
            lastNumberInfo = param.getNumberInfo();
            param.removeConfigInfoWhenOnlyWaybillIn();
            param.removeNumberInfoWhenOnlyWaybillIn();
            params.add(param.getRequestParaMap());
        }
        submitBatchIn(params, lastNumberInfo);
    }

    /**
     * 入库信息
     *
     * @param waybillNo 运单号，如果其中存在"-"，将截取"-"前面的值来计算编号
     */
    @Deprecated
    public void fillNumberInfo(@NonNull NumberConfigEntity config, InStockParamEntity param, String waybillNo, String mobile) {
        // Returns early when param or its NumberInfo is null; StockBatchInfo must also be set
        // because it is used without a check.
        if (param == null || param.getNumberInfo() == null) {
            return;
        }
        NumberInfo numberInfo = param.getNumberInfo();
        numberInfo.setNumberId(config.getId());
        numberInfo.setNumberType(config.getNumberType().getValue());
        numberInfo.setUseNewNumber(true);
        numberInfo.setIsShare(0);

        param.getStockBatchInfo().setShelfNo(config.getShelfNo());
        // Counting types insert the config's current number, and LAST_FOUR_MOBILE leaves the stock
        // number empty. Any other type keeps only the fields set above.
        switch (config.getNumberType()) {
            case INCREASE:
            case DECREASE:
            case FILL:
            case FIXED_BOX:
                numberInfo.setInsertNumber(config.getNumber());
                // FIXME config.getInStockNumber(null, null) ？
                param.getStockBatchInfo().setNumber(config.getInStockNumber(null, null));
                break;
            case LAST_FOUR_MOBILE:
                // no need request to get number
                param.getStockBatchInfo().setNumber("");
                break;
            case LAST_FOUR_WAYBILLNO:
                if (!TextUtils.isEmpty(waybillNo)) {
                    if (waybillNo.contains("-")) {
                        // Drops the first hyphen and everything after it, e.g. AB12345678-2
                        // becomes AB12345678, and its last four characters 5678 become the insert
                        // number; waybills of four characters or fewer set no insert number.
                        waybillNo = waybillNo.replaceFirst("-.*$", "");
                    }
                    if (waybillNo.length() > 4) {
                        numberInfo.setInsertNumber(waybillNo.substring(waybillNo.length() - 4));
                    }
                }
                // Uses the trimmed waybill, so the part after a hyphen never affects the stock
                // number.
                param.getStockBatchInfo().setNumber(config.getInStockNumber(waybillNo, null));
                break;
            default:
                break;
        }
    }

    /**
     * 参数生成默认值
     */
    public InStockParamEntity createStockParam(String waybillNo, int eid, boolean isExpressPush) {
        // Builds a new param with fixed defaults in which only the waybill, eid and push flag
        // vary; NumberInfo starts empty for fillNumberParams or fillNumberInfo to complete.
        InStockParamEntity param = new InStockParamEntity();
        CollInfo collInfo = new CollInfo();
        collInfo.setIsExpressPush(isExpressPush ? 1 : 0);
        collInfo.setMsgSendStatus(0);
        param.setCollInfo(collInfo);

        ConfigInfo config = new ConfigInfo();
        config.setSkipMobileRemind(true);
        config.setSkipTipSendNoRep(false);
        config.setSkipTipMulPackMerge(false);
        config.setMergeSendNo(false);
        param.setConfigInfo(config);
        param.setNumberInfo(new NumberInfo());
        StockBatchInfo stock = new StockBatchInfo();
        stock.setWaybillNo(waybillNo);
        stock.setMobileType(Enums.MobileType.NORMAL.getValue());
        stock.setEid(eid);
        stock.setIsThird(0);
        stock.setThirdPlatformType("0");
        stock.setSpecialSubType(0);
        stock.setStype("0");
        param.setStockBatchInfo(stock);
        return param;
    }

    /**
     * 使用下个编号(#NextNumber)
     */
    public void applyNextNumber(@NonNull StockInEntity.NextNumber entity) {
        // Ignores the reply when no config is held or when the reply carries no number data.
        if (getNumberConfig().isNull()) {
            return;
        }
        NumberConfigEntity config = getNumberConfig().getValue();
        if (entity.getNumberData() == null) {
            return;
        }
        applyNumber(entity.getNumberData().getNumberNo(), entity.getNumberData().getDayWeek(), config);
    }

    /**
     * 使用新编号
     */
    public final void applyNumber(String numberNo, String dayWeek, @NonNull NumberConfigEntity config) {
        // For FILL configs, Integer.MAX_VALUE as text (2147483647) replaces the number with the
        // text 编号已满 and leaves dayWeek as it was.
        if (Enums.NumberType.FILL == config.getNumberType() && String.valueOf(Integer.MAX_VALUE).equals(numberNo)) {
            config.setNumber("编号已满");
        } else {
            config.setDayWeek(dayWeek);
            config.setNumber(numberNo);
        }
        // The config is changed in place and then emitted again so subscribers of
        // numberConfigSubject see the change.
        setNumberConfig(config);
    }

    /**
     * 使用新编号
     */
    public final void applyNumberEntity(@Nullable NumberEntity entity) {
        // A null entity becomes empty strings, which applyNumber stores as the number and dayWeek.
        String numberNo = entity != null ? entity.getNumberNo() : "";
        String dayWeek = entity != null ? entity.getDayWeek() : "";
        NumberConfigEntity config = getNumberConfig().getValue();
        applyNumber(numberNo, dayWeek, config);
    }

    /**
     * 运单批量提交入库
     */
    public final void submitBatchIn(@NonNull List<Map<String, Object>> params, NumberInfo numberInfo) {
        // Replies go to onNextNumberResult and errors go to onRequestError.
        ApiRepository.getNextNumber(params, numberInfo)
                .subscribe(new VMObserver<>(this, this::onNextNumberResult,
                        this::onRequestError));
    }

    /**
     * 批量入库返回结果，应用下一个编号
     */
    private void onNextNumberResult(HttpResult httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            // 应用编号结果
            if (httpResult.getData() != null) {
                // The next number in the reply updates the held config before ADD is posted.
                applyNextNumber((StockInEntity.NextNumber) httpResult.getData());
            }

            opTypeData.postValue(Enums.OpType.ADD);
        } else {
            showError(httpResult.getMsg());
        }
    }

    /**
     * 批量入库请求异常，重新请求编号
     */
    private void onRequestError(Throwable t) throws Exception {
        // Fetches the current number again with no retry and no listener, then hands the error to
        // RequestManager.
        requestNextNumber(false, null);
        RequestManager.getInstance().postError(t);
    }


    public static void deliverExpressList(Consumer<List<ExpressEntity>> consumer, boolean resultBool, List resultData) {
        // Delivers only when loading succeeded and a consumer exists; an exception thrown by the
        // consumer is swallowed, and the raw list is passed on unchecked.
        if (resultBool && consumer != null) {
            try {
                consumer.accept(resultData);
            } catch (Exception ignored) {
            }
        }
    }

    public void loadExpressList(Consumer<List<ExpressEntity>> consumer) {
        // The StorageUtils callback is routed through deliverExpressList.
        StorageUtils.loadExpressList(this, (resultBool, resultData) -> deliverExpressList(consumer, resultBool, resultData));
    }

    public void selectExpress(ExpressEntity entity) {
        expressSubject.onNext(entity);
    }

    public void setNumberConfig(NumberConfigEntity entity) {
        numberConfigSubject.onNext(RxNullable.of(entity));
    }

    public LiveData<PackageListCheckEntity> getPackageCheckData() {
        return packageCheckData;
    }

    @NonNull
    public RxNullable<NumberConfigEntity> getNumberConfig() {
        // Never null, because the subject is created with a default and RxJava rejects null items;
        // use isNull to detect an absent config.
        return numberConfigSubject.getValue();
    }

    public BehaviorSubject<RxNullable<NumberConfigEntity>> getNumberConfigSubject() {
        return numberConfigSubject;
    }

    public LiveData<Enums.OpType> getOpTypeData() {
        return opTypeData;
    }

    public ExpressEntity getExpress() {
        return expressSubject.getValue();
    }
}
