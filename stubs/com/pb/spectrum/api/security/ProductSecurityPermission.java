/*
 * Stand-in for the platform API, which no registry serves.
 */
package com.pb.spectrum.api.security;

/**
 * A permission on a controlled entity, each a single bit of a mask.
 */
public enum ProductSecurityPermission {
    READ(1), WRITE(2), DELETE(4), EXECUTE(8);

    private final int mask;

    ProductSecurityPermission(int mask) {
        this.mask = mask;
    }

    public int getMask() {
        return mask;
    }
}
