/*
 * An immutable pair of a sort field name and its direction. Query builders map names such as
 * metadata:timestamp or city onto columns.
 */
package com.g1.dcg.stage.exceptproc.service;

import java.io.Serializable;

/**
 * A field to sort exceptions on, and the direction.
 */
public class SortField implements Serializable {

    private final String fieldname;
    private final boolean ascending;

    public SortField(String fieldname, boolean ascending) {
        this.fieldname = fieldname;
        this.ascending = ascending;
    }

    public String getFieldname() {
        return fieldname;
    }

    public boolean isAscending() {
        return ascending;
    }
}
