package com.garvetro.marriage.api;

/**
 * This is the outcome of a certificate download; onFailure carries a message to show.
 */
public interface CertificateDownInterface {
    void onSuccess();

    void onFailure(String msg);
}
