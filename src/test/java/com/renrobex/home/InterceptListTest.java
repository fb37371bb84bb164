package com.renrobex.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renrobex.base.constant.Enums;
import com.renrobex.home.ui.intercept.StockInterceptActivity;
import com.renrobex.home.viewmodel.intercept.WaybillNoInterceptViewModel;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** J22: the intercept screen shows the station's rules as list rows. */
@RunWith(RobolectricTestRunner.class)
public class InterceptListTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
    }

    @Test
    public void interceptScreenShowsRuleRows() throws Exception {
        WaybillNoInterceptViewModel add = new WaybillNoInterceptViewModel(null);
        add.addWaybillIntercept(Enums.CustomInterceptType.WAYBILL_NO, "YT5100001", "客户要求");
        Server.idleUntil(() -> add.getOpResult().getValue() == Enums.OpType.ADD);

        StockInterceptActivity screen = Robolectric.buildActivity(StockInterceptActivity.class).setup().get();
        Server.idleUntil(() -> screen.binding.recyclerView.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.binding.recyclerView.getChildCount());
    }
}
