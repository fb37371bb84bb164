/*
 * Entry screen with an empty, horizontally centered LinearLayout. It starts the camera permission
 * check through PermissionUtils.checkPermissionAndStartSybeRo with a SybeRoPermissionCallback. The
 * check runs in onCreate, and again in onResume when needsPermissionRecheck is set. Every finish
 * notifies the manager through onForceFinishActivity.
 */
package com.bytedance.labcv.bytedcertsdk.activities;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.labcv.bytedcertsdk.manager.BytedSybeRoManager;
import com.bytedance.labcv.bytedcertsdk.utils.BLog;
import com.bytedance.labcv.bytedcertsdk.utils.EventLogUtils;
import com.bytedance.labcv.bytedcertsdk.utils.PermissionUtils;
import com.bytedance.labcv.bytedcertsdk.utils.UiUtils;

import sybero.SybeRoPermissionCallback;

import java.util.HashMap;

public class SybeRoPreActivity extends AppCompatActivity {
    /**
     * Permission state sampled in onCreate, before the check starts.
     */
    public boolean hasPermission;
    public LinearLayout rootLayout;
    /**
     * When true, the next onResume clears it and runs the permission check again.
     */
    public boolean needsPermissionRecheck = false;

    public final void reportCameraPermission(boolean hasPermission) {
        HashMap<String, String> params = new HashMap<>();
        params.put("camera_permit", hasPermission ? "1" : "0");
        // detection_type is added only when live info exists and its liveType is non-empty;
        // otherwise only camera_permit is sent.
        if (BytedSybeRoManager.getInstance().getLiveInfo() != null && !TextUtils.isEmpty(BytedSybeRoManager.getInstance().getLiveInfo().liveType)) {
            params.put("detection_type", BytedSybeRoManager.getInstance().getLiveInfo().liveType);
        }
        EventLogUtils.onEvent("face_detection_camera_permit", params);
    }

    @Override // android.app.Activity
    public void finish() {
        BLog.d("EltaTo", "SybeRoPreActivity finish");
        // Every finish, whatever its path, tells the manager before the activity closes.
        BytedSybeRoManager.getInstance().onForceFinishActivity();
        super.finish();
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BLog.d("EltaTo", "SybeRoPreActivity onCreate" + Build.VERSION.SDK_INT);
        LinearLayout linearLayout = new LinearLayout(this);
        this.rootLayout = linearLayout;
        setContentView(linearLayout);
        this.rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        getLayoutInflater();
        this.hasPermission = PermissionUtils.checkHasPermission(this, null);
        UiUtils.changeStatusBarColor("#ffffffff", this);
        PermissionUtils.checkPermissionAndStartSybeRo(this, new SybeRoPermissionCallback(this));
    }

    @Override // android.app.Activity
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so PermissionUtils can complete the request started in onCreate or onResume.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onResume() {
        super.onResume();
        if (this.needsPermissionRecheck) {
            this.needsPermissionRecheck = false;
            PermissionUtils.checkPermissionAndStartSybeRo(this, new SybeRoPermissionCallback(this));
        }
    }
}
