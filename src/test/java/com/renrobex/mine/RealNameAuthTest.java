package com.renrobex.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bytedance.labcv.bytedcertsdk.activities.SDKWebActivity;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.mine.ui.auth.AuthResultActivity;
import com.renrobex.mine.ui.verify.VerifyBusinessActivity;
import com.renrobex.mine.ui.verify.VerifyListActivity;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.StubServer;

/**
 * J34 real-name auth: started from the verify list, the face SDK gets its credentials from the station server,
 * then its cloud (not reachable here) fails and the app's result screen reports the SDK's failure; shop photos
 * uploaded on the business screen go to review, as the verify list then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameAuthTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
    }

    private static Intent nextStarted(Activity activity) throws InterruptedException {
        Server.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void livenessFailureIsReported() throws Exception {
        VerifyListActivity list = Robolectric.buildActivity(VerifyListActivity.class).setup().get();
        Server.idleUntil(() -> list.verifyInfo != null);
        list.findViewById(R.id.cl_identity).performClick();

        // The SDK's web page (its cloud) does not load: the web view reports it and the user backs out.
        Intent page = nextStarted(list);
        SDKWebActivity web = Robolectric.buildActivity(SDKWebActivity.class, page).setup().get();
        WebView webView = web.findViewById(com.bytedance.labcv.bytedcertsdk.R.id.webview);
        shadowOf(webView).getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP,
                "net::ERR_NAME_NOT_RESOLVED", page.getStringExtra("web_url"));
        web.onBackPressed();

        Intent result = nextStarted(list);
        AuthResultActivity screen = Robolectric.buildActivity(AuthResultActivity.class, result).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("实名认证失败，请重试(-3008)", ((TextView) screen.findViewById(R.id.tv_reason)).getText().toString());
    }

    private static String photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    @Test
    public void shopPhotosGoToReview() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The station's user info, as the mine screen keeps it after login.
        StorageUtils.saveUserInfo(Server.await(ApiRepository.getUserInfo()).getData());
        VerifyBusinessActivity screen = Robolectric.buildActivity(VerifyBusinessActivity.class).setup().get();
        screen.uploadImage(photo("out"), VerifyBusinessActivity.TYPE_STORE_OUT, true);
        screen.uploadImage(photo("in1"), VerifyBusinessActivity.TYPE_STORE_IN_ONE, true);
        screen.uploadImage(photo("in2"), VerifyBusinessActivity.TYPE_STORE_IN_TWO, true);
        screen.uploadImage(photo("license"), VerifyBusinessActivity.TYPE_BUSINESS_LICENSE, true);
        Server.idleUntil(() -> screen.storeOutPath != null && screen.storeInOnePath != null
                && screen.storeInTwoPath != null && screen.businessLicensePath != null);
        screen.submit();
        Server.idleUntil(screen::isFinishing);

        VerifyListActivity list = Robolectric.buildActivity(VerifyListActivity.class).setup().get();
        Server.idleUntil(() -> list.verifyInfo != null);
        assertEquals("审核中", ((TextView) list.findViewById(R.id.tv_status_business)).getText().toString());
    }
}
