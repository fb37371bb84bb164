/*
 * Declares the native operations that JavaScript may call, each abstract method tagged with the
 * JS-side name it is exposed under, and subclasses supply the behaviour. setTitle receives the
 * named title argument plus the whole parameter object under the "__all_params__" key. The close,
 * swipe and page-visibility entries carry an explicit "public" privilege, and the two visibility
 * events take a WebPage parameter instead of named arguments.
 */
package bridge.invoke;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import jsapi.JsApiArg;
import jsapi.JsApiMethod;
import jsapi.JsApiParam;
import model.WebPage;

/**
 * js 层 调用native 方法接口定义
 */
@kotlin.Deprecated(message = "")
public abstract class JsBridgeHandler {

    ///////////////////////////////////////////////////////////////////////////
    // actions
    ///////////////////////////////////////////////////////////////////////////

    @JsApiMethod(
            value = "setTitle"
    )
    public abstract void setTitle(
            @JsApiArg("title") @NotNull String title,
            @JsApiArg("__all_params__") @Nullable JSONObject allParams
    );


    ///////////////////////////////////////////////////////////////////////////
    // control
    ///////////////////////////////////////////////////////////////////////////


    @JsApiMethod(
            value = "close",
            privilege = "public"
    )
    public abstract void close();

    /**
     * Disabling and enabling swipe are two separate argument-less entries, so the JS side picks
     * the state by method name rather than by passing a flag.
     */
    @JsApiMethod(
            value = "setSwipeDisabled",
            privilege = "public"
    )
    public abstract void setSwipeDisabled();

    @JsApiMethod(
            value = "setSwipeEnabled",
            privilege = "public"
    )
    public abstract void setSwipeEnabled();

    ///////////////////////////////////////////////////////////////////////////
    // event
    ///////////////////////////////////////////////////////////////////////////


    @JsApiMethod(
            value = "onPageVisible",
            privilege = "public"
    )
    public abstract void onPageVisible(
            @JsApiParam @NotNull WebPage webPage
    );

    /**
     * Counterpart of onPageVisible; both receive the page as an annotated parameter, not as a
     * named JS argument.
     */
    @JsApiMethod(
            value = "onPageInvisible",
            privilege = "public"
    )
    public abstract void onPageInvisible(
            @JsApiParam @NotNull WebPage webPage
    );
}
