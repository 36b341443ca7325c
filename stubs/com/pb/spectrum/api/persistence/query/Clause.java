/*
 * Stand-in for the platform API, which no registry serves.
 */
package com.pb.spectrum.api.persistence.query;

/**
 * One condition of a where clause, built by {@link StatementBuilder}.
 */
public class Clause {

    private final String text;

    Clause(String text) {
        this.text = text;
    }

    /**
     * @return the condition as text, with "?" for each bind marker
     */
    @Override
    public String toString() {
        return text;
    }
}
