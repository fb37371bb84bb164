package com.renrobex.mine;

import static org.junit.Assert.assertEquals;

import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.mine.viewmodel.setting.SystemSettingViewModel;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StubServer;

/** J26: a system setting switched on (merge stock-out) is in the station's configuration; through the settings view model. */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
    }

    @Test
    public void switchedSettingIsKept() throws Exception {
        AtomicReference<Integer> applied = new AtomicReference<>();
        new SystemSettingViewModel(null).updateSetting("mergeOut", 1, (ok, value) -> applied.set(value));
        Server.idleUntil(() -> applied.get() != null);
        assertEquals(1, Server.await(ApiRepository.getConfig()).getData().getMergeOut());
    }
}
