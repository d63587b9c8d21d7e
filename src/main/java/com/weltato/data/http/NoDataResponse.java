package com.weltato.data.http;

/**
 * 解析结果为空时下发的占位对象
 */

public class NoDataResponse {
}
