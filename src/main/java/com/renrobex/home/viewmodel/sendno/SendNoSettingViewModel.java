/*
 * Holds the state of a number-taking setup screen in two forms. BehaviorSubjects keep the current
 * config, shelf number, layer number and day-week text, and each is seeded with a non-null
 * RxNullable so getValue never returns null. SingleLiveData fields carry the results of the rule,
 * history, switch and number requests. Shelf number changes flow through setShelfNo, which turns
 * empty input into an empty string. applyNumberEntity turns a fetched NumberEntity into a new
 * shelf number after a full-shelf check against the current config, and the day-week display
 * depends on a numeric mode kept in StorageUtils.
 */
package com.renrobex.home.viewmodel.sendno;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.renrobex.base.RxNullable;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.entity.sendno.NumberConfigEntity;
import com.renrobex.base.request.entity.sendno.NumberEntity;
import com.renrobex.base.request.entity.sendno.NumberRuleEntity;
import com.renrobex.base.request.entity.sendno.ShelfHistoryEntity;
import com.renrobex.base.utils.StorageUtils;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class SendNoSettingViewModel extends BaseViewModel<BaseRepository> {
    /**
     * Starts empty, so getConfig returns null until setConfig runs, and getDayWeek and
     * getFormattedDayWeek then return null.
     */
    public final BehaviorSubject<RxNullable<NumberConfigEntity>> configSubject =
            BehaviorSubject.createDefault(RxNullable.empty());
    public final BehaviorSubject<RxNullable<String>> layerNoSubject =
            BehaviorSubject.createDefault(RxNullable.of(""));
    public final BehaviorSubject<RxNullable<String>> shelfNoSubject =
            BehaviorSubject.createDefault(RxNullable.of(""));
    public final BehaviorSubject<RxNullable<String>> dayWeekSubject =
            BehaviorSubject.createDefault(RxNullable.of(""));
    public final PublishSubject<String> toastSubject = PublishSubject.create();

    public final SingleLiveData<Boolean> updateResult = new SingleLiveData<>();
    public final SingleLiveData<List<NumberRuleEntity>> ruleList = new SingleLiveData<>();
    public final SingleLiveData<HttpResult<NumberEntity>> numberResult = new SingleLiveData<>();
    public final SingleLiveData<List<ShelfHistoryEntity.ShelfData>> commonHistory = new SingleLiveData<>();
    public final SingleLiveData<List<ShelfHistoryEntity.ShelfData>> historyList = new SingleLiveData<>();
    @Deprecated
    public int pageIndex;
    @Deprecated
    public int pageSize;
    /**
     * Set only by applyNumberEntity, to the entity's dayWeek or to an empty string when there is
     * no entity.
     */
    public String dayWeek;

    public SendNoSettingViewModel(BaseRepository repository) {
        super(repository);
    }

    private void handleRuleList(final HttpResult<List<NumberRuleEntity>> result) throws Exception {
        if (result.isSuccessfully()) {
            ruleList.postValue(result.getData());
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * Handles the repeat-rule request and posts into the same ruleList as handleRuleList, so
     * observers cannot tell which request filled it.
     */
    private void handleRuleListReload(final HttpResult<List<NumberRuleEntity>> result) throws Exception {
        if (result.isSuccessfully()) {
            ruleList.postValue(result.getData());
        } else {
            showToast(result.getMsg());
        }
    }

    private void handleSwitchResult(final HttpResult<Object> result) throws Exception {
        if (result.isSuccessfully()) {
            updateResult.postValue(true);
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * Each list is posted only when present, so a success with a missing list gives that LiveData
     * no new value.
     */
    private void handleHistory(HttpResult<ShelfHistoryEntity> result) throws Exception {
        if (result.isSuccessfully()) {
            if (result.getData() != null) {
                if (result.getData().getCommonHistoryList() != null) {
                    commonHistory.postValue(result.getData().getCommonHistoryList());
                }
                if (result.getData().getHistoryList() != null) {
                    historyList.postValue(result.getData().getHistoryList());
                }
            }
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * 处理接口取单返回
     */
    public void handleNumberResult(HttpResult<NumberEntity> result) {
        // There are three outcomes. Success applies the data as given. Code 401 applies the data
        // only if the server still sent some, and otherwise changes nothing. Any other failure
        // applies null, which resets dayWeek to an empty string and emits an empty shelf number
        // through checkShelfFull; for example, a failure with code 500 leaves shelfNoSubject
        // holding an empty string.
        if (result.isSuccessfully()) {
            applyNumberEntity(result.getData());
        } else if (401 == result.getCode()) {
            NumberEntity data = result.getData();
            if (data != null) {
                applyNumberEntity(data);
            }
        } else {
            applyNumberEntity(null);
        }
    }

    /**
     * Posts the raw HttpResult to numberResult without reading it. handleNumberResult is the
     * public method that turns such a result into shelf state.
     */
    public void fetchNumber(int waybillId, String expressCode, boolean forceRequest) {
        ApiRepository.getNumber(waybillId, expressCode, forceRequest)
            .subscribe(new VMObserver<>(this, numberResult::postValue));
    }

    /**
     * 加载取单规则列表。
     */
    public void loadRules(final boolean loadAll) {
        // loadAll chooses the full rule list, and false loads the repeat rule list instead. Both
        // results land in ruleList.
        if (loadAll) {
            ApiRepository.getNumberRuleList().subscribe(new VMObserver<>(this, this::handleRuleList));
        } else {
            ApiRepository.getRepeatNumberRuleList().subscribe(new VMObserver<>(this, this::handleRuleListReload));
        }
    }

    public void toggleSwitch(final int ruleId) {
        ApiRepository.deleteNumberRule(ruleId).subscribe(new VMObserver<>(this, this::handleSwitchResult));
    }

    public void loadHistory() {
        ApiRepository.getShelfHistory().subscribe(new VMObserver<>(this, this::handleHistory));
    }

    /**
     * Stores the mode as 1 or 0, the values isDayWeekEnabled compares against. It then re-emits
     * the current shelf number so shelfNoSubject subscribers receive it again under the new mode.
     */
    public void saveDayWeekFlag(boolean enabled) {
        StorageUtils.saveNumberModel(enabled ? 1 : 0);
        setShelfNo(getShelfNo());
    }

    public String getFormattedDayWeek() {
        if (getConfig() == null) {
            return null;
        }
        final String dayWeek = getDayWeek();
        // With the mode on, a dash is appended: dayWeek "3" gives "3-" when enabled and "3"
        // otherwise.
        return isDayWeekEnabled()
            ? String.format("%s-", dayWeek) : String.format("%s", dayWeek);
    }

    public String getDayWeek() {
        if (getConfig() == null) {
            return null;
        }
        return dayWeek;
    }

    public void setShelfNo(String shelfNo) {
        // TextUtils.isEmpty covers both null and "", so values set here are never null, which
        // getShelfNo relies on for its NonNull contract.
        if (TextUtils.isEmpty(shelfNo)) {
            shelfNoSubject.onNext(RxNullable.of(""));
            return;
        }
        shelfNoSubject.onNext(RxNullable.of(shelfNo));
    }

    public void setLayerNo(String layerNo) {
        if (TextUtils.isEmpty(layerNo)) {
            layerNoSubject.onNext(RxNullable.of(""));
            return;
        }
        layerNoSubject.onNext(RxNullable.of(layerNo));
    }

    public final void checkShelfFull(String shelfNo, String dayWeek, @NonNull NumberConfigEntity config) {
        // Only the FILL number type checks for a full shelf. A number equal to
        // String.valueOf(Integer.MAX_VALUE), that is "2147483647", posts a message on toastSubject
        // instead of becoming the shelf number. Any other input, including an empty one, goes to
        // setShelfNo.
        if (Enums.NumberType.FILL == config.getNumberType()
            && String.valueOf(Integer.MAX_VALUE).equals(shelfNo)) {
            toastSubject.onNext("该货架编号已填满");
        } else {
            setShelfNo(shelfNo);
        }
    }

    public final void applyNumberEntity(@Nullable NumberEntity entity) {
        // Despite the local name, the entity's number is passed to checkShelfFull as the shelf
        // number and does not reach layerNoSubject.
        final String layerNo = entity != null ? entity.getNumberNo() : "";
        dayWeek = entity != null ? entity.getDayWeek() : "";
        // The config comes from configSubject, so setConfig must have run first, because
        // checkShelfFull reads its number type.
        final NumberConfigEntity config = getConfigSubject().getValue().getValue();
        checkShelfFull(layerNo, dayWeek, config);
    }

    public void setConfig(NumberConfigEntity config) {
        configSubject.onNext(RxNullable.of(config));
    }

    public boolean isDayWeekEnabled() {
        // Any stored value other than 1 counts as disabled.
        return StorageUtils.getNumberModel() == 1;
    }

    @NonNull
    public String getShelfNo() {
        // Non-null as long as values enter through setShelfNo, since the subject is seeded with an
        // empty string and setShelfNo replaces null with "".
        return shelfNoSubject.getValue().getValue();
    }

    @Nullable
    public NumberConfigEntity getConfig() {
        return configSubject.getValue().getValue();
    }

    @NonNull
    public String getLayerNo() {
        return layerNoSubject.getValue().getValue();
    }

    public BehaviorSubject<RxNullable<NumberConfigEntity>> getConfigSubject() {
        return configSubject;
    }

    public LiveData<HttpResult<NumberEntity>> getNumberResult() {
        return numberResult;
    }

    public LiveData<List<NumberRuleEntity>> getRuleList() {
        return ruleList;
    }

    public BehaviorSubject<RxNullable<String>> getShelfNoSubject() {
        return shelfNoSubject;
    }

    public LiveData<List<ShelfHistoryEntity.ShelfData>> getHistoryList() {
        return historyList;
    }

    public BehaviorSubject<RxNullable<String>> getLayerNoSubject() {
        return layerNoSubject;
    }

    public LiveData<List<ShelfHistoryEntity.ShelfData>> getCommonHistory() {
        return commonHistory;
    }

    public PublishSubject<String> getToastSubject() {
        return toastSubject;
    }

    public LiveData<Boolean> getUpdateResult() {
        return updateResult;
    }

    public void onShelfNoChanged(String value) {
    }
}
