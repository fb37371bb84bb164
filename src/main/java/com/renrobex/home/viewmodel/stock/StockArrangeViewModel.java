/*
 * Collects scanned stock barcodes for a shelf arrangement and submits shelf moves. Codes arrive
 * from two inputs, whole numbers passed on at once and shelf text debounced for two seconds, and
 * both feed scanSubject, where each code is paired with the latest shelf number and looked up by
 * scanStock. Successful lookups are kept in scannedMap keyed by barcode, with scannedIds holding
 * display order newest first, and arrangeList is rebuilt from both after every change.
 * pendingScans blocks a barcode while its lookup runs, and loadingSubject and delaySubject publish
 * values the screen observes around moves and scans.
 */
package com.renrobex.home.viewmodel.stock;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.renrobex.base.RxJavaHelper;
import com.renrobex.base.RxNullable;
import com.renrobex.base.RxTuples;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.api.StockApiRepository;
import com.renrobex.base.request.entity.sendno.ShelfNoEntity;
import com.renrobex.base.request.entity.stock.StockArrangeEntity;
import com.renrobex.base.request.entity.stock.StockEntity;
import com.renrobex.base.request.entity.stock.StockMoveEntity;
import com.renrobex.base.request.entity.stockin.StockInEntity;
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

import io.reactivex.Observable;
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

import org.javatuples.Pair;

public class StockArrangeViewModel extends BaseViewModel<BaseRepository> {
    public StockArrangeViewModel(BaseRepository repository) {
        super(repository);
        // Field initializers run right after super(), so all subjects exist before the streams are
        // wired here; each further call to setupStreams would add another set of subscriptions.
        setupStreams();
    }

    public final Subject<Boolean> loadingSubject = PublishSubject.create();
    /**
     * Holds -1 until a scan finishes; restoreDelay then sets 1000 and clearDelay sets 0.
     */
    public final BehaviorSubject<Long> delaySubject = BehaviorSubject.createDefault(-1L);
    /**
     * Both input subjects start with an empty string that setupStreams skips, so only real input
     * is scanned.
     */
    public final BehaviorSubject<String> wholeNoSubject = BehaviorSubject.createDefault("");
    public final BehaviorSubject<String> shelfInputSubject = BehaviorSubject.createDefault("");
    public final PublishSubject<String> scanSubject = PublishSubject.create();
    public final BehaviorSubject<RxNullable<String>> shelfNoSubject = BehaviorSubject.createDefault(RxNullable.empty());
    public final ConcurrentHashMap<String, StockArrangeEntity> scannedMap = new ConcurrentHashMap<>();
    /**
     * Barcodes in display order, newest at index 0; it must hold exactly the keys of scannedMap
     * for refreshArrangeList to produce no null entries.
     */
    public final List<String> scannedIds = new ArrayList<>();
    /**
     * Barcodes whose lookup is still running; checked together with scannedMap to refuse repeat
     * scans.
     */
    private final ConcurrentHashMap<String, Boolean> pendingScans = new ConcurrentHashMap<>();
    public final SingleLiveData<List<StockArrangeEntity>> arrangeList = new SingleLiveData<>();

    private void onScanPair(Pair<String, RxNullable<String>> pair) throws Exception {
        scanStock(pair.getValue0(), pair.getValue1());
    }

    /**
     * Only whole number input passes through here, so only those codes play the scan sound;
     * debounced shelf input is pushed to scanSubject directly.
     */
    private void emitScan(String barcode) throws Exception {
        scanSubject.onNext(barcode);
        SoundPoolUtil.playByResId(R.raw.voice_scan, false);
    }

    /**
     * On success the barcode moves into scannedMap and to the front of scannedIds, e.g. scanning A
     * then B gives the order [B, A]. The pending mark is removed on both outcomes.
     */
    private void onScanned(String barcode, HttpResult<StockArrangeEntity> result) throws Exception {
        if (result.isSuccessfully()) {
            scannedMap.put(barcode, result.getData());
            scannedIds.add(0, barcode);
            refreshArrangeList();
        } else {
            showToast(result.getMsg());
        }
        pendingScans.remove(barcode);
        restoreDelay();
    }

