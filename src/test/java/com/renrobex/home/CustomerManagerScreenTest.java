package com.renrobex.home;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.base.constant.Enums;
import com.renrobex.home.ui.customer.CustomerGroupedFragment;
import com.renrobex.home.ui.customer.CustomerManagerActivity;
import com.renrobex.home.viewmodel.customer.CustomerGroupCreateEditViewModel;
import com.selroren.main.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The customer manager screen opens on its first tab with the grouped list showing the station's
 * groups (the screen selects the tab and shows its fragment itself).
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerManagerScreenTest {

    @Test
    public void managerOpensOnGroupedList() throws Exception {
        Server.register(Server.start(), Server.newMobile(), "secret123");
        CustomerGroupCreateEditViewModel group = new CustomerGroupCreateEditViewModel(null);
        group.groupName.set("老客户");
        group.saveGroup("#FF5722");
        Server.idleUntil(() -> group.getOpType().getValue() == Enums.OpType.ADD);

        CustomerManagerActivity screen = Robolectric.buildActivity(CustomerManagerActivity.class).setup().get();
        CustomerGroupedFragment grouped = (CustomerGroupedFragment) screen.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = grouped.binding.recyclerView;
        Server.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("添加分组", screen.binding.toolbar.rightOpText.getText().toString());
    }
}
