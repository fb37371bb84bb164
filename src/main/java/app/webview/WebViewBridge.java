/*
 * Abstraction over a web view: run a script with an optional callback, load a URL, and read the
 * current URL and host Activity, either of which may be null.
 */
package app.webview;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WebViewBridge {
   void evaluateScript(@NotNull String script, @Nullable Object callback);

   @Nullable
   Activity getActivity();

   @Nullable
   String getUrl();

   void loadUrl(@NotNull String url);
}
