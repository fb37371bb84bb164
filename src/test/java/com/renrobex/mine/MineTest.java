package com.renrobex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.api.LoginRegApiRepository;
import com.renrobex.mine.viewmodel.deactivate.AccountDeactivateViewModel;
import com.renrobex.mine.viewmodel.personinfo.UpdateNickNameViewModel;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** Mine tab: J33 profile and J38 deactivate account; through their view models. */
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
    public void deactivatedAccountCannotLogIn() throws Exception {
        AccountDeactivateViewModel vm = new AccountDeactivateViewModel(null);
        vm.deactivateAccount();
        Server.idleUntil(() -> vm.getOpType().getValue() == Enums.OpType.DELETE);
        assertFalse(Server.await(LoginRegApiRepository.loginByUsername(mobile, "secret123")).isSuccessfully());
    }
}
