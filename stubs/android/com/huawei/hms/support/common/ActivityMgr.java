/*
 * STAND-IN for Huawei HMS base (com.huawei.hms.support.common, not served): plain. The real manager
 * tracks the app's activities for HMS dialogs; nothing here shows them, so init only keeps the
 * application.
 */
package com.huawei.hms.support.common;

import android.app.Application;

public enum ActivityMgr {
    INST;

    private Application application;

    public void init(Application application) {
        this.application = application;
    }
}
