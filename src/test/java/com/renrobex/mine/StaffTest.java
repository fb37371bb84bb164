package com.renrobex.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.account.SubAccountListEntity;
import com.renrobex.mine.viewmodel.MineViewModel;
import com.renrobex.mine.viewmodel.account.EmployeeCreateViewModel;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StubServer;

/** J32: an employee account created (with its SMS code) is listed in the mine tab's staff list; through the view models. */
@RunWith(RobolectricTestRunner.class)
public class StaffTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
    }

    @Test
    public void employeeAddedIsListed() throws Exception {
        String mobile = Server.newMobile();
        EmployeeCreateViewModel vm = new EmployeeCreateViewModel(null);
        vm.sendVerifyCode(mobile);
        Server.idleUntil(() -> vm.getCreated().getValue() != null);
        vm.createEmployee("yg0001", "李四", mobile, server.lastCode(mobile), "staff123");
        Server.idleUntil(() -> vm.getOpType().getValue() == Enums.OpType.ADD);

        AtomicReference<SubAccountListEntity> list = new AtomicReference<>();
        new MineViewModel(null).fetchSubAccounts((ok, data) -> list.set(data));
        Server.idleUntil(() -> list.get() != null);
        assertEquals(1, list.get().getSubData().size());
        assertEquals("yg0001", list.get().getSubData().get(0).getUsername());
    }

    @Test
    public void employeeNeedsCodeForMobile() {
        EmployeeCreateViewModel vm = new EmployeeCreateViewModel(null);
        vm.createEmployee("yg0002", "王五", "13900000008", "", "staff123");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入验证码", vm.getToastMessage().getValue());
    }
}
