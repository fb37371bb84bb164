package com.renrobex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.renrobex.base.utils.StorageUtils;
import com.renrobex.mine.ui.auth.AuthInputActivity;
import com.renrobex.mine.ui.verify.VerifyBusinessActivity;
import com.renrobex.mine.ui.verify.VerifyListActivity;
import com.selroren.main.Screens;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The real-name screens stop an incomplete submission with their own prompt and send nothing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VerifyTest {

    @Before
    public void setUp() throws Exception {
        Server.register(Server.start(), Server.newMobile(), "secret123");
        StorageUtils.saveUserAcceptProtocol(true);
    }

    /** Taps as a user does, a moment after the last tap (buttons take one tap in 800 ms). */
    private static void tapLater(View root, String word) throws InterruptedException {
        Thread.sleep(850);
        Screens.tap(root, word);
    }

    private static String toastAfterTap(View root, String word) throws InterruptedException {
        tapLater(root, word);
        return Server.text(ShadowToast.getLatestToast().getView());
    }

    @Test
    public void incompleteSubmissionsAreStopped() throws Exception {
        View mine = Screens.main().getWindow().getDecorView();
        Screens.tap(mine, "我的");
        Screens.tap(mine, "实名认证");
        VerifyListActivity list = Screens.next(VerifyListActivity.class);
        Server.idleUntil(() -> list.verifyInfo != null);

        Screens.tap(list.getWindow().getDecorView(), "经营信息认证");
        VerifyBusinessActivity business = Screens.next(VerifyBusinessActivity.class);
        Screens.shot(business, "verify-business");
        assertEquals("请选择上传门头照片", toastAfterTap(business.getWindow().getDecorView(), "立即认证"));

        Screens.tap(list.getWindow().getDecorView(), "身份认证");
        Server.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        AuthInputActivity input = Screens.next(AuthInputActivity.class);
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我已知晓");
        View form = input.getWindow().getDecorView();
        assertEquals("请先阅读并接受协议", toastAfterTap(form, "提交"));
        Screens.tap(form, "我已阅读并同意");
        assertEquals("请输入身份证姓名", toastAfterTap(form, "提交"));
        Screens.find(form, "请输入身份证姓名").setText("李四");
        Screens.find(form, "请输入18位身份证号码").setText("11010519900307663");
        assertEquals("请输入18位身份证号码", toastAfterTap(form, "提交"));

        // A minor's number (born 2015) is refused before anything is sent.
        Screens.find(form, "11010519900307663").setText("110105201503076631");
        ShadowDialog.reset();
        tapLater(form, "提交");
        assertNotNull(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "    需年满18-65周岁用户实名认证，当前用户信息不满足条件，请换他人重新认证。"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
