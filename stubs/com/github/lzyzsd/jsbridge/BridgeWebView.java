// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): a WebView that passes the page's messages to
// native handlers. Protocol of this stand-in: the page calls
// window.WebViewJavascriptBridge.callHandler(name, data, cb) (or send(data, cb) for the default
// handler), which loads yy://call/<callbackId>/<name>?<data> (each part URI-encoded) in a hidden
// iframe; the answer comes back through WebViewJavascriptBridge._reply(callbackId, data).
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Only page-to-native calls are carried: unlike JsBridge, this stub has no callHandler or send for
 * native code to call a handler of the page.
 */
public class BridgeWebView extends WebView {

    static final String SCHEME = "yy://";
    private static final String TAG = "BridgeWebView";
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var cbs={},seq=0;function post(name,data,cb){var id=String(++seq);if(cb)cbs[id]=cb;"
            + "var f=document.createElement('iframe');f.style.display='none';"
            + "f.src='" + SCHEME + "call/'+id+'/'+encodeURIComponent(name||'')+'?'"
            + "+encodeURIComponent(typeof data==='string'?data:JSON.stringify(data===undefined?'':data));"
            + "document.documentElement.appendChild(f);setTimeout(function(){f.parentNode.removeChild(f);},0);}"
            + "window.WebViewJavascriptBridge={callHandler:post,"
            + "send:function(data,cb){post('',data,cb);},"
            + "_reply:function(id,data){var cb=cbs[id];delete cbs[id];if(cb)cb(data);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();
    private BridgeHandler mDefaultHandler;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            mHandlers.put(handlerName, handler);
        }
    }

    /** Receives the messages sent without a handler name, or to a name no handler is registered under. */
    public void setDefaultHandler(BridgeHandler handler) {
        mDefaultHandler = handler;
    }

    void injectBridgeScript() {
        evaluateJavascript(BRIDGE_JS, null);
    }

    /** Handles one yy://call/<callbackId>/<name>?<data> message of the page. */
    void handleMessageUrl(String url) {
        String rest = url.substring(SCHEME.length());
        if (!rest.startsWith("call/")) {
            Log.w(TAG, "unknown bridge message " + url);
            return;
        }
        rest = rest.substring("call/".length());
        int query = rest.indexOf('?');
        String data = query < 0 ? "" : decode(rest.substring(query + 1));
        String path = query < 0 ? rest : rest.substring(0, query);
        int slash = path.indexOf('/');
        final String callbackId = slash < 0 ? path : path.substring(0, slash);
        String name = slash < 0 ? "" : decode(path.substring(slash + 1));

        BridgeHandler handler = mHandlers.get(name);
        // A named message with no registered handler falls to the default handler here, whereas
        // JsBridge gives the default handler only messages that carry no handler name.
        if (handler == null) {
            handler = mDefaultHandler;
        }
        if (handler == null) {
            Log.w(TAG, "no handler for bridge message " + name);
            return;
        }
        handler.handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String response) {
                reply(callbackId, response);
            }
        });
    }

    private void reply(String callbackId, String response) {
        final String script = "WebViewJavascriptBridge._reply(" + JSONObject.quote(callbackId) + ","
                + JSONObject.quote(response == null ? "" : response) + ")";
        // A reply made on a worker thread is posted to the UI thread here, where JsBridge's own
        // dispatch sends only when it is already on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