    /**
     * Only the delay is restored here; the pending mark was already cleared by the error lambda in
     * scanStock.
     */
    private void onScanError(Throwable throwable) throws Exception {
        restoreDelay();
        RequestManager.getInstance().postError(throwable);
    }

    private void onSubmitResult(RequestListener<HttpResult<StockInEntity>> listener, HttpResult<StockInEntity> result) throws Exception {
        if (result.isSuccessfully()) {
            if (listener != null) {
                listener.requestCallback(true, result);
            }
            return;
        }
        showToast(result.getMsg());
    }

    /**
     * A new list is built on each call so observers never hold the live collections; its order
     * follows scannedIds.
     */
    public final void refreshArrangeList() {
        List<StockArrangeEntity> list = new ArrayList<>();
        for (String id : scannedIds) {
            list.add(scannedMap.get(id));
        }
        arrangeList.postValue(list);
    }

    /**
     * Success empties both scanned collections and posts an empty list. Either way the server
     * message is shown and loading is set to true, undoing the false set in moveStocks.
     */
    private void onMoveResult(HttpResult<Object> result) throws Exception {
        if (result.isSuccessfully()) {
            scannedMap.clear();
            scannedIds.clear();
            refreshArrangeList();
            setLoading(true);
        } else {
            setLoading(true);
        }
        showToast(result.getMsg());
    }

    private void onMoveError(Throwable throwable) throws Exception {
        setLoading(true);
        RequestManager.getInstance().postError(throwable);
    }

    public void bindShelf(StockEntity item, String shelf, RequestListener<HttpResult<StockInEntity>> listener) {
        if (item == null || TextUtils.isEmpty(shelf)) {
            return;
        }
        ApiRepository.updateStockCustomerName(item.getId(), shelf)
                .subscribe(new VMObserver<>(this, result -> onSubmitResult(listener, result)));
    }

    /**
     * Unknown keys return early without posting, so the list is republished only when something
     * was really removed.
     */
    public void removeScanned(@NonNull String key) {
        StockArrangeEntity stockArrangeEntity = scannedMap.remove(key);
        if (stockArrangeEntity == null) {
            return;
        }
        scannedIds.remove(key);
        refreshArrangeList();
    }

    /**
     * Maps scanned barcodes to entity ids in display order, skipping any key missing from
     * scannedMap, e.g. scannedIds [B, A] with ids 7 and 3 gives [7, 3].
     */
    @NonNull
    public List<Integer> getScannedEntityIds() {
        List<Integer> stockIds = new ArrayList<>();
        for (String key : scannedIds) {
            StockArrangeEntity entity = scannedMap.get(key);
            if (entity != null) {
                stockIds.add(entity.getId());
            }
        }
        return stockIds;
    }

    /**
     * Returns the whole number of the last chosen shelf, or null while none has been chosen, since
     * the subject starts with RxNullable.empty().
     */
    @Nullable
    public String getShelfNo() {
        return shelfNoSubject.getValue().getValue();
    }

    /**
     * A null or empty list is ignored. Each move becomes a map with id and shelfNo keys, and
     * loading is set to false before the request is sent.
     */
    public void moveStocks(List<StockMoveEntity> moves) {
        if (moves == null || moves.isEmpty()) {
            return;
        }

        setLoading(false);

        List<HashMap<String, Object>> requestPayload = new ArrayList<>();
        for (StockMoveEntity move : moves) {
            HashMap<String, Object> payload = new HashMap<>();
            payload.put("id", move.getId());
            payload.put("shelfNo", move.getShelfNo());
            requestPayload.add(payload);
        }

        StockApiRepository.submitStockList(requestPayload)
                .subscribe(new VMObserver<>(this, this::onMoveResult, this::onMoveError));
    }

