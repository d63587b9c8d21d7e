// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk): the lines of text read from a picture, also
// as JSON {"words_result_num":n,"words_result":[{"words":"..."}, ...]}.
package com.baidu.ocr.sdk.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class GeneralResult {

    private final List<Word> wordList;

    public GeneralResult(List<Word> wordList) {
        this.wordList = wordList;
    }

    public List<Word> getWordList() {
        return wordList;
    }

    public String getJsonRes() {
        try {
            JSONArray array = new JSONArray();
            for (Word word : wordList) {
                array.put(new JSONObject().put("words", word.getWords()));
            }
            return new JSONObject().put("words_result_num", wordList.size()).put("words_result", array).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
