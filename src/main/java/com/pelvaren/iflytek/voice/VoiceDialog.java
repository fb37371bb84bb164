/*
 * Shows a voice-input dialog with confirm and cancel buttons and two side images whose backgrounds
 * run frame animations. onCreate sets the layout before wiring the views. Button taps and dialog
 * cancellation are reported only through the ViewCallback. setCallback must therefore be called
 * before the dialog can be tapped or cancelled, otherwise a null callback is dereferenced.
 */
package com.pelvaren.iflytek.voice;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;

import com.pelvaren.library.R;

public class VoiceDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public VoiceView voiceView;
    public ImageView leftImage;
    public ImageView rightImage;
    public ViewCallback callback;


    public VoiceDialog(Context context) {
        this(context, R.style.MyDialog);
    }

    public VoiceDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Only a non-default theme has the title bar removed and the window background made
        // transparent here; with the default style the window keeps whatever that style sets. Both
        // calls come before setContentView, which requestWindowFeature requires.
        if(themeResId != R.style.MyDialog) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    /**
     * The lookups need the layout set by onCreate, so this must run after setContentView.
     */
    public final void initViews() {
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
        leftImage = findViewById(R.id.iv_voice_left);
        rightImage = findViewById(R.id.iv_voice_right);
        leftImage.setBackgroundResource(R.drawable.voice_left);
        rightImage.setBackgroundResource(R.drawable.voice_right);
        // The casts assume the voice_left and voice_right drawables are frame animations. Starting
        // them from a pre-draw listener waits until the images are about to be drawn, and
        // returning true lets each draw go ahead.
        AnimationDrawable leftAnim = (AnimationDrawable)leftImage.getBackground();
        ViewTreeObserver.OnPreDrawListener leftLsn=()->{
            leftAnim.start();
            return true;
        };
        AnimationDrawable rightAnim = (AnimationDrawable)rightImage.getBackground();
        ViewTreeObserver.OnPreDrawListener rightLsn=()->{
            rightAnim.start();
            return true;
        };
        leftImage.getViewTreeObserver().addOnPreDrawListener(leftLsn);
        rightImage.getViewTreeObserver().addOnPreDrawListener(rightLsn);
    }

    @Override
    public void cancel() {
        // Cancellation is reported after the base class cancels, so back presses and outside
        // touches that cancel the dialog also reach the callback.
        super.cancel();
        callback.onCancel();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.confirm) {
            callback.onConfirm();
        }else if(id == R.id.cancel) {
            callback.onCancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voice);
        initViews();
    }

    public void setCallback(ViewCallback callback) {
        this.callback = callback;
    }

    public interface ViewCallback{
        void onConfirm();
        void onCancel();
    }
}
