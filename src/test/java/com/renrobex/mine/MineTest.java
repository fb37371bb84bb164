package com.renrobex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.api.LoginRegApiRepository;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.mine.ui.deactivate.AccountDeactivateActivity;
import com.renrobex.mine.ui.personinfo.DeviceManagerActivity;
import com.renrobex.mine.ui.personinfo.PersonInfoActivity;
import com.renrobex.mine.ui.personinfo.UpdateNickNameActivity;
import com.renrobex.mine.ui.setting.MineSettingActivity;
import com.selroren.main.Screens;
import com.selroren.main.Server;
import com.selroren.main.ui.login.LoginActivity;
import com.selroren.main.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** Mine tab: the profile's nickname and devices, deactivating the account; from the main screen, through the screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class MineTest {
    private final String mobile = Server.newMobile();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, mobile, "secret123");
        StorageUtils.saveUserAcceptProtocol(true);
    }

    /** The main screen's Mine tab, once its station info has loaded. */
    public static MineFragment openMine() throws Exception {
        MainActivity main = Screens.main();
        Screens.tap(main.getWindow().getDecorView(), "我的");
        MineFragment mine = (MineFragment) main.fragments[3];
        Server.idleUntil(() -> mine.stationInfo != null);
        Screens.idle();
        return mine;
    }

    @Test
    public void profileNicknameIsChanged() throws Exception {
        MineFragment mine = openMine();
        Screens.shot(mine.requireActivity(), "mine-tab");
        Screens.tap(mine.binding.llPersonInfo);

        PersonInfoActivity info = Screens.next(PersonInfoActivity.class);
        Screens.shot(info, "mine-profile");
        Screens.tap(info.getWindow().getDecorView(), "昵称");

        UpdateNickNameActivity nick = Screens.next(UpdateNickNameActivity.class);
        View form = nick.getWindow().getDecorView();
        Screens.find(form, mobile).setText("幸福驿站");
        Screens.shot(nick, "mine-nickname");
        Screens.tap(form, "保存");
        Server.idleUntil(nick::isFinishing);
        assertEquals("幸福驿站", Server.await(ApiRepository.getUserInfo()).getData().getNickname());

        Screens.tap(info.getWindow().getDecorView(), "登录设备管理");
        Screens.shot(Screens.next(DeviceManagerActivity.class), "mine-devices");
    }

    @Test
    public void deactivatedAccountIsLoggedOut() throws Exception {
        MineFragment mine = openMine();
        Screens.assertSeen(Screens.find(mine.requireView(), "设置")); // the word on the gear
        Screens.tap(mine.binding.ivSetting);
        MineSettingActivity settings = Screens.next(MineSettingActivity.class);
        Screens.shot(settings, "mine-settings");
        Screens.tap(settings.getWindow().getDecorView(), "注销账号");

        AccountDeactivateActivity deactivate = Screens.next(AccountDeactivateActivity.class);
        Screens.shot(deactivate, "mine-deactivate");
        Screens.tap(deactivate.getWindow().getDecorView(), "确认注销");
        Dialog confirm = ShadowDialog.getLatestDialog();
        Screens.shot(confirm.getWindow().getDecorView(), "mine-deactivate-dialog");
        Screens.tap(confirm.getWindow().getDecorView(), "确认注销");
        Server.idleUntil(() -> TextUtils.isEmpty(StorageUtils.getUserTokenApi()));
        Screens.next(LoginActivity.class);
        assertFalse(Server.await(LoginRegApiRepository.loginByUsername(mobile, "secret123")).isSuccessfully());
    }
}
