package com.renrobex.home;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.renrobex.home.ui.sign.SignCustomActivity;
import com.renrobex.home.ui.sign.SignCustomCreateEditActivity;
import com.renrobex.home.ui.template.TemplateCreateEditActivity;
import com.renrobex.home.ui.template.TemplateManagerActivity;
import com.selroren.main.Screens;
import com.selroren.main.Server;
import com.selroren.main.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * J18: a template added through 模板管理 › 新增模板 goes to review, is listed with its status, opens
 * for 修改 and is deleted there; a personal SMS signature asks for real-name authentication first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateTest {

    @Test
    public void addedTemplateIsListedAndSignatureAsksForRealName() throws Exception {
        Server.register(Server.start(), Server.newMobile(), "secret123");
        MainActivity main = Screens.main();
        View home = main.getWindow().getDecorView();
        Screens.tap(home, "模板管理");
        TemplateManagerActivity manager = Screens.next(TemplateManagerActivity.class);
        Screens.tap(manager.getWindow().getDecorView(), "新增模板");
        TemplateCreateEditActivity create = Screens.next(TemplateCreateEditActivity.class);
        create.binding.etTitle.setText("到件通知");
        create.binding.etContent.setText("您的快递已到驿站，请凭取件码取件。");
        Screens.shot(create, "template-create");
        Screens.tap(create.getWindow().getDecorView(), "提交");
        Server.idleUntil(() -> Screens.find(Notices.lastWindow(), "我知道了") != null);
        Screens.tap(Notices.lastWindow(), "我知道了");
        assertTrue(create.isFinishing());

        Screens.tap(home, "模板管理");
        View list = Screens.next(TemplateManagerActivity.class).getWindow().getDecorView();
        Server.idleUntil(() -> Screens.find(list, "到件通知") != null);
        Screens.shot(list, "template-list");
        Screens.assertSeen(Screens.find(list, "审核通过"));
        Screens.tap(list, "修改"); // the word on the row's edit icon
        TemplateCreateEditActivity edit = Screens.next(TemplateCreateEditActivity.class);
        Screens.assertSeen(Screens.find(edit.getWindow().getDecorView(), "修改模板"));
        Screens.waitFor(edit, "到件通知");
        Screens.tap(list, "删除");
        Screens.tap(Notices.lastWindow(), "确认");
        Notices.waitFor(() -> Screens.find(list, "到件通知") == null);

        Screens.tap(list, "个性签名");
        Screens.tap(Screens.next(SignCustomActivity.class).getWindow().getDecorView(), "添加个性签名");
        SignCustomCreateEditActivity sign = Screens.next(SignCustomCreateEditActivity.class);
        sign.binding.editTitle.setText("幸福驿站");
        Screens.tap(sign.getWindow().getDecorView(), "确认添加");
        Server.idleUntil(() -> Screens.find(Notices.lastWindow(), "申请个性签名需要实名认证通过后才支持") != null);
    }
}
