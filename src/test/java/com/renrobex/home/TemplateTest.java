package com.renrobex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * A template added through 模板管理 › 新增模板 goes to review, is listed with its status, opens
 * for 修改 and is deleted there; a personal SMS signature asks for real-name authentication first,
 * then goes with a 营业执照照片 to the stand-in's review.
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
        // 85 characters, past the 70 of a plain SMS: 确认开启 on 收费提醒 keeps them all.
        String content = "您的快递已到驿站，请凭取件码取件。".repeat(5);
        create.binding.etContent.setText(content);
        Screens.idle();
        Screens.tap(Notices.lastWindow(), "确认开启");
        assertEquals(content, create.binding.etContent.getText().toString());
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
        SignCustomActivity signs = Screens.next(SignCustomActivity.class);
        Screens.tap(signs.getWindow().getDecorView(), "添加个性签名");
        SignCustomCreateEditActivity sign = Screens.next(SignCustomCreateEditActivity.class);
        sign.binding.editTitle.setText("幸福驿站");
        Screens.tap(sign.getWindow().getDecorView(), "确认添加");
        Server.idleUntil(() -> Screens.find(Notices.lastWindow(), "申请个性签名需要实名认证通过后才支持") != null);

        // Once the identity is approved, the signature goes with a 营业执照照片 from the gallery and the stand-in approves it.
        Screens.tap(Notices.lastWindow(), "取消");
        Notices.verifiedWithPosition();
        Screens.tap(sign.getWindow().getDecorView(), "返回");
        Screens.tap(signs.getWindow().getDecorView(), "添加个性签名");
        SignCustomCreateEditActivity licensed = Screens.next(SignCustomCreateEditActivity.class);
        View form = Screens.waitFor(licensed, "审核通过");
        licensed.binding.editTitle.setText("幸福驿站");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Screens.tap(licensed.binding.verifyIcon);
        Screens.tap(Notices.lastWindow(), "从相册选择");
        File photo = File.createTempFile("license", ".jpg");
        try (OutputStream out = new FileOutputStream(photo)) {
            Screens.photo(out);
        }
        Intent gallery = shadowOf(licensed).getNextStartedActivityForResult().intent;
        shadowOf(licensed).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Server.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return licensed.binding.verifyIcon.getDrawable() instanceof TransitionDrawable;
        });
        Screens.shot(licensed, "sign-license"); // the first frame drawn starts the photo's fade-in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.shot(licensed, "sign-license");
        Screens.tap(form, "确认添加");
        Server.idleUntil(licensed::isFinishing);
        Notices.back(signs, licensed);
        Screens.waitFor(signs, "幸福驿站");
        Screens.waitFor(signs, "已通过");
        Screens.shot(signs, "sign-list");
    }
}
