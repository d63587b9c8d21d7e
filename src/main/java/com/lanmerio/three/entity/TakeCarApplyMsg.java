/*
 * Carries one car-pickup application as a serializable bean: contract and vehicle data, colours,
 * pickup place and time, contact and work details, several photo lists, and review results. Most
 * fields are plain get/set pairs. Each photo list is different: its setter takes JSON array text,
 * parses it with fastjson and replaces the stored list, while its getter returns the parsed
 * ArrayList. Review data travels with the application as a nested CkeckResaultMsg and a list of
 * AuditRecord entries, so serializing an instance works only if each of these nested values is
 * serializable too.
 */
package com.lanmerio.three.entity;

import com.alibaba.fastjson.JSON;
import com.weltato.data.entity.AuditRecord;

import java.io.Serializable;
import java.util.ArrayList;

public class TakeCarApplyMsg implements Serializable{

	private String licenseNum;//-- 合同单号
	private String modleName;//-- 车型名
	private String carInColor;//-- 内饰颜色名
	/**
	 * Starts as an empty list, so the getter returns an empty list until setPropertyRightPhoto
	 * stores a parsed one; the other photo lists below start the same way.
	 */
	private ArrayList<String> propertyRightPhoto=new ArrayList<>();//-- 行驶证照片（注册登记页）
	private String carVin;//-- 车架号
	private long takeCarTime;//-- 提车时间（时间戳）
	private ArrayList<String> drivingLicensePhoto=new ArrayList<>();//-- 行驶证照(保险页)
	private String takeCarAdress;//-- 用车城地址
	private String takeCarMobile;//-- 车手机号
	private String carColor;//-- 车颜色名
	private String carInColorId;//-- 内饰颜色ID
	private String carColorId;//-- 颜色ID
	private String takeCarAreaId;//-- 提车的地区ID
	private ArrayList<String> frontWindShieldCarVinPhoto=new ArrayList<>();//-- 车架号照片
	private ArrayList<String> carNameplatePhoto=new ArrayList<>();//-- 车名牌照片
	private ArrayList<String> carPhoto=new ArrayList<>();//-- 车体照
	private ArrayList<String> carInPhoto=new ArrayList<>();//-- 车内照片
	private String id;//提车申请表的id
	/**
	 * Stays null until setCkeckResaultMsg is called, so callers must check for null before reading
	 * a result or remark.
	 */
	private CkeckResaultMsg ckeckResaultMsg;//数据审核信息
	/**
	 * The setter stores the caller's list object itself, not a copy, so later changes the caller
	 * makes to that list show up here.
	 */
	private ArrayList<AuditRecord> takeCarAuditLogs=new ArrayList<>();
	private String oftenUsedAdress;  
	private String emergencyContactPerson;//紧急联系人
	private String emergencyPhone;
	/**
	 * Both int codes default to 0 when never set, so a 0 read back can't be told apart from a
	 * missing value.
	 */
	private int sex;//性别
	private int maritalStatus;//婚姻
	private String education;//教育程度
	private String workUnit;//工作单位
	private String workAddress;//工作单位地址
	private String companyEmail;//单位email
	private String companyPhone;//公司电话
	private String workplacePostalCode;//单位邮编
	public CkeckResaultMsg getCkeckResaultMsg() {
		return ckeckResaultMsg;
	}
	public void setCkeckResaultMsg(CkeckResaultMsg ckeckResaultMsg) {
		this.ckeckResaultMsg = ckeckResaultMsg;
	}
	public String getLicenseNum() {
		return licenseNum;
	}
	public void setLicenseNum(String licenseNum) {
		this.licenseNum = licenseNum;
	}
	public String getModleName() {
		return modleName;
	}
	public void setModleName(String modleName) {
		this.modleName = modleName;
	}
	public String getCarInColor() {
		return carInColor;
	}
	public void setCarInColor(String carInColor) {
		this.carInColor = carInColor;
	}
	/**
	 * Returns the stored list itself, so adding to or clearing the result changes this object.
	 */
	public ArrayList<String> getPropertyRightPhoto() {
		return propertyRightPhoto;
	}
	/**
	 * Takes JSON array text rather than a list: for example ["a.jpg","b.jpg"] becomes a
	 * two-element list. The old list is replaced, not appended to, and the cast only succeeds when
	 * parseArray returns an ArrayList.
	 */
	public void setPropertyRightPhoto(String propertyRightPhoto) {
		this.propertyRightPhoto = (ArrayList<String>) JSON.parseArray(propertyRightPhoto,String.class);
	}
	public String getCarVin() {
		return carVin;
	}
	public void setCarVin(String carVin) {
		this.carVin = carVin;
	}
	public long getTakeCarTime() {
		return takeCarTime;
	}
	public void setTakeCarTime(long takeCarTime) {
		this.takeCarTime = takeCarTime;
	}
	public ArrayList<String> getDrivingLicensePhoto() {
		return drivingLicensePhoto;
	}
	public void setDrivingLicensePhoto(String drivingLicensePhoto) {
		// Parsed in the same way as the property-right photos: the whole JSON array text replaces
		// the previous list.
		this.drivingLicensePhoto =  (ArrayList<String>) JSON.parseArray(drivingLicensePhoto,String.class);
	}
	public String getTakeCarAdress() {
		return takeCarAdress;
	}
	public void setTakeCarAdress(String takeCarAdress) {
		this.takeCarAdress = takeCarAdress;
	}
	public String getTakeCarMobile() {
		return takeCarMobile;
	}
	public void setTakeCarMobile(String takeCarMobile) {
		this.takeCarMobile = takeCarMobile;
	}
	public String getCarColor() {
		return carColor;
	}
	public void setCarColor(String carColor) {
		this.carColor = carColor;
	}
	public String getCarInColorId() {
		return carInColorId;
	}
	public void setCarInColorId(String carInColorId) {
		this.carInColorId = carInColorId;
	}
	public String getCarColorId() {
		return carColorId;
	}
	public void setCarColorId(String carColorId) {
		this.carColorId = carColorId;
	}
	public String getTakeCarAreaId() {
		return takeCarAreaId;
	}
	public void setTakeCarAreaId(String takeCarAreaId) {
		this.takeCarAreaId = takeCarAreaId;
	}
	public ArrayList<String> getFrontWindShieldCarVinPhoto() {
		return frontWindShieldCarVinPhoto;
	}
	public void setFrontWindShieldCarVinPhoto(String frontWindShieldCarVinPhoto) {
		// Same JSON-text parsing; a JSON array with one path gives a one-element list.
		this.frontWindShieldCarVinPhoto = (ArrayList<String>) JSON.parseArray(frontWindShieldCarVinPhoto,String.class);
	}
	public ArrayList<String> getCarNameplatePhoto() {
		return carNameplatePhoto;
	}
	public void setCarNameplatePhoto(String carNameplatePhoto) {
		// Same JSON-text parsing as the other photo setters, replacing any earlier list.
		this.carNameplatePhoto = (ArrayList<String>) JSON.parseArray(carNameplatePhoto,String.class);
	}
	public ArrayList<String> getCarPhoto() {
		return carPhoto;
	}
	public void setCarPhoto(String carPhoto) {
		// Same JSON-text parsing; the getter type (ArrayList) and setter type (String) differ, so
		// code that copies values by matching getter and setter types won't pair them.
		this.carPhoto = (ArrayList<String>) JSON.parseArray(carPhoto,String.class);
	}
	public ArrayList<String> getCarInPhoto() {
		return carInPhoto;
	}
	public void setCarInPhoto(String carInPhoto) {
		// Same JSON-text parsing as the other photo setters.
		this.carInPhoto = (ArrayList<String>) JSON.parseArray(carInPhoto,String.class);
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public ArrayList<AuditRecord> getTakeCarAuditLogs() {
		return takeCarAuditLogs;
	}
	/**
	 * Keeps the given reference; passing null makes the getter return null instead of the initial
	 * empty list.
	 */
	public void setTakeCarAuditLogs(ArrayList<AuditRecord> takeCarAuditLogs) {
		this.takeCarAuditLogs = takeCarAuditLogs;
	}
	public String getOftenUsedAdress() {
		return oftenUsedAdress;
	}
	public void setOftenUsedAdress(String oftenUsedAdress) {
		this.oftenUsedAdress = oftenUsedAdress;
	}
	public String getEmergencyContactPerson() {
		return emergencyContactPerson;
	}
	public void setEmergencyContactPerson(String emergencyContactPerson) {
		this.emergencyContactPerson = emergencyContactPerson;
	}
	public String getEmergencyPhone() {
		return emergencyPhone;
	}
	public void setEmergencyPhone(String emergencyPhone) {
		this.emergencyPhone = emergencyPhone;
	}
	public int getSex() {
		return sex;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public int getMaritalStatus() {
		return maritalStatus;
	}
	public void setMaritalStatus(int maritalStatus) {
		this.maritalStatus = maritalStatus;
	}
	public String getEducation() {
		return education;
	}
	public void setEducation(String education) {
		this.education = education;
	}
	public String getWorkUnit() {
		return workUnit;
	}
	public void setWorkUnit(String workUnit) {
		this.workUnit = workUnit;
	}
	public String getWorkAddress() {
		return workAddress;
	}
	public void setWorkAddress(String workAddress) {
		this.workAddress = workAddress;
	}
	public String getCompanyEmail() {
		return companyEmail;
	}
	public void setCompanyEmail(String companyEmail) {
		this.companyEmail = companyEmail;
	}
	public String getCompanyPhone() {
		return companyPhone;
	}
	public void setCompanyPhone(String companyPhone) {
		this.companyPhone = companyPhone;
	}
	public String getWorkplacePostalCode() {
		return workplacePostalCode;
	}
	public void setWorkplacePostalCode(String workplacePostalCode) {
		this.workplacePostalCode = workplacePostalCode;
	}
	
	/**
	 * A non-static inner class, so each instance is created through an existing TakeCarApplyMsg
	 * (outer.new CkeckResaultMsg()) and holds a hidden reference to it. Serializing a result
	 * therefore serializes its enclosing application too.
	 */
	public class CkeckResaultMsg implements Serializable{

		private String checkResult;//审核结果
		private String checkRemark;//审核留言
		
		public String getCheckResult() {
			return checkResult;
		}
		public void setCheckResult(String checkResult) {
			this.checkResult = checkResult;
		}
		public String getCheckRemark() {
			return checkRemark;
		}
		public void setCheckRemark(String checkRemark) {
			this.checkRemark = checkRemark;
		}
		
		
	}

	
}
