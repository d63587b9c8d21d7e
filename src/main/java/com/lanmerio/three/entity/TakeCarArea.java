/*
 * Holds one location record: an id, a detailed address and a phone number, all kept as strings
 * with plain accessors and serializable so it can be passed whole.
 */
package com.lanmerio.three.entity;

import java.io.Serializable;

public class TakeCarArea implements Serializable {
	private String takeCarAreaId;// 上牌点ID
	private String takeCarAdress;// 上牌点详细地址

	private String mobile;// 上牌点电话
	public String getTakeCarAreaId() {
		return takeCarAreaId;
	}
	public void setTakeCarAreaId(String takeCarAreaId) {
		this.takeCarAreaId = takeCarAreaId;
	}
	public String getTakeCarAdress() {
		return takeCarAdress;
	}
	public void setTakeCarAdress(String takeCarAdress) {
		this.takeCarAdress = takeCarAdress;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
	
	
}
