package com.renrobex.home;

import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.renrobex.base.constant.Enums;
import com.renrobex.home.ui.customer.CustomerCreateEditActivity;
import com.renrobex.home.ui.customer.CustomerGroupedActivity;
import com.renrobex.home.ui.customer.CustomerManagerActivity;
import com.renrobex.home.ui.customer.CustomerSearchActivity;
import com.renrobex.home.viewmodel.customer.CustomerCreateEditViewModel;
import com.renrobex.home.viewmodel.customer.CustomerGroupCreateEditViewModel;
import com.renrobex.home.viewmodel.customer.CustomerGroupedViewModel;
import com.selroren.main.Screens;
import com.selroren.main.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

/**
 * A customer is found by 搜索 and opened for editing; the group's 设置 › 批量删除 removes the
 * checked customer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomerTest {

    @Test
    public void customerIsSearchedOpenedAndBatchDeleted() throws Exception {
        Server.register(Server.start(), Server.newMobile(), "secret123");
        CustomerGroupCreateEditViewModel group = new CustomerGroupCreateEditViewModel(null);
        group.groupName.set("老客户");
        group.saveGroup("#FF5722");
        Server.idleUntil(() -> group.getOpType().getValue() == Enums.OpType.ADD);
        CustomerGroupedViewModel groups = new CustomerGroupedViewModel(null);
        groups.loadGroups();
        Server.idleUntil(() -> groups.getGroups().getValue() != null);
        CustomerCreateEditViewModel add = new CustomerCreateEditViewModel(null);
        add.addCustomer(groups.getGroups().getValue().get(0).getGroupId(), "13900000011", "张三", "", "幸福路1号", Collections.emptyList());
        Server.idleUntil(() -> add.getOpType().getValue() == Enums.OpType.ADD);

        Screens.tap(Screens.main().getWindow().getDecorView(), "客户管理");
        View manager = Screens.next(CustomerManagerActivity.class).getWindow().getDecorView();
        Screens.tap(manager, "搜索客户");
        CustomerSearchActivity search = Screens.next(CustomerSearchActivity.class);
        search.binding.searchBar.editText.setText("张三");
        Screens.tap(search.binding.searchBar.searchButton);
        View found = search.getWindow().getDecorView();
        Server.idleUntil(() -> Screens.find(found, "13900000011") != null);
        Screens.shot(search, "customer-search");
        Screens.tap(found, "13900000011");
        View edit = Screens.next(CustomerCreateEditActivity.class).getWindow().getDecorView();
        Server.idleUntil(() -> Screens.find(edit, "幸福路1号") != null);
        assertNotNull(Screens.find(edit, "编辑客户"));

        Server.idleUntil(() -> Screens.find(manager, "老客户 （1）") != null);
        Screens.tap(manager, "老客户 （1）");
        CustomerGroupedActivity members = Screens.next(CustomerGroupedActivity.class);
        View list = members.getWindow().getDecorView();
        Server.idleUntil(() -> Screens.find(list, "张三") != null);
        Screens.tap(list, "设置");
        Screens.tap(Notices.lastWindow(), "批量删除");
        Screens.tap(list, "张三");
        Screens.tap(members.binding.bottomTotal.btnSubmit);
        Screens.tap(Notices.lastWindow(), "确认");
        Notices.waitFor(() -> Screens.find(list, "张三") == null);
    }
}
