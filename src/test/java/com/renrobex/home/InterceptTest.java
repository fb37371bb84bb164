package com.renrobex.home;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.renrobex.base.dialog.SelectFunctionDialog;
import com.renrobex.home.ui.intercept.StockInterceptActivity;
import com.renrobex.home.ui.intercept.WaybillNoCustomInterceptActivity;
import com.renrobex.home.ui.intercept.WaybillNoInterceptActivity;
import com.selroren.main.Screens;
import com.selroren.main.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** A waybill rule added on the intercept screens (更多 › 入库拦截) is listed and stops that parcel's stock-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InterceptTest {

    @Test
    public void ruleAddedOnScreenIsListedAndIntercepts() throws Exception {
        Activity main = Station.open();
        StockInterceptActivity rules = Station.openFromMore(main, "入库拦截", StockInterceptActivity.class);
        View root = rules.getWindow().getDecorView();
        Screens.tap(root, "添加拦截");
        SelectFunctionDialog kinds = (SelectFunctionDialog) ShadowDialog.getLatestDialog();
        kinds.picker.selectPositionByTitle(0, "运单号拦截"); // the wheel turned to 运单号拦截
        Screens.tap(kinds.getWindow().getDecorView(), "确定");

        WaybillNoInterceptActivity add = Screens.next(WaybillNoInterceptActivity.class);
        View form = add.getWindow().getDecorView();
        Station.type((android.widget.EditText) Screens.find(form, "请输入或扫描运单号"), "YT2200001");
        Station.type((android.widget.EditText) Screens.find(form, "请输入备注"), "客户要求");
        Screens.shot(add, "intercept-add");
        Screens.tap(form, "提交");
        Server.idleUntil(add::isFinishing);
        Station.returnTo(rules, add);
        Server.idleUntil(() -> Screens.find(root, "运单号拦截：YT2200001") != null);
        Screens.shot(rules, "intercept-list");

        assertTrue(Server.stockIn("YT2200001", "13900000221", "A-", 2).getMsg().contains("拦截"));
    }

    /** A number longer than 自定义运单号拦截 allows (5) is not cut down and submitted as a rule for a different number. */
    @Test
    public void tooLongCustomNumberIsNotCutIntoARule() throws Exception {
        Activity main = Station.open();
        StockInterceptActivity rules = Station.openFromMore(main, "入库拦截", StockInterceptActivity.class);
        Screens.tap(rules.getWindow().getDecorView(), "添加拦截");
        SelectFunctionDialog kinds = (SelectFunctionDialog) ShadowDialog.getLatestDialog();
        kinds.picker.selectPositionByTitle(0, "自定义运单号拦截");
        Screens.tap(kinds.getWindow().getDecorView(), "确定");

        WaybillNoCustomInterceptActivity add = Screens.next(WaybillNoCustomInterceptActivity.class);
        View form = add.getWindow().getDecorView();
        Station.type((android.widget.EditText) Screens.find(form, "请输入运单号，每行一个"), "YT2200002");
        Screens.tap(form, "提交");
        long until = System.currentTimeMillis() + 1500; // time for an answer, had a rule been sent
        Server.idleUntil(() -> add.isFinishing() || System.currentTimeMillis() > until);
        Screens.tap(add.binding.titleBar.backLayout);

        StockInterceptActivity again = Station.openFromMore(main, "入库拦截", StockInterceptActivity.class);
        Server.idleUntil(() -> again.binding.summary.getText().length() > 0);
        Screens.shot(again, "intercept-custom-too-long");
        assertNull("the cut number YT220 was submitted as a rule", Screens.find(again.getWindow().getDecorView(), "自定义运单号拦截：YT220"));
    }
}
