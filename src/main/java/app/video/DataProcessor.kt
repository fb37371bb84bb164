package app.video

/**
 * Groups the data handed from capture to processing: clip location with frame indices, and the raw
 * best frame with its size in pixels.
 */
interface DataProcessor {

    /**
     * @brief 视频数据：视频文件路径与预测帧索引
     */
    data class VideoDataInfo(
        val videoFilePath: String,     /** 用于er采集的视频文件路径 */
        val videoFileName: String,     /** 用于er采集的视频文件名称 */
        val bestPredictIndex: Long,    /** 视频中预测最优变脸帧 */
        val allPredictIndex: Long,        /** 检测视频的总帧数 */
    )

    /**
     * @brief 图片数据：最优帧像素数据及其宽高
     */
    data class ImageDataInfo(
        val imageData: ByteArray?,      // 最优帧像素数据，按ARGB_8888读取
        val imageWidth: Int,       // 帧图片宽
        val imageHeight: Int,      // 帧图片高
    )

    /**
     * @brief 综合数据：视频数据与图片数据
     * @param videoDataInfo 视频数据
     * @param imageDataInfo 图片数据
     */
    data class DataInfo(
        val videoDataInfo: VideoDataInfo,
        val imageDataInfo: ImageDataInfo,
    )

}
