/*
 * Two constants, LayDown and PullOut, for the swipe package's show mode.
 */
package com.weltato.core.widget.swipe;

public enum ShowMode {
    LayDown, PullOut
}
