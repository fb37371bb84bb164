package com.renrobex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renrobex.base.constant.Enums;
import com.renrobex.home.viewmodel.sendno.NumberRuleCreateViewModel;
import com.renrobex.home.viewmodel.sendno.NumberViewModel;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** J20: a pick-up code numbering rule created is listed and, once deleted, gone; a rule needs a type. */
@RunWith(RobolectricTestRunner.class)
public class NumberRuleTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
    }

    private static NumberViewModel load() throws InterruptedException {
        NumberViewModel rules = new NumberViewModel(null);
        rules.loadRules();
        Server.idleUntil(() -> rules.getRuleList().getValue() != null);
        return rules;
    }

    @Test
    public void createdRuleIsListedUntilDeleted() throws Exception {
        NumberRuleCreateViewModel create = new NumberRuleCreateViewModel(null);
        create.createRule(Enums.NumberType.LAST_FOUR_MOBILE, Enums.NumberDateType.NONE, 0);
        Server.idleUntil(() -> create.getSaveSuccess().getValue() != null);

        NumberViewModel rules = load();
        assertEquals(1, rules.getRuleList().getValue().size());
        assertEquals(Enums.NumberType.LAST_FOUR_MOBILE, rules.getRuleList().getValue().get(0).getNumberType());

        rules.deleteRule(rules.getRuleList().getValue().get(0).getId());
        Server.idleUntil(() -> rules.getDeleteResult().getValue() != null);
        assertTrue(load().getRuleList().getValue().isEmpty());
    }

    @Test
    public void ruleWithoutTypeIsRefused() throws Exception {
        NumberRuleCreateViewModel create = new NumberRuleCreateViewModel(null);
        create.createRule(null, Enums.NumberDateType.NONE, 0);
        Server.idleUntil(() -> create.getToastMessage().getValue() != null);
        assertEquals("请在编号设置中选择编号规则", create.getToastMessage().getValue());
        assertTrue(load().getRuleList().getValue().isEmpty());
    }
}
