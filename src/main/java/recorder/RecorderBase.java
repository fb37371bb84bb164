package recorder;

/**
 * 活体检测过程录像的基类，开始/结束时回调 recordListener
 */
public abstract class RecorderBase {
    public RecordListener recordListener;

    public abstract void start();

    public abstract void stop();

    public interface RecordListener {
        void onRecordStart();

        void onRecordStop();
    }
}
