/*
 * Turns one capture result into a short video clip and a JPEG frame, then passes both to the
 * callback on the main thread. It logs a start event with the frame indexes and an end event with
 * the elapsed milliseconds.
 */
package app.video

import android.content.Context
import android.graphics.Bitmap
import com.bytedance.labcv.bytedcertsdk.utils.EventLogUtils
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Everything before withContext runs on the caller's dispatcher, so clip cutting and JPEG encoding
 * occupy that thread until they finish.
 */
suspend fun processDataCoroutine(videoData: VideoProcessor, dataInfo: DataProcessor.DataInfo, context: Context, callback: BytesPairCallback) {
    val startMillis = System.currentTimeMillis()
    val startParams = JSONObject()
    startParams.put("handle_data_all_predict_index", dataInfo.videoDataInfo.allPredictIndex.toString())
    startParams.put("handle_data_best_predict_index", dataInfo.videoDataInfo.bestPredictIndex.toString())
    EventLogUtils.onEvent("client_handle_data_start", startParams)

    //处理VideoData
    val finalVideoData = videoData.handleVideoData(context, dataInfo.videoDataInfo)

    //处理ImageData
    //将byte[]转换成bitmap
    val bitmap = Bitmap.createBitmap(dataInfo.imageDataInfo.imageWidth, dataInfo.imageDataInfo.imageHeight, Bitmap.Config.ARGB_8888)
    // imageData must be non-null and hold at least width × height × 4 bytes; a 640 × 480 frame
    // needs 1,228,800 bytes.
    bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(dataInfo.imageDataInfo.imageData!!))
    //将bitmap转换成byte[jpeg]，并保存下来给开发者
    val outputStream = ByteArrayOutputStream()
    // 将Bitmap压缩成JPEG字节数组
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
    val finalImageData = outputStream.toByteArray()

    val endMillis = System.currentTimeMillis()
    // cost_time covers both the clip cutting and the JPEG encoding, but not the callback that
    // follows.
    val costTime = endMillis - startMillis
    val endParams = JSONObject()
    endParams.put("cost_time", costTime.toString())
    EventLogUtils.onEvent("client_handle_data_end", endParams)

    //回传数据
    withContext(Dispatchers.Main) {
        callback.onDataReady(finalVideoData, finalImageData)
    }
}
