/*
 * Single-method callback that is handed an integer position when it changes.
 */
package progresslistener;

public interface ProgressListener {
    void onPositionChanged(int position);
}
