/*
 * Holds the upload and audit part of a pickup: five photo lists, two int review flags, a remark
 * and a list of AuditRecord entries. Each photo setter takes JSON array text, parses it with
 * fastjson into an ArrayList and replaces the previous list, while its getter returns that list.
 * The review log and remark are stored exactly as given.
 */
package com.lanmerio.three.entity;

import com.alibaba.fastjson.JSON;
import com.weltato.data.entity.AuditRecord;

import java.io.Serializable;
import java.util.ArrayList;

public class UploadMsg implements Serializable{

	
	/**
	 * Photo lists start empty, so each getter returns an empty list until its setter stores a
	 * parsed one.
	 */
	private ArrayList<String> customerAndIdCardPhoto =new ArrayList<>();//-- 公户身份证照片
	/**
	 * Both flags are ints that default to 0 when never set, so 0 also stands for unset.
	 */
	private int isCheckPurchasepAction;//是否审核献车
	private int isCheckTakeCarAction;//是否审核提车
	private ArrayList<String> customerAndCarPhoto =new ArrayList<>();//-- 买家和车照片
	private ArrayList<String> firstMonthPayPhoto =new ArrayList<>();//-- 首月付款凭证照片
	private ArrayList<String> checkCarBilPhoto =new ArrayList<>();//-- 对车账照
	private ArrayList<String> sendStuffsPhoto =new ArrayList<>();//-- 礼品照
	private String  remark;
	private ArrayList<AuditRecord> takeCarMsgAuditLogs=new ArrayList<>();
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public ArrayList<String> getCustomerAndIdCardPhoto() {
		return customerAndIdCardPhoto;
	}
	public void setCustomerAndIdCardPhoto(String customerAndIdCardPhoto) {
		// Parses JSON array text, e.g. ["x.jpg"] becomes a one-element list. The cast needs
		// parseArray to return an ArrayList, and the same holds for every photo setter here.
		this.customerAndIdCardPhoto = (ArrayList<String>) JSON.parseArray(customerAndIdCardPhoto,String.class);
	}
	
	public ArrayList<String> getCustomerAndCarPhoto() {
		return customerAndCarPhoto;
	}
	public void setCustomerAndCarPhoto(String customerAndCarPhoto) {
		this.customerAndCarPhoto = (ArrayList<String>) JSON.parseArray(customerAndCarPhoto,String.class);
	}
	public ArrayList<String> getFirstMonthPayPhoto() {
		return firstMonthPayPhoto;
	}
	public void setFirstMonthPayPhoto(String firstMonthPayPhoto) {
		this.firstMonthPayPhoto = (ArrayList<String>) JSON.parseArray(firstMonthPayPhoto,String.class);
	}
	public ArrayList<String> getCheckCarBilPhoto() {
		return checkCarBilPhoto;
	}
	public void setCheckCarBilPhoto(String checkCarBilPhoto) {
		this.checkCarBilPhoto = (ArrayList<String>) JSON.parseArray(checkCarBilPhoto,String.class);
	}
	public ArrayList<String> getSendStuffsPhoto() {
		return sendStuffsPhoto;
	}
	public void setSendStuffsPhoto(String sendStuffsPhoto) {
		this.sendStuffsPhoto = (ArrayList<String>) JSON.parseArray(sendStuffsPhoto,String.class);
	}
	public int getIsCheckPurchasepAction() {
		return isCheckPurchasepAction;
	}
	public void setIsCheckPurchasepAction(int isCheckPurchasepAction) {
		this.isCheckPurchasepAction = isCheckPurchasepAction;
	}
	public int getIsCheckTakeCarAction() {
		return isCheckTakeCarAction;
	}
	public void setIsCheckTakeCarAction(int isCheckTakeCarAction) {
		this.isCheckTakeCarAction = isCheckTakeCarAction;
	}
	/**
	 * Returns the stored list itself, and the setter keeps the caller's reference, so both sides
	 * share one list.
	 */
	public ArrayList<AuditRecord> getTakeCarMsgAuditLogs() {
		return takeCarMsgAuditLogs;
	}
	public void setTakeCarMsgAuditLogs(ArrayList<AuditRecord> takeCarMsgAuditLogs) {
		this.takeCarMsgAuditLogs = takeCarMsgAuditLogs;
	}
	
}
