package recorder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * H.264 编码器：输入 RGBA 帧（转换为 NV12），输出写入 VideoWriter；创建后通过 EncoderCallback 交给录像器
 */
public class VideoEncoder {
    private static final long TIMEOUT_US = 10000;

    private final VideoWriter writer;
    private final MediaCodec codec;
    private final int width;
    private final int height;
    private byte[] yuv;

    public VideoEncoder(VideoWriter writer, EncoderCallback callback, int width, int height, int fps) throws IOException {
        this.writer = writer;
        this.width = width;
        this.height = height;
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
        format.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 4);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, fps);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        callback.onEncoderCreated(this);
    }

    public void start() {
        codec.start();
    }

    public void encode(byte[] rgba, long presentationTimeUs) {
        int index = codec.dequeueInputBuffer(TIMEOUT_US);
        if (index >= 0) {
            byte[] frame = toNv12(rgba);
            ByteBuffer input = codec.getInputBuffer(index);
            input.clear();
            input.put(frame);
            codec.queueInputBuffer(index, 0, frame.length, presentationTimeUs, 0);
        }
        drain(false);
    }

    public void stop() {
        int index = codec.dequeueInputBuffer(TIMEOUT_US);
        while (index < 0) {
            drain(false);
            index = codec.dequeueInputBuffer(TIMEOUT_US);
        }
        codec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        drain(true);
        codec.stop();
        codec.release();
    }

    private void drain(boolean endOfStream) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            int index = codec.dequeueOutputBuffer(info, TIMEOUT_US);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream) return;
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                writer.setFormat(codec.getOutputFormat());
            } else if (index >= 0) {
                ByteBuffer output = codec.getOutputBuffer(index);
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                    output.position(info.offset);
                    output.limit(info.offset + info.size);
                    writer.writeSample(output, info);
                }
                codec.releaseOutputBuffer(index, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) return;
            }
        }
    }

    private byte[] toNv12(byte[] rgba) {
        int frameSize = width * height;
        if (yuv == null) {
            yuv = new byte[frameSize * 3 / 2];
        }
        int uvIndex = frameSize;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int p = (j * width + i) * 4;
                int r = rgba[p] & 0xff;
                int g = rgba[p + 1] & 0xff;
                int b = rgba[p + 2] & 0xff;
                int y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                yuv[j * width + i] = (byte) Math.max(0, Math.min(255, y));
                if (j % 2 == 0 && i % 2 == 0) {
                    int u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                    int v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
                    yuv[uvIndex++] = (byte) Math.max(0, Math.min(255, u));
                    yuv[uvIndex++] = (byte) Math.max(0, Math.min(255, v));
                }
            }
        }
        return yuv;
    }

    public interface EncoderCallback {
        void onEncoderCreated(VideoEncoder encoder);
    }
}
