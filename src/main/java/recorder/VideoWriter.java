package recorder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 把编码后的视频轨写入 mp4 文件
 */
public class VideoWriter {
    private final MediaMuxer muxer;
    private int track = -1;
    private boolean started = false;

    public VideoWriter(String path) throws IOException {
        muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    public void setFormat(MediaFormat format) {
        track = muxer.addTrack(format);
        muxer.start();
        started = true;
    }

    public void writeSample(ByteBuffer data, MediaCodec.BufferInfo info) {
        if (started) {
            muxer.writeSampleData(track, data, info);
        }
    }

    public void stop() {
        try {
            if (started) {
                muxer.stop();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        muxer.release();
        started = false;
    }
}
