package recorder;

/**
 * 录像器：VideoEncoder 创建时经 encoderCallback 交到这里，start 后逐帧写入，stop 时收尾并关闭文件
 */
public class VideoRecorder extends RecorderBase {
    public VideoWriter writer;
    public VideoEncoder encoder;
    public final VideoEncoder.EncoderCallback encoderCallback = encoder -> VideoRecorder.this.encoder = encoder;
    private boolean recording = false;

    @Override
    public void start() {
        if (encoder != null) {
            encoder.start();
            recording = true;
        }
        if (recordListener != null) {
            recordListener.onRecordStart();
        }
    }

    public void writeFrame(byte[] data, int length, long presentationTimeUs) {
        if (recording) {
            encoder.encode(data, presentationTimeUs);
        }
    }

    @Override
    public void stop() {
        if (recording) {
            recording = false;
            encoder.stop();
            encoder = null;
        }
        if (writer != null) {
            writer.stop();
            writer = null;
        }
        if (recordListener != null) {
            recordListener.onRecordStop();
        }
    }
}
