package com.renrobex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.renrobex.base.utils.StorageUtils;
import com.renrobex.mine.ui.feedback.CustomerSupportActivity;
import com.renrobex.mine.ui.feedback.FeedbackActivity;
import com.selroren.main.Screens;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** From the Mine tab: feedback of a chosen kind is sent (the photo sheet opens); 联系客服 shows and copies the numbers, saves
 * its QR code and opens WeChat customer service. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class FeedbackTest {
    private View mine;

    @Before
    public void setUp() throws Exception {
        Server.register(Server.start(), Server.newMobile(), "secret123");
        StorageUtils.saveUserAcceptProtocol(true);
        mine = Screens.main().getWindow().getDecorView();
        Screens.tap(mine, "我的");
    }

    private static void idleFrames(int frames) {
        for (int i = 0; i < frames; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    @Test
    public void feedbackIsSent() throws Exception {
        Screens.tap(mine, "意见反馈");
        FeedbackActivity feedback = Screens.next(FeedbackActivity.class);
        View root = feedback.getWindow().getDecorView();
        Screens.tap(root, "异常");
        assertEquals(1, feedback.selectedTabIndex);
        assertTrue(!feedback.binding.tvSubmit.isEnabled());
        Screens.find(root, "请输入反馈内容").setText("扫码枪偶尔识别不到运单号");

        Screens.tap(feedback.binding.recyclerView.getChildAt(0));
        idleFrames(5);
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        Screens.shot(feedback, "feedback");

        Screens.tap(root, "提交");
        Server.idleUntil(feedback::isFinishing);
    }

    @Test
    public void supportShowsAndCopiesNumbers() throws Exception {
        Screens.tap(mine, "联系客服");
        CustomerSupportActivity support = Screens.next(CustomerSupportActivity.class);
        Server.idleUntil(() -> {
            idleFrames(1);
            return support.binding.ivQrcode.getDrawable() != null;
        });
        Screens.shot(support, "support"); // the first frame drawn starts the QR code's fade-in
        idleFrames(20);
        Screens.shot(support, "support");
        Screens.tap(support.getWindow().getDecorView(), "客服电话");
        assertEquals("客服电话号码复制成功", Server.text(ShadowToast.getLatestToast().getView()));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(support.binding.ivQrcode.performLongClick());
        Server.idleUntil(() -> "图片已保存到相册".equals(Screens.toast()));
        Screens.tap(support.getWindow().getDecorView(), "微信客服");
    }
}
