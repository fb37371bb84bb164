package com.renrobex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.renrobex.base.db.AppDatabase;
import com.renrobex.base.db.bean.CustomerGroupDbEntity;
import com.renrobex.base.request.HttpResult;
import com.renrobex.home.ui.customer.CustomerCreateEditActivity;
import com.renrobex.home.ui.customer.CustomerGroupCreateEditActivity;
import com.renrobex.home.ui.customer.CustomerGroupedActivity;
import com.renrobex.home.ui.customer.CustomerManagerActivity;
import com.renrobex.home.ui.customer.CustomerTagManagerActivity;
import com.renrobex.home.viewmodel.HomeViewModel;
import com.selroren.main.Screens;
import com.selroren.main.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
import java.util.List;

/**
 * Under 客户管理 a group (添加分组) and a tag (客户标签管理) are made; a customer added into both
 * through the form is counted under the group and listed there with the tag.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomerGroupTest {

    private static View openManager(View home) {
        Screens.tap(home, "客户管理");
        return Screens.next(CustomerManagerActivity.class).getWindow().getDecorView();
    }

    @Test
    public void customerAddedToGroupWithTagIsListedUnderIt() throws Exception {
        Server.register(Server.start(), Server.newMobile(), "secret123");
        View home = Screens.main().getWindow().getDecorView();
        Screens.tap(openManager(home), "添加分组");
        CustomerGroupCreateEditActivity group = Screens.next(CustomerGroupCreateEditActivity.class);
        group.binding.nameInput.setText("老客户");
        group.binding.recyclerView.getChildAt(3).performClick();
        Screens.shot(group, "customer-group-create");
        Screens.tap(group.getWindow().getDecorView(), "完成");
        Server.idleUntil(group::isFinishing);

        View manager = openManager(home);
        Server.idleUntil(() -> Screens.find(manager, "老客户 （0）") != null);
        Screens.tap(manager, "新增客户");
        Screens.tap(Screens.next(CustomerCreateEditActivity.class).getWindow().getDecorView(), "客户标签管理 >");
        View tags = Screens.next(CustomerTagManagerActivity.class).getWindow().getDecorView();
        Screens.tap(tags, "添加标签");
        View input = Notices.lastWindow();
        ((EditText) Screens.find(input, "请输入最多5个字")).setText("VIP");
        Screens.tap(input, "确认");
        Server.idleUntil(() -> Screens.find(tags, "VIP") != null);

        Screens.tap(manager, "新增客户");
        CustomerCreateEditActivity form = Screens.next(CustomerCreateEditActivity.class);
        View fields = form.getWindow().getDecorView();
        ((EditText) Screens.find(fields, "请输入手机号")).setText("13900000081");
        ((EditText) Screens.find(fields, "请输入姓名")).setText("李四");
        Screens.tap(fields, "客户分组");
        Screens.tap(Notices.lastWindow(), "老客户");
        Server.idleUntil(() -> Screens.find(fields, "VIP") != null);
        Screens.tap(fields, "VIP");
        Screens.shot(form, "customer-create");
        Screens.tap(form.binding.saveButton);
        Server.idleUntil(form::isFinishing);

        View counted = openManager(home);
        Server.idleUntil(() -> Screens.find(counted, "老客户 （1）") != null);
        Screens.tap(counted, "老客户 （1）");
        View members = Screens.next(CustomerGroupedActivity.class).getWindow().getDecorView();
        Server.idleUntil(() -> Screens.find(members, "李四") != null);
        Screens.shot(members, "customer-grouped");
        assertTrue(Screens.find(members, "VIP").isShown());
    }

    private static HttpResult<List<CustomerGroupDbEntity>> groupSync(int groupId, String name, int yuid) {
        CustomerGroupDbEntity group = new CustomerGroupDbEntity();
        group.setGroupId(groupId);
        group.setGroupName(name);
        group.setYuid(yuid);
        HttpResult<List<CustomerGroupDbEntity>> result = new HttpResult<>();
        result.setData(Collections.singletonList(group));
        return result;
    }

    /** Two accounts used on this device each have a group 老客户; the home screen's sync keeps both. */
    @Test
    public void sameGroupNameOfTwoAccountsIsKeptForEach() {
        HomeViewModel.saveCustomerGroups(groupSync(9101, "老客户", 9001), "1");
        HomeViewModel.saveCustomerGroups(groupSync(9102, "老客户", 9002), "2");

        List<CustomerGroupDbEntity> first = AppDatabase.getInstance().getCustomerGroupDao().queryAllSync("9001");
        assertEquals(1, first.size());
        assertEquals(9101, first.get(0).getGroupId());
        assertEquals(1, AppDatabase.getInstance().getCustomerGroupDao().queryAllSync("9002").size());
    }
}
