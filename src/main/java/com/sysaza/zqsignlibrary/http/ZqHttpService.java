/*
 * Declares four form-encoded POST calls for Retrofit, each returning a Call that the caller runs,
 * as SmsInputActivity does with enqueue. The preview and sign calls send any map of fields, while
 * the SMS calls name their fields. requestSmsVerify puts contract_no into the URL path, and the
 * sms_id it sends is the one returned by requestSmsCode.
 */
package com.sysaza.zqsignlibrary.http;

import com.sysaza.zqsignlibrary.entity.SmsEntity;
import com.sysaza.zqsignlibrary.entity.SmsVerifyEntity;
import com.sysaza.zqsignlibrary.entity.SubmitContractEntity;
import com.sysaza.zqsignlibrary.entity.ViewContractEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Relative paths such as appShowView are resolved against the base URL of the Retrofit instance
 * that creates this service.
 */
public interface ZqHttpService {

	//预览合同，获得合同信息
	@FormUrlEncoded
    @POST("appShowView")
    Call<ViewContractEntity> requestViewContract(
    		@FieldMap Map<String, String> params);
	
	//提交合同签名
	@FormUrlEncoded
    @POST("appSignContract")
    Call<SubmitContractEntity> requestSubmitContract(
    		@FieldMap Map<String, String> params);
	
	// 获取短信验证码
	@FormUrlEncoded
	@POST("v2/5/sms")
	Call<SmsEntity> requestSmsCode(@Field("contract_no") String contract_no,
			@Field("zqid") String zqid, @Field("signer") String signer);
	
	//提交验证码
	@FormUrlEncoded
	@POST("v2/5/sms/{contract_no}")
	Call<SmsVerifyEntity> requestSmsVerify(@Path("contract_no") String contract_no,
			@Field("zqid") String zqid, 
			@Field("signer") String signer,
			@Field("sms_id") String sms_id,
			@Field("sms_code") String sms_code);
}
