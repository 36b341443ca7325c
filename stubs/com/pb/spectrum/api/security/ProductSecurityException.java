/*
 * Stand-in for the platform API, which no registry serves.
 */
package com.pb.spectrum.api.security;

/**
 * Thrown where the security service refuses a change.
 */
public class ProductSecurityException extends Exception {

    public ProductSecurityException(String message) {
        super(message);
    }
}
