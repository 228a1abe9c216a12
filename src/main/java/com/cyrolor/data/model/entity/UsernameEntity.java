/*
 * Pairs an account username with its country code cc as a serializable value whose toString prints
 * both quoted.
 */
package com.cyrolor.data.model.entity;

import java.io.Serializable;

/**
 * 账号实体类
 */
public class UsernameEntity implements Serializable {
    public String username;
    public String cc; // 国家码

    @Override
    public String toString() {
        return "UsernameEntity{" +
                "cc='" + cc + '\'' +
                ", username='" + username + '\'' +
                '}';
    }
}
