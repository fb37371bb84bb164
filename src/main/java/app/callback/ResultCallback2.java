/*
 * Callback taking an integer status code and a message that may be null.
 */
package app.callback;

import org.jetbrains.annotations.Nullable;

public interface ResultCallback2 {
   void onResult(int statusCode, @Nullable String msg);
}
