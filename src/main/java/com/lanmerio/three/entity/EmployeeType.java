/*
 * Pairs an employee type code with the name shown for it, as a serializable bean with plain
 * getters and setters.
 */
package com.lanmerio.three.entity;

import java.io.Serializable;

/**
 * 员工类型: type code and its display name.
 */
public class EmployeeType implements Serializable {
    private int type;
    private String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
