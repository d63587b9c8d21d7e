// Stand-in for the Baidu OCR camera screen (com.baidu.ocr.ui.camera): the shutter "takes" the
// newest picture of the device's pictures folder: it is copied to the outputFilePath extra, with
// the text file beside it (same base name, .txt) that the OCR stand-in reads, and the screen
// returns RESULT_OK with its contentType extra.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class CameraActivity extends Activity {

    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String CONTENT_TYPE_GENERAL = "general";
    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";
    public static final String CONTENT_TYPE_BANK_CARD = "bankCard";

    private String mOutputFilePath;
    private String mContentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOutputFilePath = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        mContentType = getIntent().getStringExtra(KEY_CONTENT_TYPE);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.BLACK);
        TextView hint = new TextView(this);
        hint.setTextColor(Color.WHITE);
        hint.setGravity(Gravity.CENTER);
        hint.setText(CONTENT_TYPE_ID_CARD_FRONT.equals(mContentType) ? "请将身份证正面放入框内"
                : CONTENT_TYPE_BANK_CARD.equals(mContentType) ? "请将银行卡放入框内" : "请对准要识别的文字");
        root.addView(hint);
        Button shutter = new Button(this);
        shutter.setText("拍照");
        shutter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
        root.addView(shutter);
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(cancel);
        setContentView(root);
    }

    private void takePicture() {
        File newest = null;
        // No camera is opened: each press takes the newest image file by modification time, so
        // pressing twice gives the same picture until a newer one is saved.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.getName().toLowerCase(Locale.ROOT).matches(".*\\.(jpg|jpeg|png|bmp|webp)")
                        && (newest == null || file.lastModified() > newest.lastModified())) {
                    newest = file;
                }
            }
        }
        if (newest == null || mOutputFilePath == null) {
            Toast.makeText(this, "没有可用的照片", Toast.LENGTH_SHORT).show();
            return;
        }
        File output = new File(mOutputFilePath);
        try {
            if (!newest.getAbsoluteFile().equals(output.getAbsoluteFile())) {
                copy(newest, output);
            }
            File words = textBeside(newest);
            if (words.isFile()) {
                if (!words.getAbsoluteFile().equals(textBeside(output).getAbsoluteFile())) {
                    copy(words, textBeside(output));
                }
            } else {
                textBeside(output).delete();
            }
        } catch (IOException e) {
            Toast.makeText(this, "保存照片失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent result = new Intent();
        result.putExtra(KEY_CONTENT_TYPE, mContentType);
        setResult(RESULT_OK, result);
        finish();
    }

    private static File textBeside(File image) {
        String name = image.getName();
        int dot = name.lastIndexOf('.');
        return new File(image.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + ".txt");
    }

    private static void copy(File from, File to) throws IOException {
        File dir = to.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
