package speech;

import android.media.MediaPlayer;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * 用下载的语音资源包播报：资源目录下以提示语命名的音频文件（mp3/wav），由 MediaPlayer 播放
 */
public class MediaSpeechHelper implements SpeechHelper {
    public final String resourcePath;
    public final MediaPlayer.OnCompletionListener completionListener;
    public final Lazy<MediaPlayer> playerLazy = LazyKt.lazy(MediaPlayer::new);

    public MediaSpeechHelper(String resourcePath, MediaPlayer.OnCompletionListener completionListener) {
        this.resourcePath = resourcePath;
        this.completionListener = completionListener;
    }

    @Override
    public String prepareAudio(String text) {
        for (String ext : new String[]{".mp3", ".wav"}) {
            File file = new File(resourcePath, text + ext);
            if (file.exists()) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }
}
