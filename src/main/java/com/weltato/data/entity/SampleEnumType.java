/*
 * Enum of two codes, with a static map built once at class load for reverse lookup from an int
 * code.
 */
package com.weltato.data.entity;

import java.util.HashMap;

public enum SampleEnumType {
    SPACE(0),
    TITLE(1);

    private static final HashMap<Integer, SampleEnumType> CODE_MAP = new HashMap<>();

    static {
        for (SampleEnumType typeEnum : values()) {
            CODE_MAP.put(typeEnum.getmType(), typeEnum);
        }
    }

    private final int mType;

    SampleEnumType(int type) {
        this.mType = type;
    }

    public int getmType() {
        return mType;
    }

    public static SampleEnumType getEnum(int code) {
        // Returns null for any code other than 0 or 1.
        return CODE_MAP.get(code);
    }
}
