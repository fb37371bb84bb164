/*
 * Runs a frame-by-frame face liveness check on a native detector handle and records the camera
 * frames to an MP4 while it runs. init creates the handle, loads the model, places the prompt
 * views and installs the recorder listener. setLiveInfo and setConfig then push parameters to the
 * handle. Each camera frame goes through detect, which runs the native prediction, updates prompts
 * and posts updateUi to the UI thread. For reflection checks, detect and updateUi share the frame
 * counters, the previous frame's light state in frameState and a one-permit semaphore, so a new
 * screen color is painted before further frames are analyzed. When the native status reaches 3 or
 * more, detect ends the run, fetches the best frame, reports the result and schedules the
 * recording stop; reset starts a new attempt and release frees the handle.
 */
package liveness;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.labcv.bytedcertsdk.R;
import com.bytedance.labcv.bytedcertsdk.activities.SybeRoSDKActivity;
import com.bytedance.labcv.bytedcertsdk.config.ThemeConfig;
import com.bytedance.labcv.bytedcertsdk.cvlibrary.FaceLiveness;
import com.bytedance.labcv.bytedcertsdk.manager.BytedSybeRoManager;
import com.bytedance.labcv.bytedcertsdk.model.LiveInfo;
import com.bytedance.labcv.bytedcertsdk.model.LivenessConfig;
import com.bytedance.labcv.bytedcertsdk.utils.BLog;
import com.bytedance.labcv.bytedcertsdk.utils.EventLogUtils;
import com.bytedance.labcv.bytedcertsdk.utils.FileUtils;
import com.bytedance.labcv.bytedcertsdk.utils.UiUtils;
import com.bytedance.labcv.bytedcertsdk.utils.Utils;

import face.liveness.LivenessDetector;
import face.liveness.StopRecordingTask;

import ui.CountDownListener;
import app.listener.StatusListener;
import app.video.DataProcessor;
import eltato.request.CertInfo;
import progresslistener.ProgressListener;
import recorder.RecorderBase;
import recorder.VideoEncoder;
import recorder.VideoRecorder;
import recorder.VideoWriter;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 录制状态 state：0 未开始，1 准备中，2 录制中，3 停止中
 */
public class FaceLivenessController extends LivenessDetector {

    /**
     * Cleared at the start of every detect call and refilled by the status handling; updateUi
     * copies it to taskBoard.
     */
    public String currentPrompt = ""; // 当前提示
    public CountDownListener resultListener; // 对验证成功或失败的处理监听
    public FaceLiveness liveness = null;
    /**
     * Zero means no native handle. setLiveInfo, detect, setConfig, reset and release return -1
     * while it is zero.
     */
    public volatile long handle = 0;
    /**
     * Captured in init and captured again by updateUi the first time step 112 appears; release
     * writes it back to the window.
     */
    public float originalBrightness;
    /**
     * Brightness to put back when the reflection lights switch off.
     */
    public float restoreBrightness;
    public boolean brightnessAdjusted = false;
    public Context context;
    public BytedSybeRoManager liveManager;
    /**
     * detect returns -1 while this is false. init and reset set it; detect clears it once a final
     * status arrives, and release clears it while recording.
     */
    public volatile boolean running = false;
    /** 中断次数 */
    public int interruptTimes = 0;
    /** 提示数组下标 */
    public ArrayList<Integer> failPromptIndexes = new ArrayList<>();
    /**
     * 开始计时
     */
    public long startTime = 0;
    /**
     * Set in init by casting the context, which must therefore implement ProgressListener.
     */
    public ProgressListener progressListener;

    /**
     * Status of the previous frame, so the color-quality event is logged only when the status
     * first moves into 2.
     */
    public long lastStatus = 0;

    /**
     * Prompt label found in init and moved up above the face circle there.
     */
    public TextView taskBoard;

    // 提示信息
    public String tipMessage = "";

    // 背景色
    public View circleBgView;
    // 提示文本
    public TextView tipText;

    /**
     * Indexed by the native actionType when a result is reported; out-of-range values fall back to
     * "overall" or null.
     */
    public final String[] motionKeys = {
            "blink", "open_mouth", "nod", "shake_head"
    };

    // 结果定义
    public final String[] failMessages = {
            "检测尚未完成",
            "检测成功",
            "超时未检测到第一张有效人脸",
            "单个动作超时",
            "人脸丢失超过最大允许次数",
            "人脸REID超时",
            "做错动作，可能是视频攻击",
            "静默活体检测失败",
            "过程中人脸不一致",
            "人脸动作过程不满足质量要求"
    };

