/*
 * Serializable holder for a single manager mobile-number string, exposed through a plain getter
 * and setter.
 */
package com.lanmerio.three.entity;

import java.io.Serializable;

public class Manager implements Serializable {
    private String managerMobile;

    public String getManagerMobile() {
        return managerMobile;
    }

    public void setManagerMobile(String managerMobile) {
        this.managerMobile = managerMobile;
    }
}
