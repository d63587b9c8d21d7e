/*
 * Runs a form that creates or edits an employee record: name, phone, employee type, ID number, an
 * enabled or disabled state, and three photo grids for head portrait, ID card and business card.
 * onCreate reads the edit flag, requests the type list, builds the grids and, in edit mode,
 * fetches the record so initData can fill the form. Tapping a grid's empty slot opens the image
 * picker with request code 1, 2 or 3. onActivityResult passes the chosen paths to upload, which
 * sends them one at a time and writes each returned URL into the matching list. Submitting checks
 * the inputs, sends each list as a JSON array to the save endpoint and returns RESULT_OK to the
 * caller.
 */
package com.lanmerio.three.ui.job.agent;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanmerio.three.R;
import com.lanmerio.three.controller.QiNiuUploadTask;
import com.lanmerio.three.controller.UploadCallBack;
import com.lanmerio.three.databinding.ActivityAddEmployeeBinding;
import com.lanmerio.three.entity.EmployeeDetail;
import com.lanmerio.three.entity.EmployeeType;
import com.lanmerio.three.ui.adapter.ImageAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.weltato.core.util.ActivityUtil;
import com.weltato.core.util.UiUtils;
import com.weltato.data.http.HttpClientApi;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import weltato.framework.http.ProgressHttpObserver;
import weltato.framework.page.BaseActivity;

/**
 * 添加员工
 */

public class AddEmployeeActivity extends BaseActivity {

	private ActivityAddEmployeeBinding mBinding;

	/**
	 * True in edit mode; it picks the title, decides whether getDetail runs and whether "id" is
	 * sent on save.
	 */
	private boolean isUpdate;

	/**
	 * Head portrait URLs; a null entry is the "add" slot that opens the picker, and at most one
	 * URL is kept.
	 */
	private ArrayList<String> photoUrls1 = new ArrayList<>();
	/**
	 * ID card URLs, capped at two plus a trailing null slot while fewer than two are present;
	 * checkInput needs two non-empty entries.
	 */
	private ArrayList<String> photoUrls2 = new ArrayList<>();
	/**
	 * Business card URLs, with the same two-image cap and trailing null slot as the ID card list.
	 */
	private ArrayList<String> photoUrls3 = new ArrayList<>();
	/**
	 * Filled once by getEmpTypes; the type dialog and initData read names from it.
	 */
	private ArrayList<EmployeeType> employeeTypeList = new ArrayList<>();

