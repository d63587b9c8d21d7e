/*
 * Getter and setter pair for a boolean selected flag.
 */
package com.weltato.data;

public interface SelectAble {
    boolean isSelect();
    void setSelect(boolean select);
}
