package com.weltato.data;

import java.util.ArrayList;

/**
 * One page of a list from the server, with the total count when the server sends one.
 */
public class Group<T> extends ArrayList<T> {

    /**
     * Zero when the server sends no total. This is separate from size(), which is only the rows on
     * this page.
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
