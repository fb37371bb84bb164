package com.renrobex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.constant.StatEnums;
import com.renrobex.base.db.AppDatabase;
import com.renrobex.base.db.bean.CustomerInfoDbEntity;
import com.renrobex.home.ui.other.FunctionManagerActivity;
import com.renrobex.home.ui.reply.UserReplyActivity;
import com.renrobex.home.ui.stock.StockListActivity;
import com.renrobex.home.viewmodel.customer.CustomerCreateEditViewModel;
import com.selroren.main.Screens;
import com.selroren.main.Server;
import com.selroren.main.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Collections;

/**
 * J05 the Home tab: today's counts show under their captions, 今日入库 opens today's stock list, a
 * function tapped on 更多 opens, and the station's customers are synced into the Room database.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    @Test
    public void homeShowsTodaysCountsAndOpensWhatIsTapped() throws Exception {
        Server.register(Server.start(), Server.newMobile(), "secret123");
        assertTrue(Server.stockIn("YT5000001", "13900000051", "A-", 0).isSuccessfully());
        CustomerCreateEditViewModel edit = new CustomerCreateEditViewModel(null);
        edit.addCustomer(0, "13900000051", "李四", "", "幸福路2号", Collections.emptyList());
        Server.idleUntil(() -> edit.getOpType().getValue() == Enums.OpType.ADD);

        MainActivity main = Screens.main();
        View home = main.getWindow().getDecorView();
        Server.idleUntil(() -> "1".equals(String.valueOf(((android.widget.TextView) home.findViewById(R.id.tv_today_in)).getText())));
        Screens.shot(main, "home");
        for (String caption : new String[]{"今日出库", "库存", "未通知", "通知失败", "提醒件", "超期件", "扫码入库", "取件出库"}) {
            Screens.assertSeen(Screens.find(home, caption));
        }

        Screens.tap(home, "今日入库");
        StockListActivity today = Screens.next(StockListActivity.class);
        assertEquals(StatEnums.StockType.STOCK_IN_TODAY, today.getIntent().getSerializableExtra("INTENT_KEY_STAT_STOCK_TYPE"));

        Screens.tap(home, "更多");
        FunctionManagerActivity more = Screens.next(FunctionManagerActivity.class);
        Station.touch(Screens.find(more.getWindow().getDecorView(), "用户回复"));
        assertTrue(more.isFinishing());
        shadowOf(main).receiveResult(more.getIntent(), Activity.RESULT_OK, shadowOf(more).getResultIntent());
        Screens.idle();
        Screens.next(UserReplyActivity.class);

        // The customer sync runs a second after the user info arrives, and saves a second later.
        long end = System.currentTimeMillis() + 10_000;
        CustomerInfoDbEntity synced;
        while ((synced = AppDatabase.getInstance().getCustomerInfoDao().queryByCid(1)) == null
                || !"13900000051".equals(synced.getMobile())) {
            assertTrue("customer not synced", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
    }
}
