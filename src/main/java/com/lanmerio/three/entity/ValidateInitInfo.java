/*
 * Holds the starting values of one car contract: contract and VIN numbers, default exterior and
 * interior colours, pickup time, address and area, photo references, a remark, a goods name, a
 * responsible user code, a use-contract number, and record and goods-order ids. Unlike
 * TakeCarApplyMsg, the photo fields are plain strings that are stored as given with no JSON
 * parsing. The colour, area, record and order ids are longs rather than strings. Copying values
 * between the two classes therefore needs a conversion for both kinds of field.
 */
package com.lanmerio.three.entity;

import java.io.Serializable;

public class ValidateInitInfo implements Serializable{

	private String licenseNum;//--合同号
	private String carVin;//--车架号
	/**
	 * Stored and returned unchanged; the matching TakeCarApplyMsg fields parse their text into
	 * lists in the setters instead.
	 */
	private String carVinPhoto;//--车架号照片
	private String drivingLicensePhoto;//--行驶证照片（注册登记页）
	private String drivingLicensePhoto2;//--行驶证照片(保险页)
	private String carColor;//--默认颜色名
	/**
	 * The long ids default to 0 when absent, so 0 is the only sign that a colour, area or record
	 * id was never set.
	 */
	private long carColorId;//--默认颜色ID
	private String carInColor;//--内饰颜色名
	private long carInColorId;//--内饰颜色ID
	private String propertyRightPhoto;//--行驶证照片（行驶证主页）
	private long takeCarTime;//--提车时间(时间戳)
	private String takeCarAdress;//--提车的地址
	private long takeCarAreaId;//--上牌点ID
	private String checkCarBilPhoto;//--对车账照
	private String customerAndCarPhoto;//--买家和车照片
	private String customerAndIdCardPhoto;//--公户身份证照片
	private String remark;//--审核备注
	private String goodsName;//--商品名
	private long id;
	public String getLicenseNum() {
		return licenseNum;
	}
	public void setLicenseNum(String licenseNum) {
		this.licenseNum = licenseNum;
	}
	public String getCarVin() {
		return carVin;
	}
	public void setCarVin(String carVin) {
		this.carVin = carVin;
	}
	public String getCarVinPhoto() {
		return carVinPhoto;
	}
	public void setCarVinPhoto(String carVinPhoto) {
		this.carVinPhoto = carVinPhoto;
	}
	public String getDrivingLicensePhoto() {
		return drivingLicensePhoto;
	}
	public void setDrivingLicensePhoto(String drivingLicensePhoto) {
		this.drivingLicensePhoto = drivingLicensePhoto;
	}
	public String getDrivingLicensePhoto2() {
		return drivingLicensePhoto2;
	}
	public void setDrivingLicensePhoto2(String drivingLicensePhoto2) {
		this.drivingLicensePhoto2 = drivingLicensePhoto2;
	}
	public String getCarColor() {
		return carColor;
	}
	public void setCarColor(String carColor) {
		this.carColor = carColor;
	}
	public long getCarColorId() {
		return carColorId;
	}
	public void setCarColorId(long carColorId) {
		this.carColorId = carColorId;
	}
	public String getCarInColor() {
		return carInColor;
	}
	public void setCarInColor(String carInColor) {
		this.carInColor = carInColor;
	}
	public long getCarInColorId() {
		return carInColorId;
	}
	public void setCarInColorId(long carInColorId) {
		this.carInColorId = carInColorId;
	}
	public String getPropertyRightPhoto() {
		return propertyRightPhoto;
	}
	public void setPropertyRightPhoto(String propertyRightPhoto) {
		this.propertyRightPhoto = propertyRightPhoto;
	}
	public long getTakeCarTime() {
		return takeCarTime;
	}
	public void setTakeCarTime(long takeCarTime) {
		this.takeCarTime = takeCarTime;
	}
	public String getTakeCarAdress() {
		return takeCarAdress;
	}
	public void setTakeCarAdress(String takeCarAdress) {
		this.takeCarAdress = takeCarAdress;
	}
	public long getTakeCarAreaId() {
		return takeCarAreaId;
	}
	public void setTakeCarAreaId(long takeCarAreaId) {
		this.takeCarAreaId = takeCarAreaId;
	}
	public String getCheckCarBilPhoto() {
		return checkCarBilPhoto;
	}
	public void setCheckCarBilPhoto(String checkCarBilPhoto) {
		this.checkCarBilPhoto = checkCarBilPhoto;
	}
	public String getCustomerAndCarPhoto() {
		return customerAndCarPhoto;
	}
	public void setCustomerAndCarPhoto(String customerAndCarPhoto) {
		this.customerAndCarPhoto = customerAndCarPhoto;
	}
	public String getCustomerAndIdCardPhoto() {
		return customerAndIdCardPhoto;
	}
	public void setCustomerAndIdCardPhoto(String customerAndIdCardPhoto) {
		this.customerAndIdCardPhoto = customerAndIdCardPhoto;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public String getUserCode() {
		return userCode;
	}
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
	public String getCarUseContractNo() {
		return carUseContractNo;
	}
	public void setCarUseContractNo(String carUseContractNo) {
		this.carUseContractNo = carUseContractNo;
	}
	/**
	 * These fields are declared below the accessors that use them; in Java, field position has no
	 * effect on access, so they work like the fields above.
	 */
	private String userCode;//--责任人
	private String carUseContractNo;//--用车合同号
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getGoodsOrderId() {
		return goodsOrderId;
	}
	public void setGoodsOrderId(long goodsOrderId) {
		this.goodsOrderId = goodsOrderId;
	}
	/**
	 * Defaults to 0 like the other long ids, so an unset order id reads as 0.
	 */
	private long goodsOrderId;

}
