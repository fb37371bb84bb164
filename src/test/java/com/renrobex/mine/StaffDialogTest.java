package com.renrobex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.base.entity.FunctionEntity;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.entity.account.SubAccountListEntity;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.mine.dialog.EmployeeManagerDialog;
import com.renrobex.mine.ui.account.SubAccountPermissionActivity;
import com.renrobex.mine.ui.station.StationDetailActivity;
import com.renrobex.mine.ui.station.StationInfoEditActivity;
import com.renrobex.mine.viewmodel.account.EmployeeCreateViewModel;
import com.selroren.main.Server;
import com.selroren.main.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.server.StubServer;

/** The Mine tab's staff dialog (J32) and station detail (J31) as the screens reach them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class StaffDialogTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
        StorageUtils.saveUserAcceptProtocol(true);
    }

    /** Waits until the list has laid out the row at position. */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) throws InterruptedException {
        Server.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void staffDialogListsEmployeeAndOpensItsPermissions() throws Exception {
        String mobile = Server.newMobile();
        EmployeeCreateViewModel vm = new EmployeeCreateViewModel(null);
        vm.sendVerifyCode(mobile);
        Server.idleUntil(() -> vm.getCreated().getValue() != null);
        vm.createEmployee("yg0001", "李四", mobile, server.lastCode(mobile), "staff123");
        Server.idleUntil(() -> vm.getOpType().getValue() != null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tabs[3].performClick();
        MineFragment mine = (MineFragment) main.fragments[3];
        Server.idleUntil(() -> mine.stationInfo != null);
        mine.onFunctionClick(new FunctionEntity("员工管理", R.drawable.icon_mine_employee));
        Server.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof EmployeeManagerDialog);

        RecyclerView right = ShadowDialog.getLatestDialog().findViewById(R.id.rv_list_right);
        assertEquals("创建员工账号", ((TextView) row(right, 0).itemView.findViewById(R.id.tv_title)).getText().toString());
        row(right, 1).itemView.findViewById(R.id.cl_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SubAccountPermissionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("yg0001", ((SubAccountListEntity.AccountEntity) next.getSerializableExtra("INTENT_KEY_ACCOUNT_DATA")).getUsername());
    }

    @Test
    public void stationDetailEditOpensEditScreen() throws Exception {
        StorageUtils.saveUserInfo(Server.await(ApiRepository.getUserInfo()).getData());
        StationDetailActivity detail = Robolectric.buildActivity(StationDetailActivity.class).setup().get();
        Server.idleUntil(() -> detail.stationInfoDetail != null);
        detail.binding.ivEdit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(StationInfoEditActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("INTENT_KEY_STATION_INFO_DETAIL"));
    }
}