    /**
     * Input is upper-cased before it enters the debounced stream, e.g. a12 becomes A12.
     */
    public void onShelfInput(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        shelfInputSubject.onNext(value.toUpperCase());
    }

    public void onShelfNoChanged(ShelfNoEntity item) {
        if (item == null) {
            return;
        }
        shelfNoSubject.onNext(RxNullable.of(item.getWholeNo()));
    }

    /**
     * Values failing RegexUtils.isValidCode are dropped silently; valid ones are upper-cased and
     * scanned at once.
     */
    public void onWholeNoInput(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (RegexUtils.isValidCode(value)) {
            wholeNoSubject.onNext(value.toUpperCase());
        }
    }

    /**
     * The device vibrates for 100 ms on every call, refused duplicates included. The lookup sends
     * the paired shelf number, which may be null when no shelf has been chosen.
     */
    public final void scanStock(String barcode, RxNullable<String> shelfNo) {
        CommonHelper.vibrate(BaseApplication.getInstance(), 100L);

        // A duplicate barcode is refused locally and no request is sent, and the delay is still
        // restored so scanning goes on. A barcode whose lookup is still pending is refused as well.
        if (scannedMap.containsKey(barcode) || null != pendingScans.putIfAbsent(barcode, Boolean.TRUE)) {
            showError("\u5df2\u5728\u626b\u63cf\u5217\u8868\u4e2d");
            restoreDelay();
            return;
        }

        StockApiRepository.getStockArrange(shelfNo.getValue(), barcode)
                .subscribe(new VMObserver<>(this, result -> onScanned(barcode, result), t -> {
                    pendingScans.remove(barcode);
                    onScanError(t);
                }));
    }

    public void setupStreams() {
        // skip(1) drops the BehaviorSubject's initial empty string; values then move to the io
        // scheduler before emitScan runs.
        Observable<String> wholeNoStream = wholeNoSubject
                .skip(1L)
                .observeOn(Schedulers.io())
                .filter(value -> isWholeNoNotEmpty(value));

        wholeNoStream.subscribe(new VMObserver<>(this, VMObserver.LoadingMode.NONE, this::emitScan));

        // debounce waits for 2000 ms without new input, so only the last value of a burst is
        // scanned, e.g. sending A, A1 and A12 quickly scans only A12.
        Observable<String> shelfInputStream = shelfInputSubject
                .skip(1L)
                .debounce(2000L, TimeUnit.MILLISECONDS)
                .filter(value -> isShelfInputNotEmpty(value));

        shelfInputStream.subscribe(new VMObserver<>(this, VMObserver.LoadingMode.NONE, scanSubject::onNext));

        // every code from both inputs is paired with the latest shelf number before scanning
        scanSubject.withLatestFrom(shelfNoSubject.compose(RxJavaHelper::ioToMainEmptyOnError), RxTuples.toPair())
                .subscribe(new VMObserver<>(this, VMObserver.LoadingMode.NONE, this::onScanPair));
    }

    public static boolean isWholeNoNotEmpty(String value) throws Exception {
        return !TextUtils.isEmpty(value);
    }

    public static boolean isShelfInputNotEmpty(String value) throws Exception {
        return !TextUtils.isEmpty(value);
    }

    /**
     * false is sent when a move starts and true when it ends, whether by success, failure or
     * error.
     */
    public void setLoading(boolean value) {
        loadingSubject.onNext(value);
    }

    public void clearDelay() {
        delaySubject.onNext(0L);
    }

    /**
     * Called after every scan outcome, duplicate refusal and scan error, so delaySubject settles
     * at 1000 after each scan.
     */
    public void restoreDelay() {
        delaySubject.onNext(1000L);
    }

    public Subject<Boolean> getLoadingSubject() {
        return loadingSubject;
    }

    public BehaviorSubject<Long> getDelaySubject() {
        return delaySubject;
    }

    public LiveData<List<StockArrangeEntity>> getArrangeList() {
        return arrangeList;
    }
}