	/**
	 * Employee type value sent as "type"; the value 1 is shown as administrator and cannot be
	 * changed from the dialog.
	 */
	private int type;
	private String id;
	private ImageAdapter mAdapter1;
	/**
	 * Position in photoUrls1 where the next uploaded URL goes; it is set to the tapped slot and
	 * advanced after each successful upload.
	 */
	private int mUploadIndex1 = 0;
	private ImageAdapter mAdapter2;
	private ImageAdapter mAdapter3;
	private int mUploadIndex2 = 0;
	private int mUploadIndex3 = 0;
	/**
	 * The upload in progress; starting a new one cancels it, and success, error or cancelling the
	 * wait dialog clears it.
	 */
	private QiNiuUploadTask mQiNiuUploadTask;
	/**
	 * 0 until a state is chosen, which checkInput rejects; 1 is set by the "on" button and 2 by
	 * the "off" button.
	 */
	private int isDisabled;
	/**
	 * Type chooser, built on first use from the type list as it is at that moment and then reused.
	 */
	private AlertDialog mAlertDialog1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_add_employee, null, false);
		setContentView(mBinding.getRoot());
		isUpdate = getIntent().getBooleanExtra("isUpdate", false);
		setHeader(0, isUpdate ? "员工信息编辑" : "添加员工", null, this);
		// Both requests are asynchronous, so initView has already built the adapters before any
		// detail response can reach initData.
		getEmpTypes();
		initView();
		if (isUpdate) {
			id = getIntent().getStringExtra("id");
			getDetail(id);
		}
	}

	@Override
	protected boolean isApplyFramework() {
		return true;
	}

	@Override
	public boolean hasExtendView() {
		return true;
	}

	@OnClick({R.id.submit_btn, R.id.on, R.id.off})
	@Override
	public void onClick(View v) {
		super.onClick(v);
		Bundle b = new Bundle();
		switch (v.getId()) {
			case R.id.banner_back:
				onBackPressed();
				break;
			case R.id.on:
				setIsDisabledView(1);
				break;
			case R.id.off:
				setIsDisabledView(2);
				break;
			case R.id.submit_btn:
				if (checkInput()) {
					addEmployee();
				}
				break;
			case R.id.type:
				// Administrators (type 1) keep their type, so the chooser is never shown for them.
				if (type == 1) {
					return;
				}
				if (mAlertDialog1 == null) {
					AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.My_dialog);
					String[] strings = new String[employeeTypeList.size()];
					for (int i = 0; i < employeeTypeList.size(); i++) {
						strings[i] = employeeTypeList.get(i).getName();
					}
					builder.setSingleChoiceItems(strings, type, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// The label is what checkInput tests; type holds the value that is
							// actually submitted.
							mBinding.typeTx.setText(employeeTypeList.get(which).getName());
							type = employeeTypeList.get(which).getType();
						}
					});

					mAlertDialog1 = builder.create();
				}
				mAlertDialog1.show();
				break;
		}
	}

	// 主要对信息数据进行合法性校验
	private boolean checkInput() {
		// Checks stop at the first failure and show its message: name, phone present, phone
		// exactly 11 characters, type label, two ID card photos, ID number, then state.
		if (TextUtils.isEmpty(mBinding.name.getText().toString().trim())) {
			showToastMsg("请输入员工姓名");
			return false;
		} else if (TextUtils.isEmpty(mBinding.phonenum.getText().toString().trim())) {
			showToastMsg("请输入手机号");
			return false;
		} else if (mBinding.phonenum.getText().toString().trim().length() != 11) {
			showToastMsg("请输入正确位数手机号");
			return false;
		} else if (TextUtils.isEmpty(mBinding.typeTx.getText().toString().trim())) {
			showToastMsg("请选择员工类型");
			return false;
		} else {
			// Null slots are left out, so [url, null] counts one photo and fails the two-photo
			// rule.
			ArrayList<String> strings = new ArrayList<>();
			for (int i = 0; i < photoUrls2.size(); i++) {
				if (!TextUtils.isEmpty(photoUrls2.get(i))) {
					strings.add(photoUrls2.get(i));
				}
			}
			if (strings.size() == 0 || strings.size() < 2) {
				showToastMsg("请上传身份证正反面照片");
				return false;
			} else if (TextUtils.isEmpty(mBinding.IDCardNumEdx.getText().toString().trim())) {
				showToastMsg("请输入身份证号");
				return false;
			} else if (isDisabled == 0) {
				showToastMsg("请选择状态");
				return false;
			}
		}
		return true;
	}

	// 提交添加员工信息信息
	private void addEmployee() {
		HashMap<String, Object> paramMap = new HashMap<>();
		// Only an edit sends "id"; without it the same endpoint receives a new record.
		if (isUpdate) {
			paramMap.put("id", id);
		}
		paramMap.put("name", mBinding.name.getText().toString().trim());
		// One list is reused for all three fields; each JSON string is built before the clear, so
		// [url, null] is sent as a one-element array.
		ArrayList<String> urls = new ArrayList<>();
		for (int i = 0; i < photoUrls1.size(); i++) {
			if (photoUrls1.get(i) != null) {
				urls.add(photoUrls1.get(i));
			}
		}
		paramMap.put("headPortrait", JSON.toJSONString(urls));
		paramMap.put("phone", mBinding.phonenum.getText().toString().trim());
		paramMap.put("type", type);
		urls.clear();
		for (int i = 0; i < photoUrls2.size(); i++) {
			if (photoUrls2.get(i) != null) {
				urls.add(photoUrls2.get(i));
			}
		}
		paramMap.put("idCardImg", JSON.toJSONString(urls));
		paramMap.put("idCardNum", mBinding.IDCardNumEdx.getText().toString().trim());
		urls.clear();
		for (int i = 0; i < photoUrls3.size(); i++) {
			if (photoUrls3.get(i) != null) {
				urls.add(photoUrls3.get(i));
			}
		}
		paramMap.put("businessCard", JSON.toJSONString(urls));
		paramMap.put("isDisabled", isDisabled);

		// On success the lists are emptied and the activity finishes with RESULT_OK; binding to
		// DESTROY drops the response if the activity is destroyed first.
		HttpClientApi.post("b4s/merchantEmp/save", paramMap, null, new ProgressHttpObserver(mContext) {
			@Override
			public void onSuccess(Object response) {
				photoUrls1.clear();
				photoUrls2.clear();
				photoUrls3.clear();
				ActivityUtil.goBackWithResult(AddEmployeeActivity.this, RESULT_OK, null);
			}
		}, bindUntilEvent(ActivityEvent.DESTROY));
	}

	// 初始化recycler
	public void initView() {
		// 头像
		mBinding.recycler1.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));
		// The column count is (screen width − 40dp) / 75dp by integer division; at 720px wide and
		// 2px per dp that is (720 − 80) / 150 = 4 columns.
		mBinding.recycler1.setHasFixedSize(true);
		// The grid starts with one null slot so there is something to tap.
		photoUrls1.add(null);
		mAdapter1 = new ImageAdapter(photoUrls1);
		mAdapter1.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
		mBinding.recycler1.setAdapter(mAdapter1);
		mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
				if (photoUrls1.get(position) == null) {
					mUploadIndex1 = position;
					Bundle b = new Bundle();
					// The limit is 2 minus the list size, so with only the slot present one image
					// can be picked.
					ImagePicker.getInstance().reset().setCrop(false).setSelectLimit(2 - photoUrls1.size()).start(mContext, null, 1);
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.My_dialog);
					builder.setItems(new String[]{"查看", "删除"}, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();

							if (which == 0) {
								checkPic(null, photoUrls1, position);
							} else if (which == 1) {
								// A head portrait list holds one URL without a slot, so deleting
								// it always leaves just one new null slot.
								photoUrls1.remove(position);
								photoUrls1.add(null);
								mAdapter1.notifyDataSetChanged();
							}
						}
					});
					builder.create().show();
				}
			}
		});

		//身份证照片
		mBinding.recycler2.setLayoutManager(new GridLayoutManager(mContext,
				(UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));
		mBinding.recycler2.setHasFixedSize(true);
		photoUrls2.add(null);
		mAdapter2 = new ImageAdapter(photoUrls2);
		mAdapter2.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
		mBinding.recycler2.setAdapter(mAdapter2);
		mAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
				if (photoUrls2.get(position) == null) {
					mUploadIndex2 = position;
					Bundle b = new Bundle();
					// With [null] the limit is 3 − 1 = 2 images; with [url, null] it is 1.
					ImagePicker.getInstance().reset().setCrop(false).setSelectLimit(3 - photoUrls2.size()).start(mContext, null, 2);
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.My_dialog);
					builder.setItems(new String[]{"查看", "删除"}, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							if (which == 0) {
								checkPic(null, photoUrls2, position);
							} else if (which == 1) {
								photoUrls2.remove(position);
								// A slot is appended only if the last entry is a URL: deleting
								// from [u1, u2] gives [u2, null], while deleting from [u1, null]
								// leaves [null].
								if (photoUrls2.get(photoUrls2.size() - 1) != null) {
									photoUrls2.add(null);
								}
								mAdapter2.notifyDataSetChanged();
							}
						}
					});
					builder.create().show();
				}
			}
		});

		// 名片信息
		mBinding.recycler3.setLayoutManager(new GridLayoutManager(mContext,
				(UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));
		mBinding.recycler3.setHasFixedSize(true);
		photoUrls3.add(null);
		mAdapter3 = new ImageAdapter(photoUrls3);
		mAdapter3.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
		mBinding.recycler3.setAdapter(mAdapter3);
		mAdapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
				if (photoUrls3.get(position) == null) {
					mUploadIndex3 = position;
					Bundle b = new Bundle();
					// Same picking rule as the ID card grid, using request code 3.
					ImagePicker.getInstance().reset().setCrop(false).setSelectLimit(3 - photoUrls3.size()).start(mContext, null, 3);
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.My_dialog);
					builder.setItems(new String[]{"查看", "删除"}, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							if (which == 0) {
								checkPic(null, photoUrls3, position);
							} else if (which == 1) {
								photoUrls3.remove(position);
								if (photoUrls3.get(photoUrls3.size() - 1) != null) {
									photoUrls3.add(null);
								}
								mAdapter3.notifyDataSetChanged();
							}
						}
					});
					builder.create().show();
				}
			}
		});
	}

	// 编辑时填写的数据（点开后显示原数据）
	public void initData(EmployeeDetail detail) {
		type = detail.getType();
		// Type 1 gets a fixed label and its arrow is hidden; any other type takes its name from
		// the type list, so the label stays empty if that list has not arrived.
		if (type == 1) {
			mBinding.typeTx.setText("管理员");
			mBinding.typeImg.setVisibility(View.GONE);
		} else {
			mBinding.typeImg.setVisibility(View.VISIBLE);
			for (int i = 0; i < employeeTypeList.size(); i++) {
				if (type == employeeTypeList.get(i).getType()) {
					mBinding.typeTx.setText(employeeTypeList.get(i).getName());
				}
			}
		}
		// A state other than 1 or 2 is stored but leaves both buttons in their current look.
		setIsDisabledView(detail.getIsDisabled());
		mBinding.name.setText(detail.getName());
		mBinding.phonenum.setText(detail.getPhone());
		mBinding.IDCardNumEdx.setText(detail.getIdCardNum());
		// An empty or missing list from the server keeps the initial null slot, so the grid stays
		// tappable.
		if (detail.getHeadPortrait() != null && detail.getHeadPortrait().size() > 0) {
			photoUrls1.clear();
			photoUrls1.addAll(detail.getHeadPortrait());
			mAdapter1.notifyDataSetChanged();
		}
		if (detail.getIdCardImg() != null && detail.getIdCardImg().size() > 0) {
			photoUrls2.clear();
			photoUrls2.addAll(detail.getIdCardImg());
			// A trailing slot is added only below two images; the head portrait list never gets
			// one, since it holds at most one.
			if (detail.getIdCardImg().size() < 2) {
				photoUrls2.add(null);
			}
			mAdapter2.notifyDataSetChanged();
		}
		if (detail.getBusinessCard() != null && detail.getBusinessCard().size() > 0) {
			photoUrls3.clear();
			photoUrls3.addAll(detail.getBusinessCard());
			if (detail.getBusinessCard().size() < 2) {
				photoUrls3.add(null);
			}
			mAdapter3.notifyDataSetChanged();
		}
	}

	private void checkPic(ArrayList<String> titlelist, ArrayList<String> list, int position) {
		// Opens the picker's viewer on the whole list, starting at the tapped position, with no
		// titles.
		ImagePicker.getInstance().startDisplay(mContext, list, titlelist, position);
	}

	// 循环上传图片
	private void upload(final ArrayList<String> urlList, final int type) {
		// Works through the list recursively, one file per call, and consumes the list as it goes;
		// here type is the parameter (request code 1 to 3), not the employee type field.
		if (urlList.isEmpty()) {
			mContext.dismissWaitingDialog();
		} else if (TextUtils.isEmpty(urlList.get(0))) {
			urlList.remove(0);
			upload(urlList, type);
		} else {
			if (mQiNiuUploadTask != null) {
				mQiNiuUploadTask.setCanceled(true);
			}
			mQiNiuUploadTask = new QiNiuUploadTask();
			final DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
			// With a percent sign the value is multiplied by 100, so 0.456 shows as 45.6%.
			df.applyPattern("##.0%");
			final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					// Cancelling the wait dialog stops this upload; the rest of the list is not
					// sent.
					mQiNiuUploadTask.setCanceled(true);
					mQiNiuUploadTask = null;
				}
			};
			mQiNiuUploadTask.uploadImage(urlList.get(0), true, false, new UploadCallBack() {
				@Override
				public void onStart(String filePath, int stage) {
					if (!isFinishing()) {
						// 0: 压缩, 1: 获取凭证, 2: 上传
						if (stage == 0) {
							mContext.showWaitingDialog("压缩图片中...", cancelListener);
						} else if (stage == 1) {
							mContext.showWaitingDialog("获取上传凭证...", cancelListener);
						} else if (stage == 2) {
							mContext.showWaitingDialog("上传中...", cancelListener);
						}
					}
				}

				@Override
				public void onUploadProgress(String filePath, double percent) {
					if (!isFinishing()) {
						mContext.showWaitingDialog("上传中：" + df.format(percent), cancelListener);
					}
				}

				@Override
				public void onSuccess(String filePath, String url) {
					if (!isFinishing()) {
						mContext.dismissWaitingDialog();
						mQiNiuUploadTask = null;
						if (type == 1) {
							// Starting from [null] at index 0: insert gives [url, null], and since
							// the size is above 1 the slot at index 1 is removed, leaving [url].
							if (photoUrls1.get(mUploadIndex1) == null) {
								photoUrls1.add(mUploadIndex1, url);
								if (photoUrls1.size() > 1) {
									photoUrls1.remove(mUploadIndex1 + 1);
								}
								mAdapter1.notifyDataSetChanged();
							} else {
								photoUrls1.remove(mUploadIndex1);
								photoUrls1.add(mUploadIndex1, url);
								mAdapter1.notifyDataSetChanged();
							}
							// Advancing the index makes the next file from the same pick land in
							// the following position.
							mUploadIndex1++;
							urlList.remove(0);
							if (urlList.isEmpty()) {
								mContext.dismissWaitingDialog();
							} else {
								upload(urlList, type);
							}
						}
						if (type == 2) {
							// First upload into [null] gives [u1, null] (size 2, slot kept); the
							// second gives [u1, u2, null], and the size above 2 drops the slot to
							// leave [u1, u2].
							if (photoUrls2.get(mUploadIndex2) == null) {
								photoUrls2.add(mUploadIndex2, url);
								if (photoUrls2.size() > 2) {
									photoUrls2.remove(mUploadIndex2 + 1);
								}
								mAdapter2.notifyDataSetChanged();
							} else {
								photoUrls2.remove(mUploadIndex2);
								photoUrls2.add(mUploadIndex2, url);
								mAdapter2.notifyDataSetChanged();
							}
							mUploadIndex2++;
							urlList.remove(0);
							if (urlList.isEmpty()) {
								mContext.dismissWaitingDialog();
							} else {
								upload(urlList, type);
							}
						}
						if (type == 3) {
							if (photoUrls3.get(mUploadIndex3) == null) {
								// Same insert-and-trim rule as the ID card list, giving at most
								// two images.
								photoUrls3.add(mUploadIndex3, url);
								if (photoUrls3.size() > 2) {
									photoUrls3.remove(mUploadIndex3 + 1);
								}
								mAdapter3.notifyDataSetChanged();
							} else {
								photoUrls3.remove(mUploadIndex3);
								photoUrls3.add(mUploadIndex3, url);
								mAdapter3.notifyDataSetChanged();
							}
							mUploadIndex3++;
							urlList.remove(0);
							if (urlList.isEmpty()) {
								mContext.dismissWaitingDialog();
							} else {
								upload(urlList, type);
							}
						}
					}
				}

				@Override
				public void onError(String filePath, String message) {
					if (!isFinishing()) {
						// An error ends the chain, so files still in urlList are not uploaded.
						mContext.showToastMsg(message);
						mContext.dismissWaitingDialog();
						mQiNiuUploadTask = null;
					}
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && data != null) {
			// The request codes match the ones the three grids use to start the picker, and they
			// are passed to upload to choose the target list.
			if (requestCode == 1 || requestCode == 2 || requestCode == 3) {
				ArrayList<ImageItem> selectedList = ImagePicker.onActivityResult(resultCode, data);
				if (selectedList != null && !selectedList.isEmpty()) {
					ArrayList<String> list = new ArrayList<>();
					for (int i = 0; i < selectedList.size(); i++) {
						// Only local file paths are kept; upload turns each one into a remote URL.
						list.add(selectedList.get(i).path);
					}
					upload(list, requestCode);
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// 获取员工详情
	private void getDetail(String id) {
		HashMap<String, Object> paramMap = new HashMap<>();
		paramMap.put("id", id);
		// The response is cast to EmployeeDetail and handed to initData to fill the form.
		HttpClientApi.post("b4s/merchantEmp/detail", paramMap, EmployeeDetail.class, false, new ProgressHttpObserver(mContext) {
			@Override
			public void onSuccess(Object response) {
				EmployeeDetail detail = (EmployeeDetail) response;
				initData(detail);
			}
		}, bindUntilEvent(ActivityEvent.DESTROY));
	}

	// 获取员工类型列表
	private void getEmpTypes() {
		HashMap<String, Object> paramMap = new HashMap<>();
		HttpClientApi.post("b4s/merchantEmp/getEmpTypes", paramMap, EmployeeType.class, true, new ProgressHttpObserver(mContext) {
			@Override
			public void onSuccess(Object response) {
				// Results are appended, which is why this runs only once, from onCreate.
				employeeTypeList.addAll((ArrayList<EmployeeType>) response);
			}
		}, bindUntilEvent(ActivityEvent.DESTROY));
	}

	// 设置员工启用/停用状态
	public void setIsDisabledView(int num) {
		// The value is stored before the switch, so values other than 1 or 2 are kept even though
		// the buttons keep their current colours.
		isDisabled = num;
		switch (num) {
			case 1:
				// State 1 highlights "on" in green and greys out "off"; state 2 does the reverse
				// in red.
				mBinding.on.setBackgroundResource(R.drawable.bg_employee_state_green);
				mBinding.on.setTextColor(0xFF76CD8A);
				mBinding.off.setBackgroundResource(R.drawable.bg_employee_state);
				mBinding.off.setTextColor(0xFF999999);
				break;
			case 2:
				mBinding.off.setBackgroundResource(R.drawable.bg_employee_state_red);
				mBinding.off.setTextColor(0xFFEF3E31);
				mBinding.on.setBackgroundResource(R.drawable.bg_employee_state);
				mBinding.on.setTextColor(0xFF999999);
				break;
		}
	}
}
