// Stand-in for the Baidu location SDK (com.baidu.location): what a LocationClient is asked for.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    boolean isNeedAddress;

    /** The stand-in has one source of locations, so mode, coordinate type and GPS change nothing. */
    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    /** The address text is the only description this stand-in has (see setIsNeedAddress). */
    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
    }
}
