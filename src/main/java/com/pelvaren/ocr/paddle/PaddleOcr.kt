/*
 * Wraps an OcrPredictor with synchronous, callback and coroutine entry points for recognising text
 * from bitmaps or raw image bytes. The predictor must be initialised with a config first, through
 * initPredictor on a worker thread or initPredictorAsync from the main thread. Until then,
 * runBitmap, runPredictor and runASync fail with RunModelException, and the two synchronous
 * callback variants skip the callback. The async methods do their work on the IO dispatcher and
 * post the outcome back to the main thread.
 */
package com.pelvaren.ocr.paddle

import android.content.Context
import android.graphics.Bitmap

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread

import com.pelvaren.ocr.callback.OcrInitCallback
import com.pelvaren.ocr.callback.OcrRunCallback
import com.pelvaren.ocr.entity.CpuPowerMode
import com.pelvaren.ocr.entity.DataFormat
import com.pelvaren.ocr.entity.OcrConfig
import com.pelvaren.ocr.exception.InitModelException
import com.pelvaren.ocr.exception.RunModelException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Suppress("UNUSED", "unused")
class PaddleOcr(private val context: Context) {

    /** 默认配置（懒加载） */
    private val defaultConfigLazy = lazy { createDefaultConfig() }

    /**
     * This single predictor is shared by initialisation, every run method and release, and its
     * isReady check gates each prediction.
     */
    private var predictor = OcrPredictor()

    /** 生成全新的默认配置 */
    fun createDefaultConfig() = OcrConfig().apply {
        modelPath = "paddle"
        detModelFileName = "ch_ppocr_mobile_v2.0_det_slim_opt.nb"
        clsModelFileName = "ch_ppocr_mobile_v2.0_cls_slim_opt.nb"
        recModelFileName = "ch_ppocr_mobile_v2.0_rec_slim_opt.nb"
        configFileName = "config.txt"
        labelFileName = "ppocr_keys_v1.txt"
        isUseOpencl = false
        detLongSize = 960
        cputThreadNum = 0
        cpuPowerMode = CpuPowerMode.LITE_POWER_HIGH.value
    }

    /**
     * 异步初始化模型
     * @param config 模型配置
     */
    @MainThread
    fun initPredictorAsync(
        config: OcrConfig? = null,
        callback: OcrInitCallback,
    ) {
        // Each call builds its own IO scope and reuses it to switch to Main, so both callback
        // outcomes run on the main thread.
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch(Dispatchers.IO) {
            initPredictor(config)
                .onSuccess { isSuccess ->
                    coroutineScope.launch(Dispatchers.Main) {
                        // An init that completes but reports false still ends in onFailure, so
                        // onSuccess is only called when the predictor returned true.
                        if (isSuccess) callback.onSuccess()
                        else callback.onFailure(InitModelException("未知错误"))
                    }
                }
                .onFailure { coroutineScope.launch(Dispatchers.Main) { callback.onFailure(it) } }
        }
    }

    /**
     * 初始化预测器
     * @param config 模型配置
     */
    @WorkerThread
    fun initPredictor(config: OcrConfig? = null): Result<Boolean> {
        return kotlin.runCatching {
            // A null config is not replaced by the default. It becomes a failed Result with
            // InitModelException, and any exception thrown by init is captured the same way.
            if (config == null) throw InitModelException("请传入配置")
            predictor.init(context, config)
        }
    }

    /**
     * 异步执行推理
     * @param bytes 要识别的图片字节数组
     * @param dataFormat 字节数组的格式
     * @param width 图片宽度
     * @param height 图片高度
     * @param border 图像的边框
     */
    @MainThread
    fun runASync(
        bytes: ByteArray,
        dataFormat: DataFormat,
        width: Int,
        height: Int,
        border: IntArray,
        callback: OcrRunCallback,
    ) {
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch(Dispatchers.IO) {
            runPredictor(bytes, dataFormat, width, height, border)
                .onSuccess { coroutineScope.launch(Dispatchers.Main) { callback.onResult(it) } }
                .onFailure { coroutineScope.launch(Dispatchers.Main) { callback.onFailure(it) } }
        }
    }

    /**
     * 根据位图执行推理
     * @param bitmap 要识别的图片位图
     */
    fun runBitmap(bitmap: Bitmap) = runCatching {
        if (predictor.isReady()) predictor.predict(bitmap)
        else throw RunModelException("请先初始化！")
    }

    /**
     * 执行推理
     * @param bytes 要识别的图片字节数组
     * @param dataFormat 字节数组的格式
     * @param width 图片宽度
     * @param height 图片高度
     * @param border 图像的边框
     */
    fun runPredictor(
        bytes: ByteArray,
        dataFormat: DataFormat,
        width: Int,
        height: Int,
        border: IntArray,
    ) = runCatching {
        if (predictor.isReady()) {
            predictor.predictBytes(bytes, dataFormat, width, height, border, null)
        } else throw RunModelException("请先初始化！")
    }

    /**
     * 根据位图执行有回调的推理
     * @param bitmap 要识别的图片位图
     */
    fun runBitmapWithCallback(
        bitmap: Bitmap,
        callback: OcrRunCallback,
    ) {
        // If the predictor is not ready, neither callback method is called, so the not-ready
        // failure inside runBitmap is never delivered through this path.
        if (predictor.isReady()) {
            runBitmap(bitmap)
                .onSuccess(callback::onResult)
                .onFailure(callback::onFailure)
        }
    }

    /**
     * 执行有回调的推理
     * @param bytes 要识别的图片字节数组
     * @param dataFormat 字节数组的格式
     * @param width 图片宽度
     * @param height 图片高度
     * @param border 图像的边框
     */
    fun runWithCallback(
        bytes: ByteArray,
        dataFormat: DataFormat,
        width: Int,
        height: Int,
        border: IntArray,
        callback: OcrRunCallback,
    ) {
        // As with the bitmap variant, a predictor that is not ready means a silent return, while
        // exceptions from prediction still reach onFailure.
        if (predictor.isReady()) {
            runPredictor(bytes, dataFormat, width, height, border)
                .onSuccess(callback::onResult)
                .onFailure(callback::onFailure)
        }
    }

    /**
     * Returns the one lazily built config that getLazyDefaultConfig also returns, so changes made
     * through either getter are seen by later callers of both.
     */
    fun getDefaultConfig() = defaultConfigLazy.value

    fun getContext() = context

    fun getLazyDefaultConfig() = defaultConfigLazy.value

    fun getPredictor() = predictor

    /** 释放预测器资源 */
    fun release() = predictor.release()
}
