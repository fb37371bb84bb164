/*
 * Process-wide singleton that drives phone-number OCR. initOcr releases earlier state, starts
 * async model loading in PaddleOcr and, on success, installs a RecognizeCallbackHandler;
 * enqueueBytes posts frames to that handler. recognizeBitmap and recognizeBytes run the predictor
 * directly and route results through handleResult. handleResult filters each recognized line by
 * PredictorType using the adjustable regexes, counts repeat sightings per candidate in the shared
 * map cm, and reports a number only once some candidate reaches minHitCount, then clears the map.
 * The static released flag, set by releaseOcr and cleared after a successful init, makes these
 * entry points drop new work.
 */
package com.pelvaren.ocr.paddle;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.pelvaren.ocr.SimpleLog;
import com.pelvaren.ocr.bean.OcrResult;
import com.pelvaren.ocr.callback.IRecognizeResultListener;
import com.pelvaren.ocr.callback.OcrCallback;
import com.pelvaren.ocr.callback.OcrInitCallback;
import com.pelvaren.ocr.callback.OcrRunCallback;
import com.pelvaren.ocr.entity.DataFormat;
import com.pelvaren.ocr.entity.OcrRecData;
import com.pelvaren.ocr.entity.Response;
import com.pelvaren.ocr.schedule.RecognizeCallbackHandler;
import com.pelvaren.ocr.schedule.RecognizeWorkHandler;

