package com.pelvaren.custom.webview.dsbridge;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.pelvaren.custom.webview.CommonWebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 网页与原生互调的实现：
 * 网页调用 window._dsbridge.call("namespace.method", '{"data":参数}')，
 * 原生执行注册对象上带 @JavascriptInterface、参数为一个 Object 的同名方法，返回 '{"code":0,"data":结果}'；
 * 原生调用网页时执行 window._handleMessageFromNative({...})，网页通过 "_dsb.returnValue" 回传结果。
 */
public class DSBridgeImp {

    public static final String BRIDGE_NAME = "_dsbridge";
    public static final String TAG = "DSBridge";

    public final CommonWebView webView;
    public final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    public final Map<Integer, OnReturnValue> handlerMap = new ConcurrentHashMap<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public int callID;
    public boolean isDebug;
    public JavascriptCloseWindowListener javascriptCloseWindowListener;

    public DSBridgeImp(CommonWebView webView) {
        this.webView = webView;
        webView.addJavascriptInterface(new InnerJavascriptInterface(), BRIDGE_NAME);
        addJavascriptObject(new InnerJavascriptObject(), "_dsb");
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        WebView.setWebContentsDebuggingEnabled(enabled);
    }

    public void setDebugMode(boolean debug) {
        isDebug = debug;
    }

    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
        }
    }

    public void removeJavascriptObject(String namespace) {
        javaScriptNamespaceInterfaces.remove(namespace == null ? "" : namespace);
    }

    public void setJavascriptCloseWindowListener(JavascriptCloseWindowListener listener) {
        javascriptCloseWindowListener = listener;
    }

    public void callHandler(String method, Object[] args) {
        callHandlerWithArgs(method, args, null);
    }

    public <T> void callHandlerWithResult(String method, OnReturnValue<T> handler) {
        callHandlerWithArgs(method, null, handler);
    }

    public <T> void callHandlerWithArgs(String method, Object[] args, OnReturnValue<T> handler) {
        int id = ++callID;
        if (handler != null) {
            handlerMap.put(id, handler);
        }
        JSONArray array = new JSONArray();
        if (args != null) {
            for (Object arg : args) {
                array.put(arg);
            }
        }
        JSONObject message = new JSONObject();
        try {
            message.put("method", method);
            message.put("callbackId", id);
            message.put("data", array.toString());
        } catch (JSONException e) {
            return;
        }
        evaluateJavascript("window._handleMessageFromNative(" + message + ")");
    }

    public void queryHandlerExists(String handlerName, OnReturnValue<Boolean> returnValue) {
        callHandlerWithArgs("_hasJavascriptMethod", new Object[]{handlerName}, returnValue);
    }

    /**
     * 向网页派发一个 DOM 事件
     */
    public void dispatchEvent(String type) {
        evaluateJavascript("window.dispatchEvent(new Event(" + JSONObject.quote(type) + "))");
    }

    public void resetBridge() {
        handlerMap.clear();
        callID = 0;
    }

    public void release() {
        resetBridge();
        javaScriptNamespaceInterfaces.clear();
        webView.removeJavascriptInterface(BRIDGE_NAME);
    }

    public void evaluateJavascript(String script) {
        mainHandler.post(() -> webView.evaluateJavascript(script, null));
    }

    public Method findMethod(Object object, String name) {
        for (Method method : object.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == 1
                    && method.isAnnotationPresent(JavascriptInterface.class)) {
                return method;
            }
        }
        return null;
    }

    public class InnerJavascriptInterface {

        @JavascriptInterface
        public String call(String methodName, String argStr) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("code", -1);
                int dot = methodName.lastIndexOf('.');
                String namespace = dot < 0 ? "" : methodName.substring(0, dot);
                String name = dot < 0 ? methodName : methodName.substring(dot + 1);
                Object object = javaScriptNamespaceInterfaces.get(namespace);
                Method method = object == null ? null : findMethod(object, name);
                if (method == null) {
                    if (isDebug) {
                        Log.w(TAG, "Not find method \"" + methodName + "\" implementation");
                    }
                    return ret.toString();
                }
                Object arg = argStr == null ? null : new JSONObject(argStr).opt("data");
                Object result = method.invoke(object, arg);
                ret.put("code", 0);
                ret.put("data", result);
            } catch (Exception e) {
                if (isDebug) {
                    Log.e(TAG, "Call failed: " + methodName, e);
                }
            }
            return ret.toString();
        }
    }

    /**
     * 桥内部使用的方法
     */
    public class InnerJavascriptObject {

        /**
         * 网页返回调用结果：{"id":调用号,"data":结果,"complete":是否结束}
         */
        @JavascriptInterface
        public Object returnValue(Object arg) {
            JSONObject json = (JSONObject) arg;
            int id = json.optInt("id");
            boolean complete = json.optBoolean("complete", true);
            OnReturnValue handler = complete ? handlerMap.remove(id) : handlerMap.get(id);
            if (handler != null) {
                Object data = json.opt("data");
                mainHandler.post(() -> handler.onValue(data));
            }
            return null;
        }

        @JavascriptInterface
        public Object closePage(Object arg) {
            mainHandler.post(() -> {
                if (javascriptCloseWindowListener == null || javascriptCloseWindowListener.onClose()) {
                    if (webView.getContext() instanceof android.app.Activity) {
                        ((android.app.Activity) webView.getContext()).onBackPressed();
                    }
                }
            });
            return null;
        }

        @JavascriptInterface
        public Object hasNativeMethod(Object arg) {
            JSONObject json = (JSONObject) arg;
            String name = json.optString("name");
            int dot = name.lastIndexOf('.');
            Object object = javaScriptNamespaceInterfaces.get(dot < 0 ? "" : name.substring(0, dot));
            return object != null && findMethod(object, dot < 0 ? name : name.substring(dot + 1)) != null;
        }
    }
}
