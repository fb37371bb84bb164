package com.renrobex.home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.ui.HomeFragment;
import com.renrobex.home.ui.notify.NotifyActivity;
import com.renrobex.home.viewmodel.notify.NotifyStockViewModel;
import com.selroren.main.Screens;
import com.selroren.main.Server;
import com.selroren.main.ui.main.MainActivity;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;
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
     * Credits the station and notifies a parcel's customer through the notify view model: the
     * screen's 发送通知 first asks the real-name gate, which a new station does not pass.
     */
    static void notifyParcel(StubServer server, String station, String waybillNo, String customer) throws InterruptedException {
        server.credit(station, new BigDecimal("1.00"));
        int id = Server.stockIn(waybillNo, customer, "A", 2).getData().getId();
        NotifyStockViewModel notify = new NotifyStockViewModel(null);
        notify.submitStockAdd(List.of(id), StorageUtils.getNotifySetting());
        Server.idleUntil(() -> notify.getOpResultLive().getValue() != null || notify.getToastMessage().getValue() != null);
        if (notify.getOpResultLive().getValue() != Enums.OpType.ADD) throw new AssertionError(notify.getToastMessage().getValue());
    }
}
