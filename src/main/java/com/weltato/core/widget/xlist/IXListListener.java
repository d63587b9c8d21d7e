/*
 * Callback interface with two no-argument methods, onRefresh and onLoadMore.
 */
package com.weltato.core.widget.xlist;

public interface IXListListener {
    void onRefresh();
    void onLoadMore();
}
