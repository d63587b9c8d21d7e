/*
 * Holds the app's permission name as a string constant that code can refer to.
 */
package com.lanmerio.three;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.lanmerio.three.permission.JPUSH_MESSAGE";
    }
}
