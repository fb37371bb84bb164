package com.selroren.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.renrobex.base.utils.StorageUtils;
import com.selroren.main.ui.main.MainActivity;
import com.selroren.main.ui.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** With a token stored, the launcher leads to the main screen, and each tab a user taps shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {

    @Before
    public void setUp() throws Exception {
        Server.register(Server.start(), Server.newMobile(), "secret123");
        StorageUtils.saveUserAcceptProtocol(true);
    }

    @Test
    public void launcherLeadsToMainAndEachTabShows() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        MainActivity main = Screens.next(MainActivity.class);
        String[] tabs = {"首页", "统计", "消息", "我的"};
        for (int i = 0; i < tabs.length; i++) {
            // 消息 carries its unread count, e.g. 消息(1)
            assertTrue(main.tabs[i].getText().toString().startsWith(tabs[i]));
            Screens.tap(main.tabs[i]);
            assertTrue(tabs[i], main.fragments[i].isVisible());
        }
    }
}
