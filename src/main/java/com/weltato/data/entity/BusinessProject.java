package com.weltato.data.entity;

import java.io.Serializable;

/**
 * Business line a merchant works in, such as new car or second-hand car loans.
 */
public class BusinessProject implements Serializable {

    /**
     * A missing id parses as 0, which cannot be told apart from a real 0.
     */
    private int businessId;
    private String businessName;

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }
}
