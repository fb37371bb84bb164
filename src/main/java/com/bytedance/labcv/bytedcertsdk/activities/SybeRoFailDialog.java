/*
 * Runnable that shows a non-cancelable failure dialog over a SybeRoSDKActivity, first dismissing
 * its exit dialog. Detection is switched off while the dialog shows and back on by either button.
 * Retry reloads the liveness parameters, resets the countdown and the detector, and resumes the
 * camera. Quit ends the flow with error1006 and closes the activity. Showing the dialog, retry and
 * quit are each logged with popupType, and any exception while building the dialog is printed and
 * swallowed.
 */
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
    /**
     * Logged with every event. Type 2 also makes quit report the title instead of the message.
     */
    public final int popupType;

    public SybeRoFailDialog(SybeRoSDKActivity activity, String title, String message, int popupType) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.popupType = popupType;
    }

    @Override
    public void run() {
        try {
            if (this.activity.getExitDialog().isShowing()) {
                this.activity.getExitDialog().dismiss();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, R.style.byted_alert_dialog);
            builder.setTitle(this.title);
            builder.setMessage(this.message);
            builder.setCancelable(false);
            String retryText = this.activity.getActivityResources().getString(R.string.byted_face_live_try_more);
            String quitText = this.activity.getActivityResources().getString(R.string.byted_face_live_out);
            builder.setPositiveButton(retryText, new DialogInterface.OnClickListener() {
                @Override // android.content.DialogInterface.OnClickListener
                public void onClick(DialogInterface dialogInterface, int i) {
                    EventLogUtils.onFaceDectionFailPopupEvent("retry", SybeRoFailDialog.this.popupType);
                    SybeRoFailDialog.this.activity.setDetecting(true);
                    CameraDisplay cameraDisplay = SybeRoFailDialog.this.activity.getCameraDisplay();
                    // The camera display stays paused while setParams applies the live info, until
                    // the detector has been reset.
                    cameraDisplay.paused = true;
                    int errorCode = cameraDisplay.setParams(SybeRoFailDialog.this.activity.getLiveInfo());
                    // A nonzero code ends the flow as error1005, with the code in detailErrorCode.
                    // The camera stays paused and the activity is not finished here.
                    if (errorCode != 0) {
                        BDResponse response = new BDResponse(ErrorCodes.error1005);
                        response.detailErrorCode = errorCode;
                        SybeRoFailDialog.this.activity.sybeRoManager.onSybeRoFinish(response);
                    } else {
                        // Both the total and the remaining count restart at liveTimeout, so with a
                        // liveTimeout of 10 the button counts down from 10 again.
                        SybeRoFailDialog.this.activity.getCountDownButton().countValue = SybeRoFailDialog.this.activity.getCountDownButton().totalTime = SybeRoFailDialog.this.activity.getLiveInfo().liveTimeout;
                        SybeRoFailDialog.this.activity.getCountDownButton().postInvalidate();
                        SybeRoFailDialog.this.activity.getCountDownButton().countValue = SybeRoFailDialog.this.activity.getLiveInfo().liveTimeout;
                        SybeRoFailDialog.this.activity.getCountDownButton().postInvalidate();
                        LivenessDetector liveTask = SybeRoFailDialog.this.activity.getCameraDisplay().liveTask;
                        if (liveTask != null) {
                            liveTask.reset();
                        }
                        SybeRoFailDialog.this.activity.getCameraDisplay().paused = false;
                    }
                    dialogInterface.dismiss();
                }
            });
            builder.setNegativeButton(quitText, new DialogInterface.OnClickListener() {
                @Override // android.content.DialogInterface.OnClickListener
                public void onClick(DialogInterface dialogInterface, int i) {
                    EventLogUtils.onFaceDectionFailPopupEvent("quit", SybeRoFailDialog.this.popupType);
                    SybeRoFailDialog.this.activity.setDetecting(true);
                    Pair messagePair = new Pair(ErrorCodes.error1006.first, SybeRoFailDialog.this.message);
                    // For popupType 2 the response pairs error1006's code with the title;
                    // otherwise it pairs the code with the message.
                    if (SybeRoFailDialog.this.popupType == 2) {
                        messagePair = new Pair(ErrorCodes.error1006.first, SybeRoFailDialog.this.title);
                    }
                    SybeRoSDKActivity host = SybeRoFailDialog.this.activity;
                    host.sybeRoManager.onSybeRoFinish(new BDResponse(messagePair));
                    host.finish();
                }
            });
            this.activity.setTipDialog(builder.create());
            this.activity.getTipDialog().show();
            EventLogUtils.onFaceDectionFailPopupEvent("alert_show", this.popupType);
            // Detection is paused only after the dialog is showing; either button sets it back to
            // true.
            this.activity.setDetecting(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
