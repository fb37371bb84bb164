package com.renrobex.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;

import com.renrobex.base.db.utils.UserInfoUtils;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.mine.ui.AboutActivity;
import com.renrobex.mine.ui.account.SwitchAccountActivity;
import com.renrobex.mine.ui.setting.MineSettingActivity;
import com.selroren.main.Screens;
import com.selroren.main.Server;
import com.selroren.main.ui.login.ImproveInfoActivity;
import com.selroren.main.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StubServer;

/** Mine › 设置: 换账号登录 to an account this device remembers, 关于, and 退出登录. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AccountSwitchTest {
    private final String other = Server.newMobile();
    private String mine;

    @Before
    public void setUp() throws Exception {
        StubServer server = Server.start();
        // the other account logged in here before with 记住密码 on, and its home screen loaded
        Server.register(server, other, "other123");
        UserInfoUtils.saveLoginUser(other, "other123");
        UserInfoUtils.updateUserInfo(Server.await(ApiRepository.getUserInfo()).getData(), false);
        Server.register(server, Server.newMobile(), "secret123");
        mine = StorageUtils.getUserTokenApi();
        StorageUtils.saveUserAcceptProtocol(true);
    }

    private static MineSettingActivity openSettings() throws Exception {
        MineFragment tab = MineTest.openMine();
        Screens.tap(tab.binding.ivSetting);
        MineSettingActivity settings = Screens.next(MineSettingActivity.class);
        Screens.shot(settings, "account-settings");
        return settings;
    }

    @Test
    public void switchesToRememberedAccount() throws Exception {
        Screens.tap(openSettings().getWindow().getDecorView(), "换账号登录");
        SwitchAccountActivity accounts = Screens.next(SwitchAccountActivity.class);
        Screens.shot(accounts, "account-switch");
        Screens.assertSeen(Screens.find(accounts.getWindow().getDecorView(), "切换其他账号"));
        Screens.tap(accounts.getWindow().getDecorView(), other);
        Server.idleUntil(() -> shadowOf(accounts).peekNextStartedActivity() != null);
        // the other account has not completed its station info yet
        Intent improve = Screens.next(ImproveInfoActivity.class).getIntent();
        String token = improve.getStringExtra("INTENT_KEY_TOKEN");
        assertFalse(TextUtils.isEmpty(token));
        assertNotEquals(mine, token);
    }

    @Test
    public void aboutThenLogoutReturnsToLogin() throws Exception {
        MineSettingActivity settings = openSettings();
        Screens.tap(settings.getWindow().getDecorView(), "关于");
        AboutActivity about = Screens.next(AboutActivity.class);
        Screens.shot(about, "account-about");
        Screens.assertSeen(Screens.find(about.getWindow().getDecorView(), "联系我们"));
        Screens.tap(settings.getWindow().getDecorView(), "退出登录");
        assertTrue(TextUtils.isEmpty(StorageUtils.getUserTokenApi()));
        Screens.next(LoginActivity.class);
    }
}
