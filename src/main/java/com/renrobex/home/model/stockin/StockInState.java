/*
 * Holds the stock-in screen's shared state as RxJava subjects plus one SingleLiveData. Each
 * BehaviorSubject starts with a default (empty text and remark, AUTO express, zero count, false
 * flags, empty label and number config), so a new subscriber gets the current value at once.
 * inputDataSubject is a PublishSubject, so subscribers only see inputs emitted after they
 * subscribe. Each getter returns the same instance as its public field, so writers and readers
 * share one stream per value.
 */
package com.renrobex.home.model.stockin;

import com.renrobex.base.RxNullable;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.entity.express.ExpressEntity;
import com.renrobex.base.request.entity.label.LabelEntity;
import com.renrobex.base.request.entity.sendno.NumberCfgEntity;
import com.renrobex.base.request.entity.sendno.NumberEntity;
import com.renrobex.home.bean.InputData;
import com.pelvaren.architecture.extension.SingleLiveData;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * 类描述：入库状态，保存状态和事件。
 **/
public class StockInState {
    /**
     * Unlike the subjects, this field is not final, so the object can be replaced and observers
     * bound to the old instance would stop getting results.
     */
    public SingleLiveData<HttpResult<NumberEntity>> numberResult = new SingleLiveData<>();
    public final PublishSubject<InputData> inputDataSubject = PublishSubject.create();
    public final BehaviorSubject<String> textSubject = BehaviorSubject.createDefault("");
    public final BehaviorSubject<ExpressEntity> expressSubject = BehaviorSubject.createDefault(ExpressEntity.AUTO);
    public final BehaviorSubject<String> remarkSubject = BehaviorSubject.createDefault("");
    public final BehaviorSubject<Integer> countSubject = BehaviorSubject.createDefault(0);
    public final BehaviorSubject<Boolean> enabledSubject = BehaviorSubject.createDefault(false);
    public final BehaviorSubject<Boolean> checkedSubject = BehaviorSubject.createDefault(false);
    /**
     * Absence is wrapped in RxNullable because RxJava subjects cannot emit null, so subscribers
     * must check the wrapper rather than expect a null label.
     */
    public final BehaviorSubject<RxNullable<LabelEntity>> labelSubject = BehaviorSubject.createDefault(RxNullable.empty());
    public final BehaviorSubject<RxNullable<NumberCfgEntity>> numberCfgSubject = BehaviorSubject.createDefault(RxNullable.empty());

    public BehaviorSubject<Boolean> getEnabledSubject() {
        return enabledSubject;
    }

    public PublishSubject<InputData> getInputDataSubject() {
        return inputDataSubject;
    }

    public BehaviorSubject<Boolean> getCheckedSubject() {
        return checkedSubject;
    }

    public BehaviorSubject<String> getRemarkSubject() {
        return remarkSubject;
    }

    public BehaviorSubject<RxNullable<NumberCfgEntity>> getNumberCfgSubject() {
        return numberCfgSubject;
    }

    public BehaviorSubject<RxNullable<LabelEntity>> getLabelSubject() {
        return labelSubject;
    }

    public SingleLiveData<HttpResult<NumberEntity>> getNumberResult() {
        return numberResult;
    }

    public BehaviorSubject<ExpressEntity> getExpressSubject() {
        return expressSubject;
    }

    public BehaviorSubject<Integer> getCountSubject() {
        return countSubject;
    }

    public BehaviorSubject<String> getTextSubject() {
        return textSubject;
    }
}
