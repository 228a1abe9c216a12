/*
 * Holds one account's values as public fields with matching getters and setters, so code may read
 * or write either way and both touch the same field. Nothing is checked or derived, so the Strings
 * stay null and createdAt stays 0 until set.
 */
package com.cyrolor.data.model.sj;

import java.io.Serializable;

/**
 * The account as the server returns it (current user, registration, picture upload).
 */
public class UserInfoBean implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; adding or
     * removing a field changes it, and copies serialized before the change can no longer be read.
     */
    public String id;
    public String email;
    public String phone;
    public String nickname;
    public String picture;
    /**
     * createdAt is a primitive long, so an absent value reads as 0 rather than null.
     */
    public long createdAt;
    public String privacyPolicyVersion;
    public String userAgreementVersion;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getPrivacyPolicyVersion() {
        return privacyPolicyVersion;
    }

    public void setPrivacyPolicyVersion(String privacyPolicyVersion) {
        this.privacyPolicyVersion = privacyPolicyVersion;
    }

    public String getUserAgreementVersion() {
        return userAgreementVersion;
    }

    public void setUserAgreementVersion(String userAgreementVersion) {
        this.userAgreementVersion = userAgreementVersion;
    }
}
