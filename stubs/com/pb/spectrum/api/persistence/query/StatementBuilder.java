/*
 * Stand-in for the platform API, which no registry serves.
 */
package com.pb.spectrum.api.persistence.query;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the clauses of a where clause.
 */
public class StatementBuilder {

    private StatementBuilder() {
    }

    public static OperandBuilder bindMarker() {
        return new OperandBuilder("?");
    }

    public static OperandBuilder value(Object value) {
        return OperandBuilder.value(value);
    }

    public static Clause and(Clause... clauses) {
        return group(" AND ", clauses);
    }

    public static Clause or(Clause... clauses) {
        return group(" OR ", clauses);
    }

    public static Clause eq(String field, OperandBuilder value) {
        return eq(OperandBuilder.field(field), value);
    }

    public static Clause eq(OperandBuilder left, OperandBuilder right) {
        return compare(left, " = ", right);
    }

    public static Clause neq(String field, OperandBuilder value) {
        return neq(OperandBuilder.field(field), value);
    }

    public static Clause neq(OperandBuilder left, OperandBuilder right) {
        return compare(left, " != ", right);
    }

    public static Clause lt(String field, OperandBuilder value) {
        return compare(OperandBuilder.field(field), " < ", value);
    }

    public static Clause lte(String field, OperandBuilder value) {
        return compare(OperandBuilder.field(field), " <= ", value);
    }

    public static Clause gt(String field, OperandBuilder value) {
        return compare(OperandBuilder.field(field), " > ", value);
    }

    public static Clause gte(String field, OperandBuilder value) {
        return compare(OperandBuilder.field(field), " >= ", value);
    }

    /**
     * Matches the operand against a regular expression.
     */
    public static Clause like(OperandBuilder operand, OperandBuilder pattern) {
        return compare(operand, " LIKE ", pattern);
    }

    public static Clause notLike(OperandBuilder operand, OperandBuilder pattern) {
        return compare(operand, " NOT LIKE ", pattern);
    }

    /**
     * Matches a list whose items hold the value, as "list.item" names it.
     */
    public static Clause contains(String field, OperandBuilder value) {
        return compare(OperandBuilder.field(field), " CONTAINS ", value);
    }

    /**
     * The values are embedded.
     */
    public static Clause in(String field, Object[] values) {
        return compare(OperandBuilder.field(field), " IN ", list(values));
    }

    public static Clause notin(String field, Object[] values) {
        return compare(OperandBuilder.field(field), " NOT IN ", list(values));
    }

    private static Clause compare(OperandBuilder left, String operator, OperandBuilder right) {
        return new Clause(left + operator + right);
    }

    private static OperandBuilder list(Object[] values) {
        List<String> items = new ArrayList<>();
        for (Object value : values)
            items.add(OperandBuilder.value(value).toString());
        return new OperandBuilder("(" + String.join(", ", items) + ")");
    }

    private static Clause group(String operator, Clause[] clauses) {
        List<String> items = new ArrayList<>();
        for (Clause clause : clauses)
            items.add(clause.toString());
        return new Clause("(" + String.join(operator, items) + ")");
    }
}
