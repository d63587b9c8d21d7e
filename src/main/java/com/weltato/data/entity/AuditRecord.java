/*
 * Serializable bean for one audit entry: operator and time text, a remark, an int result and a
 * separate result string. It has plain fields with getters and setters and no logic.
 */
package com.weltato.data.entity;

import java.io.Serializable;

public class AuditRecord implements Serializable {

    /**
     * operationUserAndTime : 张三 2016-32-23
     * auditRemark : 备注
     * result : 1
     */

    private String operationUserAndTime;
    private String auditRemark;
    private int result;
    /**
     * resultStr is set independently of result, and neither setter updates the other.
     */
    private String resultStr;

    public String getResultStr() {
        return resultStr;
    }

    public void setResultStr(String resultStr) {
        this.resultStr = resultStr;
    }

    public String getOperationUserAndTime() {
        return operationUserAndTime;
    }

    public void setOperationUserAndTime(String operationUserAndTime) {
        this.operationUserAndTime = operationUserAndTime;
    }

    public String getAuditRemark() {
        return auditRemark;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
