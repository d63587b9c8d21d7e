package com.lanmerio.three.entity;

import java.io.Serializable;

/**
 * 进件商户: a merchant the user may submit orders for. agentLevel 2 is a second-level agent.
 */
public class CarBusiness implements Serializable {
    private String id;
    private String name;
    /**
     * Unset, agentLevel is 0, which is not level 2.
     */
    private int agentLevel;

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

    public int getAgentLevel() {
        return agentLevel;
    }

    public void setAgentLevel(int agentLevel) {
        this.agentLevel = agentLevel;
    }
}
