package com.renrobex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.renrobex.base.utils.StorageUtils;
import com.renrobex.mine.dialog.EmployeeManagerDialog;
import com.renrobex.mine.ui.account.EmployeeCreateActivity;
import com.renrobex.mine.ui.account.ResetPasswordActivity;
import com.renrobex.mine.ui.account.SubAccountPermissionActivity;
import com.selroren.main.LoginTest;
import com.selroren.main.Screens;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/**
 * Mine › 员工管理: an employee account created on 创建员工账号 (with the SMS code of its
 * mobile) is listed in the staff dialog; tapping it opens its permissions, and its password is reset.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StaffTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
        StorageUtils.saveUserAcceptProtocol(true);
    }

    /** The staff dialog, as 员工管理 on the Mine tab opens it. */
    static View openStaff(MineFragment mine) throws Exception {
        Screens.tap(mine.requireView(), "员工管理");
        Server.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof EmployeeManagerDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Screens.idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void employeeIsCreatedListedAndItsPasswordReset() throws Exception {
        MineFragment mine = MineTest.openMine();
        View staff = openStaff(mine);
        Screens.shot(staff, "staff-dialog");
        Screens.tap(staff, "创建员工账号");

        EmployeeCreateActivity create = Screens.next(EmployeeCreateActivity.class);
        View form = create.getWindow().getDecorView();
        String mobile = Server.newMobile();
        LoginTest.type(form, "6~16位字母(必须)+数字组合", "yg0001");
        LoginTest.type(form, "请输入姓名", "李四");
        LoginTest.type(form, "请输入手机号（选填）", mobile);
        Screens.tap(form, "获取验证码");
        Server.idleUntil(() -> server.lastCode(mobile) != null);
        LoginTest.type(form, "请输入验证码", server.lastCode(mobile));
        LoginTest.type(form, "6~16位字登录密码", "staff123");
        Screens.shot(create, "staff-create");
        Screens.tap(form, "提交");
        Server.idleUntil(create::isFinishing);

        staff = openStaff(mine);
        Screens.tap(staff, "李四");
        SubAccountPermissionActivity permission = Screens.next(SubAccountPermissionActivity.class);
        Screens.idle();
        Screens.shot(permission, "staff-permission");
        assertEquals("yg0001", permission.binding.userNumberText.getText().toString());
        Screens.tap(permission.binding.resetPwdImage);

        ResetPasswordActivity reset = Screens.next(ResetPasswordActivity.class);
        View pwd = reset.getWindow().getDecorView();
        LoginTest.type(pwd, "请输入新密码", "newstaff1");
        TextView again = Screens.find(pwd, "请再次输入新密码");
        again.setText("newstaff2");
        Screens.tap(pwd, "保存");
        assertEquals("两次输入的密码不一致", Screens.toast());
        assertFalse(reset.isFinishing());
        again.setText("newstaff1");
        Screens.shot(reset, "staff-reset");
        Thread.sleep(2000); // the user reads the toast and retypes before tapping 保存 again
        Screens.tap(pwd, "保存");
        Server.idleUntil(reset::isFinishing);
    }
}
