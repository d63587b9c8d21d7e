/*
 * Models one second-hand car listing as a serializable tree: the listing's id, name and image
 * addresses, a nested Car with its status and usage data, and a list of finance Plans. A JSON
 * mapper fills it through the setters, and fastjson's JSONField annotation lets the plan's default
 * flag travel under a key that cannot be a Java name. Lists are stored and returned by reference,
 * so no copy is made.
 */
package com.weltato.data.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Second-hand car on sale with its finance plans.
 */
public class SecondCar implements Serializable {

    private String id;
    private String name;
    /**
     * Image addresses as plain strings; null when the listing has none.
     */
    private ArrayList<String> images;
    private Car car;
    /**
     * May hold several plans; nothing here makes sure exactly one of them has defaultX set.
     */
    private ArrayList<Plan> plans;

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

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public Car getCar() {
        return car;
    }

    public void setCar(Car car) {
        this.car = car;
    }

    public ArrayList<Plan> getPlans() {
        return plans;
    }

    public void setPlans(ArrayList<Plan> plans) {
        this.plans = plans;
    }

    /**
     * Car data: carStatus 2 or 3 means sold; registeredTime in epoch ms.
     */
    public static class Car implements Serializable {

        /**
         * An int code that defaults to 0 when unset, which is not one of the sold values.
         */
        private int carStatus;
        private String cityAddress;
        /**
         * A double, so fractional distances survive.
         */
        private double kilometres;
        private long registeredTime;

        public int getCarStatus() {
            return carStatus;
        }

        public void setCarStatus(int carStatus) {
            this.carStatus = carStatus;
        }

        public String getCityAddress() {
            return cityAddress;
        }

        public void setCityAddress(String cityAddress) {
            this.cityAddress = cityAddress;
        }

        public double getKilometres() {
            return kilometres;
        }

        public void setKilometres(double kilometres) {
            this.kilometres = kilometres;
        }

        public long getRegisteredTime() {
            return registeredTime;
        }

        public void setRegisteredTime(long registeredTime) {
            this.registeredTime = registeredTime;
        }
    }

    /**
     * Finance plan; the server names the default flag "default".
     */
    public static class Plan implements Serializable {

        /**
         * Money amounts are doubles, so they can carry rounding error and should be rounded before
         * display.
         */
        private double firstPaymentAmount;
        private double firstPayPeriodAmount;
        /**
         * default is a Java keyword and cannot name a field, so fastjson maps the JSON key
         * "default" to defaultX both when reading and when writing. Without the annotation the key
         * would be ignored and the flag would stay false.
         */
        @JSONField(name = "default")
        private boolean defaultX;

        public double getFirstPaymentAmount() {
            return firstPaymentAmount;
        }

        public void setFirstPaymentAmount(double firstPaymentAmount) {
            this.firstPaymentAmount = firstPaymentAmount;
        }

        public double getFirstPayPeriodAmount() {
            return firstPayPeriodAmount;
        }

        public void setFirstPayPeriodAmount(double firstPayPeriodAmount) {
            this.firstPayPeriodAmount = firstPayPeriodAmount;
        }

        public boolean isDefaultX() {
            return defaultX;
        }

        public void setDefaultX(boolean defaultX) {
            this.defaultX = defaultX;
        }
    }
}
