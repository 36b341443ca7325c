/*
 * Stand-in for the platform API, which no registry serves.
 */
package com.pb.spectrum.api.persistence.model;

import java.util.HashMap;
import java.util.Map;

/**
 * A record's data together with its schema.
 */
public class DataBean {

    private final Map<String, String> schema = new HashMap<>();

    /**
     * @return the live map of field name to type name, empty at first
     */
    public Map<String, String> getSchema() {
        return schema;
    }
}
