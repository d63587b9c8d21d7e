// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): answers one message of the page.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
