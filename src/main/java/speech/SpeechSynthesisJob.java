package speech;

import android.media.MediaPlayer;

import com.bytedance.labcv.bytedcertsdk.utils.BLog;

/**
 * 播放一条已准备好的提示音，打断正在播放的上一条
 */
public class SpeechSynthesisJob implements Runnable {
    public final MediaSpeechHelper helper;
    public final String audioPath;

    public SpeechSynthesisJob(MediaSpeechHelper helper, String audioPath) {
        this.helper = helper;
        this.audioPath = audioPath;
    }

    @Override
    public void run() {
        MediaPlayer player = helper.playerLazy.getValue();
        synchronized (player) {
            try {
                player.reset();
                player.setDataSource(audioPath);
                player.setOnCompletionListener(helper.completionListener);
                player.prepare();
                player.start();
            } catch (Exception e) {
                BLog.w("SpeechSynthesisJob", "play fail: " + e.getMessage());
            }
        }
    }
}
