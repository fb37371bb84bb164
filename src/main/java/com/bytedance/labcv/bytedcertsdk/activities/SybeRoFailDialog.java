package com.bytedance.labcv.bytedcertsdk.activities;

import android.content.DialogInterface;
import android.util.Pair;

import androidx.appcompat.app.AlertDialog;

import com.bytedance.labcv.bytedcertsdk.R;
import com.bytedance.labcv.bytedcertsdk.net.BDResponse;
import com.bytedance.labcv.bytedcertsdk.utils.EventLogUtils;

import app.config.ErrorCodes;
import camera.display.CameraDisplay;
import face.liveness.LivenessDetector;

public class SybeRoFailDialog implements Runnable {
    public final SybeRoSDKActivity activity;
    public final String title;
    public final String message;
    public final int popupType;

    public SybeRoFailDialog(SybeRoSDKActivity activity, String title, String str, int i) {
        this.activity = activity;
        this.title = title;
        this.message = str;
        this.popupType = i;
    }

    @Override
    public void run() {
        try {
            if (this.activity.exitDialog.isShowing()) {
                this.activity.exitDialog.dismiss();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, R.style.byted_alert_dialog);
            builder.setTitle(this.title);
            builder.setMessage(this.message);
            builder.setCancelable(false);
            String string = this.activity.resources.getString(R.string.byted_face_live_try_more);
            String string2 = this.activity.resources.getString(R.string.byted_face_live_out);
            builder.setPositiveButton(string, new DialogInterface.OnClickListener() {
                @Override // android.content.DialogInterface.OnClickListener
                public void onClick(DialogInterface dialogInterface, int i) {
                    EventLogUtils.onFaceDectionFailPopupEvent("retry", SybeRoFailDialog.this.popupType);
                    SybeRoFailDialog.this.activity.dialogShowing = false;
                    CameraDisplay cameraDisplay = SybeRoFailDialog.this.activity.cameraDisplay;
                    cameraDisplay.resetting = true;
                    int i2 = cameraDisplay.setParams(SybeRoFailDialog.this.activity.liveInfo);
                    if (i2 != 0) {
                        BDResponse response = new BDResponse(ErrorCodes.error1005);
                        response.detailErrorCode = i2;
                        SybeRoFailDialog.this.activity.sybeRoCallback.onSybeRoFinish(response);
                    } else {
                        SybeRoFailDialog.this.activity.countDownButton.remainingTime = SybeRoFailDialog.this.activity.countDownButton.totalTime = SybeRoFailDialog.this.activity.liveInfo.liveTimeout;
                        SybeRoFailDialog.this.activity.countDownButton.postInvalidate();
                        SybeRoFailDialog.this.activity.countDownButton.remainingTime = SybeRoFailDialog.this.activity.liveInfo.liveTimeout;
                        SybeRoFailDialog.this.activity.countDownButton.postInvalidate();
                        LivenessDetector liveTask = SybeRoFailDialog.this.activity.cameraDisplay.liveTask;
                        if (liveTask != null) {
                            liveTask.reset();
                        }
                        SybeRoFailDialog.this.activity.cameraDisplay.resetting = false;
                    }
                    dialogInterface.dismiss();
                }
            });
            builder.setNegativeButton(string2, new DialogInterface.OnClickListener() {
                @Override // android.content.DialogInterface.OnClickListener
                public void onClick(DialogInterface dialogInterface, int i) {
                    EventLogUtils.onFaceDectionFailPopupEvent("quit", SybeRoFailDialog.this.popupType);
                    SybeRoFailDialog.this.activity.dialogShowing = false;
                    Pair messagePair = new Pair(-1006, SybeRoFailDialog.this.message);
                    if (SybeRoFailDialog.this.popupType == 2) {
                        messagePair = new Pair(-1006, SybeRoFailDialog.this.title);
                    }
                    SybeRoSDKActivity host = SybeRoFailDialog.this.activity;
                    host.sybeRoCallback.onSybeRoFinish(new BDResponse(messagePair));
                    host.finish();
                }
            });
            this.activity.tipDialog = builder.create();
            this.activity.tipDialog.show();
            EventLogUtils.onFaceDectionFailPopupEvent("alert_show", this.popupType);
            this.activity.dialogShowing = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
