/*
 * STAND-IN for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): the type of a refresh
 * header. The stand-in's layout draws SwipeRefreshLayout's own Material spinner, so a header is only a
 * marker here.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
