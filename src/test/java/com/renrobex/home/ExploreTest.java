package com.renrobex.home;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.ui.HomeFragment;
import com.renrobex.home.viewmodel.notify.NotifyStockViewModel;
import com.selroren.main.Screens;
import com.selroren.main.Server;
import com.selroren.main.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.util.List;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExploreTest {
    static void dump(View v, String indent, PrintWriter out) {
        String id = "";
        try { if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { id = "#"; }
        String text = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" + (((TextView) v).getHint() != null ? " hint='" + ((TextView) v).getHint() + "'" : "") : "";
        out.println(indent + v.getClass().getSimpleName() + " " + id + " " + v.getWidth() + "x" + v.getHeight() + (v.isShown() ? "" : " HIDDEN") + (v.hasOnClickListeners() ? " CLICK" : "") + text);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ", out);
    }

    static void look(Activity a, String name) throws Exception {
        settle();
        Screens.shot(a, name);
        try (PrintWriter out = new PrintWriter(new FileWriter("target/screens/" + name + ".txt"))) { dump(a.getWindow().getDecorView(), "", out); }
    }

    static void lookDialog(String name) throws Exception {
        settle();
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        Screens.shot(root, name);
        try (PrintWriter out = new PrintWriter(new FileWriter("target/screens/" + name + ".txt"))) { dump(root, "", out); }
    }

    static void settle() throws Exception {
        for (int i = 0; i < 20; i++) { Thread.sleep(25); Screens.idle(); }
    }

    @SuppressWarnings("unchecked")
    static View lastWindow() throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field f = global.getClass().getDeclaredField("mViews");
        f.setAccessible(true);
        List<View> views = (List<View>) f.get(global);
        return views.get(views.size() - 1);
    }

    static View root(Activity a) { return a.getWindow().getDecorView(); }

    static void tryStep(String what, ThrowingRunnable r) {
        try { r.run(); } catch (Throwable t) { System.out.println("STEP FAILED " + what + ": " + t); t.printStackTrace(System.out); }
    }
    interface ThrowingRunnable { void run() throws Exception; }

    StubServer server;
    String mobile;

    void account(boolean notifyOne) throws Exception {
        server = Server.start();
        mobile = Server.newMobile();
        Server.register(server, mobile, "secret123");
        if (notifyOne) {
            server.credit(mobile, new BigDecimal("1.00"));
            int id = Server.stockIn("YT3000001", "13900000041", "A", 2).getData().getId();
            NotifyStockViewModel notify = new NotifyStockViewModel(null);
            notify.submitStockAdd(List.of(id), StorageUtils.getNotifySetting());
            Server.idleUntil(() -> notify.getOpResultLive().getValue() != null || notify.getToastMessage().getValue() != null);
            server.customerReply(mobile, "13900000041", "晚上来取");
        }
    }

    @Test
    public void notifyScreens() throws Exception {
        account(false);
        Server.stockIn("YT9000001", "13900000021", "A", 2);
        MainActivity main = Screens.main();
        ((HomeFragment) main.fragments[0]).binding.notifyLayout.performClick();
        Screens.idle();
        Activity hub = Screens.next(com.renrobex.home.ui.notify.NotifyActivity.class);
        look(hub, "n1-hub");
        Screens.tap(root(hub), "库存未通知件");
        Activity stock = Screens.next(com.renrobex.home.ui.notify.NotifyStockActivity.class);
        look(stock, "n2-stock");
        tryStep("setting", () -> {
            Screens.tap(root(stock), "通知设置");
            Activity setting = Screens.next(com.renrobex.home.ui.notify.NotifySettingActivity.class);
            look(setting, "n3-setting");
            Screens.tap(root(setting), "发送方式");
            Activity method = Screens.next(com.renrobex.home.ui.notify.NotifyMethodSettingActivity.class);
            look(method, "n4-method");
        });
        tryStep("submit", () -> {
            Screens.tap(root(stock), "发送通知");
            settle();
            System.out.println("after submit next=" + org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity());
            look(stock, "n5-after-submit");
        });
        tryStep("more", () -> {
            ((com.renrobex.home.ui.notify.NotifyStockActivity) stock).binding.toolbarBinding.rightOpIcon2.performClick();
            settle();
            View popup = lastWindow();
            Screens.shot(popup, "n6-popup");
            try (PrintWriter out = new PrintWriter(new FileWriter("target/screens/n6-popup.txt"))) { dump(popup, "", out); }
            Screens.tap(popup, "设置不通知");
            Activity setNot = Screens.next(com.renrobex.home.ui.notify.NotifySetNotActivity.class);
            look(setNot, "n6-setnot");
        });
        tryStep("fail list", () -> {
            ((HomeFragment) main.fragments[0]).binding.noticeFailLayout.performClick();
            Screens.idle();
            Activity fail = Screens.next(com.renrobex.home.ui.sendrecord.StockRecordFailListActivity.class);
            look(fail, "n7-fail");
        });
    }

    @Test
    public void sendRecords() throws Exception {
        account(true);
        MainActivity main = Screens.main();
        Screens.tap(root(main), "发送记录");
        Activity rec = Screens.next(com.renrobex.home.ui.sendrecord.SendRecordMainActivity.class);
        look(rec, "s1-detail");
        tryStep("fail tab", () -> { Screens.tap(root(rec), "发送失败"); look(rec, "s1b-fail-tab"); Screens.tap(root(rec), "全部"); });
        tryStep("search", () -> {
            ((com.renrobex.home.ui.sendrecord.SendRecordMainActivity) rec).binding.toolbarTab.ivRightOp.performClick();
            Screens.idle();
            Activity search = Screens.next(com.renrobex.home.ui.sendrecord.SendRecordSearchActivity.class);
            look(search, "s2-search");
        });
        tryStep("history", () -> {
            ((com.renrobex.home.ui.sendrecord.SendRecordMainActivity) rec).binding.toolbarTab.ivRightOp2.performClick();
            Screens.idle();
            Activity history = Screens.next(com.renrobex.home.ui.sendrecord.SendRecordHistoryActivity.class);
            look(history, "s3-history");
        });
        tryStep("merge", () -> {
            Screens.tap(root(rec), "多包裹");
            Activity merge = Screens.next(com.renrobex.home.ui.sendrecord.SendRecordMergeDetailActivity.class);
            look(merge, "s4-merge");
        });
        tryStep("batch", () -> {
            Screens.tap(root(rec), "按批次");
            look(rec, "s5-batch");
            Screens.tap(root(rec), "通知方式：短信");
            Activity bd = Screens.next(com.renrobex.home.ui.sendrecord.SendRecordBatchDetailActivity.class);
            look(bd, "s6-batch-detail");
        });
    }

    @Test
    public void replies() throws Exception {
        account(true);
        MainActivity main = Screens.main();
        ((HomeFragment) main.fragments[0]).binding.notifyLayout.performClick();
        Screens.idle();
        Activity hub = Screens.next(com.renrobex.home.ui.notify.NotifyActivity.class);
        ((com.renrobex.home.ui.notify.NotifyActivity) hub).binding.recyclerView.scrollToPosition(1);
        settle();
        look(hub, "r0-hub-scrolled");
        Screens.tap(root(hub), "用户回复");
        Activity reply = Screens.next(com.renrobex.home.ui.reply.UserReplyActivity.class);
        look(reply, "r1-reply");
        tryStep("chat", () -> {
            Screens.tap(root(reply), "回复内容：晚上来取");
            Activity chat = Screens.next(com.renrobex.home.ui.reply.UserReplyChatActivity.class);
            look(chat, "r2-chat");
        });
    }

    @Test
    public void templates() throws Exception {
        account(false);
        MainActivity main = Screens.main();
        Screens.tap(root(main), "模板管理");
        Activity tm = Screens.next(com.renrobex.home.ui.template.TemplateManagerActivity.class);
        look(tm, "t1-manager");
        tryStep("create", () -> {
            Screens.tap(root(tm), "新增模板");
            Activity create = Screens.next(com.renrobex.home.ui.template.TemplateCreateEditActivity.class);
            look(create, "t2-create");
        });
        tryStep("third", () -> { Screens.tap(root(tm), "三方模板"); look(tm, "t3-third"); });
        tryStep("sign", () -> {
            Screens.tap(root(tm), "个性签名");
            Activity sc = Screens.next(com.renrobex.home.ui.sign.SignCustomActivity.class);
            look(sc, "t4-sign-custom");
            Screens.tap(root(sc), "添加个性签名");
            Activity sce = Screens.next(com.renrobex.home.ui.sign.SignCustomCreateEditActivity.class);
            look(sce, "t5-sign-create");
        });
    }

    @Test
    public void customers() throws Exception {
        account(false);
        MainActivity main = Screens.main();
        Screens.tap(root(main), "客户管理");
        Activity cm = Screens.next(com.renrobex.home.ui.customer.CustomerManagerActivity.class);
        look(cm, "c1-manager");
        tryStep("add group", () -> {
            Screens.tap(root(cm), "添加分组");
            Activity g = Screens.next(com.renrobex.home.ui.customer.CustomerGroupCreateEditActivity.class);
            look(g, "c2-group-create");
        });
        tryStep("add customer", () -> {
            Screens.tap(root(cm), "新增客户");
            Activity c = Screens.next(com.renrobex.home.ui.customer.CustomerCreateEditActivity.class);
            look(c, "c3-customer-create");
            Screens.tap(root(c), "客户分组");
            lookDialog("c4-select-group");
        });
        tryStep("tag tab", () -> { Screens.tap(root(cm), "按标签"); look(cm, "c5-tags"); });
        tryStep("search", () -> {
            Screens.tap(root(cm), "搜索");
            Activity s = Screens.next(com.renrobex.home.ui.customer.CustomerSearchActivity.class);
            look(s, "c6-search");
        });
    }
}
