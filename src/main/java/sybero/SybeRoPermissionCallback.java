/*
 * Receives the outcome of the camera permission request made from SybeRoPreActivity. On allow it
 * reports the grant, opens SybeRoSDKActivity with all the original intent extras plus whether
 * permission was already held, and closes the pre-screen. On deny it closes the screen, reports
 * the refusal and ends the flow through the manager with ErrorCodes.error3003.
 */
package sybero;

import android.content.Intent;

import com.bytedance.labcv.bytedcertsdk.activities.SybeRoPreActivity;
import com.bytedance.labcv.bytedcertsdk.activities.SybeRoSDKActivity;
import com.bytedance.labcv.bytedcertsdk.callback.PermissionCallback;
import com.bytedance.labcv.bytedcertsdk.manager.BytedSybeRoManager;
import com.bytedance.labcv.bytedcertsdk.net.BDResponse;
import com.bytedance.labcv.bytedcertsdk.utils.BLog;

import app.config.ErrorCodes;

public class SybeRoPermissionCallback implements PermissionCallback {
    public final SybeRoPreActivity activity;

    public SybeRoPermissionCallback(SybeRoPreActivity activity) {
        this.activity = activity;
    }


    @Override
    public void allow() {
        BLog.i("EltaTo", "SybeRoPreActivity allow");
        activity.reportCameraPermission(true);
        BLog.d("EltaTo", "SybeRoPreActivity startSybeRo");
        Intent intent = new Intent(activity, SybeRoSDKActivity.class);
        // putExtras runs after this, so an already_has_permission extra in the incoming intent
        // would replace the value read from the activity.
        intent.putExtra("already_has_permission", activity.hasPermission);
        intent.putExtras(activity.getIntent());
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void deny() {
        BLog.w("EltaTo", "SybeRoPreActivity deny");
        // Unlike allow, finish comes before the report here, and the manager callback runs last,
        // after the screen has begun closing.
        activity.finish();
        activity.reportCameraPermission(false);
        BDResponse response = new BDResponse(ErrorCodes.error3003);
        BytedSybeRoManager.getInstance().onSybeRoFinish(response);
    }
}