    /**
     * Static, so every instance shares it. detect sets it from failMessages on failure, and
     * reportResult sends it as fail_reason.
     */
    public static String failReason;
    /**
     * Built lazily by the first reportResult call and reused afterwards, so later changes to the
     * motion list are not reflected.
     */
    public StringBuilder motionTypesText;
    public String loadingText = "验证中，请勿离开";
    /**
     * Loaded in init. Indexed by curActionIndex minus 101.
     */
    public String[] promptInfos;
    /**
     * Loaded in init and indexed by the native actionType while the status is 2.
     */
    public String[] actionNames;
    /**
     * Per-step override texts. A non-empty entry replaces the action name while the status is 2.
     */
    public String[] hintTexts;
    /**
     * Passed as the last argument of every native prediction call.
     */
    public String sdkMode = "0";
    /**
     * Passed to the native reset and release calls.
     */
    public String requestId = "";
    /**
     * Adds a step only when it differs from the last one recorded, e.g. steps 102, 102, 103 give
     * [102, 103].
     */
    public List<Integer> promptHistory = new ArrayList<>();
    /**
     * Timestamp output of the native best-frame call, later passed to the video data info in
     * onRecordStop.
     */
    public long bestFrameIndex = 0;

    /**
     * Pushes the session settings to the native handle in a fixed order: timeout, reflection flag,
     * generic configs, reflection colors, then motion list. The first nonzero native return is
     * returned at once, so later settings are left unset.
     */
    @Override
    public int setLiveInfo(LiveInfo liveInfo) {
        int ret = 0;
        int livingDetectTimeout = liveInfo.liveTimeout;

        if (handle == 0) {
            return -1;
        }

        // Sends liveTimeout through the byte-parameter call; any failure aborts before anything
        // else is applied.
        ret = liveness.native_FL_SetParamFromBytes(handle, 1, 1, livingDetectTimeout, 0, 0,
                0);
        if (ret != 0 ) {
            return ret;
        }
        // Stored here because detect reads it to decide whether to compute a color index per
        // frame.
        goReflection = liveInfo.ifGoReflection;
        liveness.setGoReflection(goReflection);
        if (ret != 0) {
            new StringBuilder().append("Reflection SetParam failed, ret = ").append(ret);
            return ret;
        }

        for (Map.Entry<String, LivenessConfig> entry : liveInfo.livenessConfigs.entrySet()) {
            String key = entry.getKey();
            LivenessConfig config = entry.getValue();
            if (config.getValue()!=null) {
                // Non-numeric config values are skipped without error.
                if (!Utils.isNumeric(config.getValue())) {
                    continue;
                }
                // A dot picks the float setter, so "0.5" becomes SetParamFloat(type, 0.5f) and "3"
                // becomes SetParamInt(type, 3).
                if (config.getValue().contains(".")) {
                    ret = liveness.SetParamFloat(config.getType(), Float.parseFloat(config.getValue()));
                } else {
                    ret = liveness.SetParamInt(config.getType(), Integer.parseInt(config.getValue()));
                }
            }
            if (ret != 0) {
                new StringBuilder().append("Liveinfo SetParam failed,").append(key).append(" ret = ").append(ret);
                return ret;
            }
        }

        if (liveInfo.ifGoReflection) {
            // detect divides frameCounter by framesPerColor, so this must be positive whenever
            // reflection is on.
            framesPerColor = liveInfo.reflectionPreFrameNum;
            colorCount = liveInfo.reflectionTotalColorNum;

            ret = liveness.setReflectionColorNum(colorCount);
            if (ret != 0) {
                new StringBuilder().append("Reflection SetParam failed, ret = ").append(ret);
                return ret;
            }
            // Four bytes per color in native byte order. reflectionColorArray must not hold more
            // than colorCount entries, or putInt throws BufferOverflowException.
            ByteBuffer allocate = ByteBuffer.allocateDirect(colorCount * 4);
            allocate.order(ByteOrder.nativeOrder());
            for (int color : liveInfo.reflectionColorArray) {
                allocate.putInt(color);
            }
            ret = liveness.SetParam(handle, FaceLiveness.FaceLivenessParamType.REFLECTION_LIVENESS_COLOR_ARRAY.getValue(), allocate);
            if (ret != 0) {
                new StringBuilder().append("SetParam reflection colors failed, ret = ").append(ret);
            }
        }
        /**
         * 目前只有motion和反射支持
         */
        if (liveInfo.liveType.equals("motion") || liveInfo.liveType.equals("reflection")) {
            // At most four motion types fit; unused slots stay zero. For example, motionTypes {2,
            // 0} sends (2, 2, 2, 0, 0, 0) after the handle, with copyNum 2. More than four entries
            // throws ArrayIndexOutOfBoundsException.
            int[] inputMotionArr = {0, 0, 0, 0};
            int[] cloneMotion = null;
            if (liveInfo.motionTypes != null) {
                /**
                 * clone()会创建一个新的数组，并将原始数组的元素复制到新的数组中。
                 * 这意味着修改克隆的数组不会影响原始数组，反之亦然。
                 */
                cloneMotion = liveInfo.motionTypes.clone();
            }
            // 要复制的动作类型数量
            int copyNum = liveInfo.motionTypes != null ? liveInfo.motionTypes.length : 0;
            if (cloneMotion != null) {
                for (int i = 0; i < copyNum; ++i) {
                    inputMotionArr[i] = cloneMotion[i];
                }
                ret = liveness.native_FL_SetParamFromBytes(handle, 2, copyNum,
                        inputMotionArr[0], inputMotionArr[1], inputMotionArr[2], inputMotionArr[3]);
            }
            if (ret != 0) {
                return ret;
            }
        }
        return 0;
    }

