/*
 * Stand-in for the platform API, which no registry serves.
 */
package com.pb.spectrum.api.persistence.query;

/**
 * One side of a comparison: a field, a function of an operand, an embedded value or a bind marker.
 */
public class OperandBuilder {

    private final String text;

    OperandBuilder(String text) {
        this.text = text;
    }

    public static OperandBuilder field(String name) {
        return new OperandBuilder(name);
    }

    public static OperandBuilder trim(OperandBuilder operand) {
        return new OperandBuilder("trim(" + operand + ")");
    }

    /**
     * An operand is kept as it is; any other value is embedded, strings quoted.
     */
    public static OperandBuilder value(Object value) {
        if (value instanceof OperandBuilder)
            return (OperandBuilder) value;
        if (value instanceof String)
            return new OperandBuilder("'" + ((String) value).replace("'", "''") + "'");
        return new OperandBuilder(String.valueOf(value));
    }

    @Override
    public String toString() {
        return text;
    }
}
