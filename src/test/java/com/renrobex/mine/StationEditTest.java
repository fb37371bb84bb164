package com.renrobex.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.entity.station.StationInfoDetailEntity;
import com.renrobex.mine.viewmodel.station.StationInfoEditViewModel;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** J31: the station info edited on the edit screen is what the station detail then shows; through its view model. */
@RunWith(RobolectricTestRunner.class)
public class StationEditTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
    }

    /** The edit screen's form filled from the station detail, as the screen loads it. */
    private static StationInfoEditViewModel editForm() throws InterruptedException {
        int yuid = Server.await(ApiRepository.getUserInfo()).getData().getYuid();
        StationInfoEditViewModel vm = new StationInfoEditViewModel(null);
        vm.loadStationDetail(yuid);
        Server.idleUntil(() -> vm.getStationDetail().getValue() != null);
        vm.bindStationInfo(vm.getStationDetail().getValue());
        vm.stationName.set("幸福驿站");
        vm.contactPerson.set("张三");
        vm.contactNumber.set("13900000009");
        vm.addressText.set("浙江省杭州市西湖区");
        vm.detailAddress.set("文三路100号");
        vm.setBusinessTime("08:00", "20:00");
        return vm;
    }

    @Test
    public void editedInfoIsShown() throws Exception {
        StationInfoEditViewModel vm = editForm();
        vm.submitEdit();
        Server.idleUntil(() -> vm.getOpType().getValue() == Enums.OpType.EDIT);

        StationInfoEditViewModel again = editForm();
        StationInfoDetailEntity shown = again.getStationDetail().getValue();
        assertEquals("幸福驿站", shown.getStationInfo().getStationName());
        assertEquals("文三路100号", shown.getStationInfo().getDetailAddress());
    }

    @Test
    public void shortDetailAddressIsRefused() throws Exception {
        StationInfoEditViewModel vm = editForm();
        vm.detailAddress.set("文三路");
        vm.submitEdit();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入至少5位详细地址", vm.getToastMessage().getValue());
    }
}
