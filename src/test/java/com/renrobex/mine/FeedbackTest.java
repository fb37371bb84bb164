package com.renrobex.mine;

import static org.junit.Assert.assertTrue;

import com.renrobex.mine.viewmodel.feedback.FeedbackViewModel;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StubServer;

/** J36: feedback with a photo is sent and accepted; through the feedback view model. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
    }

    @Test
    public void feedbackWithPhotoIsAccepted() throws Exception {
        File photo = File.createTempFile("feedback", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        AtomicReference<Boolean> sent = new AtomicReference<>();
        new FeedbackViewModel(null).submitFeedback(1, "扫码枪偶尔识别不到运单号", List.of(photo.getPath()), (ok, data) -> sent.set(ok));
        Server.idleUntil(() -> sent.get() != null);
        assertTrue(sent.get());
    }
}
