package com.renrobex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.constant.ErrorCodeEnum;
import com.renrobex.base.request.api.LoginRegApiRepository;
import com.renrobex.base.request.entity.coll.CollInfoEntity;
import com.renrobex.base.request.entity.coll.CollListEntity;
import com.renrobex.base.request.entity.coll.ThirdSettingEntity;
import com.renrobex.base.request.entity.stock.CollStatusEntity;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.viewmodel.coll.CollectionManagerViewModel;
import com.renrobex.home.viewmodel.coll.CollectionStatusEditViewModel;
import com.renrobex.home.viewmodel.sync.LogisticsSyncViewModel;
import com.renrobex.mine.viewmodel.setting.ThirdSettingViewModel;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import stubs.server.StubServer;

/**
 * J24 collection service: opening collection for a courier shows it opened in the list and lets its
 * delay be set, its parcels show in logistics sync as uploading; a station without complete info is
 * sent to complete it instead.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
    private static final int ZTO = 2;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
    }

    /** Opens the status screen's model for the courier and submits "开通权限" as the screen does. */
    private static CollectionStatusEditViewModel submitOpen() throws InterruptedException {
        CollectionStatusEditViewModel vm = new CollectionStatusEditViewModel(null);
        vm.requestCollInfo(0, ZTO, 0);
        Server.idleUntil(() -> vm.getCollInfo().getValue() != null);
        CollInfoEntity info = vm.getCollInfo().getValue();
        assertNull(info.getIsExamine());
        vm.geocodeAndSubmit(RuntimeEnvironment.getApplication(), info, ZTO, 0);
        Server.idleUntil(() -> vm.getOpType().getValue() != null || vm.getAuditResult().getValue() != null);
        return vm;
    }

    private static List<ThirdSettingEntity> settings() throws InterruptedException {
        ThirdSettingViewModel vm = new ThirdSettingViewModel(null);
        vm.loadThirdSettings(0);
        Server.idleUntil(() -> vm.getThirdSettings().getValue() != null);
        return vm.getThirdSettings().getValue();
    }

    private static void completeStationInfo() throws InterruptedException {
        Server.await(LoginRegApiRepository.completeStationInfo(Map.of("stationName", "幸福驿站", "contactNumber", "13900000061",
                "province", "浙江省", "city", "杭州市", "district", "西湖区", "detailAddress", "文三路100号",
                "longitude", "120.1", "latitude", "30.2"), StorageUtils.getUserTokenApi()));
    }

    private static void stockIn(String waybillNo, int eid) throws InterruptedException {
        assertTrue(Server.stockIn(waybillNo, "13900000062", "A", eid).isSuccessfully());
    }

    @Test
    public void openedCollectionIsListedAndItsDelaySet() throws Exception {
        completeStationInfo();
        assertEquals(Enums.OpType.EDIT, submitOpen().getOpType().getValue());

        CollectionManagerViewModel list = new CollectionManagerViewModel(null);
        list.requestCollList(0);
        Server.idleUntil(() -> list.getCollList().getValue() != null);
        CollListEntity zto = list.getCollList().getValue().stream().filter(c -> c.getEid() == ZTO).findFirst().get();
        assertTrue(zto.isEnable());

        ThirdSettingEntity setting = settings().get(0);
        assertTrue(setting.isCanSet());
        AtomicBoolean saved = new AtomicBoolean();
        new ThirdSettingViewModel(null).editThirdSetting(setting.getId(), 1, "30", (ok, status) -> saved.set(ok));
        Server.idleUntil(saved::get);
        assertEquals(30, settings().get(0).getCollMinute());
    }

    @Test
    public void parcelsOfOpenedCourierAreUploaded() throws Exception {
        completeStationInfo();
        submitOpen();
        stockIn("ZT5000001", ZTO);
        stockIn("YT5000001", 3);

        LogisticsSyncViewModel vm = new LogisticsSyncViewModel(null);
        vm.setLogisticsType(Enums.LogisticsType.COLLECT);
        vm.loadList(Map.of("expressPushStatus", 0), false);
        Server.idleUntil(() -> vm.getCollStatusList().getValue() != null);
        List<CollStatusEntity> uploading = vm.getCollStatusList().getValue();
        assertEquals(1, uploading.size());
        assertEquals("ZT5000001", uploading.get(0).getWaybillNo());
        TextView status = new TextView(RuntimeEnvironment.getApplication());
        vm.bindStatus(status, uploading.get(0));
        assertEquals("代收上传中...", status.getText().toString());
    }

    @Test
    public void stationWithoutInfoIsAskedToCompleteIt() throws Exception {
        CollectionStatusEditViewModel vm = submitOpen();
        assertNull(vm.getOpType().getValue());
        assertEquals(ErrorCodeEnum.PHOTO_INFO_AUDIT_FALSE.getCode(), vm.getAuditResult().getValue().getCode());
    }
}
