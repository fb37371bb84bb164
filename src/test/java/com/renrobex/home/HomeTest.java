package com.renrobex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.constant.StatEnums;
import com.renrobex.base.db.AppDatabase;
import com.renrobex.base.db.bean.CustomerInfoDbEntity;
import com.renrobex.home.ui.HomeFragment;
import com.renrobex.home.ui.stock.StockListActivity;
import com.renrobex.home.ui.stockout.StockOutActivity;
import com.renrobex.home.viewmodel.customer.CustomerCreateEditViewModel;
import com.selroren.main.Server;
import com.selroren.main.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import stubs.server.StubServer;

/**
 * J05 the Home tab: a parcel stocked in today shows in its counters, the station's customers are
 * synced into the Room database, the 今日入库 counter opens today's stock list and the function
 * grid's 退件出库 opens the stock-out screen in return mode.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
    }

    @Test
    public void homeShowsTodaysCountsAndSyncsCustomers() throws Exception {
        assertTrue(Server.stockIn("YT5000001", "13900000051", "A", 0).isSuccessfully());
        CustomerCreateEditViewModel edit = new CustomerCreateEditViewModel(null);
        edit.addCustomer(0, "13900000051", "李四", "", "幸福路2号", Collections.emptyList());
        Server.idleUntil(() -> edit.getOpType().getValue() == Enums.OpType.ADD);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.fragments[0];
        Server.idleUntil(() -> "1".equals(home.binding.todayInText.getText().toString()));
        assertEquals("1", home.binding.stockText.getText().toString());
        assertEquals("0", home.binding.todayOutText.getText().toString());

        // The customer sync runs a second after the user info arrives, and saves a second later.
        long end = System.currentTimeMillis() + 10_000;
        CustomerInfoDbEntity synced;
        while ((synced = AppDatabase.getInstance().getCustomerInfoDao().queryByCid(1)) == null
                || !"13900000051".equals(synced.getMobile())) {
            assertTrue("customer not synced", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }

        home.binding.stockInTodayLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StockListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(StatEnums.StockType.STOCK_IN_TODAY, next.getSerializableExtra("INTENT_KEY_STAT_STOCK_TYPE"));

        ((View) find(home.binding.recyclerView, "退件出库").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent returnOut = shadowOf(main).getNextStartedActivity();
        assertEquals(StockOutActivity.class.getName(), returnOut.getComponent().getClassName());
        assertEquals(Enums.StockStatus.RETURN_OUT.getValue(), returnOut.getIntExtra("INTENT_KEY_ID_VALUE", 0));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
