/*
 * Two constants, Single and Multiple, for the swipe package's mode.
 */
package com.weltato.core.widget.swipe;

public enum Mode {
    Single, Multiple
}
