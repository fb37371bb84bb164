/*
 * Builds the voice dialog window at a chosen gravity with a 50 dp vertical offset, and converts dp
 * to pixels.
 */
package com.pelvaren.iflytek.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;

import com.pelvaren.iflytek.voice.VoiceDialog;

public class DialogUtil {

  public static VoiceDialog createDialog(Context context, int themeId, int gravity) {
    VoiceDialog dialog;
    // -1 selects defaults: the theme-less constructor here, and Gravity.TOP below.
    if (themeId == -1) {
      dialog = new VoiceDialog(context);
    } else {
      dialog = new VoiceDialog(context, themeId);
    }
    dialog.setCanceledOnTouchOutside(false);
    WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
    if (gravity == -1) {
      wl.gravity = Gravity.TOP;
    } else {
      wl.gravity = gravity;
    }
    // 纵向偏移
    wl.y = dpToPx(context, 50);
    dialog.getWindow().setAttributes(wl);
    return dialog;
  }

  public static int dpToPx(Context context, float dp) {
    // Adding 0.5 before truncating rounds to the nearest pixel: 10.5 dp at density 1.5 gives
    // 15.75, then 16.25, then 16.
    return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
        context.getResources().getDisplayMetrics()) + 0.5f);
  }
}
