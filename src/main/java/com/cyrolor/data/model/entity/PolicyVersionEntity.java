/*
 * Serializable pair of version strings, one for the privacy policy and one for the user agreement.
 * The no-argument constructor leaves both null, and the other constructor sets both.
 */
package com.cyrolor.data.model.entity;

import java.io.Serializable;

public class PolicyVersionEntity implements Serializable {
    public String privacyPolicyVersion;
    public String userAgreementVersion;

    public PolicyVersionEntity() {
    }

    public PolicyVersionEntity(String privacyPolicyVersion, String userAgreementVersion) {
        this.privacyPolicyVersion = privacyPolicyVersion;
        this.userAgreementVersion = userAgreementVersion;
    }

    @Override
    public String toString() {
        return "PolicyVersionEntity{" +
                "privacyPolicyVersion='" + privacyPolicyVersion + '\'' +
                ", userAgreementVersion='" + userAgreementVersion + '\'' +
                '}';
    }
}
