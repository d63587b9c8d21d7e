// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk): a bank card request.
package com.baidu.ocr.sdk.model;

public class BankCardParams extends ImageParams {
}
