/*
 * Fixed toast placement defaults, the same for every style passed in: centered gravity, zero
 * offsets and zero margins.
 */
package toaststyle;

import android.view.Gravity;
import android.view.View;

import com.hjq.toast.config.IToastStyle;

public final class  ToastStyleDefaults<V extends View> {

    public static int getYOffset(IToastStyle style) {
        return 0;
    }

    public static int getXOffset(IToastStyle style) {
        return 0;
    }

    public static int getGravity(IToastStyle style) {
        // CENTER centers the toast both horizontally and vertically.
        return Gravity.CENTER;
    }

    public static float getHorizontalMargin(IToastStyle style) {
        return 0f;
    }

    public static float getVerticalMargin(IToastStyle style) {
        return 0f;
    }

}
