/*
 * Requests and verifies an SMS code for a contract, then reports success to the calling activity.
 * onCreate reads the contract number, zqid, user code and phone from the intent. The get button
 * starts the button countdown and calls requestGetSmsCode, and a successful reply stores the
 * returned SMS id in mSmsId. The submit button passes that id and the typed code to
 * requestVerifySmsCode, so a code must be fetched before verification can pass. When verification
 * returns code 0, the screen sets RESULT_OK and closes.
 */
package com.sysaza.zqsignlibrary.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sysaza.zqsignlibrary.R;
import com.sysaza.zqsignlibrary.entity.SmsEntity;
import com.sysaza.zqsignlibrary.entity.SmsVerifyEntity;
import com.sysaza.zqsignlibrary.http.ZqHttpManager;
import com.sysaza.zqsignlibrary.http.ZqHttpService;
import com.sysaza.zqsignlibrary.util.ValidateUtil;
import com.sysaza.zqsignlibrary.widget.CountDownButtonHelper;
import com.sysaza.zqsignlibrary.widget.LoadingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 输入短信界面
 * 
 */
public class SmsInputActivity extends Activity {
	private TextView tvBack;
	TextView tvPhone;
	EditText etSms;
	Button btGetSms;
	Button btSubmit;

	private String mZqid;
	private String mNo;
	private String mUserCode;
	private String mSmsId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sms_dialog);
		tvBack = (TextView) findViewById(R.id.id_sysaza_tv_sms_input_back);
		tvPhone = (TextView) findViewById(R.id.id_sysaza_tv_sms_input_phone_sysaza);
		etSms = (EditText) findViewById(R.id.id_sysaza_et_sms_input_sysaza);
		btGetSms = (Button) findViewById(R.id.id_sysaza_bt_sms_get_sysaza);
		btSubmit = (Button) findViewById(R.id.id_sysaza_bt_sms_submit_sysaza);

		// Any of these extras the caller did not supply is null and is passed on unchanged to the
		// requests.
		mZqid = getIntent().getStringExtra("zqid");
		mNo = getIntent().getStringExtra("no");
		mUserCode = getIntent().getStringExtra("user_code");

		String phone = getIntent().getStringExtra("contractPhoneNum");
		tvPhone.setText(phone);

		tvBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		btGetSms.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The countdown starts before the request is sent and runs whether or not the
				// request succeeds.
				startCountDown();
				requestGetSmsCode(mNo, mZqid, mUserCode);
			}
		});

		btSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean isOpen = isSHowKeyboard(SmsInputActivity.this,
						etSms);
				Log.i("SmsInputActivity", "软键盘是否打开：" + isOpen);
				// When the keyboard was open the tap only closes it; the user must tap again to
				// submit.
				if (isOpen) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(etSms.getWindowToken(), 0);
				} else {
					requestVerifySmsCode(mNo, mZqid, mUserCode, mSmsId, etSms
							.getText().toString().trim());
				}
			}
		});
	}

	// 获取短信验证码
	private void requestGetSmsCode(String no, String zqid, String user_code) {
		ZqHttpService service = ZqHttpManager.getService();
		Call<SmsEntity> call = service.requestSmsCode(no, zqid, user_code);
		call.enqueue(new Callback<SmsEntity>() {

			@Override
			public void onResponse(Call<SmsEntity> call,
					Response<SmsEntity> response) {
				// A missing body, such as from an error status, is handled like a network failure
				// and shows the same toast.
				if (response.body() == null) {
					onFailure(call, null);
					return;
				}
				// Integer.valueOf throws NumberFormatException if the code is null or not a
				// number.
				int code = Integer.valueOf(response.body().getCode());
				if (code == 0) {
					String msg = response.body().getMsg();
					// Each successful request replaces the stored id, so only the latest code's id
					// is sent for verification.
					mSmsId = response.body().getSms_id();
					Toast.makeText(SmsInputActivity.this, msg,
							Toast.LENGTH_SHORT).show();
				} else {
					onFailure(call, null);
				}
			}

			@Override
			public void onFailure(Call<SmsEntity> call, Throwable t) {
				Toast.makeText(SmsInputActivity.this, "连接服务器失败",
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	// 提交验证码
	private void requestVerifySmsCode(String no, String zqid, String user_code,
			String sms_id, String sms_code) {
		// The typed code is checked before the stored id, so an empty entry is reported even when
		// no code was fetched.
		if (ValidateUtil.isEmpty(sms_code)) {
			Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
		} else {
			if (ValidateUtil.isEmpty(mSmsId)) {
				Toast.makeText(this, "无效的验证码，请重新获取", Toast.LENGTH_SHORT).show();
			} else {
				final LoadingDialog loading = new LoadingDialog(this,
						R.style.LoadingDialog);
				loading.show();
				ZqHttpService service = ZqHttpManager.getService();
				Call<SmsVerifyEntity> call = service.requestSmsVerify(no, zqid,
						user_code, sms_id, sms_code);
				call.enqueue(new Callback<SmsVerifyEntity>() {

					@Override
					public void onResponse(Call<SmsVerifyEntity> call,
							Response<SmsVerifyEntity> response) {
						if (loading != null) {
							loading.dismiss();
						}
						// With no body the dialog closes and nothing is shown. The server message
						// is shown for every code, but only 0 closes the screen, so any other code
						// leaves the user here to retry.
						if (response.body() != null) {
							String msg = response.body().getMsg();
							Toast.makeText(SmsInputActivity.this, msg,
									Toast.LENGTH_SHORT).show();
							Integer code = Integer.valueOf(response.body()
									.getCode());
							if (code == 0) {
								// The caller receives RESULT_OK with no data.
								setResult(Activity.RESULT_OK);
								SmsInputActivity.this.finish();
							}
						}

					}

					@Override
					public void onFailure(Call<SmsVerifyEntity> call,
							Throwable t) {
						if (loading != null) {
							loading.dismiss();
						}
						Toast.makeText(SmsInputActivity.this, "连接服务器失败",
								Toast.LENGTH_SHORT).show();
					}
				});
			}
		}
	}

	/**
	 * 判断输入法是否开启
	 */
	public static boolean isSHowKeyboard(Context context, View view) {
		boolean isOpen = false;
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService("input_method");
		// The keyboard is probed by trying to hide it: hideSoftInputFromWindow returns true only
		// if it was shown, and showSoftInput then reopens it, so the keyboard stays visible and
		// true means it was open.
		if (imm.hideSoftInputFromWindow(view.getWindowToken(), 0)) {
			imm.showSoftInput(view, 0);
			isOpen = true;
		}
		return isOpen;

	}

	private void startCountDown() {
		// A new helper is created on each tap and is not kept, and its finish listener does
		// nothing.
		CountDownButtonHelper helper = new CountDownButtonHelper(btGetSms,
				"后重新获取", 60, 1);
		helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
			@Override
			public void finish() {
			}
		});
		helper.start();
	}
}
