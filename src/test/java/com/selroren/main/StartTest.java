package com.selroren.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.renrobex.base.utils.StorageUtils;
import com.selroren.main.ui.login.LoginActivity;
import com.selroren.main.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** A new user starts the app from the launcher, accepts the privacy dialog and sees the login screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherShowsPrivacyThenLogin() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Screens.idle();

        Dialog privacy = ShadowDialog.getLatestDialog();
        Screens.shot(privacy.getWindow().getDecorView(), "start-privacy");
        Screens.assertSeen(Screens.find(privacy.getWindow().getDecorView(), "不同意"));
        Screens.tap(privacy.getWindow().getDecorView(), "同意");
        assertTrue(StorageUtils.isUserAcceptProtocol());

        LoginActivity login = Screens.next(LoginActivity.class);
        Screens.shot(login, "start-login");
        Screens.assertSeen(Screens.find(login.getWindow().getDecorView(), "登录"));
    }
}
