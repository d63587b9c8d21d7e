package com.weltato.data.entity;

import java.io.Serializable;

/**
 * 商品类型
 */
public class ExampleTabType implements Serializable {
}
