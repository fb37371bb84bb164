/*
 * Cuts a video-only clip of about one second around a predicted frame out of a recorded file and
 * returns the clip's bytes. handleVideoData converts the frame index into a millisecond window,
 * has cropVideo remux that window into a temporary MP4 in the app's files directory, then reads
 * the file back and deletes it. cropVideo copies compressed samples from MediaExtractor to
 * MediaMuxer without decoding, so the clip keeps the source codec and rotation.
 */
package app.video

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.media.MediaMuxer
import com.bytedance.labcv.bytedcertsdk.utils.BLog
import com.bytedance.labcv.bytedcertsdk.utils.EventLogUtils
import com.bytedance.labcv.bytedcertsdk.utils.FileUtils
import java.io.File
import java.nio.ByteBuffer
import org.json.JSONObject

class  VideoProcessor: DataProcessor {

    /**
     * @brief 裁剪指定区间段视频
     */
    fun cropVideo(inputPath: String, outputPath: String, startTime: Long, endTime: Long, audio: Boolean, video: Boolean) {
        // A missing input leaves an empty output, so the caller reads an empty clip rather than
        // failing or reading a clip left by an earlier call.
        if (inputPath.isEmpty() || !File(inputPath).exists()) {
            File(outputPath).writeBytes(ByteArray(0))
            return
        }
        val mediaExtractor = MediaExtractor()
        mediaExtractor.setDataSource(inputPath)

        val numTracks = mediaExtractor.trackCount

        // Set up MediaMuxer for the destination.
        val muxer = MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)

        // Set up the tracks and retrieve the max buffer size for selected
        // tracks.
        val indexMap: MutableMap<Int?, Int?> = HashMap(numTracks)
        // Ends as the largest KEY_MAX_INPUT_SIZE among the selected tracks; it stays -1 if none
        // declares one, and the check below then replaces it with 1 MiB.
        var bufferSize = -1
        for (i in 0..<numTracks) {
            val format = mediaExtractor.getTrackFormat(i)
            val mime = format.getString(MediaFormat.KEY_MIME)
            var selectCurrentTrack = false
            if (mime != null && mime.startsWith("audio/") && audio) {
                selectCurrentTrack = true
            } else if (mime != null && mime.startsWith("video/") && video) {
                selectCurrentTrack = true
            }
            if (selectCurrentTrack) {
                mediaExtractor.selectTrack(i)
                val dstIndex = muxer.addTrack(format)
                // Maps extractor track index to muxer track index; the extractor only returns
                // samples from selected tracks, so each lookup in the copy loop finds an entry.
                indexMap[i] = dstIndex
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    val newSize: Int = format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE)
                    if (newSize > bufferSize) {
                        bufferSize = newSize
                    }
                }
            }
        }
        if (bufferSize < 0) {
            bufferSize = 1024 * 1024
        }

        // Set up the orientation and starting time for extractor.
        val retrieverSrc = MediaMetadataRetriever()
        retrieverSrc.setDataSource(inputPath)
        val degreesString = retrieverSrc.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
        retrieverSrc.release()
        // Rotation is copied as a hint so the clip is shown the same way round as the source; if
        // the key is missing, the muxer default is kept.
        if (degreesString != null) {
            val degrees = degreesString.toInt()
            if (degrees >= 0) {
                muxer.setOrientationHint(degrees)
            }
        }
        if (startTime > 0) {
            // Times arrive in milliseconds but the extractor works in microseconds, hence ×1000.
            // The first sample is the nearest keyframe, which may lie before or after startTime; a
            // startTime of 0 or less reads from the beginning.
            mediaExtractor.seekTo(startTime * 1000, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
        }

        val buffer = ByteBuffer.allocate(bufferSize)
        val bufferInfo = MediaCodec.BufferInfo()
        try {
            muxer.start()
            var sampleSize: Int
            while (true) {
                bufferInfo.offset = 0
                // Fills the buffer from position 0 with one sample; a negative size signals end of
                // stream.
                sampleSize = mediaExtractor.readSampleData(buffer, bufferInfo.offset)
                if (sampleSize < 0) {
                    bufferInfo.size = 0
                    break
                } else {
                    bufferInfo.size = sampleSize
                }
                val presentationTimeUs = mediaExtractor.sampleTime
                bufferInfo.presentationTimeUs = presentationTimeUs
                // Stops at the first sample past endTime, and an endTime of 0 or less copies to
                // the end; with endTime 4135 the cut-off is 4,135,000 µs.
                if (endTime > 0 && bufferInfo.presentationTimeUs > endTime * 1000) {
                    break
                }
                bufferInfo.flags = mediaExtractor.sampleFlags
                val trackIndex = mediaExtractor.sampleTrackIndex
                muxer.writeSampleData(
                    indexMap[trackIndex]!!, buffer, bufferInfo
                )
                mediaExtractor.advance()
            }
            muxer.release()
        } catch (e: IllegalStateException) {
            val paramsOne = JSONObject()
            paramsOne.put("handle_data_error_exception", e.message.toString())
            EventLogUtils.onEvent("client_handle_data_error", paramsOne)
            BLog.e("EltaTo", "IDataProcessor cropVideo occur exception: ${e.message}")
        } finally {
            mediaExtractor.release()
        }
    }


    /**
     * @brief 视频数据交互实现
     * 根据bestPredictIndex最优帧，从videoDataInfo.videoFilePath截取[start，start+1s]区间段视频，编码为byte[]回传；若最优帧之后不足3帧，则起点前移3帧
     * @param videoDataInfo 输入视频文件路径和帧数
     * @return 编码为byte[]的视频数据
     */
    fun handleVideoData(context: Context, videoDataInfo: DataProcessor.VideoDataInfo): ByteArray {
        //视频总帧数
        val allPredictIndex = videoDataInfo.allPredictIndex
        //最优帧，表明在该帧时变脸幅度最大; pre为帧数不足时起点前移的帧数
        val bestPredictIndex = videoDataInfo.bestPredictIndex
        val pre: Long = 3
        // Example: with 100 frames and best 98, only 2 frames follow, so the start moves to 95;
        // with best 50 the start stays at 50.
        val predictIndex = if (allPredictIndex - bestPredictIndex < 3) {
            bestPredictIndex - pre
        } else {
            bestPredictIndex
        }
        BLog.i("OriDataProcessor", "handleVideoData allPredictIndex: $allPredictIndex, bestPredictIndex: $bestPredictIndex, finalPredictIndex: $predictIndex")

        //裁剪区间段：按帧号*33ms换算起始时间，截取1000ms
        val filePath = context.filesDir.absolutePath + "/crop_video.mp4"
        val ps = 33
        // Frame 95 gives 3135 ms, so the window is 3135 to 4135 ms. With too few frames after it,
        // a best index below 3 gives a negative start, which cropVideo treats as reading from the
        // file's beginning.
        val startTime = (ps * predictIndex)
        cropVideo(videoDataInfo.videoFilePath, filePath, (startTime), (startTime) + 1000, audio = false, video = true)

        // The whole clip is held in memory before the temporary file is deleted.
        val bytes = File(filePath).readBytes()

        //删除裁剪视频临时文件
        FileUtils.deleteFileByPath(filePath)

        return bytes
    }

}
