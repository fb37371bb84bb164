package com.renrobex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.renrobex.base.utils.ConfigUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.mine.ui.WebUrlActivity;
import com.selroren.main.Screens;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * From the Mine tab: once the main screen has loaded the value configs, 使用教程 and 邀请好友 open
 * their pages, as do 相关产品下载 and 给个好评 (the app market); 软件推荐 shares the download page to WeChat.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class MineLinksTest {
    private View mine;

    @Before
    public void setUp() throws Exception {
        Server.register(Server.start(), Server.newMobile(), "secret123");
        StorageUtils.saveUserAcceptProtocol(true);
        mine = Screens.main().getWindow().getDecorView();
        Server.idleUntil(() -> !TextUtils.isEmpty(ConfigUtils.getTutorialUrl()));
        Screens.tap(mine, "我的");
        Server.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return Screens.find(mine, "邀请好友") != null;
        });
    }

    /** Taps the Mine-tab item and opens the web page it starts. */
    private WebUrlActivity webPage(String item) {
        Screens.tap(mine, item);
        WebUrlActivity web = Screens.next(WebUrlActivity.class);
        Screens.assertSeen(web.binding.webView);
        return web;
    }

    @Test
    public void itemsOpenTheirPages() throws Exception {
        WebUrlActivity tutorial = webPage("使用教程");
        assertEquals("使用教程", tutorial.binding.toolbar.titleText.getText().toString());
        assertEquals("https://h5.example/tutorial", tutorial.binding.webView.getUrl());
        Screens.shot(tutorial, "links-tutorial");
        assertTrue(webPage("邀请好友").binding.webView.getUrl().startsWith("https://h5.example/invite"));
        assertEquals("https://files.example/file/downloadlist/index.html", webPage("相关产品下载").binding.webView.getUrl());

        Screens.tap(mine, "给个好评");
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.selroren.main", market.getDataString());
    }

    @Test
    public void recommendSharesDownloadPageToWechat() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        Screens.tap(mine, "软件推荐");
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Server.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return Screens.find(sheet, "微信") != null;
        });
        Screens.shot(sheet, "links-share");
        Screens.tap(sheet, "微信");

        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("https://files.example/file/yzzyb/download.html"));
    }
}
