/*
 * Keeps one process-wide SoundPool and plays short sounds by a string key. A load method creates
 * the pool on demand and stores each sample id in soundIds. play looks that key up and records the
 * returned stream id in streamIds, which pause, stop and resume read back. Raw resources are keyed
 * by their id written as decimal text, so playByResId reaches sounds loaded by resource id, while
 * sounds loaded by name must be played by that name. After release, the next load builds a new
 * pool.
 */
package com.renrobex.base.utils;

import android.app.Application;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import androidx.annotation.NonNull;

import com.renrobex.base.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class SoundPoolUtil {


    /**
     * Shared by every method; null until the first load or initSoundPool call, and null again
     * after release.
     */
    public static SoundPool soundPool = null;


    /**
     * Maps a sound key to the sample id from SoundPool.load; streamIds maps the same key to the id
     * of the stream it last started.
     */
    public static final ConcurrentHashMap<String, Integer> soundIds = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, Integer> streamIds = new ConcurrentHashMap<>();
    //最多可支持并发同时播放的流音效数量
    public static final int MAX_STREAMS = 1;

    /**
     * 初始化SoundPool
     */
    public static void initSoundPool() {
        // The pool is built only once; later calls keep the existing one.
        if (null == soundPool) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From Lollipop the builder form with the legacy music stream type is used; older
                // versions use the constructor with the same stream count and type.
                android.media.AudioAttributes audioAttributes = new android.media.AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build();
                soundPool = new SoundPool.Builder().setMaxStreams(MAX_STREAMS).setAudioAttributes(audioAttributes).build();
            } else {
                soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
            }
        }
    }

    public static void loadScanSound(@NonNull Application application) {
        List<Integer> ids = new ArrayList<>();
        ids.add(R.raw.voice_scan);
        loadRawSounds(application, ids);
    }

    /**
     * 装载声音文件；Integer就是raw资源id
     */
    public static void loadRawSounds(@NonNull Application application, List<Integer> soundResIds) {
        initSoundPool();
        if (soundResIds != null) {
            for (Integer soundResId : soundResIds) {
                // The key is the resource id as text, the same key playByResId rebuilds; loading
                // the same id again replaces its stored sample id.
                soundIds.put("" + soundResId, soundPool.load(application, soundResId, 1));
            }
        }
    }

    /**
     * 装载声音文件；String就是声音文件
     */
    public static void loadSounds(@NonNull Application application, List<String> sounds, boolean fromAssets) {
        initSoundPool();
        if (sounds != null) {
            for (String sound : sounds) {
                try {
                    if (fromAssets) {
                        AssetFileDescriptor assetFileDescriptor = application.getAssets().openFd(sound);
                        soundIds.put(sound, soundPool.load(assetFileDescriptor, 1));
                    } else {
                        // getIdentifier returns 0 when no raw resource has that name, and such
                        // names are skipped without storing anything.
                        int id = application.getResources().getIdentifier(sound, "raw", application.getPackageName());
                        if (id == 0) continue;
                        soundIds.put(sound, soundPool.load(application, id, 1));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 播放音频
     */
    public static void playByResId(int resRawId, boolean loop) {
        SoundPoolUtil.play("" + resRawId, loop);
    }

    /**
     * 播放音频
     */
    public static void play(String sound, boolean isLoop) {
        try {
            if (null != soundPool) {
                //根据给入音效的id来播放音效
                if (null == soundIds.get(sound)) return;
                // Uses volume 1 on both channels, priority 0 and rate 1; loop -1 repeats until
                // stopped, and 0 plays once. With MAX_STREAMS at 1, starting a sound makes
                // SoundPool stop the stream already playing.
                int streamId = soundPool.play(soundIds.get(sound), 1, 1, 0, isLoop ? -1 : 0, 1);
                // Replaces any earlier stream id for this key, so pause, stop and resume act only
                // on the latest playback.
                streamIds.put(sound, streamId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停播放指定音效
     */
    public static void pause(String sound) {
        try {
            Integer streamId = streamIds.get(sound);
            if (null != streamId) {
                soundPool.pause(streamId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止播放指定音效
     */
    public static void stop(String sound) {
        try {
            Integer streamId = streamIds.get(sound);
            if (null != streamId) {
                //根据streamId来停止指定的音效
                soundPool.stop(streamId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 继续播放指定音效
     */
    public static void resume(String sound) {
        try {
            Integer streamId = streamIds.get(sound);
            if (null != streamId) {
                //根据streamId来继续播放指定的音效
                soundPool.resume(streamId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放SoundPool对象。
     */
    public static void release() {
        try {
            if (null != soundPool) {
                soundPool.release();
                // Clearing the field lets initSoundPool build a fresh pool on the next load.
                soundPool = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
