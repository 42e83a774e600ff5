package com.garvetro.marriage.api;

/**
 * The result of a download: a success flag, a failure message and a completion call.
 */
public interface DownloadInterface {
    void onSuccess(boolean success);

    void onFailure(String msg);

    void onComplete();
}
