package com.renrobex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.base.utils.StorageUtils;
import com.renrobex.mine.ui.WebUrlActivity;
import com.selroren.main.Server;
import com.selroren.main.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.server.StubServer;

/** J39: a Mine-tab item opens the web screen at its address; "软件推荐" shares the download page to WeChat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class MineLinksTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
        StorageUtils.saveUserAcceptProtocol(true);
    }

    /** The main screen on its Mine tab. */
    private static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tabs[3].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Taps the Mine menu row at position (rows as MineFragment.initData lists them). */
    private static void tapMenu(MainActivity main, int position) throws InterruptedException {
        RecyclerView menu = ((MineFragment) main.fragments[3]).binding.rvMenu;
        menu.scrollToPosition(position);
        Server.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return menu.findViewHolderForAdapterPosition(position) != null;
        });
        menu.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadsItemOpensWebPage() throws Exception {
        MainActivity main = mineTab();
        tapMenu(main, 7);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebUrlActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://files.example/file/downloadlist/index.html", next.getStringExtra("INTENT_KEY_WEB_DATA_URL"));

        WebUrlActivity web = Robolectric.buildActivity(WebUrlActivity.class, next).setup().get();
        assertEquals("相关产品下载", web.binding.toolbar.titleText.getText().toString());
        assertEquals("https://files.example/file/downloadlist/index.html", web.binding.webView.getUrl());
    }

    @Test
    public void recommendSharesDownloadPageToWechat() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        MainActivity main = mineTab();
        tapMenu(main, 4);

        RecyclerView targets = ShadowDialog.getLatestDialog().findViewById(com.pelvaren.library.R.id.rv_share_list);
        Server.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return targets.findViewHolderForAdapterPosition(0) != null;
        });
        View first = targets.findViewHolderForAdapterPosition(0).itemView;
        first.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("https://files.example/file/yzzyb/download.html"));
    }
}
