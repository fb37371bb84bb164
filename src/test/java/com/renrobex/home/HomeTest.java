package com.renrobex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The Home tab: today's counts show under their captions, 今日入库 opens today's stock list, a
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

    @Test
    public void aFunctionDraggedInFunctionManagerTakesThatPlaceOnHome() throws Exception {
        MainActivity main = Station.open();
        FunctionManagerActivity more = Station.open(main, "更多", FunctionManagerActivity.class);
        View screen = more.getWindow().getDecorView();
        Screens.tap(screen, "编辑");

        // A long press on 批量入库 (first) and a drag past 存放位置 (fourth), then 完成.
        View first = (View) Screens.find(screen, "批量入库").getParent();
        View fourth = (View) Screens.find(screen, "存放位置").getParent();
        int[] from = new int[2], to = new int[2];
        first.getLocationInWindow(from);
        fourth.getLocationInWindow(to);
        float x = from[0] + first.getWidth() / 2f, y = from[1] + first.getHeight() / 2f;
        float toX = x + to[0] - from[0] + first.getWidth() / 4f;
        long down = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        for (float atX : new float[]{x + 1, toX}) {
            screen.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, atX, y, 0));
            Screens.idle();
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Screens.shot(more, "function-manager-dragged");
        Screens.tap(screen, "完成");
        Station.returnTo(main, more);

        // Home shows the order the drag showed: the first function moved behind the fourth.
        View cell = Screens.find(main.getWindow().getDecorView(), "批量入库");
        while (!(cell instanceof RecyclerView)) {
            cell = (View) cell.getParent();
        }
        RecyclerView grid = (RecyclerView) cell;
        List<String> order = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            order.add(Server.text(grid.getLayoutManager().findViewByPosition(i)));
        }
        assertEquals(List.of("单号入库", "模板管理", "存放位置", "批量入库", "退件出库"), order);
    }
}
