package com.renrobex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.base.request.api.MineApiRepository;
import com.renrobex.base.request.entity.recharge.RechargeRecordEntity;
import com.renrobex.home.ui.photo.PhotoStorageActivity;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import stubs.server.StubServer;

/** J27: the photo packages are shown; buying one leaves an unpaid order (payments answer unpaid). */
@RunWith(RobolectricTestRunner.class)
public class PhotoStorageTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
    }

    private static List<RechargeRecordEntity> photoOrders() throws InterruptedException {
        Calendar now = Calendar.getInstance();
        return Server.await(MineApiRepository.getRechargeRecords(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, 1))
                .getData().getList();
    }

    private static PhotoStorageActivity storageScreen() throws InterruptedException {
        PhotoStorageActivity storage = Robolectric.buildActivity(PhotoStorageActivity.class).setup().get();
        RecyclerView list = storage.binding.recyclerView;
        Server.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.findViewHolderForAdapterPosition(0) != null;
        });
        return storage;
    }

    @Test
    public void packageBoughtStaysUnpaid() throws Exception {
        PhotoStorageActivity storage = storageScreen();
        View first = storage.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(2, storage.adapter.getItemCount());
        assertEquals("1000次", ((TextView) first.findViewById(R.id.tv_item_name)).getText().toString());

        first.findViewById(R.id.ll_item).performClick();
        storage.binding.firstLayout.performClick();
        storage.binding.shapeTextView.performClick();
        Server.idleUntil(() -> {
            try {
                return !photoOrders().isEmpty();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        RechargeRecordEntity order = photoOrders().get(0);
        assertEquals(0, order.getOrderStatus());
        assertEquals("1000次", order.getProductName());
        assertFalse(storage.isFinishing());
        assertEquals("0", storage.binding.firstTextView.getText().toString());
    }

    @Test
    public void noPackageChosenIsRefused() throws Exception {
        PhotoStorageActivity storage = storageScreen();
        storage.binding.shapeTextView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择套餐", Server.text(ShadowToast.getLatestToast().getView()));
        assertTrue(photoOrders().isEmpty());
    }
}
