package com.selroren.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.api.LoginRegApiRepository;
import com.selroren.main.viewmodel.LoginViewModel;
import com.selroren.main.viewmodel.RegisterViewModel;
import com.selroren.main.viewmodel.UpdatePwdViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** J03 register, J02 log in (password, SMS code) and J04 reset password, through the view models to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final String mobile = Server.newMobile();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
    }

    @Test
    public void registerThenLogInByPasswordAndByCode() throws Exception {
        RegisterViewModel register = new RegisterViewModel(null);
        register.mobile.set(mobile);
        register.sendCode();
        Server.idleUntil(() -> register.getRegisterSuccess().getValue() != null);
        register.code.set(server.lastCode(mobile));
        register.password.set("secret123");
        register.register();
        Server.idleUntil(() -> register.getRegisterResult().getValue() != null);

        LoginViewModel byPassword = new LoginViewModel(null);
        byPassword.setAgreementChecked(true);
        byPassword.setLoginType(Enums.LoginType.PASSWORD);
        byPassword.setLoginName(mobile);
        byPassword.setPassword("secret123");
        byPassword.login();
        Server.idleUntil(() -> byPassword.getLoginResult().getValue() != null);
        assertFalse(TextUtils.isEmpty(byPassword.getLoginResult().getValue().getToken()));

        LoginViewModel byCode = new LoginViewModel(null);
        byCode.setAgreementChecked(true);
        byCode.setLoginType(Enums.LoginType.VERIFY_CODE);
        byCode.setMobile(mobile);
        byCode.sendVerifyCode(Enums.VerifyCodeMethod.CODE_SMS, Enums.VerifyCodeType.LOGIN);
        Server.idleUntil(() -> byCode.getCodeSmsSent().getValue() != null);
        byCode.verifyCode.set(server.lastCode(mobile));
        byCode.login();
        Server.idleUntil(() -> byCode.getLoginResult().getValue() != null);
        assertFalse(TextUtils.isEmpty(byCode.getLoginResult().getValue().getToken()));
    }

    @Test
    public void resetPasswordThenLogIn() throws Exception {
        Server.register(server, mobile, "secret123");
        UpdatePwdViewModel reset = new UpdatePwdViewModel(null);
        reset.phone.set(mobile);
        reset.sendCode();
        Server.idleUntil(() -> reset.getCodeSent().getValue() != null);
        reset.verifyCode.set(server.lastCode(mobile));
        reset.password.set("newsecret1");
        reset.submit();
        Server.idleUntil(() -> reset.getUpdateSuccess().getValue() != null);
        assertTrue(Server.await(LoginRegApiRepository.loginByUsername(mobile, "newsecret1")).isSuccessfully());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Server.register(server, mobile, "secret123");
        LoginViewModel login = new LoginViewModel(null);
        login.setAgreementChecked(true);
        login.setLoginType(Enums.LoginType.PASSWORD);
        login.setLoginName(mobile);
        login.setPassword("wrong-password");
        login.login();
        Server.idleUntil(() -> "账号或密码错误".equals(login.getToastMessage().getValue()));
    }
}
