// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): a native handler for messages sent by the page.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
