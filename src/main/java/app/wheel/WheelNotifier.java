package app.wheel;

import com.pelvaren.custom.wheelview.IOnWheelChangedListener;

// WheelNotifier holds a default wheel changed handler
public final class WheelNotifier {
	// onWheelChanged is a default handler that does nothing
	public static void onWheelChanged(IOnWheelChangedListener listener, int oldVal, int newVal) {
	}
}
