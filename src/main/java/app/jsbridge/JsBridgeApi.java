/*
 * Declares the methods a web page can call through the JavaScript bridge. Each abstract method
 * carries @JsApiMethod with the name the page uses. The WebPage container is passed through
 * @JsApiParam, and page arguments are mapped by the keys in @JsApiArg. alert and toast also
 * receive the argument keyed "__all_params__" as a nullable JSONObject.
 */
package app.jsbridge;

import jsapi.JsApiArg;
import jsapi.JsApiMethod;
import jsapi.JsApiParam;
import model.BridgeResult;
import model.WebPage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public abstract class JsBridgeApi {

    @JsApiMethod("login")
    public abstract void login(@JsApiParam @NotNull WebPage container);

    /**
     * Unlike the void methods, this one is marked sync = "SYNC" and returns a BridgeResult. Pages
     * must call it by the exact string "checkLoginSatus".
     */
    @JsApiMethod(value = "checkLoginSatus", sync = "SYNC")
    public abstract BridgeResult checkLoginSatusSync(@JsApiParam @NotNull WebPage container);

    @JsApiMethod("alert")
    public abstract void alert(@JsApiParam @NotNull WebPage container, @JsApiArg("title") @NotNull String title, @JsApiArg("message") @NotNull String message, @JsApiArg("confirm_text") @NotNull String confimrText, @JsApiArg("cancel_text") @NotNull String cancelText, @JsApiArg("__all_params__") @Nullable JSONObject allParams);
    
    /**
     * text is the only argument in this class marked required = true.
     */
    @JsApiMethod("toast")
    public abstract void toast(@JsApiParam @NotNull WebPage container, @JsApiArg(required = true, value = "text") @NotNull String text, @JsApiArg("icon_type") @NotNull String iconType, @JsApiArg("__all_params__") @Nullable JSONObject allParams);
}
