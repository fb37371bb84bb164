package com.renrobex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.api.LoginRegApiRepository;
import com.renrobex.mine.viewmodel.deactivate.AccountDeactivateViewModel;
import com.renrobex.mine.viewmodel.personinfo.UpdateNickNameViewModel;
import com.renrobex.mine.viewmodel.recharge.RechargeMainViewModel;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import stubs.server.StubServer;

/** Mine tab: J33 profile, J28 recharge page, J38 deactivate account; through their view models. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private final String mobile = Server.newMobile();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, mobile, "secret123");
    }

    @Test
    public void nickNameChangeIsShown() throws Exception {
        UpdateNickNameViewModel vm = new UpdateNickNameViewModel(null);
        vm.updateNickName("幸福驿站");
        Server.idleUntil(() -> vm.getNickNameResult().getValue() == Enums.OpType.EDIT);
        assertEquals("幸福驿站", Server.await(ApiRepository.getUserInfo()).getData().getNickname());
    }

    @Test
    public void rechargePageShowsBalanceAndProducts() throws Exception {
        RechargeMainViewModel vm = new RechargeMainViewModel(null);
        vm.loadRechargeList();
        Server.idleUntil(() -> vm.getRechargeList().getValue() != null);
        assertEquals(0, BigDecimal.ZERO.compareTo(vm.getRechargeList().getValue().getAccount().getAccount()));
        assertFalse(vm.getRechargeList().getValue().getProduct().isEmpty());
    }

    @Test
    public void deactivatedAccountCannotLogIn() throws Exception {
        AccountDeactivateViewModel vm = new AccountDeactivateViewModel(null);
        vm.deactivateAccount();
        Server.idleUntil(() -> vm.getOpType().getValue() == Enums.OpType.DELETE);
        assertFalse(Server.await(LoginRegApiRepository.loginByUsername(mobile, "secret123")).isSuccessfully());
    }
}
