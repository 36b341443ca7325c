/*
 * Stand-in for the platform API, which no registry serves.
 */
package com.pb.spectrum.api.security;

import java.io.Serializable;

/**
 * One user account.
 */
public class AccountInfo implements Serializable {

    private final String userName;

    public AccountInfo(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
