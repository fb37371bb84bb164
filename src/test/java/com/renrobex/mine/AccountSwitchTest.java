package com.renrobex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import com.pelvaren.custom.rxbus.RxBus;
import com.renrobex.base.event.AppEvent;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.mine.viewmodel.account.SwitchAccountViewModel;
import com.selroren.main.Server;
import com.selroren.main.ui.login.LoginActivity;
import com.selroren.main.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** J37: log out (the settings screen's AppEvent 16) and switch account. */
@RunWith(RobolectricTestRunner.class)
public class AccountSwitchTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
    }

    @Test
    public void logoutClearsTokenAndReturnsToLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RxBus.getInstance().postWithoutCache(new AppEvent(AppEvent.EVENT_CODE_16));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TextUtils.isEmpty(StorageUtils.getUserTokenApi()));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void switchLogsInToOtherAccount() throws Exception {
        String mine = StorageUtils.getUserTokenApi();
        String other = Server.newMobile();
        Server.register(server, other, "other123");
        StorageUtils.saveUserTokenApi(mine);
        SwitchAccountViewModel vm = new SwitchAccountViewModel(null);
        vm.switchAccount(other, "other123");
        Server.idleUntil(() -> vm.getLoginEntity().getValue() != null);
        assertNotEquals(mine, vm.getLoginEntity().getValue().getToken());
        assertEquals(other, vm.getLoginEntity().getValue().getLocalLoginName());
    }

    @Test
    public void switchNeedsPassword() {
        SwitchAccountViewModel vm = new SwitchAccountViewModel(null);
        vm.switchAccount("13800000000", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("密码不能为空", vm.getToastMessage().getValue());
    }
}
