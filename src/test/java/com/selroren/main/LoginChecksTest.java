package com.selroren.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renrobex.base.constant.Enums;
import com.selroren.main.viewmodel.LoginViewModel;
import com.selroren.main.viewmodel.RegisterViewModel;
import com.selroren.main.viewmodel.UpdatePwdViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J02-J04: the input checks of login, register and password reset answer before any request.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginChecksTest {

    private static String toast(com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel<?> vm) {
        shadowOf(Looper.getMainLooper()).idle();
        return vm.getToastMessage().getValue();
    }

    @Test
    public void codeNeedsPhoneNumber() {
        LoginViewModel vm = new LoginViewModel(null);
        vm.sendVerifyCode(Enums.VerifyCodeMethod.CODE_SMS, Enums.VerifyCodeType.LOGIN);
        assertEquals("手机号不能为空", toast(vm));
    }

    @Test
    public void loginNeedsAgreement() {
        LoginViewModel vm = new LoginViewModel(null);
        vm.login();
        assertEquals("请先阅读并接受协议", toast(vm));
    }

    @Test
    public void passwordLoginNeedsPassword() {
        LoginViewModel vm = new LoginViewModel(null);
        vm.setAgreementChecked(true);
        vm.setLoginType(Enums.LoginType.PASSWORD);
        vm.setLoginName("13800000000");
        vm.login();
        assertEquals("密码不能为空", toast(vm));
    }

    @Test
    public void codeLoginNeedsCode() {
        LoginViewModel vm = new LoginViewModel(null);
        vm.setAgreementChecked(true);
        vm.setLoginType(Enums.LoginType.VERIFY_CODE);
        vm.setMobile("13800000000");
        vm.login();
        assertEquals("验证码不能为空", toast(vm));
    }

    @Test
    public void registerNeedsValidPhone() {
        RegisterViewModel vm = new RegisterViewModel(null);
        vm.mobile.set("123");
        vm.register();
        assertEquals("请输入正确的手机号", toast(vm));
    }

    @Test
    public void resetNeedsLongEnoughPassword() {
        UpdatePwdViewModel vm = new UpdatePwdViewModel(null);
        vm.phone.set("13800000000");
        vm.verifyCode.set("1234");
        vm.password.set("123");
        vm.submit();
        assertEquals("请输入6~16位密码", toast(vm));
    }
}
