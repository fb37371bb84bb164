package com.renrobex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.api.MineApiRepository;
import com.renrobex.base.request.entity.recharge.RechargeRecordEntity;
import com.renrobex.mine.ui.recharge.RechargePayActivity;
import com.renrobex.mine.viewmodel.recharge.RechargeMainViewModel;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

import stubs.server.StubServer;

/** J28: a recharge paid from the pay screen leaves an unpaid order and the balance unmoved (payments answer unpaid). */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
    }

    private static RechargeMainViewModel rechargePage() throws InterruptedException {
        RechargeMainViewModel vm = new RechargeMainViewModel(null);
        vm.loadRechargeList();
        Server.idleUntil(() -> vm.getRechargeList().getValue() != null);
        return vm;
    }

    private static List<RechargeRecordEntity> orders() throws InterruptedException {
        Calendar now = Calendar.getInstance();
        return Server.await(MineApiRepository.getRechargeRecordList(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, 1))
                .getData().getList();
    }

    @Test
    public void orderCreatedStaysUnpaid() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargePayActivity.class);
        intent.putExtra("INTENT_KEY_RECHARGE_GOODS_TYPE", Enums.RechargeGoodsType.BALANCE);
        intent.putExtra("INTENT_KEY_RECHARGE_GOODS_INFO", rechargePage().getRechargeList().getValue().getProduct().get(0));
        RechargePayActivity pay = Robolectric.buildActivity(RechargePayActivity.class, intent).setup().get();
        pay.findViewById(com.renrobex.mine.R.id.ll_pay_alipay).performClick();
        pay.findViewById(com.renrobex.mine.R.id.tv_submit).performClick();
        Server.idleUntil(() -> {
            try {
                return !orders().isEmpty();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, orders().get(0).getOrderStatus());
        assertFalse(pay.isFinishing());
        assertEquals(0, BigDecimal.ZERO.compareTo(rechargePage().getRechargeList().getValue().getAccount().getAccount()));
    }
}
