package com.netease.nim.uikit.common.fragment;

import androidx.fragment.app.Fragment;

/** STAND-IN for NetEase NIM UIKit's TFragment: a fragment that knows the id of the view it is placed in. */
public abstract class TFragment extends Fragment {
    private int containerId;

    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }
}
