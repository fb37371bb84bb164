/*
 * Callbacks for an animation's start, its fractional progress between 0 and 1, and its stop.
 */
package progresslistener;

import androidx.annotation.FloatRange;

public interface AnimationCallback {

    void onStart();

    void onProgress(@FloatRange(from = 0, to = 1) float progress);

    void onStop();

}
