/*
 * Collects stock moves from scans: barcode and shelf inputs flow through Rx subjects into
 * scanSubject, are paired with the target shelf set by applyShelfNo, and each pair triggers a
 * lookup whose result is kept in scannedMap and ordered newest-first in scannedKeys. The view
 * reads the list through moveEntities, and submitMoves sends each entry's id and shelf number in
 * one request, clearing the list on success. loadingSubject and delaySubject carry UI signals
 * around submissions and scans. The constructor wires the pipelines, so they are in place before
 * any input arrives.
 */
package com.renrobex.home.viewmodel.stock;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.renrobex.base.RxJavaHelper;
import com.renrobex.base.RxNullable;
import com.renrobex.base.RxTuples;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.StockApiRepository;
import com.renrobex.base.request.entity.sendno.ShelfNoEntity;
import com.renrobex.base.request.entity.stock.StockMoveEntity;
import com.renrobex.base.utils.RegexUtils;
import com.renrobex.base.utils.SoundPoolUtil;
import com.renrobex.home.R;
import com.pelvaren.architecture.base.common.BaseApplication;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;
import com.pelvaren.custom.helper.CommonHelper;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class StockMoveViewModel extends BaseViewModel<BaseRepository> {
    /**
     * Posted by refreshScannedList with entries in scannedKeys order, newest scan first.
     */
    public final SingleLiveData<List<StockMoveEntity>> moveEntities = new SingleLiveData<>();
    /**
     * Carries false when a submission starts and true when it ends, whether it succeeded or not.
     */
    public final Subject<Boolean> loadingSubject = PublishSubject.create();
    /**
     * Starts at -1; a handled or refused-duplicate scan emits 1000, a barcode refused for a
     * missing shelf emits 1500, and resetDelay emits 0.
     */
    public final BehaviorSubject<Long> delaySubject = BehaviorSubject.createDefault(-1L);
    /**
     * Its "" default is replayed to each new subscriber, so initPipelines skips the first item;
     * shelfNoSubject is handled the same way.
     */
    public final BehaviorSubject<String> barcodeSubject = BehaviorSubject.createDefault("");
    public final BehaviorSubject<String> shelfNoSubject = BehaviorSubject.createDefault("");
    /**
     * Shared inlet for barcode and shelf inputs; each item is paired with the target shelf and
     * looked up.
     */
    public final PublishSubject<String> scanSubject = PublishSubject.create();
    /**
     * Target shelf set through applyShelfNo; it is empty until then, and isShelfNoMissing refuses
     * input while it is.
     */
    public final BehaviorSubject<RxNullable<String>> shelfNoOptional = BehaviorSubject.createDefault(RxNullable.empty());
    /**
     * Successful lookups keyed by barcode; scannedKeys holds the same keys in display order and
     * must be changed along with it.
     */
    public final ConcurrentHashMap<String, StockMoveEntity> scannedMap = new ConcurrentHashMap<>();
    public final List<String> scannedKeys = new ArrayList<>();
    /**
     * Barcodes whose lookup is still running, claimed with putIfAbsent so two quick scans of one
     * code cannot both send a request.
     */
    private final ConcurrentHashMap<String, Boolean> pendingScans = new ConcurrentHashMap<>();

    public StockMoveViewModel(BaseRepository repository) {
        super(repository);
        initPipelines();
    }

    /**
     * Emits true to end the loading state after a failed submission, then reports the error.
     */
    private void onSubmitError(Throwable t) throws Exception {
        setLoading(true);
        RequestManager.getInstance().postError(t);
    }

    /**
     * Removes from both the map and the ordered keys; an unknown barcode changes nothing and posts
     * nothing.
     */
    public void removeScanned(@NonNull String barcode) {
        if (null != scannedMap.remove(barcode)) {
            scannedKeys.remove(barcode);
            refreshScannedList();
        }
    }

    /**
     * Builds a new list on each call, so the posted list is separate from scannedKeys and
     * scannedMap.
     */
    public final void refreshScannedList() {
        List<StockMoveEntity> entities = new ArrayList<>();
        for (String key : scannedKeys)
            entities.add(scannedMap.get(key));
        moveEntities.postValue(entities);
    }

    /**
     * Null or empty data returns without touching the loading state. Each entry becomes a map of
     * its id and shelfNo, and all are sent in one request.
     */
    public void submitMoves(List<StockMoveEntity> data) {
        if (null == data || data.isEmpty())
            return;
        setLoading(false);
        List<HashMap<String, Object>> params = new ArrayList<>();
        for (StockMoveEntity entity : data) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("id", entity.getId());
            param.put("shelfNo", entity.getShelfNo());
            params.add(param);
        }
        StockApiRepository.submitStockList(params).subscribe(new VMObserver<HttpResult<Object>>(this, this::onMoveResult, this::onSubmitError));
    }

    /**
     * The server message is shown in both cases; only success clears the scanned entries.
     */
    private void onMoveResult(HttpResult<Object> result) throws Exception {
        if (result.isSuccessfully()) {
            scannedMap.clear();
            scannedKeys.clear();
            refreshScannedList();
            setLoading(true);
        } else
            setLoading(true);
        showToast(result.getMsg());
    }

    /**
     * A null entity is ignored; otherwise its whole shelf number becomes the move target.
     */
    public void applyShelfNo(ShelfNoEntity entity) {
        if (null == entity)
            return;
        shelfNoOptional.onNext(RxNullable.of(entity.getWholeNo()));
    }

    /**
     * Upper-cases the input before it enters the shelf pipeline; empty input is dropped.
     */
    public void setShelfNo(String shelfNo) {
        if (TextUtils.isEmpty(shelfNo))
            return;
        shelfNoSubject.onNext(shelfNo.toUpperCase());
    }

    /**
     * Only barcodes passing isValidBarcode are upper-cased and emitted; others are dropped without
     * a message.
     */
    public void setBarcode(String barcode) {
        if (TextUtils.isEmpty(barcode))
            return;
        if (RegexUtils.isValidBarcode(barcode))
            barcodeSubject.onNext(barcode.toUpperCase());
    }

    public final void scanBarcode(String barcode, RxNullable<String> shelfNo) {
        CommonHelper.vibrate(BaseApplication.getInstance(), 100L);
        // A duplicate barcode is refused locally, with no request. Only barcodes from successful
        // lookups are keys, so a failed lookup can be scanned again. A barcode whose lookup is
        // still pending is refused as well.
        if (scannedMap.containsKey(barcode) || null != pendingScans.putIfAbsent(barcode, Boolean.TRUE)) {
            showError("已在扫描列表中");
            setDelayNormal();
            return;
        }
        // The lookup sends the target shelf value. The error path frees the pending claim before
        // reporting, so the barcode can be scanned again.
        StockApiRepository.getStockMove(shelfNo.getValue(), barcode).subscribe(new VMObserver<HttpResult<StockMoveEntity>>(this, r -> onScanResult(barcode, r), t -> {
            pendingScans.remove(barcode);
            onScanError(t);
        }));
    }

    /**
     * The pending claim is released only after the map is updated, so containsKey already refuses
     * the barcode once the claim is gone.
     */
    private void onScanResult(String barcode, HttpResult<StockMoveEntity> result) throws Exception {
        if (result.isSuccessfully()) {
            scannedMap.put(barcode, result.getData());
            scannedKeys.add(0, barcode);
            refreshScannedList();
        } else {
            showToast(result.getMsg());
        }
        pendingScans.remove(barcode);
        setDelayNormal();
    }

    private void onScanError(Throwable t) throws Exception {
        setDelayNormal();
        RequestManager.getInstance().postError(t);
    }

    /**
     * Barcode inputs are checked on the io scheduler and then fed to scanSubject with a scan
     * sound. Shelf inputs pass at most once per 2000 ms, the first in each window winning, before
     * joining scanSubject. Each scanSubject item is paired with the newest target shelf; the skip
     * drops the empty default, so items that arrive before any shelf is applied are discarded by
     * withLatestFrom.
     */
    public void initPipelines() {
        barcodeSubject.skip(1L).observeOn(Schedulers.io()).filter(pair -> checkBarcodeInput(pair)).subscribe(new VMObserver<>(this, VMObserver.LoadingMode.NONE, this::onBarcodeReady));
        shelfNoSubject.skip(1L).throttleFirst(2000L, TimeUnit.MILLISECONDS).filter(this::checkShelfInput).subscribe(new VMObserver<>(this, VMObserver.LoadingMode.NONE, scanSubject::onNext));
        scanSubject.withLatestFrom(shelfNoOptional.compose(RxJavaHelper::ioToMainEmptyOnError).skip(1L), RxTuples.toPair()).subscribe(new VMObserver<>(this, VMObserver.LoadingMode.NONE, pair -> scanBarcode(pair.getValue0(), pair.getValue1())));
    }

    /**
     * A missing target shelf shows a warning, emits the long delay and drops the input; otherwise
     * only non-empty input passes.
     */
    private boolean checkBarcodeInput(String pair) throws Exception {
        if (isShelfNoMissing()) {
            setDelayLong();
            return false;
        } else {
            return !TextUtils.isEmpty(pair);
        }
    }

    private void onBarcodeReady(String pair) throws Exception {
        scanSubject.onNext(pair);
        SoundPoolUtil.playByResId(R.raw.voice_scan, false);
    }

    /**
     * Same check as checkBarcodeInput, but without the long delay.
     */
    private boolean checkShelfInput(String shelfNo) throws Exception {
        if (isShelfNoMissing()) {
            return false;
        } else {
            return !TextUtils.isEmpty(shelfNo);
        }
    }

    /**
     * Shows a warning as a side effect each time it returns true.
     */
    public final boolean isShelfNoMissing() {
        if (shelfNoOptional.getValue().isNull()) {
            ToasterHelper.showWarn("请选择移库后货架号");
            return true;
        } else
            return false;
    }

    public void setLoading(boolean enabled) {
        loadingSubject.onNext(enabled);
    }

    public void resetDelay() {
        delaySubject.onNext(0L);
    }

    public void setDelayNormal() {
        delaySubject.onNext(1000L);
    }

    public void setDelayLong() {
        delaySubject.onNext(1500L);
    }

    public Subject<Boolean> getLoadingSubject() {
        return loadingSubject;
    }

    public BehaviorSubject<Long> getDelaySubject() {
        return delaySubject;
    }

    public LiveData<List<StockMoveEntity>> getMoveList() {
        return moveEntities;
    }

}
