/*
 * Holds one task entry: the owner's user id and name, a status text, the task id and two int
 * codes, subStatus and fromType. Every field is a plain serializable get/set pair with no checks.
 */
package com.lanmerio.three.entity;

import java.io.Serializable;

public class Task implements Serializable {

	
	private String userId;//提车人ID
	private String username;//提车人name
	private String statusString;
	private String taskId;
	/**
	 * Both int codes default to 0 when never set, so 0 can't be told apart from no value.
	 */
	private int subStatus;
	private int fromType;
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getStatusString() {
		return statusString;
	}
	public void setStatusString(String statusString) {
		this.statusString = statusString;
	}
	public String getTaskId() {
		return taskId;
	}
	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}
	public int getSubStatus() {
		return subStatus;
	}
	public void setSubStatus(int subStatus) {
		this.subStatus = subStatus;
	}
	public int getFromType() {
		return fromType;
	}
	public void setFromType(int fromType) {
		this.fromType = fromType;
	}
	

}
