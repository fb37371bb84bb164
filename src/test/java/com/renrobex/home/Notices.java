package com.renrobex.home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.api.TemplateApiRepository;
import com.renrobex.home.ui.HomeFragment;
import com.renrobex.home.ui.notify.NotifyActivity;
import com.renrobex.home.ui.notify.NotifyStockActivity;
import com.selroren.main.Screens;
import com.selroren.main.Server;
import com.selroren.main.ui.main.MainActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/** Shared steps of the notify, send-record and reply tests. */
final class Notices {

    /** Home's 通知管理 tile; while its layout shows no word, the tile's own view is clicked. */
    static NotifyActivity openHub(MainActivity main) {
        View root = main.getWindow().getDecorView();
        if (Screens.find(root, "通知管理") != null) {
            Screens.tap(root, "通知管理");
        } else {
            ((HomeFragment) main.fragments[0]).binding.notifyLayout.performClick();
            Screens.idle();
        }
        return Screens.next(NotifyActivity.class);
    }

    /** Waits for the condition while the app's clock runs on (refresh animations, delayed posts). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        Server.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        });
    }

    /** The window shown last (a popup menu or dialog over the screen). */
    @SuppressWarnings("unchecked")
    static View lastWindow() {
        try {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> shown = (List<View>) views.get(global);
        return shown.get(shown.size() - 1);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Makes the station one that may notify: its identity approved (the ID photos sent as 实名认证's
     * photo form sends them) and a storage position, approved; returns the position's id.
     */
    static int verifiedWithPosition() throws Exception {
        String photo = File.createTempFile("idcard", ".jpg").getPath();
        Server.await(ApiRepository.submitIdCardVerify(0, "110105199003076638", "张三", photo, photo, photo));
        HttpResult<Object> position = Server.await(TemplateApiRepository.queryTemplate(Map.of("stationName", "东门货架",
                "contactNumber", "13900000071", "businessStartTime", "08:00", "province", "浙江省", "city", "杭州市",
                "district", "西湖区", "detailAddress", "文三路1号")));
        return ((Number) ((Map<?, ?>) position.getData()).get("id")).intValue();
    }

    /**
     * Credits the station and notifies a parcel's customer as a user does: 通知管理 › 库存未通知件 ›
     * 发送通知, confirmed in the charge dialog.
     */
    static void notifyParcel(StubServer server, String station, String waybillNo, String customer) throws Exception {
        server.credit(station, new BigDecimal("1.00"));
        Server.stockIn(waybillNo, customer, "A", 2, verifiedWithPosition());
        Screens.tap(openHub(Screens.main()).getWindow().getDecorView(), "库存未通知件");
        NotifyStockActivity stock = Screens.next(NotifyStockActivity.class);
        View list = stock.getWindow().getDecorView();
        Server.idleUntil(() -> Screens.find(list, waybillNo) != null);
        Screens.tap(list, "发送通知");
        Server.idleUntil(() -> Screens.find(lastWindow(), "通知计费") != null);
        Screens.tap(lastWindow(), "确定");
        Server.idleUntil(() -> stock.getViewModel().getOpResultLive().getValue() == Enums.OpType.ADD);
    }
}
