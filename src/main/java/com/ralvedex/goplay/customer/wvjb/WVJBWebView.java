package com.ralvedex.goplay.customer.wvjb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView with a JavaScript bridge between the page and the app.
 * <p>
 * Page to app: the page calls {@code WVJBInterface.notice(json)} (or, through the script this
 * view injects when a page finishes loading, {@code WebViewJavascriptBridge.callHandler(name,
 * data, callback)}) with a message {@code {"handlerName": ..., "data": ..., "callbackId": ...}}.
 * The handler registered under handlerName gets the data on the main thread; its reply goes back
 * to the page's callback.
 * <p>
 * App to page: {@link #callHandler(String, Object)} sends {@code {"handlerName", "data"}} to the
 * handler the page registered with {@code WebViewJavascriptBridge.registerHandler}.
 */
public class WVJBWebView extends WebView {

    private static final String TAG = "WVJBWebView";
    private static final String INTERFACE_NAME = "WVJBInterface";

    /**
     * Defines window.WebViewJavascriptBridge on the page and runs callbacks the page queued in
     * window.WVJBCallbacks before the bridge existed.
     */
    private static final String BRIDGE_SCRIPT = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},uid=0;"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,handler){handlers[name]=handler;},"
            + "callHandler:function(name,data,callback){var m={handlerName:name,data:data};"
            + "if(callback){var id='cb_'+(++uid)+'_'+new Date().getTime();callbacks[id]=callback;m.callbackId=id;}"
            + "window." + INTERFACE_NAME + ".notice(JSON.stringify(m));},"
            + "_handleMessageFromJava:function(m){if(m.responseId){var c=callbacks[m.responseId];"
            + "delete callbacks[m.responseId];if(c){c(m.responseData);}}"
            + "else{var h=handlers[m.handlerName];if(h){h(m.data);}}}};"
            + "var queued=window.WVJBCallbacks;delete window.WVJBCallbacks;"
            + "if(queued){for(var i=0;i<queued.length;i++){queued[i](window.WebViewJavascriptBridge);}}"
            + "})();";

    private final Map<String, JsHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WVJBWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, INTERFACE_NAME);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                evaluateJavascript(BRIDGE_SCRIPT, null);
            }
        });
    }

    /**
     * Registers the handler the page reaches under name; a later registration replaces it.
     */
    public void registerHandler(String name, JsHandler handler) {
        handlers.put(name, handler);
    }

    /**
     * Calls the page handler registered under handlerName with data.
     */
    public void callHandler(String handlerName, Object data) {
        try {
            JSONObject message = new JSONObject();
            message.put("handlerName", handlerName);
            message.put("data", data);
            dispatchToPage(message);
        } catch (JSONException e) {
            Log.e(TAG, "callHandler " + handlerName, e);
        }
    }

    /**
     * Entry of a message from the page: {"handlerName", "data", "callbackId"}. The page calls it
     * on the bridge thread; the handler runs on the main thread. data reaches the handler as a
     * JSONObject, JSONArray, String, Number or Boolean (its toString() is the JSON text), or null.
     */
    @JavascriptInterface
    public void notice(String json) {
        final JSONObject message;
        try {
            message = new JSONObject(json);
        } catch (JSONException e) {
            Log.e(TAG, "bad message " + json, e);
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                deliver(message);
            }
        });
    }

    private void deliver(JSONObject message) {
        String name = message.optString("handlerName");
        JsHandler handler = handlers.get(name);
        if (handler == null) {
            Log.w(TAG, "no handler for " + name);
            return;
        }
        Object data = message.opt("data");
        if (data == JSONObject.NULL) {
            data = null;
        }
        final String callbackId = message.optString("callbackId", null);
        handler.handle(data, new JsResponseCallback() {
            @Override
            public void callback(Object responseData) {
                if (callbackId == null) {
                    return;
                }
                try {
                    JSONObject response = new JSONObject();
                    response.put("responseId", callbackId);
                    response.put("responseData", responseData);
                    dispatchToPage(response);
                } catch (JSONException e) {
                    Log.e(TAG, "response " + callbackId, e);
                }
            }
        });
    }

    private void dispatchToPage(JSONObject message) {
        // The bridge script goes first (it does nothing when the page has the bridge already), so
        // the message arrives even where another WebViewClient kept the script from being injected.
        final String script = BRIDGE_SCRIPT + "WebViewJavascriptBridge._handleMessageFromJava("
                + message.toString() + ");";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }

    /**
     * Handles one call from the page.
     */
    public interface JsHandler {
        void handle(Object data, JsResponseCallback callback);
    }

    /**
     * Sends a handler's reply back to the page's callback.
     */
    public interface JsResponseCallback {
        void callback(Object data);
    }
}
