/*
 * Holds one employee row of the employee list: id, name, phone, enabled flag and order count. It
 * also holds an avatar list that arrives as a JSON array string and is parsed on set.
 */
package com.lanmerio.three.entity;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 员工 row of the employee list. isDisabled 1 is enabled; headPortrait holds the avatar URL first.
 */
public class Employee implements Serializable {
    private String id;
    private String name;
    private String phone;
    private int isDisabled;
    private int orderCount;
    /**
     * Starts empty so getHeadPortrait is not null before the setter runs; readers that take the
     * first entry still need to check the size.
     */
    private ArrayList<String> headPortrait = new ArrayList<>();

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIsDisabled() {
        return isDisabled;
    }

    public void setIsDisabled(int isDisabled) {
        this.isDisabled = isDisabled;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public ArrayList<String> getHeadPortrait() {
        return headPortrait;
    }

    /**
     * Parses the JSON array string the server sends, like EmployeeDetail's image setters.
     */
    public void setHeadPortrait(String headPortrait) {
        // Replaces the list with the parsed one; for example, ["a.png"] gives a single-entry list
        // whose first item is the avatar.
        this.headPortrait = (ArrayList<String>) JSON.parseArray(headPortrait, String.class);
    }
}
