/*
 * Shows a full-screen handwriting pad and hands the drawn signature back to the calling activity.
 * onCreate runs findView, which builds a HandWritingView sized to the screen and wires the three
 * buttons to onClick. Cancel finishes with no result and clear wipes the pad. Use encodes the
 * pad's cached bitmap as PNG bytes under the signatureBitmap extra with RESULT_OK, then finishes.
 */
package com.sysaza.zqsignlibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sysaza.zqsignlibrary.R;
import com.sysaza.zqsignlibrary.util.ScreenInfoUtil;
import com.sysaza.zqsignlibrary.widget.HandWritingView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class HandWritingActivity extends Activity implements View.OnClickListener {

	private TextView handWritingCancel;// 取消
	private TextView handWritingUse;// 确认使用
	private TextView handWritingClear;// 清空
	private FrameLayout handWritingContainer;// 画板容器
	private HandWritingView handWritingView ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_handwriting_pad);
		findView();
	}

	private void findView() {
		handWritingCancel = (TextView) findViewById(R.id.tv_handwriting_cancel_zq);
		handWritingUse = (TextView) findViewById(R.id.tv_handwriting_uses_zq);
		handWritingClear = (TextView) findViewById(R.id.tv_handwriting_clear_zq);
		handWritingContainer = (FrameLayout) findViewById(R.id.handwriting_container_zq);
		// The pad is sized from the screen's width and height, not from the container's own size.
		handWritingView = new HandWritingView(this, ScreenInfoUtil.getScreenWidth(this),
				ScreenInfoUtil.getScreenHeight(this));
		handWritingContainer.addView(handWritingView);

		handWritingCancel.setOnClickListener(this);
		handWritingUse.setOnClickListener(this);
		handWritingClear.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (R.id.tv_handwriting_cancel_zq == v.getId()) {
			// Finishing without setResult returns RESULT_CANCELED and no data to the caller.
			this.finish();
		} else if (R.id.tv_handwriting_uses_zq == v.getId()) {
			makeSignature();
			// finish comes after makeSignature because a result set after finishing would not
			// reach the caller.
			this.finish();
		} else if (R.id.tv_handwriting_clear_zq == v.getId()) {
			handWritingView.clear();
		}
	}

	/**
	 * 使用，生成签名
	 */
	private void makeSignature() {
		Bitmap signedBitmap = handWritingView.getCacheBitmap();

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value of 100 has no effect on the bytes.
		signedBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] result = baos.toByteArray();
		Intent bitmapIntent = new Intent();
		bitmapIntent.putExtra("signatureBitmap", result);
		setResult(Activity.RESULT_OK, bitmapIntent);
	}

	private String bitmapToString(Bitmap bitmap) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();// 用于接收位图
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
		// Base64.DEFAULT wraps the output with line breaks, so the returned string contains
		// newlines.
		return Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT); // 将其转换为给字符串

	}

	private void saveMyBitmap(String bitName, Bitmap mBitmap)
			throws IOException {
		// The path is the external storage root, then a 51signing folder, then bitName with a .png
		// suffix; createNewFile throws IOException to the caller if the file cannot be made there.
		File f = new File(Environment.getExternalStorageDirectory().getPath()
				+ "/51signing/" + bitName + ".png");
		f.createNewFile();
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);

		try {
			fOut.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fOut.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
