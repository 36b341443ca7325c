/*
 * Static helpers that turn a field key and a FilterOption operator into persistence query clauses,
 * plus the default cap on returned exceptions. getClause always leaves exactly one bind marker, so
 * callers must add one parameter per clause in order. getContainsClause embeds its value directly
 * and needs no parameter.
 */
package com.g1.dcg.stage.exceptproc.service;

import com.g1.dcg.stage.exceptproc.service.FilterOption.Operator;
import com.pb.spectrum.api.persistence.query.Clause;
import com.pb.spectrum.api.persistence.query.OperandBuilder;
import com.pb.spectrum.api.persistence.query.StatementBuilder;

public class QueryUtils {
    /**
     * Result limit that QuerySettings uses when no positive size is set.
     */
    public static int MAXIMUM_EXCEPTIONS = 5000;

    /**
     * Joins the two names with a dot, for example ("conditions", "domain", v) tests whether
     * "conditions.domain" contains v.
     */
    public static Clause getContainsClause(String listItem, String elementName, Object elementValue) {
        return StatementBuilder.contains(listItem + "." + elementName, StatementBuilder.value(elementValue));
    }
    
    /**
     * Any operator other than in, including null, gives a not-in clause.
     */
    public static Clause getInNotInClause(String key,FilterOption.Operator operator, Object[] values){
        Clause clause;
            if (Operator.in.equals(operator)) {
                clause = StatementBuilder.in(key, values);
            } else {
                clause = StatementBuilder.notin(key, values);
            }
        return clause;
    }

    /**
     * startWith, endWith, like and contains all produce the same like clause on the trimmed field.
     * Any difference between them can only come from the bound value. Any operator not matched,
     * including equal, in and null, falls through to equality.
     */
    public static Clause getClause(String key, Operator operator, boolean trimKeyValue) {
        Clause clause;
        if (Operator.less.equals(operator)) {
            clause = StatementBuilder.lt(key, StatementBuilder.bindMarker());
        } else if (Operator.lessEqual.equals(operator)) {
            clause = StatementBuilder.lte(key, StatementBuilder.bindMarker());
        } else if (Operator.greater.equals(operator)) {
            clause = StatementBuilder.gt(key, StatementBuilder.bindMarker());
        } else if (Operator.greaterEqual.equals(operator)) {
            clause = StatementBuilder.gte(key, StatementBuilder.bindMarker());
        } else if (Operator.notEqual.equals(operator)) {
            // When trimKeyValue is set, the stored field is trimmed before comparing, to match the
            // trimmed value bound by QuerySettings.
            if (trimKeyValue) {
                clause = StatementBuilder.neq(OperandBuilder.trim(OperandBuilder.field(key)), OperandBuilder.value(StatementBuilder.bindMarker()));
            } else {
                clause = StatementBuilder.neq(key, StatementBuilder.bindMarker());
            }
        } else if (Operator.startWith.equals(operator) || Operator.endWith.equals(operator) || Operator.like.equals(operator) || Operator.contains.equals(operator)) {
            clause = StatementBuilder.like(OperandBuilder.trim(OperandBuilder.field(key)), StatementBuilder.bindMarker());
        } else if (Operator.notContains.equals(operator)) {
            clause = StatementBuilder.notLike(OperandBuilder.trim(OperandBuilder.field(key)), StatementBuilder.bindMarker());
        } else if (trimKeyValue) {
            clause = StatementBuilder.eq(OperandBuilder.trim(OperandBuilder.field(key)), OperandBuilder.value(StatementBuilder.bindMarker()));
        } else {
            clause = StatementBuilder.eq(key, StatementBuilder.bindMarker());
        }
        return clause;
    }
}
