package com.renrobex.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.entity.stat.BusinessStatDetailEntity;
import com.renrobex.base.request.entity.stat.BusinessStatEntity;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.stat.ui.BusinessStatDetailActivity;
import com.renrobex.stat.ui.BusinessStatShelfActivity;
import com.selroren.main.Screens;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** From the 统计 tab, 按货架统计 counts a parcel on its shelf layer and 按员工账号 lists the account with its id. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class StatDetailTest {
    private View stat;

    @Before
    public void setUp() throws Exception {
        Server.register(Server.start(), Server.newMobile(), "secret123");
        StorageUtils.saveUserAcceptProtocol(true);
        Server.await(ApiRepository.addShelf(true, "3", "2"));
        HttpResult<?> in = Server.stockIn("ST2900002", "13900000001", "3-2-", 2);
        assertTrue(in.getMsg(), in.isSuccessfully());
        stat = Screens.main().getWindow().getDecorView();
        Screens.tap(stat, "统计");
    }

    @Test
    public void shelfStatCountsTheParcelOnItsLayer() throws Exception {
        Screens.tap(stat, "按货架统计 >");
        BusinessStatShelfActivity shelves = Screens.next(BusinessStatShelfActivity.class);
        Screens.tap(Screens.waitFor(shelves, "3-"), "3-");
        Server.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return Screens.find(shelves.getWindow().getDecorView(), "2-") != null;
        });
        assertEquals("1", shelves.dataAdapter.getItems().get(1).getTitle());
        Screens.shot(shelves, "stat-shelf");
    }

    @Test
    public void staffDetailListsTheAccount() throws Exception {
        Screens.tap(stat, "按员工账号 >");
        BusinessStatDetailActivity staff = Screens.next(BusinessStatDetailActivity.class);
        Server.idleUntil(() -> staff.listAdapter.getItemCount() > 0);
        assertEquals(1, staff.listAdapter.getItems().get(0).getInCount());
        Screens.waitFor(staff, staff.listAdapter.getItems().get(0).getName());
        Screens.shot(staff, "stat-staff");
    }

    @Test
    public void staffDetailKeepsTheAccountId() throws Exception {
        String uid = Server.await(ApiRepository.getUserInfo()).getData().getUidString();
        Screens.tap(stat, "按员工账号 >");
        BusinessStatDetailActivity staff = Screens.next(BusinessStatDetailActivity.class);
        Server.idleUntil(() -> staff.listAdapter.getItemCount() > 0);
        BusinessStatEntity.StatInfoDTO item = staff.listAdapter.getItems().get(0);
        assertTrue(item.getClass().getName(), item instanceof BusinessStatDetailEntity.StatInfoDTO);
        assertEquals(uid, String.valueOf(((BusinessStatDetailEntity.StatInfoDTO) item).getUid()));
    }
}
