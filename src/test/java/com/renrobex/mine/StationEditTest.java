package com.renrobex.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.renrobex.base.dialog.SelectBusinessTimeDialog;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.mine.ui.station.StationDetailActivity;
import com.renrobex.mine.ui.station.StationInfoEditActivity;
import com.renrobex.mine.ui.station.SubStationCreateActivity;
import com.selroren.main.ImproveInfoTest;
import com.renrobex.base.request.api.LoginRegApiRepository;
import com.selroren.main.Screens;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Mine › 服务点 › 驿站服务点: the station info edited on 修改驿站信息 (region from the region
 * picker, hours from the time wheel) is what the detail then shows; 服务点注册 opens its form.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StationEditTest {

    @Before
    public void setUp() throws Exception {
        String mobile = Server.newMobile();
        Server.register(Server.start(), mobile, "secret123");
        StorageUtils.saveUserAcceptProtocol(true);
        // the station completed 完善信息 when it registered
        Map<String, Object> info = new HashMap<>();
        info.put("stationName", "老驿站");
        info.put("contactPerson", "王五");
        info.put("contactNumber", mobile);
        info.put("detailAddress", "文一路1号");
        Server.await(LoginRegApiRepository.completeStationInfo(info, StorageUtils.getUserTokenApi()));
    }

    @Test
    public void editedInfoIsShownOnDetail() throws Exception {
        MineFragment mine = MineTest.openMine();
        Screens.tap(mine.binding.llStationInfo);
        StationDetailActivity detail = Screens.next(StationDetailActivity.class);
        Server.idleUntil(() -> detail.stationInfoDetail != null);
        Screens.assertSeen(Screens.find(detail.getWindow().getDecorView(), "编辑"));
        Screens.tap(detail.binding.ivEdit);

        StationInfoEditActivity edit = Screens.next(StationInfoEditActivity.class);
        View form = edit.getWindow().getDecorView();
        Screens.find(form, "老驿站").setText("幸福驿站");
        Screens.find(form, "王五").setText("张三");
        Screens.find(form, "文一路1号").setText("文三路");
        Screens.tap(edit.binding.llFirst);
        ImproveInfoTest.pickRegion("浙江省", "杭州市", "西湖区", "西溪街道");
        Screens.shot(edit, "station-edit-form");
        Screens.tap(edit.binding.llSecond);
        SelectBusinessTimeDialog hours = (SelectBusinessTimeDialog) ShadowDialog.getLatestDialog();
        hours.picker.selectPositionByTitle(0, "08:00");
        hours.picker.selectPositionByTitle(1, "20:00");
        Screens.tap(hours.getWindow().getDecorView(), "确定");
        Screens.tap(form, "提交");
        assertEquals("请输入至少5位详细地址", Server.text(ShadowToast.getLatestToast().getView()));
        Screens.find(form, "文三路").setText("文三路100号");
        Screens.shot(edit, "station-edit");
        Thread.sleep(900); // 提交 takes one tap in 800 ms
        Screens.tap(form, "提交");
        Server.idleUntil(edit::isFinishing);

        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, shadowOf(edit).getResultCode(), null);
        Server.idleUntil(() -> "幸福驿站".contentEquals(detail.binding.tvStationName.getText()));
        Screens.shot(detail, "station-detail");
        assertEquals("08:00-20:00", detail.binding.tvTime.getText().toString());
        Screens.tap(detail.getWindow().getDecorView(), "服务点注册");
        Screens.shot(Screens.next(SubStationCreateActivity.class), "station-sub-create");
    }
}
