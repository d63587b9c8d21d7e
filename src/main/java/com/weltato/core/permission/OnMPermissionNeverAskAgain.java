/*
 * Same shape as the other permission annotations: kept at runtime, for methods only, with one
 * required int value that reflection can read.
 */
package com.weltato.core.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 当用户勾选Never ask again的情况下，需要调用该方法进入应用详情页开启权限
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnMPermissionNeverAskAgain {
    int value();
}
