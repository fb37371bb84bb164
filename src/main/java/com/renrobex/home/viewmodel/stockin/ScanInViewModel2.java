/*
 * Holds scan stock-in state as bindable text fields and Rx subjects on top of
 * BaseStockInViewModel. The overridden hooks and prepareScan have empty bodies, so calling them
 * has no effect through this class. State changes only when callers push into the public subjects
 * or fields.
 */
package com.renrobex.home.viewmodel.stockin;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.entity.stockin.InStockParamEntity;
import com.renrobex.base.request.entity.stockin.StockInEntity;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import org.javatuples.Pair;

@Deprecated
public class ScanInViewModel2 extends BaseStockInViewModel {

    /**
     * Not assigned in the constructor, so it stays null until a caller sets it.
     */
    public Observable<HttpResult<StockInEntity>> stockInResult2;
    public String currentCode;
    public String currentSn;
    /**
     * Starts as an empty string, so get() returns "" before any set.
     */
    public final ObservableField<String> scanCodeText = new ObservableField<>("");
    public final ObservableField<String> scanHintText = new ObservableField<>("");

    public BehaviorSubject<Enums.DataCollectMode> collectMode;
    public BehaviorSubject<StockInEntity> stockInEntity;
    public PublishSubject<Pair<String, Integer>> scanEvents;
    public PublishSubject<String> codeSubmits;

    public ScanInViewModel2(BaseRepository repository) {
        super(repository);

        // Created with a default, so a new subscriber immediately receives SCAN_FULL_SCREEN.
        collectMode = BehaviorSubject.createDefault(Enums.DataCollectMode.SCAN_FULL_SCREEN);
        // Starts without a value, so subscribers receive nothing until an entity is set.
        stockInEntity = BehaviorSubject.create();
        // PublishSubjects keep no value, so events emitted before a subscriber attaches are lost.
        scanEvents = PublishSubject.create();
        codeSubmits = PublishSubject.create();
    }

    @SuppressLint("CheckResult")
    public void prepareScan() {
    }

    @Override
    public void setJdWaybill(boolean jdWaybill) {
    }

    @Override
    public void submitStockIn(@NonNull InStockParamEntity params) {
    }

    @Override
    public void showStockInResult(StockInEntity entity) {
    }
}
