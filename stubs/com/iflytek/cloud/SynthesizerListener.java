// Stand-in for iFlytek MSC (com.iflytek.cloud): follows one spoken text.
package com.iflytek.cloud;

public interface SynthesizerListener {
    void onSpeakBegin();

    void onCompleted();
}
