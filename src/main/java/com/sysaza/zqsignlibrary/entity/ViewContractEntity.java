/*
 * Holds the reply of the contract-preview request, since ZqHttpService.requestViewContract
 * declares it as its body type. Each field is filled from that reply and read back through plain
 * getters and setters. Nothing here checks or converts a value, and every field except the image
 * path list is kept as a String.
 */
package com.sysaza.zqsignlibrary.entity;

import java.util.List;

public class ViewContractEntity {

	/**
	 * Page and x/y position values are stored as text, so a caller that needs numbers must parse
	 * them and handle a null or non-numeric value itself.
	 */
	private String keyword_page;
	private String generator_time;
	private String user_code;
	private String contract_name;
	private String username;
	private String no;
	private String generator;
	private String signature_img;
	/**
	 * Status code and message pair; in the SMS requests of SmsInputActivity a code of 0 is read as
	 * success, but this class applies no such rule.
	 */
	private String code;
	private String msg;
	private String keyword_y;
	private String keyword_x;
	private String mobile;
	private List<String> contract_img_path;

	public String getKeyword_page() {
		return keyword_page;
	}

	public void setKeyword_page(String keyword_page) {
		this.keyword_page = keyword_page;
	}

	public String getGenerator_time() {
		return generator_time;
	}

	public void setGenerator_time(String generator_time) {
		this.generator_time = generator_time;
	}

	public String getUser_code() {
		return user_code;
	}

	public void setUser_code(String user_code) {
		this.user_code = user_code;
	}

	public String getContract_name() {
		return contract_name;
	}

	public void setContract_name(String contract_name) {
		this.contract_name = contract_name;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getGenerator() {
		return generator;
	}

	public void setGenerator(String generator) {
		this.generator = generator;
	}

	public String getSignature_img() {
		return signature_img;
	}

	public void setSignature_img(String signature_img) {
		this.signature_img = signature_img;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getKeyword_y() {
		return keyword_y;
	}

	public void setKeyword_y(String keyword_y) {
		this.keyword_y = keyword_y;
	}

	public String getKeyword_x() {
		return keyword_x;
	}

	public void setKeyword_x(String keyword_x) {
		this.keyword_x = keyword_x;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * Returns the stored list itself, so a caller that changes it changes this entity too; it is
	 * null until set.
	 */
	public List<String> getContract_img_path() {
		return contract_img_path;
	}

	public void setContract_img_path(List<String> contract_img_path) {
		this.contract_img_path = contract_img_path;
	}
}
