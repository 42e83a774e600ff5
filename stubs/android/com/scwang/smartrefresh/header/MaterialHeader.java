/*
 * STAND-IN for SmartRefreshHeader 1.x (com.scwang.smartrefresh.header, not served): the Material-style
 * refresh header. SmartRefreshLayout's stand-in already draws SwipeRefreshLayout's Material spinner,
 * which is what this header looks like, so it is a plain view that marks the choice.
 */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends View implements RefreshHeader {
    public MaterialHeader(Context context) {
        super(context);
    }
}
