/*
 * Stand-in for the platform API, which no registry serves.
 */
package com.pb.spectrum.api.persistence.query;

/**
 * A statement whose bind markers take parameters.
 */
public interface Filterable {

    /**
     * Binds the next bind marker, in the order the markers stand in the statement.
     */
    void addParameter(Object parameter);
}
