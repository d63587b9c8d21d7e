/*
 * Serializable data holder for a home page banner: picture url, click type, content text and an
 * attached HotCar. It holds no logic, only getters and setters.
 */
package com.weltato.data.entity;

import java.io.Serializable;

/**
 * Home page banner: clickType 1 opens the goods, 2 opens content as a web link.
 */
public class Banner implements Serializable {

    private String url;
    /**
     * Not checked here, so any int value is stored as given.
     */
    private int clickType;
    private String content;
    private HotCar goods;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getClickType() {
        return clickType;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public HotCar getGoods() {
        return goods;
    }

    public void setGoods(HotCar goods) {
        this.goods = goods;
    }
}
