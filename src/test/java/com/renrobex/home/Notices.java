package com.renrobex.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.api.TemplateApiRepository;
import com.renrobex.home.ui.HomeFragment;
import com.renrobex.home.ui.notify.NotifyActivity;
import com.renrobex.home.ui.notify.NotifyMethodSettingActivity;
import com.renrobex.home.ui.notify.NotifySettingActivity;
import com.renrobex.home.ui.notify.NotifyStockActivity;
import com.renrobex.home.ui.sign.SignManagerActivity;
import com.renrobex.home.ui.template.TemplateCreateEditActivity;
import com.renrobex.home.ui.template.TemplateManagerActivity;
import com.selroren.main.Screens;
import com.selroren.main.Server;
import com.selroren.main.ui.main.MainActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/** Shared steps of the notify, send-record and reply tests. */
public final class Notices {

    /** Home's 通知管理 tile; while its layout shows no word, the tile's own view is clicked. */
    public static NotifyActivity openHub(MainActivity main) {
        View root = main.getWindow().getDecorView();
        if (Screens.find(root, "通知管理") != null) {
            Screens.tap(root, "通知管理");
        } else {
            ((HomeFragment) main.fragments[0]).binding.notifyLayout.performClick();
            Screens.idle();
        }
        return Screens.next(NotifyActivity.class);
    }

    /** Waits for the condition while the app's clock runs on (refresh animations, delayed posts). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        Server.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        });
    }

    /** The window shown last (a popup menu or dialog over the screen). */
    @SuppressWarnings("unchecked")
    public static View lastWindow() {
        try {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> shown = (List<View>) views.get(global);
        return shown.get(shown.size() - 1);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Makes the station one that may notify: its identity approved (the ID photos sent as 实名认证's
     * photo form sends them) and a storage position, approved; returns the position's id.
     */
    static int verifiedWithPosition() throws Exception {
        String photo = File.createTempFile("idcard", ".jpg").getPath();
        Server.await(ApiRepository.submitIdCardVerify(0, "110105199003076638", "张三", photo, photo, photo));
        return position("东门货架");
    }

    /** Adds a storage position of that name (the stand-in approves it); returns its id. */
    public static int position(String name) throws Exception {
        HttpResult<Object> position = Server.await(TemplateApiRepository.queryTemplate(Map.of("stationName", name,
                "contactNumber", "13900000071", "businessStartTime", "08:00", "province", "浙江省", "city", "杭州市",
                "district", "西湖区", "detailAddress", "文三路1号")));
        return ((Number) ((Map<?, ?>) position.getData()).get("id")).intValue();
    }

    /** Hands what a finished screen returns to the screen that opened it for a result, as Android does. */
    static void back(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        Screens.idle();
    }

    /**
     * Fills in 通知设置 (opened from 库存未通知件) as a user does: 发送方式 短信, a template of the station's
     * own (新增模板, which the stand-in approves) and the system signature 驿站; 保存.
     */
    public static void fillSetting(NotifyStockActivity stock) throws Exception {
        NotifySettingActivity setting = Screens.next(NotifySettingActivity.class);
        View root = setting.getWindow().getDecorView();
        Screens.tap(root, "发送方式");
        NotifyMethodSettingActivity method = Screens.next(NotifyMethodSettingActivity.class);
        Screens.tap(method.getWindow().getDecorView(), "短信");
        back(setting, method);

        Screens.tap(root, "短信模板");
        TemplateManagerActivity templates = Screens.next(TemplateManagerActivity.class);
        View list = templates.getWindow().getDecorView();
        Screens.tap(list, "新增模板");
        TemplateCreateEditActivity create = Screens.next(TemplateCreateEditActivity.class);
        create.binding.etTitle.setText("到件通知");
        create.binding.etContent.setText("您的包裹已到驿站，取件码【取件码】");
        Screens.tap(create.getWindow().getDecorView(), "提交");
        Server.idleUntil(() -> Screens.find(lastWindow(), "我知道了") != null);
        Screens.tap(lastWindow(), "我知道了");
        back(templates, create);
        Server.idleUntil(() -> Screens.find(list, "到件通知") != null);
        Screens.tap(list, "到件通知");
        back(setting, templates);

        Screens.tap(root, "发送签名");
        SignManagerActivity signs = Screens.next(SignManagerActivity.class);
        View signList = signs.getWindow().getDecorView();
        Server.idleUntil(() -> Screens.find(signList, "驿站") != null);
        Screens.tap(signList, "驿站");
        back(setting, signs);
        Screens.shot(setting, "notify-setting");
        Screens.tap(root, "保存");
        back(stock, setting);
    }

    /**
     * Credits the station and notifies a parcel's customer as a user does: 通知管理 › 库存未通知件 ›
     * 发送通知, which first asks for 通知设置, then shows the charge, confirmed. More waybills go to the same customer.
     */
    static void notifyParcel(StubServer server, String station, String waybillNo, String customer, String... more) throws Exception {
        server.credit(station, new BigDecimal("1.00"));
        int position = verifiedWithPosition();
        Server.stockIn(waybillNo, customer, "A-", 2, position);
        for (String other : more) Server.stockIn(other, customer, "A-", 2, position);
        Screens.tap(openHub(Screens.main()).getWindow().getDecorView(), "库存未通知件");
        NotifyStockActivity stock = Screens.next(NotifyStockActivity.class);
        View list = stock.getWindow().getDecorView();
        Server.idleUntil(() -> Screens.find(list, waybillNo) != null);
        Screens.tap(list, "发送通知");
        fillSetting(stock);
        Screens.tap(list, "发送通知");
        Server.idleUntil(() -> Screens.find(lastWindow(), "通知计费") != null);
        Screens.tap(lastWindow(), "确定");
        Server.idleUntil(() -> stock.getViewModel().getOpResultLive().getValue() == Enums.OpType.ADD);
    }
}
