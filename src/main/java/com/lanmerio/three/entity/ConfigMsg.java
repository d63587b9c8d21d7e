/*
 * Serializable configuration holding two lists, down-payment ranges and brands, with each entry an
 * inner class of this class. Both lists start empty, so a missing section reads as empty rather
 * than null, but their setters store whatever list is passed, null included.
 */
package com.lanmerio.three.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ConfigMsg implements Serializable {

    private ArrayList<FirstPayMsg> downAmount = new ArrayList<>(); // 首付金额配置
    private ArrayList<BrandMsg> brand = new ArrayList<>(); // 品牌配置

    public ArrayList<FirstPayMsg> getDownAmount() {
        return downAmount;
    }

    public void setDownAmount(ArrayList<FirstPayMsg> downAmount) {
        this.downAmount = downAmount;
    }

    public ArrayList<BrandMsg> getBrand() {
        return brand;
    }

    public void setBrand(ArrayList<BrandMsg> brand) {
        this.brand = brand;
    }

    /**
     * As a non-static inner class, each instance needs an enclosing ConfigMsg to be created.
     */
    public class FirstPayMsg implements Serializable {
        private String name; // 名称
        /**
         * Both bounds start at -1, which tells an unset bound apart from one set to 0; nothing
         * here checks that start is at most end.
         */
        private int downAmountStart = -1; // 首付金额开始范围
        private int downAmountEnd = -1; // 首付金额结束范围

        public int getDownAmountStart() {
            return downAmountStart;
        }

        public void setDownAmountStart(int downAmountStart) {
            this.downAmountStart = downAmountStart;
        }

        public int getDownAmountEnd() {
            return downAmountEnd;
        }

        public void setDownAmountEnd(int downAmountEnd) {
            this.downAmountEnd = downAmountEnd;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Also a non-static inner class, with the same need for an enclosing ConfigMsg instance.
     */
    public class BrandMsg implements Serializable {
        private int brandId = -1; // -1 默认 二手车
        private String brandName; // 品牌名，
        // 如果是二手车，brandId=-1
        // 如果是默认配置，brandName=“Default”

        public int getBrandId() {
            return brandId;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }
    }
}