import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OcrManager {
    public static final String TAG = "OcrManager";
    /**
     * Passed to every SimpleLog.logInfo call here, and gates the debug strings built in
     * handleResult and recognizeBytes.
     */
    public static boolean debugEnabled;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed object.
     */
    public static volatile OcrManager instance;
    // 释放标志
    public static volatile boolean released = false;

    public RecognizeCallbackHandler callbackHandler;
    public PaddleOcr ocr;
    public Context context;

    // 外部可调正则表达式
    public String mobileRegex =
            String.format("%s", "^([1][3-9][0-9]{9})$");
    /**
     * Joins to a pattern whose group 2 is an 11-digit number plus an optional extension of 3-4
     * digits after up to 5 non-digits. For "13812345678-123", group 2 is "13812345678-123", which
     * handleResult then normalizes to "13812345678#123".
     */
    public String mobileWithExtensionRegex =
            String.format("%s%s%s%s", "^([^a-zA-Z0-9]*)",
                    "([1][3-9][0-9]{9}", "([^\\d]{0,5}[\\d]{3,4})?)",
                    "(?:[^\\d])?");

    public String debugParams;
    public SparseArray<String> predictorNames = new SparseArray<>();
    /**
     * A candidate must be sighted this many times across calls before it is reported;
     * initOcrWithThresholds overrides it.
     */
    public int minHitCount = 2;
    /**
     * When no candidate has reached minHitCount and the map holds more than this many distinct
     * strings, every count is dropped.
     */
    public int maxCacheSize = 10;

    /**
     * Keyed by the matched, normalized candidate string; it persists across calls and is cleared
     * after a report or on overflow.
     */
    public ConcurrentHashMap<String, OcrResponse> cm = new ConcurrentHashMap<>();

    /**
     * Keeps the first Response and source bytes seen for a candidate; later sightings only raise
     * hitCount, which starts at 1.
     */
    public static class OcrResponse {
        public Response response;
        public byte[] srcBytes;
        public int hitCount;

        public OcrResponse(Response response, byte[] srcBytes) {
            this.response = response;
            this.srcBytes = srcBytes;
            this.hitCount = 1;
        }

        public int getHitCount() {
            return hitCount;
        }

        public void setHitCount(int hitCount) {
            this.hitCount = hitCount;
        }

        public void setResponse(Response response) {
            this.response = response;
        }

        public Response getResponse() {
            return response;
        }

        public void incrementHitCount() {
            hitCount++;
        }
    }

    // 定义单例
    public static OcrManager getInstance() {
        // The unsynchronized read avoids locking once the object exists. The second check inside
        // the lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (OcrManager.class) {
                if (instance == null) {
                    instance = new OcrManager();
                }
            }
        }
        return instance;
    }

    /**
     * Compiles the pattern on every call and requires the whole target to match; a null or empty
     * target or pattern gives false.
     */
    public static final boolean matches(String target, String patternStr) {
        if (TextUtils.isEmpty(target) || TextUtils.isEmpty(patternStr)) {
            return false;
        }
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(target);
        return matcher.matches();
    }

    /**
     * Uses find(), so an unanchored pattern may match part of the target. Returns null for empty
     * input, for no match, or when group is not below the pattern's group count; with the
     * three-group extension pattern, indexes 0-2 are accepted.
     */
    public static final String findGroup(String target, String patternStr, int group) {
        if (TextUtils.isEmpty(target) || TextUtils.isEmpty(patternStr)) {
            return null;
        }
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(target);
        if (!matcher.find()) {
            return null;
        }
        int groupCount = matcher.groupCount();
        if (group >= groupCount) {
            return null;
        }
        if (debugEnabled) {
            // Groups are read in debug mode only; the values are not used
            matcher.group(0);
            matcher.group(1);
            if (groupCount >= 2) {
                matcher.group(2);
            }
            if (groupCount >= 3) {
                matcher.group(3);
            }
        }
        return matcher.group(group);
    }

    /**
     * Rewrites separators as '#' so handleResult can later split phone from extension. Spaces are
     * removed first. An all-digit string longer than 11 gets '#' after the 11th digit, so
     * "13812345678123" becomes "13812345678#123". Then each listed ASCII or CJK mark or character
     * becomes '#'. Null or empty input is returned unchanged.
     */
    public static String normalizePhone(String mobileString) {
        if (TextUtils.isEmpty(mobileString)){
            return mobileString;
        }
        mobileString = mobileString.replace(" ", "");
        if (mobileString.length() > 11 && matches(mobileString, "^\\d*$")) {
            mobileString = mobileString.substring(0, 11) + "#" + mobileString.substring(11);
        }

        mobileString = mobileString.replace("_", "#")
                .replace("-", "#")
                .replace(",", "#")
                .replace("，", "#")
                .replace(".", "#")
                .replace("。", "#")
                .replace("转", "#")
                .replace("车", "#")
                .replace("专", "#")
                .replace("年", "#");
        return mobileString;
    }

    // 异步
    public final void handleResult(
            OcrResult result, final PredictorType predictorType, OcrCallback callback, Throwable throwable) {

        // With no callback there is no one to notify, so nothing is counted either.
        if (callback == null) {
            return;
        }
        // This check runs before the throwable check. A failure delivered with a null result, as
        // recognizeBitmap sends, therefore reports false with the generic message.
        if (result == null) {
            callback.onComplete(false, "识别失败");
            return;
        }
        if (throwable != null) {
            callback.onComplete(true, "识别失败:" + throwable.getMessage());
            return;
        }
        final StringBuilder sb = new StringBuilder();

        // Each non-null line is trimmed and, depending on predictorType, counted under its matched
        // form; lines that do not match are skipped.
        for (Response r : result.outputRawResult) {
            String mobileString = r.result;
            if (mobileString == null) {
                continue;
            }
            mobileString = mobileString.trim();
            if (debugEnabled) {
                sb.append("mobileString->")
                        .append(mobileString)
                        .append(";score->")
                        .append(r.score)
                        .append(";");
            }
            switch (predictorType) {
                case MOBILE:
                    if (matches(mobileString, mobileRegex)) {
                        // A first sighting stores the response with its text replaced by the
                        // trimmed number; a repeat only bumps the count.
                        if (cm.containsKey(mobileString)) {
                            cm.get(mobileString).incrementHitCount();
                        }
                        else {
                            r.result = mobileString;
                            cm.put(mobileString, new OcrResponse(r, result.sourceBytes));
                        }
                    }
                    break;
                case MOBILE_WITH_EXTENSION:
                    // Group 2 holds the number plus any extension; normalizePhone then turns it
                    // into "number#extension" form, which becomes the map key.
                    String handledResultString = findGroup(mobileString, mobileWithExtensionRegex, 2);
                    if (!TextUtils.isEmpty(handledResultString)) {
                        handledResultString = normalizePhone(handledResultString);
                        if (cm.containsKey(handledResultString)) {
                            cm.get(handledResultString).incrementHitCount();
                        } else {
                            r.result = handledResultString;
                            cm.put(handledResultString, new OcrResponse(r, result.sourceBytes));
                        }
                    }
                    break;
                // NONE, MOBILE_WITH_PRVIACY and MOBILE_WITH_EXTENSION_2LINES add nothing to the
                // map.
                default:
                    break;
            }
        }

        if (debugEnabled) {
            // The timing goes at the front of the per-line debug text, and the ROI string cached
            // by recognizeBytes goes at the end.
            sb.insert(0, "predictorTime->" + result.predictorTime + ";");
            if (!TextUtils.isEmpty(debugParams)) {
                sb.append(debugParams);
            }
        }
        String targetMobileString = null;
        // 根据识别结果数量，判断重复结果
        boolean isTarget = false;
        // Takes the first candidate, in map iteration order, with at least minHitCount sightings;
        // if several qualify, the winner depends on that order. For example, with minHitCount 2
        // one frame reading 13812345678 leaves count 1 and reports false. A second frame with the
        // same number raises the count to 2 and reports it.
        for (String ms : cm.keySet()) {
            if (cm.get(ms).getHitCount() >= minHitCount) {
                isTarget = true;
                targetMobileString = ms;
                break;
            }
        }
        // Bounds the map when readings keep disagreeing: with maxCacheSize 10, an 11th distinct
        // unconfirmed string clears every count.
        if (!isTarget && cm.size() > maxCacheSize) {
            cm.clear();
        }
        switch (predictorType) {
            case MOBILE_WITH_EXTENSION:
                if (isTarget) {
                    // Clearing after a report means the next number needs minHitCount fresh
                    // sightings.
                    cm.clear();
                    OcrRecData ocrRecData = new OcrRecData();
                    // The part before the first run of '#' is the phone and the part after it is
                    // the extension; any further parts are ignored.
                    String[] phoneNumberline = targetMobileString.split("#+");
                    // For "13812345678#123" this gives phone "13812345678" and extension "123";
                    // without '#' the whole string is the phone.
                    if (phoneNumberline.length > 1) {
                        ocrRecData.phone = phoneNumberline[0];
                        ocrRecData.extension = phoneNumberline[1];
                    } else {
                        ocrRecData.phone = phoneNumberline[0];
                    }

                    callback.onRecognized(true, ocrRecData);
                } else {
                    callback.onRecognized(false, null);
                }
                break;
            case MOBILE:
                if (isTarget) {
                    cm.clear();
                    OcrRecData ocrRecData = new OcrRecData();
                    ocrRecData.phone = targetMobileString;
                    callback.onRecognized(true, ocrRecData);
                } else {
                    callback.onRecognized(false, null);
                }
                break;
            case MOBILE_WITH_EXTENSION_2LINES:
                // 无需接口返回结果
                break;
            // NONE and MOBILE_WITH_PRVIACY always report no result.
            default:
                callback.onRecognized(false, null);
                break;
        }
    }

    public static RecognizeCallbackHandler setCallbackHandler(OcrManager ocrManager, RecognizeCallbackHandler callbackHandler) {
        ocrManager.callbackHandler = callbackHandler;
        return callbackHandler;
    }

    public static void dispatchResult(OcrManager ocrManager, OcrResult result, PredictorType mobileWithExtension, OcrCallback callback, Throwable throwable) {
        ocrManager.handleResult(result, mobileWithExtension, callback, throwable);
    }

    public static boolean setReleased(boolean released) {
        OcrManager.released = released;
        return released;
    }

    public <T extends IRecognizeResultListener> void initOcr(Context context, OcrInitCallback initCallback, T callback) {

        // Releasing first frees any earlier model and handler and sets released. Frames enqueued
        // while the new model loads are dropped until onSuccess clears the flag.
        releaseOcr();
        SimpleLog.logInfo(TAG + " initOcr", debugEnabled);
        this.context = context;
        ocr = new PaddleOcr(context);

        ocr.initPredictorAsync(ocr.getDefaultConfig(), new OcrInitCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    // Installs the handler on the object returned by getInstance(), which is this
                    // object only when initOcr was called on the singleton. Without a listener no
                    // handler exists, so enqueueBytes drops every frame.
                    setCallbackHandler(getInstance(), new RecognizeCallbackHandler(null, callback));
                }

                setReleased(false);

                if (initCallback != null) {
                    initCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(@NonNull Throwable t) {
                // On failure released stays true, so every entry point keeps returning early.
                if (initCallback != null) {
                    initCallback.onFailure(t);
                }
            }
        });
    }

    public <T extends IRecognizeResultListener> void initOcrWithThresholds(Context context, OcrInitCallback initCallback, T callback, int minHitCount, int maxCacheSize) {
        // The thresholds are set before init, so they apply to the first results. Later plain
        // initOcr calls keep them, since nothing resets these fields.
        this.minHitCount = minHitCount;
        this.maxCacheSize = maxCacheSize;
        initOcr(context, initCallback, callback);
    }

    public void pauseOcr() {
        SimpleLog.logInfo(TAG + " pauseOcr", debugEnabled);
        if (callbackHandler != null) {
            callbackHandler.pause();
        }
    }

    public void enqueueBytes(byte[] yuv, DataFormat dataFormat,
                             int imgWidth, int imgHeight,
                             int[] Ltrb, PredictorType mode) {
        // Frames are dropped while released or when no handler exists; otherwise the data is
        // posted to the handler as message code 1.
        if (released) {
            return;
        }
        if (callbackHandler != null) {
            RecognizeWorkHandler.RecognizeData data =
                    new RecognizeWorkHandler.RecognizeData(yuv, Ltrb, imgWidth, imgHeight, mode);
            data.setDataFormat(dataFormat);
            Message.obtain(callbackHandler, 1, data).sendToTarget();
        }
    }

    public void releaseOcr() {
        SimpleLog.logInfo(TAG + " releaseOcr", debugEnabled);
        // Raised before teardown, so entry points that check the flag stop before the model and
        // handler are torn down.
        released = true;

        context = null;

        if (ocr != null) {
            ocr.release();
            ocr = null;
        }
        if (callbackHandler != null) {
            callbackHandler.stop();
            callbackHandler = null;
        }
    }

    public void resumeOcr() {
        SimpleLog.logInfo(TAG + " resumeOcr", debugEnabled);
        if (callbackHandler != null) {
            callbackHandler.resume();
        }
    }

    public void recognizeBitmap(
            Bitmap bitmap,
            int detLongSize,
            int useOrientationClassify,
            PredictorType mode,
            OcrCallback callback) {
        // Returns silently when there is no model, no callback, or the manager is released.
        if (ocr == null || callback == null || released) {
            return;
        }

        ocr.runBitmapWithCallback(bitmap, new OcrRunCallback() {
            @Override
            public void onResult(@NonNull OcrResult result) {
                dispatchResult(OcrManager.this, result, mode, callback, null);
            }

            @Override
            public void onFailure(@NonNull Throwable t) {
                dispatchResult(OcrManager.this, null, mode, callback, t);
            }
        });
    }

    public void recognizeBytes(
            byte[] imageBytes,
            DataFormat format,
            int imgWidth,
            int imgHeight,
            int[] imageROI,
            PredictorType mode,
            OcrCallback callback) {
        if (ocr == null || callback == null || released) {
            return;
        }

        // Built once from the first call's arguments while debugging, then reused unchanged in
        // every later debug output.
        if (debugEnabled && debugParams == null) {
            final String debugFormat = "imgWidth->%d;imgHeight->%d;" +
                    "roiLeft->%d;roiTop->%d;roiWidth->%d;roiHeight->%d;";
            debugParams = String.format(debugFormat,
                    imgWidth, imgHeight, imageROI[0], imageROI[1],
                    imageROI[2], imageROI[3]);
        }
        ocr.runWithCallback(imageBytes, format, imgWidth, imgHeight, imageROI, new OcrRunCallback() {
            @Override
            public void onResult(@NonNull OcrResult result) {
                dispatchResult(OcrManager.this, result, mode, callback, null);
            }

            @Override
            public void onFailure(@NonNull Throwable t) {
                // Unlike recognizeBitmap, a failure here bypasses handleResult and reports
                // completion true with the exception message.
                if (callback != null) {
                    callback.onComplete(true, t.getMessage());
                }
            }
        });
    }

    /**
     * Selects how handleResult filters and reports lines; MOBILE_WITH_EXTENSION_2LINES counts
     * nothing and never calls onRecognized.
     */
    public enum PredictorType {
        NONE,
        MOBILE,
        MOBILE_WITH_PRVIACY,
        MOBILE_WITH_EXTENSION,
        MOBILE_WITH_EXTENSION_2LINES
    }
}
