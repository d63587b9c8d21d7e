// Stand-in for iFlytek MSC (com.iflytek.cloud): a speech synthesizer with no voice here. Each text
// it is asked to speak is written to the log and kept in lastSpokenText (readable by tests).
package com.iflytek.cloud;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    public static volatile String lastSpokenText;

    private final Map<String, String> mParameters = new HashMap<>();

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            listener.onInit(0);
        }
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        mParameters.put(key, value);
        return true;
    }

    /** Speaking takes no time here, so the synthesizer is never busy between calls. */
    public boolean isSpeaking() {
        return false;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        Log.i("SpeechSynthesizer", "speak [" + mParameters.get("voice_name") + "]: " + text);
        lastSpokenText = text;
        // Both callbacks run before this returns. The library calls them later, as speech plays.
        if (listener != null) {
            listener.onSpeakBegin();
            listener.onCompleted();
        }
        return 0;
    }
}
