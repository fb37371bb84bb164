package com.renrobex.home;

import static org.junit.Assert.assertEquals;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.customer.CustomerEntity;
import com.renrobex.home.viewmodel.customer.CustomerCreateEditViewModel;
import com.renrobex.home.viewmodel.customer.CustomerGroupCreateEditViewModel;
import com.renrobex.home.viewmodel.customer.CustomerGroupedViewModel;
import com.renrobex.home.viewmodel.customer.CustomerTaggedViewModel;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.server.StubServer;

/** J19: a group and a tag created, a customer added to both is listed under the group with its tag. */
@RunWith(RobolectricTestRunner.class)
public class CustomerGroupTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
    }

    @Test
    public void customerListedUnderGroupWithTag() throws Exception {
        CustomerGroupCreateEditViewModel group = new CustomerGroupCreateEditViewModel(null);
        group.groupName.set("老客户");
        group.saveGroup("#FF5722");
        Server.idleUntil(() -> group.getOpType().getValue() == Enums.OpType.ADD);

        CustomerTaggedViewModel tags = new CustomerTaggedViewModel(null);
        tags.addTag("VIP");
        Server.idleUntil(() -> tags.opType.getValue() == Enums.OpType.ADD);
        tags.loadTags();
        Server.idleUntil(() -> tags.getTags().getValue() != null);

        CustomerGroupedViewModel groups = new CustomerGroupedViewModel(null);
        groups.loadGroups();
        Server.idleUntil(() -> groups.getGroups().getValue() != null);
        int groupId = groups.getGroups().getValue().get(0).getGroupId();

        CustomerCreateEditViewModel edit = new CustomerCreateEditViewModel(null);
        edit.addCustomer(groupId, "13900000081", "李四", "", "幸福路2号", List.of(tags.getTags().getValue().get(0).getId()));
        Server.idleUntil(() -> edit.getOpType().getValue() == Enums.OpType.ADD);

        groups.loadCustomers(groupId, "", false);
        Server.idleUntil(() -> groups.getCustomers().getValue() != null);
        CustomerEntity customer = groups.getCustomers().getValue().get(0);
        assertEquals("老客户", customer.getGroupName());
        assertEquals("VIP", customer.getTagsName());
        groups.loadGroups();
        Server.idleUntil(() -> groups.getGroups().getValue() != null && groups.getGroups().getValue().get(0).getNum() == 1);
    }
}
