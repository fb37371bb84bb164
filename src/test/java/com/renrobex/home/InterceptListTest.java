package com.renrobex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.renrobex.base.constant.Enums;
import com.renrobex.home.ui.intercept.StockInterceptActivity;
import com.renrobex.home.viewmodel.intercept.WaybillNoInterceptViewModel;
import com.selroren.main.Screens;
import com.selroren.main.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** On the intercept list a rule's 备注 is read and changed, and its delete icon removes it, so the parcel stocks in again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InterceptListTest {

    @Test
    public void ruleRowShowsRemarkAndDeletes() throws Exception {
        Activity main = Station.open();
        WaybillNoInterceptViewModel add = new WaybillNoInterceptViewModel(null);
        add.addWaybillIntercept(Enums.CustomInterceptType.WAYBILL_NO, "YT5100001", "客户要求");
        Server.idleUntil(() -> add.getOpResult().getValue() == Enums.OpType.ADD);

        StockInterceptActivity rules = Station.openFromMore(main, "入库拦截", StockInterceptActivity.class);
        View root = rules.getWindow().getDecorView();
        Server.idleUntil(() -> Screens.find(root, "运单号拦截：YT5100001") != null);
        Screens.tap(root, "备注");
        Dialog remark = ShadowDialog.getLatestDialog();
        EditText content = remark.findViewById(R.id.et_content);
        assertEquals("客户要求", content.getText().toString());
        content.setText("放门卫");
        Screens.tap(remark.getWindow().getDecorView(), "确定");
        Server.idleUntil(() -> Screens.find(root, "共 1 条") != null && !remark.isShowing());

        Screens.shot(rules, "intercept-list");
        Screens.tap(rules.findViewById(R.id.iv_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(Screens.find(confirm.getWindow().getDecorView(), "确定要删除这个拦截规则吗?"));
        Screens.tap(confirm.getWindow().getDecorView(), "确认");
        Server.idleUntil(() -> Screens.find(root, "共 0 条") != null);
        assertTrue(Server.stockIn("YT5100001", "13900000511", "A-", 2).isSuccessfully());
    }
}
