package com.renrobex.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.renrobex.base.request.entity.verify.VerifyInfoEntity;
import com.renrobex.mine.ui.verify.VerifyIdentityActivity;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** J34: identity verification without the ID photo is stopped with the screen's own prompt. */
@RunWith(RobolectricTestRunner.class)
public class VerifyTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
    }

    @Test
    public void missingIdPhotoIsAskedFor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyIdentityActivity.class);
        intent.putExtra("INTENT_KEY_VERIFY_INFO", new VerifyInfoEntity());
        VerifyIdentityActivity screen = Robolectric.buildActivity(VerifyIdentityActivity.class, intent).setup().get();
        screen.submitVerify();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择上传身份证头像面", Server.text(ShadowToast.getLatestToast().getView()));
    }
}
