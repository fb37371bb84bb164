package com.renrobex.mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.bytedance.labcv.bytedcertsdk.activities.SybeRoPreActivity;
import com.bytedance.labcv.bytedcertsdk.activities.SybeRoSDKActivity;
import com.pelvaren.camera.ui.CapturePreviewActivity;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.Notices;
import com.renrobex.home.ui.notify.NotifyStockActivity;
import com.renrobex.mine.ui.auth.AuthInputActivity;
import com.renrobex.mine.ui.auth.AuthResultActivity;
import com.renrobex.mine.ui.verify.VerifyBusinessActivity;
import com.renrobex.mine.ui.verify.VerifyListActivity;
import com.selroren.main.Screens;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import liveness.FaceLivenessController;

/**
 * Real-name authentication: 发送通知 of 库存未通知件 stops at the real-name gate, whose 去实名 opens
 * 实名认证; 身份认证 takes the ID name and number, the face SDK checks them with its cloud and a live
 * face, the result screen reports it and the station server approves the identity; 发送通知 then
 * shows the charge. 经营信息认证 takes three photos from the app's camera screen and one with the phone's camera app,
 * and the stand-in approves them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RealNameAuthTest {

    @Before
    public void setUp() throws Exception {
        Server.register(Server.start(), Server.newMobile(), "secret123");
        StorageUtils.saveUserAcceptProtocol(true);
    }

    /** The phone: granted camera, one front camera. */
    private static void phoneWithCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
    }

    /**
     * A face in front of the camera: there is no GPU here, so the test renders the preview frames
     * as the GL thread would; the recorded clip holds one video track.
     */
    private static void showFace(SybeRoSDKActivity face) throws InterruptedException {
        Server.idleUntil(() -> face.getCameraDisplay().surfaceTexture != null);
        face.getCameraDisplay().onDrawFrame(null);
        String video = ((FaceLivenessController) face.getCameraDisplay().liveTask).videoPath;
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video), MediaFormat.createVideoFormat("video/avc", 480, 640), new byte[64]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void returnTo(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), null);
        Screens.idle();
    }

    /**
     * Takes the slot's photo with the app's camera screen (从相册选择 opens it): the test hands over the
     * frame as the camera would, 确定 returns it and the screen processes it.
     */
    private static void takePhoto(VerifyBusinessActivity business, View slot) throws Exception {
        Screens.tap(slot);
        Screens.tap(Notices.lastWindow(), "从相册选择");
        CapturePreviewActivity camera = Screens.next(CapturePreviewActivity.class);
        Screens.tap(camera.getWindow().getDecorView(), "拍照");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Screens.photo(jpeg);
        CapturePreviewActivity.notifyPhotoTaken(camera, jpeg.toByteArray(), 320, 240, 0);
        Screens.idle();
        Screens.tap(camera.getWindow().getDecorView(), "确定");
        assertTrue(camera.isFinishing());
        shadowOf(business).receiveResult(camera.getIntent(), shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        Server.idleUntil(() -> !business.loadingDialog.isShowing());
    }

    /**
     * Takes the slot's photo with the phone's camera app (拍照): the camera app writes its shot to the
     * EXTRA_OUTPUT uri it is handed and answers OK with that uri.
     */
    private static void snapPhoto(VerifyBusinessActivity business, View slot) throws Exception {
        ComponentName cameraApp = new ComponentName("com.android.camera", "com.android.camera.Camera");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(business.getPackageManager()).addActivityIfNotPresent(cameraApp);
        shadowOf(business.getPackageManager()).addIntentFilterForActivity(cameraApp, capture);
        Screens.tap(slot);
        Screens.tap(Notices.lastWindow(), "拍照");
        Intent asked = shadowOf(business).getNextStartedActivityForResult().intent;
        Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = business.getContentResolver().openOutputStream(output)) {
            Screens.photo(out);
        }
        shadowOf(business).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(output));
        Server.idleUntil(() -> !business.loadingDialog.isShowing());
    }

    @Test
    public void identityEnteredIsVerifiedAndOpensNotifyGate() throws Exception {
        Server.stockIn("YT3400001", "13900000034", "A-", 2, Notices.position("东门货架"));
        Screens.tap(Notices.openHub(Screens.main()).getWindow().getDecorView(), "库存未通知件");
        NotifyStockActivity stock = Screens.next(NotifyStockActivity.class);
        View parcels = stock.getWindow().getDecorView();
        Server.idleUntil(() -> Screens.find(parcels, "YT3400001") != null);
        Screens.tap(parcels, "发送通知");
        Notices.fillSetting(stock);
        Screens.tap(parcels, "发送通知");
        Server.idleUntil(() -> Screens.find(Notices.lastWindow(), "去实名") != null);
        Screens.shot(Notices.lastWindow(), "notify-auth-gate");
        Screens.tap(Notices.lastWindow(), "去实名");

        VerifyListActivity list = Screens.next(VerifyListActivity.class);
        Server.idleUntil(() -> list.verifyInfo != null);
        Screens.tap(list.getWindow().getDecorView(), "身份认证");
        Server.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        AuthInputActivity input = Screens.next(AuthInputActivity.class);
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我已知晓");
        View form = input.getWindow().getDecorView();
        Screens.find(form, "请输入身份证姓名").setText("张三");
        Screens.find(form, "请输入18位身份证号码").setText("110105199003076638");
        Screens.tap(form, "我已阅读并同意");
        Screens.shot(input, "auth-input");
        phoneWithCamera();
        Screens.tap(form, "提交");
        Server.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        Screens.next(SybeRoPreActivity.class);
        SybeRoSDKActivity face = Screens.next(SybeRoSDKActivity.class);
        showFace(face);
        Server.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(face.isFinishing());

        AuthResultActivity result = Screens.next(AuthResultActivity.class);
        Server.idleUntil(() -> Screens.find(result.getWindow().getDecorView(), "您的身份信息已经认证通过") != null);
        Screens.shot(result, "auth-result");
        Screens.tap(result.getWindow().getDecorView(), "确定");
        returnTo(input, result);
        returnTo(list, input);
        Server.idleUntil(() -> "审核通过".contentEquals(((TextView) list.findViewById(R.id.tv_status_identity)).getText()));
        Screens.shot(list, "verify-list-approved");

        Screens.tap(list.getWindow().getDecorView(), "经营信息认证");
        VerifyBusinessActivity business = Screens.next(VerifyBusinessActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        snapPhoto(business, business.binding.outsideLayout);
        for (View slot : new View[]{business.binding.insideLayout, business.binding.inside2Layout, business.binding.licenseLayout}) {
            takePhoto(business, slot);
        }
        Screens.shot(business, "verify-business-photos"); // the first frame drawn starts the photos' fade-in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.shot(business, "verify-business-photos");
        Screens.tap(business.getWindow().getDecorView(), "立即认证");
        Server.idleUntil(business::isFinishing);
        returnTo(list, business);
        Server.idleUntil(() -> "审核通过".contentEquals(((TextView) list.findViewById(R.id.tv_status_business)).getText()));
        Screens.tap(list.getWindow().getDecorView(), "返回");
        assertTrue(list.isFinishing());
        Screens.tap(parcels, "发送通知");
        Server.idleUntil(() -> Screens.find(Notices.lastWindow(), "通知计费") != null);
    }
}
