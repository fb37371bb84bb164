package com.selroren.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.renrobex.base.AppCommonLogic;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.api.LoginRegApiRepository;
import com.renrobex.base.utils.StorageUtils;
import com.selroren.main.ui.login.LoginActivity;
import com.selroren.main.ui.login.RegisterActivity;
import com.selroren.main.ui.password.UpdatePwdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * What the login, register and password-reset screens answer to input they refuse, and
 * that a refused reset keeps the password.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginChecksTest {
    private final String mobile = Server.newMobile();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, mobile, "secret123");
        AppCommonLogic.clearLoginCache();
        StorageUtils.saveUserAcceptProtocol(true);
        StorageUtils.saveLoginType(Enums.LoginType.VERIFY_CODE);
        StorageUtils.saveAgreeTerms(false);
    }

    /** The toast the last tap brought up (answers from the server are waited for). */
    private static String toast() throws Exception {
        Server.idleUntil(() -> ShadowToast.getLatestToast() != null);
        return Server.text(ShadowToast.getLatestToast().getView());
    }

    private static void tapAndExpect(View root, String word, String answer) throws Exception {
        ShadowToast.reset();
        Screens.tap(root, word);
        assertEquals(answer, toast());
    }

    @Test
    public void loginRefusesMissingInput() throws Exception {
        LoginActivity login = LoginTest.openLogin();
        View root = login.getWindow().getDecorView();
        tapAndExpect(root, "获取验证码", "手机号不能为空");
        tapAndExpect(root, "登录", "请先阅读并接受协议");
        Screens.tap(root, "我已阅读并同意");
        LoginTest.type(root, "请输入手机号", mobile);
        tapAndExpect(root, "登录", "验证码不能为空");
        Screens.tap(root, "切换登录方式");
        LoginTest.type(root, "请输入密码", "wrong-password");
        tapAndExpect(root, "登录", "账号或密码错误");
    }

    @Test
    public void registerAndResetRefuseBadInput() throws Exception {
        LoginActivity login = LoginTest.openLogin();
        View root = login.getWindow().getDecorView();
        Screens.tap(root, "注册账号");
        RegisterActivity register = Screens.next(RegisterActivity.class);
        LoginTest.type(register.getWindow().getDecorView(), "请输入手机号", "123");
        register.binding.ivAgreement.performClick();
        ShadowToast.reset();
        Screens.tap(register.binding.btnRegister);
        assertEquals("请输入正确的手机号", toast());

        Screens.tap(root, "切换登录方式");
        Screens.tap(root, "忘记密码？");
        UpdatePwdActivity reset = Screens.next(UpdatePwdActivity.class);
        View form = reset.getWindow().getDecorView();
        LoginTest.type(form, "请输入手机号", mobile);
        Screens.tap(form, "获取验证码");
        Server.idleUntil(() -> server.lastCode(mobile) != null);
        LoginTest.type(form, "请输入验证码", "0000".equals(server.lastCode(mobile)) ? "1111" : "0000");
        LoginTest.type(form, "请输入6~16位新密码", "123");
        tapAndExpect(form, "确定", "请输入6~16位密码");
        Screens.find(form, "123").setText("newsecret1");
        ShadowToast.reset();
        Screens.tap(form, "确定");
        Server.idleUntil(() -> ShadowToast.getLatestToast() != null && !"验证码已发送".equals(Server.text(ShadowToast.getLatestToast().getView())));
        assertTrue(!reset.isFinishing());
        assertTrue(Server.await(LoginRegApiRepository.loginByUsername(mobile, "secret123")).isSuccessfully());
    }
}
