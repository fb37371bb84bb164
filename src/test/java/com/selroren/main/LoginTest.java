package com.selroren.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renrobex.base.AppCommonLogic;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.utils.StorageUtils;
import com.selroren.main.ui.login.ImproveInfoActivity;
import com.selroren.main.ui.login.LoginActivity;
import com.selroren.main.ui.login.RegisterActivity;
import com.selroren.main.ui.password.UpdatePwdActivity;
import com.selroren.main.ui.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StubServer;

/**
 * Log in by code (a number with no account goes on to register) and by password after
 * forgot password: from the launcher, through the screens, to the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {
    private final String mobile = Server.newMobile();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        StorageUtils.saveUserAcceptProtocol(true);
        // a fresh install: code login, agreement not yet accepted (kept storage outlives a test)
        StorageUtils.saveLoginType(Enums.LoginType.VERIFY_CODE);
        StorageUtils.saveAgreeTerms(false);
    }

    /** The login screen as the launcher opens it for a user with no token. */
    public static LoginActivity openLogin() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        return Screens.next(LoginActivity.class);
    }

    /** Types into the field that shows this hint. */
    public static void type(View root, String hint, String text) {
        TextView field = Screens.find(root, hint);
        Screens.assertSeen(field);
        field.setText(text);
        Screens.idle();
    }

    @Test
    public void newNumberLogsInByCodeThenRegisters() throws Exception {
        LoginActivity login = openLogin();
        View root = login.getWindow().getDecorView();
        type(root, "请输入手机号", mobile);
        Screens.tap(root, "获取验证码");
        Server.idleUntil(() -> server.lastCode(mobile) != null);
        type(root, "请输入验证码", server.lastCode(mobile));
        Screens.tap(root, "我已阅读并同意");
        Screens.shot(login, "login-code");
        Screens.tap(root, "登录");
        Server.idleUntil(() -> login.isFinishing() || shadowOf(login).peekNextStartedActivity() != null);

        RegisterActivity register = Screens.next(RegisterActivity.class);
        View form = register.getWindow().getDecorView();
        assertTrue(Screens.find(form, mobile).isShown());
        type(form, "请输入6~16位新密码", "secret123");
        assertTrue(register.binding.ivAgreement.isSelected());
        Screens.shot(register, "login-register");
        Screens.tap(register.binding.btnRegister);
        Server.idleUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
        Screens.next(ImproveInfoActivity.class);
    }

    @Test
    public void forgottenPasswordIsResetThenLogsIn() throws Exception {
        Server.register(server, mobile, "secret123");
        AppCommonLogic.clearLoginCache();
        LoginActivity login = openLogin();
        View root = login.getWindow().getDecorView();
        Screens.tap(root, "切换登录方式");
        Screens.tap(root, "忘记密码？");

        UpdatePwdActivity reset = Screens.next(UpdatePwdActivity.class);
        View form = reset.getWindow().getDecorView();
        assertEquals("忘记密码", reset.binding.includeToolbar.titleText.getText().toString());
        type(form, "请输入手机号", mobile);
        Screens.tap(form, "获取验证码");
        Server.idleUntil(() -> server.lastCode(mobile) != null);
        type(form, "请输入验证码", server.lastCode(mobile));
        type(form, "请输入6~16位新密码", "newsecret1");
        Screens.shot(reset, "login-reset");
        Screens.tap(form, "确定");
        Server.idleUntil(reset::isFinishing);

        type(root, "请输入手机号/用户编号", mobile);
        type(root, "请输入密码", "newsecret1");
        Screens.tap(root, "我已阅读并同意");
        Screens.tap(root, "登录");
        Server.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Screens.next(ImproveInfoActivity.class);
    }
}
