// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk): the picture a request recognises.
package com.baidu.ocr.sdk.model;

import java.io.File;

public class ImageParams {

    private File imageFile;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public File getImageFile() {
        return imageFile;
    }
}
