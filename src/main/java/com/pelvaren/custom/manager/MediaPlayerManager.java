/*
 * Plays one audio source at a time, either a file path or an asset, through a single MediaPlayer
 * and mirrors its stage in the state field. The constructor registers as a lifecycle observer and
 * starts a one-second timer, and onCreate creates the player. playFile or playAsset chooses
 * between resume, ignore and restart, then openSource prepares asynchronously and onPrepared
 * starts playback. The timer thread posts progressRunnable to the main looper, which reports
 * position to the listener and moves the bound SeekBar. onPause stops playback and onDestroy
 * releases the player, timer, task and handler.
 */
package com.pelvaren.custom.manager;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/***************************************************************
 * @desc   ：音频播放管理
 * @carry  ：音频播放管理
 *           ① 基于 MeidaPlayer 实现的基础播放器
 *           ② 传入的进度条scrollBar可空
 *
 * @usage  ：1. 在调用时，需要给该音频播放管理传递一个LifeOwner生命周期，用于在LifRecycle生命周期结束后释放资源
 *           mediaPlayerManager = new MediaPlayerManager(getContext(), this);
 *           如果直接传递this报错，可以写成 getLifecycle()
 *           2. 在调用时，在适当位置实现好播放中回调
 *
 **************************************************************/

public class MediaPlayerManager
        implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener,
        DefaultLifecycleObserver {
    /**
     * The manager's own record of the player's stage, set by the play, pause, resume, stop and
     * callback methods and read to decide which MediaPlayer calls to make.
     */
    public enum MediaPlayerState {
        STATE_IDLE,
        STATE_INITIALIZED,
        STATE_PREPARING,
        STATE_PREPARED,
        STATE_STARTED,
        STATE_PAUSED,
        STATE_STOPPED,
        STATE_COMPLETED,
        STATE_ERROR
    }

    /**
     * configurePlayer maps SPEAKER to STREAM_MUSIC and USAGE_MEDIA, and HEADPHONE to
     * STREAM_VOICE_CALL and USAGE_VOICE_COMMUNICATION.
     */
    public enum PlayerMode {
        // 音频播放模式：SPEAKER：从扬声器输出 HEADPHONE：从听筒输出
        SPEAKER,
        HEADPHONE
    }

    // 回调接口，将播放音频时的状态与进度中转出去
    public interface MediaPlayerListener {
        void onStateChanged(MediaPlayerState state);

        /**
         * Positions and duration are the MediaPlayer values in milliseconds; when driven by the
         * timer this runs on the main thread.
         */
        void onProgress(int currentPosition, int duration);
    }

    public PlayerMode playerMode = PlayerMode.SPEAKER;
    public MediaPlayerState state = MediaPlayerState.STATE_IDLE;
    /**
     * Its thread only checks isPlaying and posts progressRunnable, so position reads and SeekBar
     * updates happen on the main thread.
     */
    public Timer progressTimer = new Timer();
    // 进度条
    public SeekBar seekBar;
    /**
     * Only one of assetPath and filePath is set at a time; each play method clears the other and
     * compares against its own field to choose between resume and restart.
     */
    public String assetPath;
    public String filePath;
    public MediaPlayer player;
    public Context context;
    public MediaPlayerListener listener;
    public Handler handler;

    // 定时任务
    public TimerTask progressTask = new TimerTask() {
        @Override
        public void run() {
            // Skips the tick while the user holds the SeekBar thumb, so a drag is not overwritten
            // by the playback position.
            if (MediaPlayerManager.this.isPlaying()) {
                if (seekBar != null && seekBar.isPressed()) {
                    return;
                }
                handler.post(progressRunnable);
            }
        }
    };

    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    public MediaPlayerManager(Context context, LifecycleOwner owner) {
        this.context = context;
        owner.getLifecycle().addObserver(this);
        handler = new Handler(Looper.getMainLooper());
        // The first tick runs at once, then one runs every 1000 ms until releasePlayer cancels the
        // timer.
        progressTimer.schedule(progressTask, 0L, 1000L);
    }

    // 懒加载MediaPlayer实例
    public final synchronized MediaPlayer getOrCreatePlayer() {
        if (player == null) {
            player = new MediaPlayer();
        }
        return player;
    }

    // 准备资源
    public final void openSource(String url, boolean isAsset) {
        // The player is created in onCreate, so nothing opens before the lifecycle has reached
        // that point.
        if (this.context == null || player == null) {
            return;
        }
        AssetFileDescriptor afd = null;
        try {
            // reset returns the player to its idle stage, so a new data source can be set after an
            // earlier playback or error.
            getOrCreatePlayer().reset();
            // Listeners are reattached on every open, so the prepared, completion, error and
            // buffering callbacks all come back to this object.
            configurePlayer();   // 配置播放器属性
            // 设置数据源
            if (isAsset) {
                afd = context.getAssets().openFd(url);
                // The offset and length select the asset within the package file; afd is closed in
                // finally on both success and failure.
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } else {
                player.setDataSource(url);
            }
            state = MediaPlayerState.STATE_INITIALIZED;
            // prepareAsync returns at once and playback begins later in onPrepared, so state moves
            // through INITIALIZED to PREPARING here.
            player.prepareAsync();  // 异步准备
            state = MediaPlayerState.STATE_PREPARING;
            if (listener != null) listener.onStateChanged(state);
        } catch (Exception e) {
            // Opening failures such as a missing asset report STATE_ERROR to the listener, but
            // STATE_ERROR is not stored in the state field.
            if (listener != null) listener.onStateChanged(MediaPlayerState.STATE_ERROR);
        } finally {
            if (afd != null) {
                try {
                    afd.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }

    // 配置播放器参数
    public final void configurePlayer() {
        switch (playerMode) {
            case SPEAKER:
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                break;
            case HEADPHONE:
                player.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                break;
        }
        // 根据版本设置音频属性 (Android 5.0+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(playerMode == PlayerMode.HEADPHONE
                            ? AudioAttributes.USAGE_VOICE_COMMUNICATION : AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build());
        }
        player.setOnPreparedListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
    }

    // 释放播放器资源
    public final void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
            state = MediaPlayerState.STATE_IDLE;
        }
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
        if (handler != null) {
            handler.removeCallbacks(progressRunnable);
            handler = null;
        }
    }

    // 切换音频输出（听筒/扬声器）
    public void switchOutput(boolean speakerOn) {
        if (context == null) return;
        // Output changes only while nothing is loaded or playing (IDLE, STOPPED or COMPLETED); in
        // any other state the call does nothing.
        if (!(state == MediaPlayerState.STATE_IDLE ||
                state == MediaPlayerState.STATE_STOPPED ||
                state == MediaPlayerState.STATE_COMPLETED)) {
            return;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (speakerOn) {
            // 扬声器模式
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            // playerMode is stored so that the next openSource repeats this stream choice through
            // configurePlayer.
            playerMode = PlayerMode.SPEAKER;
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } else {
            // 听筒模式
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            audioManager.setSpeakerphoneOn(false);
            playerMode = PlayerMode.HEADPHONE;
            player.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        }
    }

    // 播放 - 本地音频文件
    public void playFile(String filePath, boolean isReplay) {
        if (TextUtils.isEmpty(filePath)) return;

        // For the same path, isReplay stops and reopens, PAUSED resumes, STARTED is left alone,
        // and other states such as STOPPED fall through to reopen. Example: playFile(p, false)
        // while p is paused calls resume and returns.
        if (filePath.equals(this.filePath)) {
            if (isReplay) {
                stop();
            } else if (state == MediaPlayerState.STATE_PAUSED) {
                resume();
                return;
            } else if (state == MediaPlayerState.STATE_STARTED) {
                return;
            }
        } else if (!TextUtils.isEmpty(this.filePath)) {
            stop();
        }

        this.filePath = filePath;
        this.assetPath = null;
        openSource(filePath, false);
    }

    // 播放 - asset音频文件
    public void playAsset(String assetPath, boolean isReplay) {
        if (TextUtils.isEmpty(assetPath)) return;

        // Same decisions as playFile, keyed on assetPath instead of filePath.
        if (assetPath.equals(this.assetPath)) {
            if (isReplay) {
                stop();
            } else if (state == MediaPlayerState.STATE_PAUSED) {
                resume();
                return;
            } else if (state == MediaPlayerState.STATE_STARTED) {
                return;
            }
        } else if (!TextUtils.isEmpty(this.assetPath)) {
            stop();
        }

        this.assetPath = assetPath;
        this.filePath = null;
        openSource(assetPath, true);
    }

    // 暂停播放（保留当前进度，可重新 resume）
    public void pause() {
        // Only a STARTED manager can pause; the state still becomes PAUSED even when MediaPlayer
        // reports it is not playing.
        if (player != null && state == MediaPlayerState.STATE_STARTED) {
            state = MediaPlayerState.STATE_PAUSED;
            if (player.isPlaying()) {
                player.pause();
            }
            if (listener != null) listener.onStateChanged(state);
        }
    }

    // 恢复播放（仅在暂停后有效）
    public final void resume() {
        // Only PAUSED can resume, and playback continues from the retained position.
        if (player != null && state == MediaPlayerState.STATE_PAUSED) {
            state = MediaPlayerState.STATE_STARTED;
            if (!player.isPlaying()) {
                player.start();
            }
            if (listener != null) listener.onStateChanged(state);
        }
    }

    // 停止播放并重置状态
    public void stop() {
        if (player != null) {
            // A preparing or prepared player is only reset. INITIALIZED, STARTED, PAUSED,
            // COMPLETED and ERROR are stopped if playing, then reset. IDLE and STOPPED skip both
            // calls but still report STOPPED.
            if (state == MediaPlayerState.STATE_PREPARING ||
                    state == MediaPlayerState.STATE_PREPARED) {
                player.reset();
            } else if (state != MediaPlayerState.STATE_IDLE &&
                    state != MediaPlayerState.STATE_STOPPED) {
                if (player.isPlaying()) {
                    player.stop();
                }
                player.reset();
            }
            // After reset the source must be opened again, which is why the play methods reopen
            // rather than resume from STOPPED.
            state = MediaPlayerState.STATE_STOPPED;
            if (listener != null) listener.onStateChanged(state);
        }
    }

    // 播放完后的处理
    @Override
    public void onCompletion(MediaPlayer mp) {
        state = MediaPlayerState.STATE_COMPLETED;
        if (listener != null) listener.onStateChanged(state);
        // Sends one last progress update; updateProgress accepts COMPLETED, so the listener sees
        // the end position.
        updateProgress();
    }

    // 播放器准备完成 - 执行播放
    @Override
    public void onPrepared(MediaPlayer mp) {
        // If the state was PAUSED when preparation finished, the player stays prepared without
        // starting. Otherwise it starts, and the listener receives PREPARED and then STARTED.
        MediaPlayerState oldState = this.state;
        this.state = MediaPlayerState.STATE_PREPARED;
        if (listener != null) listener.onStateChanged(state);
        if (oldState != MediaPlayerState.STATE_PAUSED) {
            player.start();
            this.state = MediaPlayerState.STATE_STARTED;
            if (listener != null) listener.onStateChanged(state);
        }
    }

    // 异常处理
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // The listener sees ERROR and then the STOPPED from stop's reset. Returning true tells
        // MediaPlayer the error was handled, so onCompletion is not called.
        state = MediaPlayerState.STATE_ERROR;
        if (listener != null) listener.onStateChanged(state);
        stop();
        return true;
    }

    // 设置播放状态与进度监听器
    public void setListener(MediaPlayerListener listener) {
        this.listener = listener;
    }

    // 更新播放进度 - 定时任务每秒触发
    public final void updateProgress() {
        // Only STARTED or COMPLETED players report progress; paused, stopped or preparing ones
        // send nothing.
        if (player == null || (state != MediaPlayerState.STATE_STARTED && state != MediaPlayerState.STATE_COMPLETED)) {
            return;
        }
        if (listener != null) {
            int currentPos = player.getCurrentPosition();
            int duration = player.getDuration();
            listener.onProgress(currentPos, duration);
            if (duration > 0 && seekBar != null) {
                // Scales milliseconds to the bar's range in long arithmetic: max 100, position
                // 45000 and duration 180000 give 25.
                int progress = (int) ((long) seekBar.getMax() * currentPos / duration);
                seekBar.setProgress(progress);
            }
        }
    }

    // 绑定 SeekBar 并设置拖动监听器
    public void bindSeekBar(SeekBar bar) {
        // The old bar's listener is cleared, so only the newly bound bar can seek the player.
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
        }
        seekBar = bar;
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        seekBar.setProgress(0);
    }

    // 当前是否正在播放音频
    public boolean isPlaying() {
        // MediaPlayer.isPlaying throws IllegalStateException in some stages, so that case counts
        // as not playing, which keeps the timer thread from failing.
        if (player == null) return false;
        try {
            return player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    // 缓冲进度回调
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (seekBar == null) return;
        // percent is the buffered share from 0 to 100, used directly as secondary progress, so it
        // lines up with the primary progress only when the bar's max is 100.
        seekBar.setSecondaryProgress(percent);
    }

    // ------------------------------------------------- 生命周期接口 - LifeCycle -------------------------------------------

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
        // 初始化 MediaPlayer
        getOrCreatePlayer();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        owner.getLifecycle().removeObserver(this);
        // releasePlayer also cancels the timer and task and drops the handler; a cancelled Timer
        // cannot be rescheduled, so progress ticks end for good.
        releasePlayer();
        context = null;
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        // Leaving the foreground stops and resets playback, so coming back needs a new play call
        // rather than resume.
        stop();
    }

    // 进度条事件监听类
    public class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        public int targetPosition;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (state != MediaPlayerState.STATE_STARTED) return;
            // Converts bar progress to milliseconds during a drag: progress 25 of max 100 on a
            // 180000 ms track gives 45000.
            targetPosition = progress * player.getDuration() / seekBar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (state != MediaPlayerState.STATE_STARTED) return;
            // The seek runs once, when the thumb is released, to the last position computed during
            // the drag, and only while STARTED.
            player.seekTo(targetPosition);

        }
    }
}
