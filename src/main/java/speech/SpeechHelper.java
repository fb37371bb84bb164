package speech;

/**
 * 活体检测提示语的语音播报
 */
public interface SpeechHelper {
    /**
     * 找到提示语对应的音频，没有时返回 null
     */
    String prepareAudio(String text);
}
