package com.garvetro.marriage.api;

/**
 * Receives the result of one HttpClient call; requestCode tells which call it answers.
 */
public interface HttpInterface<T> {
    /**
     * data is the whole envelope, so use getData for the payload and getCode for the business
     * code.
     */
    void onSuccess(String requestCode, BaseResponseData<T> data);

    void onFailure(String requestCode, String msg, String code);
}
