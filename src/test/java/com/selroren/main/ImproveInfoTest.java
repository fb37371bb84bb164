package com.selroren.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.renrobex.base.AppCommonLogic;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.api.LoginRegApiRepository;
import com.renrobex.base.utils.StorageUtils;
import com.selroren.main.ui.login.ImproveInfoActivity;
import com.selroren.main.ui.login.LoginActivity;
import com.selroren.main.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * A station just registered logs in by password, is sent to 完善信息, picks its region four
 * levels deep in the region picker (the bundled region database) and reaches the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImproveInfoTest {
    private final String mobile = Server.newMobile();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, mobile, "secret123");
        AppCommonLogic.clearLoginCache();
        StorageUtils.saveUserAcceptProtocol(true);
        StorageUtils.saveLoginType(Enums.LoginType.PASSWORD);
        StorageUtils.saveAgreeTerms(true);
    }

    /** Picks a region in the region picker, one level after another, as a user taps them. */
    public static void pickRegion(String... places) throws Exception {
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String place : places) {
            Server.idleUntil(() -> Screens.find(picker, place) != null);
            Screens.tap(picker, place);
        }
        Screens.idle();
    }

    @Test
    public void newStationPicksRegionAndReachesMain() throws Exception {
        LoginActivity login = LoginTest.openLogin();
        View root = login.getWindow().getDecorView();
        LoginTest.type(root, "请输入手机号/用户编号", mobile);
        LoginTest.type(root, "请输入密码", "secret123");
        Screens.tap(root, "登录");
        Server.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

        ImproveInfoActivity improve = Screens.next(ImproveInfoActivity.class);
        View form = improve.getWindow().getDecorView();
        LoginTest.type(form, "驿站名称（4~15位中文、字母和数字）", "幸福驿站");
        LoginTest.type(form, "联系人（2~6位中文）", "张三");
        LoginTest.type(form, "详细地址（5~20位）", "文三路100号");
        Screens.tap(form, "提交");
        assertEquals("请选择所在地区", Server.text(ShadowToast.getLatestToast().getView()));

        Screens.tap(form, "请选择所在地区");
        Screens.shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "improve-picker");
        pickRegion("浙江省", "杭州市", "西湖区", "西溪街道");
        Screens.assertSeen(Screens.find(form, "浙江省-杭州市-西湖区-西溪街道"));
        Screens.shot(improve, "improve-info");
        Screens.tap(form, "提交");
        Server.idleUntil(() -> shadowOf(improve).peekNextStartedActivity() != null);
        Screens.next(MainActivity.class);
        assertFalse(Server.await(LoginRegApiRepository.loginByUsername(mobile, "secret123")).getData().isNeedComplement());
    }
}
