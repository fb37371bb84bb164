package com.renrobex.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.renrobex.base.utils.StorageUtils;
import com.renrobex.message.ui.MessageDetailActivty;
import com.selroren.main.Screens;
import com.selroren.main.Server;
import com.selroren.main.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The 消息 tab shows the unread count and lists the new station's message; 全部已读 drops the count;
 * the message opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class MessageTest {
    private MainActivity main;
    private View root;

    @Before
    public void setUp() throws Exception {
        Server.register(Server.start(), Server.newMobile(), "secret123");
        StorageUtils.saveUserAcceptProtocol(true);
        main = Screens.main();
        root = main.getWindow().getDecorView();
        waitFor("消息(1)");
        Screens.tap(root, "消息(1)");
        waitFor("欢迎使用");
    }

    private void waitFor(String text) throws InterruptedException {
        Server.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return Screens.find(root, text) != null;
        });
    }

    @Test
    public void readAllDropsTheCountAndMessageOpens() throws Exception {
        Screens.shot(main, "messages");
        Screens.tap(root, "全部已读");
        waitFor("消息");

        Screens.tap(root, "欢迎使用");
        MessageDetailActivty detail = Screens.next(MessageDetailActivty.class);
        Screens.assertSeen(detail.binding.tvContent);
        assertEquals("欢迎使用", detail.binding.tvTitle.getText().toString());
        Screens.shot(detail, "message-detail");
    }
}
