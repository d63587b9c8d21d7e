package com.lanmerio.three.entity;

import java.io.Serializable;
import java.util.Comparator;

/**
 * City of the city picker. pinyin is the initial letter it is grouped under; type 0 is a plain
 * city, 1 the current city copied to the top, 2 the nationwide row. Also the comparator that
 * sorts cities by initial letter.
 */
public class City implements Serializable, Cloneable, Comparator<City> {
    private String name;
    private String pinyin;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Shallow copy: the clone shares the same name and pinyin strings. Cloneable is declared,
        // so super.clone does not throw here.
        return super.clone();
    }

    /**
     * Orders by pinyin; a city without pinyin comes first.
     */
    @Override
    public int compare(City lhs, City rhs) {
        String l = lhs.getPinyin() == null ? "" : lhs.getPinyin();
        String r = rhs.getPinyin() == null ? "" : rhs.getPinyin();
        // String.compareTo compares UTF-16 units, so "B" sorts before "a". Equal initials return 0
        // and keep whatever order the sort gives them.
        return l.compareTo(r);
    }
}
