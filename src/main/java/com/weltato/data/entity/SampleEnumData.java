/*
 * Wraps a SampleEnumType but exposes it to JSON only as its int code.
 */
package com.weltato.data.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class SampleEnumData {

    private SampleEnumType type;

    public int getType() {
        // Throws NullPointerException when the code was unknown or never set.
        return this.type.getmType();
    }

    @JSONField(serialize = false)
    public SampleEnumType getTypeEnum(){
        return this.type;
    }

    public void setType(int type) {
        this.type = SampleEnumType.getEnum(type);
    }
}
