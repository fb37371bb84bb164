package com.renrobex.home;

import static org.junit.Assert.assertEquals;

import com.renrobex.base.constant.Enums;
import com.renrobex.home.viewmodel.position.PositionCreateEditViewModel;
import com.renrobex.home.viewmodel.position.PositionSearchViewModel;
import com.pelvaren.map.bean.AddressBean;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** J21: a storage position created is found by the position search; a position needs a name. */
@RunWith(RobolectricTestRunner.class)
public class PositionTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
    }

    private static AddressBean region() {
        AddressBean region = new AddressBean(120.15, 30.28, "", "");
        region.setProvince("浙江省");
        region.setCity("杭州市");
        region.setDistrict("西湖区");
        return region;
    }

    @Test
    public void createdPositionIsFound() throws Exception {
        PositionCreateEditViewModel create = new PositionCreateEditViewModel(null);
        create.submitStationInfo(RuntimeEnvironment.getApplication(), 0, "东门货架", "13900000071", "08:00", "21:00",
                region(), "文三路1号", 0);
        Server.idleUntil(() -> create.getOpType().getValue() == Enums.OpType.ADD);

        PositionSearchViewModel search = new PositionSearchViewModel(null);
        search.searchThirdInfos("东门", true);
        Server.idleUntil(() -> search.displayedThirdInfos.getValue() != null);
        assertEquals(1, search.displayedThirdInfos.getValue().size());
        assertEquals("文三路1号", search.displayedThirdInfos.getValue().get(0).getDetailAddress());
    }

    @Test
    public void positionWithoutNameIsRefused() throws Exception {
        PositionCreateEditViewModel create = new PositionCreateEditViewModel(null);
        create.submitStationInfo(RuntimeEnvironment.getApplication(), 0, "", "13900000071", "08:00", "21:00",
                region(), "文三路1号", 0);
        Server.idleUntil(() -> create.getToastMessage().getValue() != null);
        assertEquals("请输入存放位置", create.getToastMessage().getValue());
    }
}
