package com.garvetro.marriage.api;

/**
 * Called on a timeout; it carries no cause and no request code.
 */
public interface OnTimeOutListener {
    void onTimeout();
}
