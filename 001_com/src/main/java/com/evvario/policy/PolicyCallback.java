package com.evvario.policy;

/**
 * The choices of the privacy-policy dialog and its links.
 */
public interface PolicyCallback {
    void agreeClick();

    void privacyProvisionsClick();

    void noAgreeClick();

    void thirdSDKClick();

    void userAgreementClick();
}
