package com.weltato.core.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Method annotation. Should be used with onRequestPermissionsResult
 * to annotate a method that should be called when permission for given
 * code is denied.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnMPermissionDenied {
    /**
     * Request code the annotated method answers to.
     */
    int value();
}
