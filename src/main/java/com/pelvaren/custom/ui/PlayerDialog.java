/*
 * Plays one media path through a shared MediaPlayerManager in a full-width, title-less dialog and
 * mirrors the player's state in its controls. playMedia stores the path and source flag, shows the
 * dialog so onCreate can look up the views, resets the progress display and starts playback. The
 * play button then toggles between pause and restart through the same startPlayback. In onCreate
 * the manager gets the seek bar and a listener that swaps the button icon and writes elapsed and
 * remaining time. Dismissing the dialog stops the manager.
 */
package com.pelvaren.custom.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.pelvaren.custom.manager.MediaPlayerManager;
import com.pelvaren.custom.utils.PlayerUtil;
import com.pelvaren.library.R;

public class PlayerDialog extends AppCompatDialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    public Context context;
    /**
     * May be null; every use checks for it first, and in that case the dialog shows but plays
     * nothing.
     */
    public MediaPlayerManager mediaPlayerManager;
    public SeekBar seekBar;
    public TextView currentTimeView;
    public TextView remainTimeView;
    public Button playButton;
    public String mediaPath;
    /**
     * Set in playMedia and read by startPlayback: true plays mediaPath through playAsset, false
     * through playFile.
     */
    public boolean autoStart;

    public PlayerDialog(Context context, MediaPlayerManager mediaPlayerManager) {
        super(context, R.style.Player_Dialog);
        this.context = context;
        this.mediaPlayerManager = mediaPlayerManager;
        // Requested in the constructor because a window feature must be set before content is
        // added in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Shorthand for playMedia with the flag false, so the path goes through playFile.
     */
    public void play(String mediaPath) {
        playMedia(mediaPath, false);
    }

    public void playMedia(String mediaPath, boolean autoStart) {
        this.mediaPath = mediaPath;
        this.autoStart = autoStart;

        // The first show() runs onCreate, which assigns seekBar and the time views used just
        // below; without it they would still be null on the first call.
        if (!isShowing()) {
            show();
        }
        seekBar.setProgress(0);
        currentTimeView.setText("00:00");
        remainTimeView.setText("00:00");
        startPlayback();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btnPlay) {
            if (mediaPlayerManager != null) {
                // Acts as a toggle: pause while playing, otherwise start the stored path again
                // through startPlayback, using the flag last set by playMedia.
                if (mediaPlayerManager.isPlaying()) {
                    mediaPlayerManager.pause();
                } else {
                    startPlayback();
                }
            }
        }
    }

    public final void startPlayback() {
        if (mediaPlayerManager != null) {
            if (autoStart) {
                mediaPlayerManager.playAsset(mediaPath, false);
            } else {
                mediaPlayerManager.playFile(mediaPath, false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_player);

        // Widens the window to the full screen width once the content view is set.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

        seekBar = findViewById(R.id.skbProgress);
        if (mediaPlayerManager != null) {
            mediaPlayerManager.bindSeekBar(seekBar);
            mediaPlayerManager.setListener(new MediaPlayerManager.MediaPlayerListener() {
                @Override
                public void onStateChanged(MediaPlayerManager.MediaPlayerState state) {
                    // Preparing counts as active, so the pause icon appears before playback
                    // begins; stopping, finishing and error states all restore the play icon.
                    switch (state) {
                        case STATE_PREPARING:
                        case STATE_PREPARED:
                        case STATE_STARTED:
                            playButton.setBackgroundResource(R.drawable.icon_player_pause);
                            break;
                        case STATE_PAUSED:
                        case STATE_STOPPED:
                        case STATE_ERROR:
                        case STATE_COMPLETED:
                            playButton.setBackgroundResource(R.drawable.icon_player_play);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onProgress(int position, int duration) {
                    // Integer division turns both values into whole seconds before formatting. For
                    // example, position 65400 and duration 200000 give 65 elapsed and 134
                    // remaining (from 134600), and the remaining time gets a leading minus sign.
                    currentTimeView.setText(PlayerUtil.formatDuration(position / 1000, PlayerUtil.FormatStyle.NORMAL));
                    remainTimeView.setText("-" + PlayerUtil.formatDuration((duration - position) / 1000, PlayerUtil.FormatStyle.NORMAL));
                }
            });
        }
        currentTimeView = findViewById(R.id.tv_time_current);
        remainTimeView = findViewById(R.id.tv_time_remain);
        playButton = findViewById(R.id.btnPlay);
        playButton.setOnClickListener(this);
        // The dialog is its own dismiss listener, so any dismissal ends playback through
        // onDismiss.
        setOnDismissListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mediaPlayerManager != null) {
            mediaPlayerManager.stop();
        }
    }
}