    public StatusListener finishListener;

    /**
     * Number of consecutive frames analyzed under each reflection color.
     */
    public int framesPerColor = 0;
    /**
     * Frames analyzed since the lights came on. It is reset to 0 on the first lit frame so the
     * colors start from the first one.
     */
    public int frameCounter = 0;
    public int colorCount = 0;
    /**
     * Light value and lights flag as of the end of the previous detect call. updateUi compares
     * against them to spot color changes and on/off transitions.
     */
    public FrameResult frameState = new FrameResult();
    public boolean goReflection = false;
    public boolean reflectionLightOn = false;
    /**
     * Created once and reused as the output buffer for the native light table.
     */
    public FaceLiveness.ReflectionLights reflectionLights = null;


    /**
     * Holds a single permit. detect takes it before posting a color change, and updateUi gives it
     * back after painting.
     */
    public Semaphore colorSemaphore = new Semaphore(1);

    /**
     * Frames still to drop after a color change, so frames shot under the old color are not
     * analyzed.
     */
    public int skipFrames = 0;
    public static class FrameResult {
        public int lightValue = 0;
        public boolean reflectionLightOn = false;
    }

    /**
     * Processes one camera frame. It records the frame, runs the native prediction, maps the seven
     * outputs to prompts and light colors, synchronizes with the UI on color changes, and handles
     * the final result. It returns -1 for skipped frames, the native error code on failure, or
     * else the native orderId.
     */
    @Override
    public int detect(byte[] bytesY, int imageFormat, byte[] bytesUV, int width, int height) {
        if (!running) {
            return -1;
        }
        // Each dropped frame consumes one count and returns -1 before any recording or prediction
        // happens.
        if (skipFrames > 0) {
            skipFrames--;
            return -1;
        }

        FaceLiveness.FaceLivenessArgs args = new FaceLiveness.FaceLivenessArgs();
        if (goReflection) {
            if (reflectionLightOn) {
                // Color index is frameCounter / framesPerColor, clamped to the last color. With 3
                // frames per color and 4 colors, frames 0–2 use 0, frames 3–5 use 1, and frame 14
                // gives 4, which is clamped to 3.
                args.cur_color_index = frameCounter / framesPerColor >= colorCount ? colorCount - 1 : frameCounter / framesPerColor;;
                frameCounter++;
            } else {
                args.cur_color_index = -1;
            }
            args.go_reflection_liveness = true;
        } else {
            args.cur_color_index = -1;
            args.go_reflection_liveness = false;
        }

        // 设置时间戳
        args.presentation_time = 0;

        // Recorder states: in state 2 each frame is written with a microsecond timestamp. The
        // first frame in state 0 opens a new file and starts the recorder, and the onRecordStart
        // listener later moves the state to 2. Frames that arrive in state 1 are not recorded.
        if (state == 2) {
            ((VideoRecorder)recorder).writeFrame(bytesY, bytesY.length, System.nanoTime() / 1000);
        } else if (state == 0) {
            state = 1;
            videoName = String.format("%d_video.mp4", System.currentTimeMillis());
            videoPath = FileUtils.getFilePath(context, videoName);
            VideoRecorder videoRecorder = (VideoRecorder) recorder;
            try {
                videoRecorder.writer = new VideoWriter(videoPath);
                new VideoEncoder(videoRecorder.writer, videoRecorder.encoderCallback, width, height, 30);
            } catch (IOException e) {
                e.printStackTrace();
            }
            ((VideoRecorder)recorder).start();
        }

        int stride = 4 * width;
        if (handle == 0) {
            return -1;
        }

        int[] ret = new int[7];
        // A nonzero native return leaves prompts, lights and counters untouched for this frame.
        int nativeRet = liveness.native_FL_doPredict(handle, args, bytesY, 0, width, height, stride, imageFormat, ret, 200, true, sdkMode);
        if (nativeRet != 0) {
            return nativeRet;
        }
        // return 成功，获取赋值
        int actionType = ret[0];
        int curPromptInfo = ret[1];
        int promptArrayIndex = ret[2];
        int status = ret[3];
        int curActionIndex = ret[4];
        int orderId = ret[5];
        int lightIndex = ret[6];
        int lightValue = 0;
        // lightIndex 0 turns the lights off. lightIndex 1 fetches the light table: the first lit
        // frame uses light[0] and restarts frameCounter, and later frames use the same clamped
        // index as the prediction arguments.
        if (lightIndex == 0) {
            reflectionLightOn = false;
        } else if (lightIndex == 1){
            if (reflectionLights == null) {
                reflectionLights = new FaceLiveness.ReflectionLights();
            }
            liveness.native_FL_GetLights(handle, reflectionLights);
            if (!reflectionLightOn) {
                lightValue = reflectionLights.light[0];
                frameCounter = 0;
            } else {
                int colorIndex = frameCounter / framesPerColor >= colorCount ? colorCount - 1 : frameCounter / framesPerColor;
                lightValue = reflectionLights.light[colorIndex];
            }
            reflectionLightOn = true;
        }

        currentPrompt = "";
        tipMessage = "";

        switch (status) {
            // 提示错误
            case -1:
                break;
            // 检测进行中
            case 0:
                // Step numbers are offset by 101, so step 103 shows promptInfos[2]. Steps outside
                // the array show nothing.
                if (curActionIndex != 0) {
                    int actionIdx = curActionIndex - 101;
                    if (actionIdx >= 0 && actionIdx < promptInfos.length) {
                        currentPrompt = promptInfos[actionIdx];
                        if (promptHistory.isEmpty() || promptHistory.get(promptHistory.size() - 1) != curActionIndex) {
                            promptHistory.add(curActionIndex);
                        }

                        listener.showPrompt("", currentPrompt); // update UI
                    }
                }
                break;
            // 检测到人脸
            case 1:
                break;
            // 准备录制，调整颜色
            case 2:
                try {
                    // Logs the milliseconds since startTime only on the frame where the status
                    // first moves into 2.
                    if (lastStatus < 2 && status == 2) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("time", (System.currentTimeMillis() - startTime));
                        EventLogUtils.onEvent("face_detection_color_quality_time", jsonObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The empty branch means the action name and progress position are applied only
                // for an in-range actionType.
                if (actionType < 0 || actionType >= actionNames.length);
                else {
                    currentPrompt = actionNames[actionType];
                    progressListener.onPositionChanged(promptArrayIndex);
                }
                int tipIdx = curActionIndex - 101;
                if (tipIdx >= 0 && tipIdx < promptInfos.length) {
                    boolean useOld = hintTexts[tipIdx] == null || hintTexts[tipIdx].length() == 0;
                    if (!useOld) {
                        currentPrompt = hintTexts[tipIdx];
                    }
                }
                listener.showPrompt(currentPrompt, tipMessage);
                break;
            default:
                // 动作采集结束
                if (status >= 3) {
                    currentPrompt = "";
                    progressListener.onPositionChanged(0);
                }
                break;
        }

        // 颜色变化时先占用信号量，等待界面完成换色
        if (lightValue != 0 && frameState.lightValue != lightValue) {
            try {
                colorSemaphore.acquire();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }

        //correct action will not be recorded
        if ((status != 2)) {
            if (failPromptIndexes.size()>0) {
                int lastFailPromptIndex = failPromptIndexes.get(failPromptIndexes.size() - 1);
                if (lastFailPromptIndex!=curActionIndex) {
                    failPromptIndexes.add(curActionIndex);
                }
            }else {
                failPromptIndexes.add(curActionIndex);
            }
        }
        lastStatus = status;
        // Copied into an effectively final local so the lambda can capture it.
        int finalLightValue = lightValue;
        ((Activity)context).runOnUiThread(() -> updateUi(curActionIndex, finalLightValue));

        // Waits at most 500 ms for updateUi to finish painting, then returns the permit so the
        // next color change can take it again.
        if (lightValue != 0 && frameState.lightValue != lightValue) {
            try {
                colorSemaphore.tryAcquire(500, TimeUnit.MILLISECONDS);
                colorSemaphore.release();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }


        if (status >= 3) {
            // result ok
            if (orderId == 1) {
                // Success path: lastResult 0 is what onRecordStop later reports. The native call
                // fills the image buffer, frame size in vis and the frame timestamp in usStampOut.
                this.lastResult = 0;
                // 获取最优帧
                byte[] yuv = new byte[1228800];
                byte[] bestFrameImage = new byte[250000];
                int[] round2Result = new int[2];
                CertInfo certInfo = CertInfo.CertInfoHolder.instance;
                // The CertInfo singleton keeps the same array, so the image filled in below is
                // visible to the upload built in onRecordStop.
                certInfo.bestFrameImage = bestFrameImage;
                int[] vis = new int[2];
                long[] usStampOut = new long[1];

                liveness.native_FL_GetBestFrame(handle, yuv, round2Result, bestFrameImage, vis, usStampOut);
                int frameWidth = vis[0];
                int frameHeight = vis[1];
                certInfo.bestFrameHeight = frameHeight;
                certInfo.bestFrameWidth = frameWidth;
                int liveTimeout = liveManager.getLiveInfo().liveTimeout;
                this.bestFrameIndex = usStampOut[0];
                // Joins the motion types with commas, e.g. {1, 3} gives "1,3"; a null list gives
                // "".
                StringBuilder sb = new StringBuilder();
                int[] motionList = liveManager.getLiveInfo().motionTypes;
                if (motionList != null) {
                    for (int i = 0; i < motionList.length; i++) {
                        sb.append(motionList[i]);
                        if (i != motionList.length - 1) {
                            sb.append(",");
                        }
                    }
                } else {
                    sb.append("");
                }
                String motions = sb.toString();
                // The native call returns the session id stored on the shared CertInfo. The stored
                // OCR request IDs are passed in and then cleared, so a later session does not send
                // them again.
                CertInfo.CertInfoHolder.instance.sessionId = liveness.native_FL_GetSdkData(handle, liveTimeout, motions, false, "",
                        BytedSybeRoManager.getInstance().getLastOcrRequestIDFront(),
                        BytedSybeRoManager.getInstance().getLastOcrRequestIDBack());
                BytedSybeRoManager.getInstance().setLastOcrRequestIDFront("");
                BytedSybeRoManager.getInstance().setLastOcrRequestIDBack("");
            }
        }
        // Any final status logs the elapsed time, clears running so later frames return -1, and,
        // if recording, moves to state 3 and posts a stop 500 ms later through the tip view on the
        // UI thread.
        if (status >= 3) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("time", (System.currentTimeMillis() - startTime));
                EventLogUtils.onEvent("face_detection_live_time", jsonObject);
                startTime = 0;
            } catch (JSONException e) {
                e.printStackTrace();
            }

            running = false;
            if (state == 2) {
                state = 3;
                tipText.post(new Runnable() {
                    @Override
                    public void run() {
                        tipText.postDelayed(new StopRecordingTask(FaceLivenessController.this, true), 500);
                    }
                });
            }
            // The motion key is used only when curPromptInfo is 51 and actionType is in range;
            // otherwise "overall" is reported. The finish listener is then called with 0.
            if (orderId == 1) {
                String motionType = "overall";
                if (curPromptInfo == 51) {
                    if (actionType >= 0 && actionType < motionKeys.length) {
                        motionType = motionKeys[actionType];
                    }
                }
                // 上报结果
                reportResult(true, 0, motionType);
                finishListener.onError(0);
            } else {
                // Failure path: fetches native log data, counts an interruption and maps orderId
                // to a fail message when it is in range, e.g. orderId 3 picks the fourth message.
                lastResult = -1;
                liveness.native_FL_GetLogData(handle);
                interruptTimes++;

                if (failMessages.length > orderId && orderId >= 0) {
                    failReason = failMessages[orderId];
                }

                // Only curPromptInfo 52 (with the motion key) and 53 (with "leave") send a failure
                // event; other values send none.
                if (curPromptInfo == 52) {
                    String motionType = null;
                    if(actionType >= 0 && actionType < motionKeys.length) {
                        motionType = motionKeys[actionType];
                    }
                    // 上报结果
                    reportResult(false, orderId, motionType);
                } else if (curPromptInfo == 53) {
                    String motionType = "leave";
                    reportResult(false, orderId, motionType);
                }


                // Default dialog texts. orderId 3 formats a timeout template with liveTimeout, and
                // its title depends on whether liveType is "motion". orderIds 2 and 9 use the
                // no-face title with their own tips.
                String tips = context.getString(R.string.byted_please_action_correctly);
                String errorTitle = context.getString(R.string.byted_detect_failure);
                if (orderId == 3) { // 检测超时
                    String timeoutTitle = context.getString(R.string.byted_please_action_in_time);
                    if (BytedSybeRoManager.getInstance().getLiveInfo().liveType.equals("motion")) {
                        errorTitle = context.getString(R.string.byted_action_over_time);
                    } else {
                        errorTitle = context.getString(R.string.byted_detect_failure);
                        timeoutTitle = context.getString(R.string.byted_please_in_time);
                    }
                    tips = String.format(timeoutTitle, BytedSybeRoManager.getInstance().getLiveInfo().liveTimeout);

                } else if (orderId == 2) { // 未检测到人脸
                    errorTitle = context.getString(R.string.byted_detect_no_face);
                    tips = context.getString(R.string.byted_detect_over_time);
                } else if (orderId == 9) {
                    // 动作过程不满足质量要求
                    errorTitle = context.getString(R.string.byted_detect_no_face);
                    tips = context.getString(R.string.byted_detect_quality_error);
                }
                resultListener.showDetectFailure((Activity) context, errorTitle, tips, orderId);
            }
            listener.getClass();
        }

        // Saved only after the UI work is posted, so updateUi and the next frame compare against
        // the previous frame's values.
        frameState.lightValue = lightValue;
        frameState.reflectionLightOn = reflectionLightOn;
        return orderId;
    }

    /**
     * Runs on the UI thread, posted by detect. Its orderId parameter receives the step number,
     * curActionIndex.
     */
    public final void updateUi(int orderId, int lightValue) {
        if (tipText != null) {
            if (!TextUtils.isEmpty(tipMessage)) {
                tipText.setText(tipMessage);
                tipText.setVisibility(View.VISIBLE);
                circleBgView.setVisibility(View.VISIBLE);
            } else {
                tipText.setVisibility(View.INVISIBLE);
                circleBgView.setVisibility(View.INVISIBLE);
            }
        }
        // Only the first time step 112 appears does it save the current brightness and switch to
        // full brightness.
        if (orderId == 112 && !brightnessAdjusted) {
            originalBrightness = getScreenBrightness();
            setScreenBrightness(BrightStandard);
            brightnessAdjusted = true;
        }
        // Compares the previous frame's flag with the current field. On the switch to lit it shows
        // the keep-still prompt and saves the brightness to restore; that is the original one if
        // step 112 already raised it. Switching back off restores that brightness and reapplies
        // the activity theme.
        if (frameState.reflectionLightOn == false && reflectionLightOn) {
            progressListener.onPositionChanged(0);
            currentPrompt = context.getString(R.string.byted_reflection_will_flash_keep_still);
            listener.showPrompt("", currentPrompt);

            restoreBrightness = brightnessAdjusted ? originalBrightness : getScreenBrightness();
            setScreenBrightness(BrightStandard);
        } else if (frameState.reflectionLightOn && !reflectionLightOn) {
            setScreenBrightness(restoreBrightness);
            ((SybeRoSDKActivity)context).applyTheme();
        }

        if (lightValue != 0 && frameState.lightValue != lightValue) {
            SybeRoSDKActivity activity = (SybeRoSDKActivity) context;
            // Forces the alpha byte to opaque, e.g. 0x00FF0000 becomes 0xFFFF0000. The color is
            // then painted on the status bar, navigation bar, background, bar layout and countdown
            // button.
            int color = lightValue | 0xff000000;
            UiUtils.setStatusBarColor(activity, color);
            UiUtils.setNavBarColor(activity, color);
            activity.getFaceBgLayout().setBackgroundColor(color);
            activity.getBarLayout().setBackgroundColor(color);
            activity.getCountDownButton().setBgColor(color);
            // Releasing here unblocks detect's wait. Five following frames are skipped, or fifteen
            // when the lights were off on the previous frame.
            colorSemaphore.release();
            skipFrames = 5;
            if (!frameState.reflectionLightOn) {
                skipFrames = 15;
            }
        }


        if (taskBoard != null) {
            taskBoard.setText(currentPrompt);
        }
    }


    /**
     * No failure titles are provided; failure texts are built in detect instead.
     */
    @Override
    public String getFailTitle(int orderId) {
        return null;
    }

    /**
     * If recording, stops at once with shouldUpload false, so onRecordStop reports no prepared
     * video. It then frees the handle and zeroes it so later calls return -1. Brightness is
     * restored only when a handle existed.
     */
    @Override
    public int release() {
        if (running && state == 2) {
            running = false;
            state = 3;
            shouldUpload = false;
            ((VideoRecorder)recorder).stop();
        }
        int ret;
        if (this.handle == 0) {
            return -1;
        } else {
            ret = liveness.native_FL_ReleaseHandle(handle, false, requestId);
            this.handle = 0;
        }
        setScreenBrightness(originalBrightness);
        return ret;
    }

    /**
     * The context must be an Activity implementing ProgressListener, CountDownListener and
     * StatusListener, or the casts throw ClassCastException. Returns 1 if no handle can be
     * created, the native code if the model fails to load, and 0 otherwise.
     */
    @Override
    public int init(Context context, Bundle options) {
        liveManager = BytedSybeRoManager.getInstance();
        this.context = context;
        progressListener = (ProgressListener) context;
        resultListener = (CountDownListener) context;
        finishListener = (StatusListener) context;
        originalBrightness = getScreenBrightness();
        Resources resources = this.context.getResources();
        promptInfos = resources.getStringArray(R.array.byted_liveness_prompt_info);
        actionNames = resources.getStringArray(R.array.byted_liveness_actions);
        hintTexts = resources.getStringArray(R.array.byted_liveness_prompt_info);
        loadingText = resources.getString(R.string.byted_verify_loading);
        liveness = new FaceLiveness();
        handle = liveness.createHandle();
        if (handle == 0) {
            return 1;
        }

        String modelName = "res/action_liveness/" + liveness.native_FL_GetModelName();
        FileUtils.copyFileIfNeed(context, modelName);
        String modelPath = FileUtils.getFilePath(context, modelName);
        int nativeRet = liveness.native_FL_SetModle(handle, modelPath);
        // 判断算法库init结果，非0视为初始化失败
        if (nativeRet != 0) {
            // On -5 the model file at modelPath is deleted before the error is returned.
            if (nativeRet == -5) {
                File file = new File(modelPath);
                if (file.exists()) {
                    file.delete();
                }
            }
            return nativeRet;
        }

        taskBoard = ((Activity) context).findViewById(R.id.tv_task_board);

        float textSize = BytedSybeRoManager.getInstance().getThemeConfig().sybeRoTextSize();
        // The theme text size is applied only when it is positive.
        if (textSize > 0) {
            taskBoard.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        float circleRadius = UiUtils.getCircleRadius(context);
        // Screens with a height/width ratio below 1.6 lift the label 65dp, and taller ones 122dp,
        // plus the circle radius. For example, 1080x1920 gives 1.78, so the label moves up 122dp
        // plus the radius.
        float hdivw = ((float) UiUtils.getScreenHeight(context)) / UiUtils.getScreenWidth(context);
        float centerUp = hdivw < 1.6f ? UiUtils.dp2px(context, 65) : UiUtils.dp2px(context, 122);
        int offset = (int) (centerUp + circleRadius);
        taskBoard.setTranslationY(-offset);
        taskBoard.setVisibility(View.VISIBLE);
        ThemeConfig themeConfig = BytedSybeRoManager.getInstance().getThemeConfig();
        taskBoard.setTextColor(themeConfig.sybeRoTextColor());

        tipText = ((Activity) context).findViewById(R.id.tv_tip_in_cicle);
        int tipOffset = (int) (circleRadius + UiUtils.dp2px(context, 65));
        float tipCenterUp = UiUtils.dp2px(context, 120);
        tipText.setTranslationY(-tipOffset + tipCenterUp);

        circleBgView = ((Activity) context).findViewById(R.id.circle_inside_bg_view);

        // Starts the run and the timer measured by the logged events.
        running = true; // Start running
        startTime = System.currentTimeMillis();

        // The listener drives the recording states. onRecordStart sets state 2 so detect starts
        // writing frames. onRecordStop hands the video and best-frame data to the finish listener,
        // marking the video prepared only when shouldUpload is set and the client config is
        // non-empty, then returns to state 0 so the next frame opens a new file.
        VideoRecorder videoRecorder = new VideoRecorder();
        recorder = videoRecorder;
        shouldUpload = false;
        videoRecorder.recordListener = new RecorderBase.RecordListener() {
            @Override
            public void onRecordStart() {
                state = 2;
            }

            @Override
            public void onRecordStop() {
                BLog.i("EltaTo", "FaceLiveness record stop, predictIndex: 0,bestPredictIndex:" + bestFrameIndex);
                CertInfo certInfo = CertInfo.CertInfoHolder.instance;
                DataProcessor.VideoDataInfo videoDataInfo = new DataProcessor.VideoDataInfo(videoPath, videoName, bestFrameIndex, -1L);
                DataProcessor.ImageDataInfo imageDataInfo = new DataProcessor.ImageDataInfo(certInfo.bestFrameImage,
                        certInfo.bestFrameWidth, certInfo.bestFrameHeight);
                DataProcessor.DataInfo dataInfo = new DataProcessor.DataInfo(videoDataInfo, imageDataInfo);
                boolean videoPrepared = shouldUpload && BytedSybeRoManager.getInstance().getCertInfo().clientConfig != null
                        && !BytedSybeRoManager.getInstance().getCertInfo().clientConfig.isEmpty();
                finishListener.onResult(lastResult, videoPrepared, dataInfo);

                state = 0;
            }
        };

        return 0;
    }

    /**
     * Pairs types and values by index, so paramValues must be at least as long as paramTypes. A
     * null or empty array is a no-op returning 0, and the first native failure stops the loop.
     */
    @Override
    public int setConfig(int[] paramTypes, float[] paramValues) {
        if (handle == 0) {
            return -1;
        }
        if (paramTypes != null && paramTypes.length != 0 && paramValues != null && paramValues.length != 0) {
            for (int i = 0; i < paramTypes.length; ++i) {
                int ret = liveness.native_FL_SetConfig(handle, paramTypes[i], paramValues[i]);
                if (ret != 0) {
                    return ret;
                }
            }
        }
        return 0;
    }

    /**
     * On success the label shows the loading text; otherwise it shows the current prompt again.
     */
    @Override
    public void onResult(boolean isSuccess) {
        if (isSuccess) {
            taskBoard.setText(loadingText);
        } else {
            taskBoard.setText(currentPrompt);
        }
    }

    // 亮度
    public static final float BrightStandard = 1.0f;

    /**
     * Clears the reflection, brightness and frame-skip state and restarts the timer. If recording,
     * it schedules a stop with false 500 ms later, then marks the run active and resets the native
     * handle.
     */
    @Override
    public int reset() {
        if (handle == 0) {
            return -1;
        }
        brightnessAdjusted = false;
        reflectionLightOn = false;
        frameCounter = 0;
        skipFrames = 0;

        lastStatus = 0;

        startTime = System.currentTimeMillis();
        if (running && state == 2) {
            running = false;
            state = 3;
            tipText.post(new Runnable() {
                @Override
                public void run() {
                    tipText.postDelayed(new StopRecordingTask(FaceLivenessController.this, false), 500);
                }
            });
        }
        running = true;
        // 中断次数清零
        interruptTimes = 0;
        failPromptIndexes.clear();

        return liveness.native_FL_ResetHandle(handle, false, requestId);
    }

    /**
     * screenBrightness is a window override; -1 means the window follows the system brightness.
     */
    public final float getScreenBrightness() {
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        return layoutParams.screenBrightness;
    }

    /**
     * The attributes must be set back on the window for the change to take effect.
     */
    public final void setScreenBrightness(float brightness) {
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.screenBrightness = brightness;
        window.setAttributes(layoutParams);
    }

    /** 上报结果 */
    public void reportResult(boolean result, int errorCode, String motionType) {
        // Sends one event with result "1" or "false", the shared failReason (empty on success),
        // the error code, the interruption count, the motion list and the recorded steps.
        try {
            JSONObject jsonObject = new JSONObject();
            // 检测结果
            jsonObject.put("result", result ? "1" : "false");
            jsonObject.put("fail_reason", result ?"" : failReason);
            // 错误码
            jsonObject.put("error_code_str", String.valueOf(errorCode));
            // Built once and cached in the field; a null motion list gives an empty string.
            if (motionTypesText == null) {
                motionTypesText = new StringBuilder();
                int[] motions = liveManager.getLiveInfo().motionTypes;
                if (motions != null) {
                    for (int i = 0; i < motions.length; i++) {
                        motionTypesText.append(motions[i]);
                        if (i != motions.length - 1) {
                            motionTypesText.append(",");
                        }
                    }
                }
            }
            // 中断次数
            jsonObject.put("interrupt_times", this.interruptTimes);
            // 动作序列
            jsonObject.put("motion_types", motionTypesText.toString());
            // Joins the recorded steps with commas, e.g. [0, 105] gives "0,105".
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < failPromptIndexes.size(); ++i) {
                sb.append(failPromptIndexes.get(i));
                if (i < failPromptIndexes.size() - 1) {
                    sb.append(",");
                }
            }

            jsonObject.put("fail_prompt_info", sb.toString());
            EventLogUtils.onEvent("face_detection_live_result", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
