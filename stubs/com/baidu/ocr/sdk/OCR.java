// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk): recognition reads the words of a picture
// from a small text file beside it (same base name, .txt), one "key=value" a line: name=...,
// idNumber=... (ID card), bankCardNumber=... (bank card); general recognition answers every
// line's value. No such file or field gives onError. Answers arrive on the main thread.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.ImageParams;
import com.baidu.ocr.sdk.model.Word;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class OCR {

    public static final int ERROR_NO_IMAGE = 1;
    public static final int ERROR_NO_WORDS = 2;
    public static final int ERROR_FIELD_MISSING = 3;

    private static OCR sInstance;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private AccessToken mAccessToken;

    public static synchronized OCR getInstance() {
        if (sInstance == null) {
            sInstance = new OCR();
        }
        return sInstance;
    }

    public static OCR getInstance(Context context) {
        return getInstance();
    }

    /**
     * The context is not used, and initAccessTokenWithAkSk below ignores ak and sk as well: each
     * call makes a random token at once, where the SDK fetches one from its server.
     */
    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        grantToken(listener);
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        grantToken(listener);
    }

    public AccessToken getAccessToken() {
        return mAccessToken;
    }

    private void grantToken(OnResultListener<AccessToken> listener) {
        mAccessToken = new AccessToken(UUID.randomUUID().toString());
        deliver(listener, mAccessToken, null);
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        try {
            List<String[]> lines = readWords(params);
            String name = find(lines, "name");
            String idNumber = find(lines, "idNumber");
            if (name == null && idNumber == null) {
                throw new OCRError(ERROR_FIELD_MISSING, "未识别到身份证信息");
            }
            deliver(listener, new IDCardResult(params.getIdCardSide(),
                    new Word(name == null ? "" : name), new Word(idNumber == null ? "" : idNumber)), null);
        } catch (OCRError e) {
            deliver(listener, null, e);
        }
    }

    public void recognizeBankCard(BankCardParams params, OnResultListener<BankCardResult> listener) {
        try {
            String number = find(readWords(params), "bankCardNumber");
            if (number == null) {
                throw new OCRError(ERROR_FIELD_MISSING, "未识别到银行卡号");
            }
            deliver(listener, new BankCardResult(number), null);
        } catch (OCRError e) {
            deliver(listener, null, e);
        }
    }

    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        try {
            List<Word> words = new ArrayList<>();
            for (String[] line : readWords(params)) {
                words.add(new Word(line[1]));
            }
            deliver(listener, new GeneralResult(words), null);
        } catch (OCRError e) {
            deliver(listener, null, e);
        }
    }

    private static String find(List<String[]> lines, String key) {
        for (String[] line : lines) {
            if (line[0].equals(key)) {
                return line[1];
            }
        }
        return null;
    }

    /** The key=value lines of the text file beside the picture. */
    private static List<String[]> readWords(ImageParams params) throws OCRError {
        File image = params.getImageFile();
        if (image == null || !image.isFile()) {
            throw new OCRError(ERROR_NO_IMAGE, "图片不存在");
        }
        String name = image.getName();
        int dot = name.lastIndexOf('.');
        File text = new File(image.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + ".txt");
        List<String[]> lines = new ArrayList<>();
        if (text.isFile()) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(text), "UTF-8"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    int eq = line.indexOf('=');
                    if (eq > 0) {
                        lines.add(new String[]{line.substring(0, eq).trim(), line.substring(eq + 1).trim()});
                    }
                }
            } catch (IOException e) {
                throw new OCRError(ERROR_NO_WORDS, "读取图片失败");
            }
        }
        if (lines.isEmpty()) {
            throw new OCRError(ERROR_NO_WORDS, "未识别到文字");
        }
        return lines;
    }

    private <T> void deliver(final OnResultListener<T> listener, final T result, final OCRError error) {
        if (listener == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onError(error);
                } else {
                    listener.onResult(result);
                }
            }
        });
    }
}
