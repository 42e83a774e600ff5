/*
 * STAND-IN for SmartRefreshHeader 1.x (com.scwang.smartrefresh.header, not served): the wave of the
 * WaveSwipe header. The app's ui.wave listener only asks it to redraw (View.postInvalidate), so it is a
 * plain view.
 */
package com.scwang.smartrefresh.header.waveswipe;

import android.content.Context;
import android.view.View;

public class WaveView extends View {
    public WaveView(Context context) {
        super(context);
    }
}
