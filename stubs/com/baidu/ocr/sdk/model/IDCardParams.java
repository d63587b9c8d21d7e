// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk): an ID card request.
package com.baidu.ocr.sdk.model;

public class IDCardParams extends ImageParams {

    private String idCardSide;

    public void setIdCardSide(String idCardSide) {
        this.idCardSide = idCardSide;
    }

    public String getIdCardSide() {
        return idCardSide;
    }

    /** The stand-in reads the words beside the picture, so the direction never matters. */
    public void setDetectDirection(boolean detectDirection) {
    }
}
