/*
 * Four constants, Left, Right, Top and Bottom, naming drag edges.
 */
package com.weltato.core.widget.swipe;

public enum DragEdge {
    Left, Right, Top, Bottom,
}
