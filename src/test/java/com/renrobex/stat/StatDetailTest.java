package com.renrobex.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.entity.stat.BusinessStatEntity;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.stat.ui.BusinessStatDetailActivity;
import com.renrobex.stat.ui.BusinessStatShelfActivity;
import com.selroren.main.Server;
import com.selroren.main.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubs.server.StubServer;

/** J29: the statistics tab's detail screens, by express brand and by shelf, count a parcel stocked in. */
@RunWith(RobolectricTestRunner.class)
public class StatDetailTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
        StorageUtils.saveUserAcceptProtocol(true);
        Server.await(ApiRepository.addShelf(true, "3", "2"));
        HttpResult<?> in = Server.stockIn("ST2900002", "13900000001", "3-2", 2);
        assertTrue(in.getMsg(), in.isSuccessfully());
    }

    /** The statistics tab, the screen it opens on a tap of the given label, and that screen. */
    private static Intent openFromStatTab(int label) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tabs[1].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StatFragment stat = (StatFragment) main.fragments[1];
        (label == 1 ? stat.binding.textViewOne : stat.binding.textViewThree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void brandDetailListsTheParcelsBrand() throws Exception {
        BusinessStatDetailActivity detail = Robolectric.buildActivity(BusinessStatDetailActivity.class, openFromStatTab(1)).setup().get();
        Server.idleUntil(() -> detail.listAdapter.getItemCount() > 0);
        BusinessStatEntity.StatInfoDTO brand = detail.listAdapter.getItems().get(0);
        assertEquals("按快递品牌", detail.binding.toolbar.titleText.getText().toString());
        assertEquals("中通快递", brand.getName());
        assertEquals(1, brand.getInCount());
    }

    @Test
    public void shelfStatCountsTheParcelOnItsLayer() throws Exception {
        BusinessStatShelfActivity shelves = Robolectric.buildActivity(BusinessStatShelfActivity.class, openFromStatTab(3)).setup().get();
        RecyclerView left = shelves.binding.recyclerLinear;
        Server.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return left.findViewHolderForAdapterPosition(0) != null;
        });
        left.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title).performClick();
        Server.idleUntil(() -> shelves.dataAdapter.getItemCount() > 0);
        assertEquals("2-", shelves.dataAdapter.getItems().get(0).getTitle());
        assertEquals("1", shelves.dataAdapter.getItems().get(1).getTitle());
    }
}
