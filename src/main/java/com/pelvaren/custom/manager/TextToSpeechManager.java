package com.pelvaren.custom.manager;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Locale;

/**
 * 语音播报：跟随页面生命周期，页面销毁时释放；新的播报打断正在进行的播报
 */
public class TextToSpeechManager implements DefaultLifecycleObserver {

    public TextToSpeech textToSpeech;
    public boolean ready;

    public TextToSpeechManager(Context context, LifecycleOwner owner) {
        textToSpeech = new TextToSpeech(context, status -> {
            if (status == TextToSpeech.SUCCESS && textToSpeech != null) {
                textToSpeech.setLanguage(Locale.CHINESE);
                ready = true;
            }
        });
        owner.getLifecycle().addObserver(this);
    }

    /**
     * 把号码、货架号转成适合播报的文字：splitChars 为 true 时逐字播报（字间加空格），否则把连接符读作停顿
     */
    public static String toSpeechText(String text, boolean splitChars) {
        if (text == null) {
            return "";
        }
        if (!splitChars) {
            return text.replace('-', ' ');
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(text.charAt(i));
        }
        return sb.toString();
    }

    public void speak(String text) {
        if (textToSpeech != null && ready && text != null) {
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, String.valueOf(System.nanoTime()));
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
        }
    }
}
