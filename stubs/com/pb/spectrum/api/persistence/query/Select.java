/*
 * Stand-in for the platform API, which no registry serves.
 */
package com.pb.spectrum.api.persistence.query;

import java.util.ArrayList;
import java.util.List;

/**
 * A select statement over stored records, with its bound parameters. Nothing here executes it.
 */
public class Select {

    private Clause where;
    private final List<String> orderBy = new ArrayList<>();
    private final List<Object> parameters = new ArrayList<>();
    private int skipResults;
    private int maxResults;

    public Select() {
    }

    public void where(Clause clause) {
        where = clause;
    }

    public void orderBy(String field, boolean ascending) {
        orderBy.add(field + (ascending ? " ASC" : " DESC"));
    }

    public void setSkipResults(int skipResults) {
        this.skipResults = skipResults;
    }

    public void setMaxResults(int maxResults) {
        this.maxResults = maxResults;
    }

    /**
     * Binds the next parameter, in the order of the statement's bind markers.
     */
    public void addParameter(Object parameter) {
        parameters.add(parameter);
    }

    /**
     * @return the bound parameters, in the order they were added
     */
    public List<Object> getParameters() {
        return parameters;
    }

    /**
     * @return the statement as text: where clause, order, skip and limit
     */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("SELECT");
        if (where != null)
            text.append(" WHERE ").append(where);
        if (!orderBy.isEmpty())
            text.append(" ORDER BY ").append(String.join(", ", orderBy));
        if (skipResults > 0)
            text.append(" SKIP ").append(skipResults);
        if (maxResults > 0)
            text.append(" LIMIT ").append(maxResults);
        return text.toString();
    }
}
