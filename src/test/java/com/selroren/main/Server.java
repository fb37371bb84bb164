package com.selroren.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.api.LoginRegApiRepository;
import com.renrobex.base.request.entity.login.RegisterEntity;
import com.renrobex.base.request.entity.stockin.InStockParamEntity;
import com.renrobex.base.request.entity.stockin.StockInEntity;
import com.renrobex.base.utils.StorageUtils;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import stubs.server.StubServer;

/** Tests' access to the stand-in server: started in-process on a free port, with the app pointed at it. */
public final class Server {

    private static StubServer server;
    private static int accounts;

    /**
     * The server, started once per test JVM and left running: the app's Retrofit services are kept
     * per interface (RetrofitManager.services) with the base URL they were first built with.
     */
    public static synchronized StubServer start() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("station.api", server.url());
        }
        return server;
    }

    /** A phone number no test has registered yet (accounts live as long as the server). */
    public static synchronized String newMobile() {
        return String.format("1380000%04d", ++accounts);
    }

    /** Runs the main looper (where answers are delivered) until the condition holds. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer within 10 s");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** Subscribes to a request of the app's repositories and returns its answer. */
    @SuppressWarnings("unchecked")
    public static <T> T await(Observable<T> request) throws InterruptedException {
        AtomicReference<Object> answer = new AtomicReference<>();
        request.subscribe(answer::set, answer::set);
        idleUntil(() -> answer.get() != null);
        if (answer.get() instanceof Throwable) throw new AssertionError((Throwable) answer.get());
        return (T) answer.get();
    }

    /** Stocks a parcel in through the app's waybill stock-in request (eid: express brand, 0 for none). */
    public static HttpResult<StockInEntity> stockIn(String waybillNo, String mobile, String shelfNo, int eid) throws InterruptedException {
        return stockIn(waybillNo, mobile, shelfNo, eid, 0);
    }

    /** The same, to a storage position of the station (addressId). */
    public static HttpResult<StockInEntity> stockIn(String waybillNo, String mobile, String shelfNo, int eid, int addressId) throws InterruptedException {
        InStockParamEntity.StockBatchInfo parcel = new InStockParamEntity.StockBatchInfo();
        parcel.setAddressId(addressId);
        parcel.setWaybillNo(waybillNo);
        parcel.setMobile(mobile);
        parcel.setShelfNo(shelfNo);
        parcel.setEid(eid);
        InStockParamEntity data = new InStockParamEntity();
        data.setStockBatchInfo(parcel);
        return await(ApiRepository.saveStockIn(data.getRequestParaMap()));
    }

    /** The first text a view tree shows (a toast's view). */
    public static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = text(((ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }

    /** Registers a station account through the app's requests and keeps its token, as login does. */
    public static void register(StubServer server, String mobile, String password) throws InterruptedException {
        await(LoginRegApiRepository.sendVerifyCode(mobile, null, null));
        HttpResult<RegisterEntity> result = await(LoginRegApiRepository.register(mobile, server.lastCode(mobile), password, 0));
        StorageUtils.saveUserTokenApi(result.getData().getToken());
    }
}
