// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk): a general text request.
package com.baidu.ocr.sdk.model;

public class GeneralBasicParams extends ImageParams {
}
