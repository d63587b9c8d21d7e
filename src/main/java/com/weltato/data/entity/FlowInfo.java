/*
 * Serializable wrapper around one PayMoneyInfoBean, which carries the fields of the sample JSON.
 * Most fields have plain getters and setters. payMoneyImage is the exception: it is written as a
 * JSON array string and read back as a list of strings, parsed by fastjson's JSON.parseArray. Both
 * list fields start empty, so their getters return an empty list until set.
 */
package com.weltato.data.entity;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;

public class FlowInfo implements Serializable {

    /**
     * payMoneyInfo : {"goodsOrderId":197,"payMoneyReal":8000,"createdAt":1488939293000,
     * "payMoneyImage":"[\"http:\"]","action":2,"financeRemark":"111","payMoneyRemark":"22222",
     * "updatedAt":1488939293000,"id":1,"payMoney":2000,"financeAuditLogs":[]}
     */

    private PayMoneyInfoBean payMoneyInfo;

    public PayMoneyInfoBean getPayMoneyInfo() {
        return payMoneyInfo;
    }

    public void setPayMoneyInfo(PayMoneyInfoBean payMoneyInfo) {
        this.payMoneyInfo = payMoneyInfo;
    }

    public static class PayMoneyInfoBean implements Serializable {
        /**
         * goodsOrderId : 197
         * payMoneyReal : 8000
         * createdAt : 1488939293000
         * payMoneyImage : ["http:"]
         * action : 2
         * financeRemark : 111
         * payMoneyRemark : 22222
         * updatedAt : 1488939293000
         * id : 1
         * payMoney : 2000
         * financeAuditLogs : []
         */

        private int goodsOrderId;
        private int payMoneyReal;
        /**
         * createdAt and updatedAt are long because values such as the sample's 13-digit ones
         * exceed the int range.
         */
        private long createdAt;
        private int action;
        private String financeRemark;
        private String payMoneyRemark;
        private long updatedAt;
        private int id;
        /**
         * payMoney and payMoneyReal are separate ints, and nothing here relates them.
         */
        private int payMoney;
        /**
         * It starts as an empty list, so getPayMoneyImage returns an empty list, not null, if no
         * setter has run.
         */
        private ArrayList<String> payMoneyImage = new ArrayList<>();
        /**
         * The setter replaces this list wholesale, and the list passed in is stored as is, not
         * copied.
         */
        private ArrayList<AuditRecord> financeAuditLogs = new ArrayList<>();

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }

        public long getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(long updatedAt) {
            this.updatedAt = updatedAt;
        }

        public int getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(int payMoney) {
            this.payMoney = payMoney;
        }

        public int getPayMoneyReal() {
            return payMoneyReal;
        }

        public void setPayMoneyReal(int payMoneyReal) {
            this.payMoneyReal = payMoneyReal;
        }

        public ArrayList<String> getPayMoneyImage() {
            return payMoneyImage;
        }

        /**
         * Takes the JSON text, not a list: for "[\"a\",\"b\"]" parseArray yields the two strings a
         * and b. The cast requires the parsed list to be an ArrayList at runtime.
         */
        public void setPayMoneyImage(String payMoneyImage) {
            this.payMoneyImage = (ArrayList<String>) JSON.parseArray(payMoneyImage, String.class);
        }

        public String getPayMoneyRemark() {
            return payMoneyRemark;
        }

        public void setPayMoneyRemark(String payMoneyRemark) {
            this.payMoneyRemark = payMoneyRemark;
        }

        public String getFinanceRemark() {
            return financeRemark;
        }

        public void setFinanceRemark(String financeRemark) {
            this.financeRemark = financeRemark;
        }

        public int getGoodsOrderId() {
            return goodsOrderId;
        }

        public void setGoodsOrderId(int goodsOrderId) {
            this.goodsOrderId = goodsOrderId;
        }

        public ArrayList<AuditRecord> getFinanceAuditLogs() {
            return financeAuditLogs;
        }

        public void setFinanceAuditLogs(ArrayList<AuditRecord> financeAuditLogs) {
            this.financeAuditLogs = financeAuditLogs;
        }
    }
}
