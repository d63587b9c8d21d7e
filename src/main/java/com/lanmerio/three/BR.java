/*
 * Integer ids for data binding variables; the binding classes compare the id passed to setVariable
 * against these, such as accountInfo and agentDetail, to choose a setter.
 */
package com.lanmerio.three;

public class BR {
    public static final int _all = 0;

    public static final int accountInfo = 1;

    public static final int address = 2;

    public static final int agent = 3;

    public static final int agentDetail = 4;

    public static final int book = 5;

    public static final int channel = 6;

    public static final int city = 7;

    public static final int order = 8;

    public static final int orderdetail = 9;

    public static final int soleAgent = 10;
}
