/*
 * Wraps OCRPredictorNative with setup and timing. init checks the config, records detLongSize and
 * calls loadModel. loadModel releases any earlier predictor, copies a relative model directory out
 * of assets into the cache dir, checks that all five model files are readable, then constructs the
 * native predictor. predict and predictBytes share a lock with release, throw RunModelException
 * until isReady, time the native call in milliseconds and wrap a copy of the responses in an
 * OcrResult.
 */
package com.pelvaren.ocr.paddle;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.pelvaren.ocr.bean.OcrResult;
import com.pelvaren.ocr.entity.DataFormat;
import com.pelvaren.ocr.entity.OcrConfig;
import com.pelvaren.ocr.entity.Response;
import com.pelvaren.ocr.exception.InitModelException;
import com.pelvaren.ocr.exception.RunModelException;
import com.pelvaren.ocr.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class OcrPredictor {

    public static final String TAG = "OcrPredictor";

    /**
     * Set only by init from loadModel's result and cleared by release; a second init without
     * release throws.
     */
    public boolean initialized = false;
    /**
     * Long-side size handed to native detection; init replaces it with the config value.
     */
    public int detLongSize = 960;
    public OCRPredictorNative nativePredictor = null;

    /**
     * RGB/RGBA格式图片识别
     *
     * @param argbBitmap argb/rgba数据
     * @throws RunModelException 模型运行异常
     */
    public synchronized OcrResult predict(Bitmap argbBitmap) throws RunModelException {
        if (argbBitmap == null || !isReady()) {
            throw new RunModelException("输入图片为空或模型未加载");
        }

        final Date start = new Date();
        // OCR流程
        ArrayList<Response> outputResult = nativePredictor.predictBitmap(
                argbBitmap, detLongSize, 1, 1, 1);

        // Elapsed wall-clock milliseconds from two Date readings, stored as a float.
        float time = new Date().getTime() - start.getTime();

        // Shallow copy: the list is new, but the Response objects are shared with the list passed
        // to discardResults.
        ArrayList<Response> outputRawResult = (ArrayList<Response>) outputResult.clone();

        discardResults(outputResult);

        return new OcrResult(
                outputRawResult,
                null,
                time);
    }

    /**
     * NV21/RGBA格式图片识别
     *
     * @param imageBytes nv21/rgba数据
     * @param imgWidth   数据宽度
     * @param imgHeight  数据高度
     * @param imageRoi   识别裁切区域大小
     * @throws RunModelException 模型运行异常
     */
    public synchronized OcrResult predictBytes(byte[] imageBytes, DataFormat dataFormat, int imgWidth, int imgHeight,
                                  int[] imageRoi, String debugParams) throws RunModelException {
        if (imageBytes == null || !isReady()) {
            throw new RunModelException("输入图片为空或模型未加载");
        }

        final Date start = new Date();
        // OCR流程
        ArrayList<Response> responses = nativePredictor.predictBytes(imageBytes, dataFormat, detLongSize,
                imgWidth, imgHeight, imageRoi);
        float time = new Date().getTime() - start.getTime();

        ArrayList<Response> outputRawResult = (ArrayList<Response>) responses.clone();

        discardResults(responses);

        return new OcrResult(
                outputRawResult,
                imageBytes,
                time);
    }

    public final void discardResults(ArrayList<Response> responses) {
    }

    public boolean init(Context context, OcrConfig config) throws InitModelException {
        if (initialized) {
            throw new InitModelException("已经初始化");
        }
        // Only these two strings are checked here; the model file names are checked later by
        // readability in loadModel.
        if (config == null
                || TextUtils.isEmpty(config.getCpuPowerMode())
                || TextUtils.isEmpty(config.getModelPath())) {
            throw new InitModelException("参数不能为空!");
        }

        // Assigned before loading, so it keeps the config value even if loadModel then throws.
        detLongSize = config.getDetLongSize();
        initialized = loadModel(context, config);
        return initialized;
    }

    /**
     * synchronized with the predict methods, so it waits for an in-flight prediction before
     * freeing the native handle.
     */
    public synchronized void release() {
        if (nativePredictor != null) {
            nativePredictor.release();
            nativePredictor = null;
        }
        initialized = false;
    }

    public boolean loadModel(Context context, OcrConfig config) throws InitModelException {
        // 清理环境
        release();

        String modelPath = config.getModelPath();
        String realPath = modelPath;
        // 模型文件可能在AssetManager上，也可能在指定目录下
        if (config.getModelPath().charAt(0) != '/') {
            // copy model from `assets` to `cacheDir`
            realPath = context.getCacheDir() + "/" + config.getModelPath();
            Utils.copyAssets(context,
                    config.getModelPath(),
                    realPath,
                    true);
        }
        if (realPath.isEmpty()) {
            throw new InitModelException("获取模型目录失败");
        }

        // 将配置参数传递给加载器，以获取当前模型目录下各个文件的路径
        config.setCopyPath(realPath);
        // 判断模型文件可读性
        String separator = File.separator,
               file_det = realPath + separator + config.getDetModelFileName(),
               file_cls = realPath + separator + config.getClsModelFileName(),
               file_rec = realPath + separator + config.getRecModelFileName(),
               file_cfg = realPath + separator + config.getConfigFileName(),
               file_lbl = realPath + separator + config.getLabelFileName();
        // All five files must be readable, or loading stops with InitModelException before the
        // native library is loaded or initialized.
        if (!(new File(file_det).canRead()
                && new File(file_cls).canRead()
                && new File(file_rec).canRead()
                && new File(file_cfg).canRead()
                && new File(file_lbl).canRead()
        )) {
            throw new InitModelException("无法读取模型，请检查模型路径是否正确且是否有权限读取！");
        }
        nativePredictor = new OCRPredictorNative(config);
        return true;
    }

    public boolean isReady() {
        return nativePredictor != null && initialized;
    }
}
