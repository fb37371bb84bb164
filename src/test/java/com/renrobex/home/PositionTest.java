package com.renrobex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.renrobex.base.request.api.LoginRegApiRepository;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.base.widget.CustomerOptionPicker;
import com.renrobex.home.ui.position.PositionCreateEditActivity;
import com.renrobex.home.ui.position.PositionGroupActivity;
import com.renrobex.home.ui.position.PositionGroupCreateEditActivity;
import com.renrobex.home.ui.position.PositionMainActivity;
import com.selroren.main.Screens;
import com.selroren.main.Server;
import com.selroren.main.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * Storage positions, from the Home grid's 存放位置: a position added with 新增存放位置 (its form
 * filled from the station's details, its group made on 分组管理) is listed; a position needs a name;
 * 取消 closes the business-hours picker unchecked, the hours kept.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PositionTest {

    @Before
    public void setUp() throws Exception {
        Server.register(Server.start(), Server.newMobile(), "secret123");
        Server.await(LoginRegApiRepository.completeStationInfo(Map.of("stationName", "幸福驿站", "contactNumber", "13900000071",
                "province", "浙江省", "city", "杭州市", "district", "西湖区", "detailAddress", "文三路100号",
                "longitude", "120.1", "latitude", "30.2"), StorageUtils.getUserTokenApi()));
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void positionAddedUnderGroupIsListed() throws Exception {
        MainActivity main = Screens.main();
        Screens.tap(main.fragments[0].getView(), "存放位置");
        PositionMainActivity positions = Screens.next(PositionMainActivity.class);

        Screens.tap(root(positions), "分组管理");
        PositionGroupActivity groups = Screens.next(PositionGroupActivity.class);
        Screens.tap(root(groups), "添加分组");
        PositionGroupCreateEditActivity group = Screens.next(PositionGroupCreateEditActivity.class);
        Screens.find(root(group), "请输入分组名称").setText("东门");
        Screens.tap(root(group), "确定");
        Server.idleUntil(group::isFinishing);

        Screens.tap(root(positions), "新增存放位置");
        PositionCreateEditActivity form = Screens.next(PositionCreateEditActivity.class);
        View fields = root(form);
        Server.idleUntil(() -> "东门".contentEquals(form.binding.groupText.getText())
                && "13900000071".contentEquals(form.binding.mobileEdit.getText()));
        Screens.tap(fields, "保存");
        assertEquals("请输入存放位置", Server.text(ShadowToast.getLatestToast().getView()));
        Thread.sleep(850); // 保存 takes one tap per 800 ms
        Screens.find(fields, "请输入存放位置").setText("东门货架");
        Screens.find(fields, "请输入取件地址").setText("文三路1号");
        Screens.shot(form, "position-form");
        Screens.tap(fields, "保存");
        Server.idleUntil(form::isFinishing);

        shadowOf(positions).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), null);
        Server.idleUntil(() -> Screens.find(root(positions), "东门货架") != null);
        Screens.idle();
        Screens.shot(positions, "position-main");
        Screens.assertSeen(Screens.find(root(positions), "文三路1号"));
    }

    /** The hours picker the form opened, its wheel turned by a finger's drag by that many hours. */
    private static CustomerOptionPicker spin(int hours) {
        CustomerOptionPicker picker = (CustomerOptionPicker) ShadowDialog.getLatestDialog();
        View wheel = picker.getWheelView();
        Screens.assertSeen(wheel);
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f, row = wheel.getHeight() / 3f, slop = 100;
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y + slop, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 1100, MotionEvent.ACTION_MOVE, x, y - hours * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 2100, MotionEvent.ACTION_UP, x, y - hours * row, 0));
        Screens.idle();
        return picker;
    }

    @Test
    public void cancelClosesHoursPickerWithoutChecking() throws Exception {
        MainActivity main = Screens.main();
        Screens.tap(main.fragments[0].getView(), "存放位置");
        PositionMainActivity positions = Screens.next(PositionMainActivity.class);
        Screens.tap(root(positions), "新增存放位置");
        PositionCreateEditActivity form = Screens.next(PositionCreateEditActivity.class);
        View fields = root(form);
        // The form starts from the station's hours, 09:00 to 21:00 when it has none of its own.
        Server.idleUntil(() -> "21:00".contentEquals(form.binding.endTimeText.getText()));

        Screens.tap(fields, "09:00");
        CustomerOptionPicker start = spin(13);
        assertEquals("22:00", start.getWheelView().getCurrentItem());
        Screens.shot(start.getWindow().getDecorView(), "position-hours-picker");
        Screens.tap(start.getWindow().getDecorView(), "取消");
        assertFalse("the picker stays open after 取消", start.isShowing());
        assertNull(Screens.toast());
        assertEquals("09:00", form.binding.startTimeText.getText().toString());
        assertEquals("21:00", form.binding.endTimeText.getText().toString());
    }
}
