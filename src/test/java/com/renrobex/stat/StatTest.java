package com.renrobex.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.renrobex.base.request.HttpResult;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.ui.stock.StockListActivity;
import com.renrobex.stat.ui.BusinessStatDetailActivity;
import com.selroren.main.Screens;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The 统计 tab counts a parcel stocked in, and its brand and daily details list it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class StatTest {

    @Before
    public void setUp() throws Exception {
        Server.register(Server.start(), Server.newMobile(), "secret123");
        StorageUtils.saveUserAcceptProtocol(true);
        HttpResult<?> in = Server.stockIn("ST2900001", "13900000001", "A-", 2);
        assertTrue(in.getMsg(), in.isSuccessfully());
    }

    @Test
    public void parcelStockedInIsCounted() throws Exception {
        Activity main = Screens.main();
        View root = main.getWindow().getDecorView();
        Screens.tap(root, "统计");
        Server.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            View stock = Screens.find(root, "库存");
            return stock != null && "1".contentEquals(((android.widget.TextView) ((View) stock.getParent()).findViewById(R.id.tv_content)).getText());
        });
        Screens.shot(main, "stat");
        Screens.assertSeen(Screens.find(root, "帮助")); // the word on the help icon

        Screens.tap(root, "按快递品牌 >");
        BusinessStatDetailActivity brand = Screens.next(BusinessStatDetailActivity.class);
        Screens.waitFor(brand, "中通快递");
        assertEquals("按快递品牌", brand.binding.toolbar.titleText.getText().toString());
        Screens.shot(brand, "stat-brand");

        Screens.tap(root, "每日包裹详情 >");
        BusinessStatDetailActivity daily = Screens.next(BusinessStatDetailActivity.class);
        Server.idleUntil(() -> daily.listAdapter.getItemCount() > 0);
        Screens.shot(daily, "stat-daily");

        // 超时件 opens its list, whose help word tells which parcels it holds.
        Screens.tap(root, "超时件");
        StockListActivity overdue = Screens.next(StockListActivity.class);
        Screens.shot(overdue, "stat-overdue");
        Screens.tap(overdue.getWindow().getDecorView(), "帮助");
        Screens.assertSeen(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "超时件：是指入库8-30天的在库件包裹"));
    }
}
