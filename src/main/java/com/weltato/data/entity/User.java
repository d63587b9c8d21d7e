/*
 * Represents the logged-in account, made to be cached as JSON text and rebuilt from it.
 * toJsonString and parseJson are a fastjson round trip that goes through the getters and setters,
 * so only fields with both survive. Nested classes are static with default constructors so
 * fastjson can build them. Either side object may be null, depending on which kind of account
 * signed in.
 */
package com.weltato.data.entity;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Logged-in account: session, mobile and the merchant (4S) and/or commercial side it belongs to.
 */
public class User implements Serializable {

    /**
     * The cached form of the user; null for null or empty text.
     */
    public static User parseJson(String json) {
        // Returning early for empty text also keeps fastjson from being handed an empty cache
        // entry.
        if (json == null || json.length() == 0) {
            return null;
        }
        // Text that is not valid JSON makes fastjson throw its runtime JSONException rather than
        // return null, so a corrupted cache surfaces as an exception here.
        return JSON.parseObject(json, User.class);
    }

    /**
     * Null for a null user, so nothing is cached for it.
     */
    public static String toJsonString(User user) {
        // Only fields reachable through getters are written, and that includes the nested objects
        // and brandList.
        return user == null ? null : JSON.toJSONString(user);
    }

    /**
     * Copied into the cached JSON along with the rest of the object, so it survives a round trip
     * through toJsonString and parseJson.
     */
    private String sessionId;
    private String mobile;
    /**
     * Null for an account without a merchant side; check before reading type or agentLevel.
     */
    private MerchantMsg merchantMsg;
    /**
     * Null for an account without a commercial side.
     */
    private CommercialMsg commercialMsg;
    private ArrayList<Brand> brandList;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public MerchantMsg getMerchantMsg() {
        return merchantMsg;
    }

    public void setMerchantMsg(MerchantMsg merchantMsg) {
        this.merchantMsg = merchantMsg;
    }

    public CommercialMsg getCommercialMsg() {
        return commercialMsg;
    }

    public void setCommercialMsg(CommercialMsg commercialMsg) {
        this.commercialMsg = commercialMsg;
    }

    public ArrayList<Brand> getBrandList() {
        return brandList;
    }

    public void setBrandList(ArrayList<Brand> brandList) {
        this.brandList = brandList;
    }

    /**
     * Merchant (4S) side: type 1 is a 4S shop; agentLevel 2 is a second-level agent.
     */
    public static class MerchantMsg implements Serializable {

        private String id;
        private String userId;
        private String userName;
        /**
         * Written into the cached JSON with the rest of the merchant data.
         */
        private String token;
        private int type;
        private int agentLevel;
        private String shortName;
        /**
         * Null when no business lines were sent; the getter returns the live list.
         */
        private ArrayList<BusinessProject> merchantBusiness;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getAgentLevel() {
            return agentLevel;
        }

        public void setAgentLevel(int agentLevel) {
            this.agentLevel = agentLevel;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public ArrayList<BusinessProject> getMerchantBusiness() {
            return merchantBusiness;
        }

        public void setMerchantBusiness(ArrayList<BusinessProject> merchantBusiness) {
            this.merchantBusiness = merchantBusiness;
        }
    }

    /**
     * Commercial dealer side.
     */
    public static class CommercialMsg implements Serializable {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
