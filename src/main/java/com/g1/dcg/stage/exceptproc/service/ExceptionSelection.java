/*
 * Describes a query over stored exception records and applies it to a persistence Select as where,
 * order, skip and limit settings. buildSelect collects simple comparisons as parallel field,
 * operator and parameter lists, adds contains clauses for conditions, and turns each group of OR
 * filters into one OR clause. It then ANDs all clauses together and binds the parameters in clause
 * order. Username, dataflow name, stage label and job id are inherited from UserCountsSelection.
 * Two predicates report whether the selection has no filters beyond those identifiers, so it can
 * be treated as a job count or user job count.
 */
package com.g1.dcg.stage.exceptproc.service;

import com.g1.dcg.stage.exceptproc.service.FilterOption.Operator;
import com.pb.spectrum.api.datetime.Date;
import com.pb.spectrum.api.datetime.DateTime;
import com.pb.spectrum.api.datetime.Time;
import com.pb.spectrum.api.persistence.query.Clause;
import com.pb.spectrum.api.persistence.query.Select;
import com.pb.spectrum.api.persistence.query.StatementBuilder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ExceptionSelection extends UserCountsSelection {

    public String domain;
    public String metric;
    public String condition;
    public List<FilterOption> filterOptions;
    public List<SortField> sortFields;
    /**
     * Page offset and page length; zero means no skip and the default limit in buildSelect.
     */
    public long startWith = 0;
    public long size = 0;
    /**
     * Each bound applies only when above zero and is inclusive on timestamp.
     */
    public long fromTimestamp = 0;
    public long toTimestamp = 0;
    /**
     * Tri-state: null means no approval filter; when set it replaces the status filter entirely.
     */
    public Boolean isApproved = null;
    public List<String> status;

    /**
     * True only with no filters, domain, metric, condition, time range, status or approval;
     * username, dataflow, stage label and job id may still be set.
     */
    public boolean isUserJobCountSelection() {
        return (filterOptions == null || filterOptions.size() == 0)
                && isStringNullOrEmpty(domain)
                && isStringNullOrEmpty(metric)
                && isStringNullOrEmpty(condition)
                && fromTimestamp == 0
                && toTimestamp == 0
                && status == null
                && isApproved == null;
    }

    /**
     * Unlike the user variant, a stage label disqualifies it, while domain, metric, condition and
     * timestamps do not; stageLabel is tested only for null, so an empty label still qualifies.
     */
    public boolean isJobCountSelection() {
        return (filterOptions == null || filterOptions.size() == 0)
                && stageLabel == null
                && status == null
                && isApproved == null;
    }

    public boolean hasSortFields() {
        return sortFields != null && sortFields.size() > 0;
    }

    public void addSortField(SortField sortField) {
        if (sortFields == null) sortFields = new ArrayList<>();
        sortFields.add(sortField);
    }

    private boolean isStringNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * includeGroupNonExceptions false adds isGroupNonException = false; noLimit true leaves max
     * results unset so every match is returned.
     */
    public void buildSelect(Select select, boolean includeGroupNonExceptions, boolean noLimit) {

        // fields, operators and the first entries of params are parallel: entry i of each forms
        // one clause and its bound value, so every branch that adds to one must add to the others.
        List<String> fields = new ArrayList<>();
        List<Object> params = new ArrayList<>();
        List<Operator> operators = new ArrayList<>();
        List<Clause> conditionClauses = new ArrayList<>();
        // Field names whose clause gets true as getClause's third argument; the lookup is by name,
        // so it covers every clause on that field.
        List<String> convertToPatternField = new ArrayList<>();
        // Maps a field name to filters joined by OR; because it is a HashMap, groups come out in
        // no fixed order, but each group appends its values to params as its clauses are built, so
        // the values stay aligned.
        Map<String, List<FilterOption>> orFilterOptions = new HashMap<>();

        if (!isStringNullOrEmpty(username)) {
            fields.add("username");
            params.add(username);
            operators.add(Operator.equal);
        }

        if (!isStringNullOrEmpty(dataflowName)) {
            fields.add("dataflowName");
            params.add(dataflowName);
            operators.add(Operator.equal);
        }

        if (!isStringNullOrEmpty(stageLabel)) {
            fields.add("stageLabel");
            params.add(stageLabel);
            operators.add(Operator.equal);
        }

        if (!isStringNullOrEmpty(jobId)) {
            fields.add("jobId");
            params.add(jobId);
            operators.add(Operator.equal);
        }

        if (fromTimestamp > 0) {
            fields.add("timestamp");
            params.add(fromTimestamp);
            operators.add(Operator.greaterEqual);
        }

        // Example: from 1000 and to 2000 give two clauses, timestamp >= 1000 and timestamp <=
        // 2000.
        if (toTimestamp > 0) {
            fields.add("timestamp");
            params.add(toTimestamp);
            operators.add(Operator.lessEqual);
        }

        if (isApproved != null) {
            fields.add("isApproved");
            params.add(isApproved);
            operators.add(Operator.equal);
        } else {
            if (status != null) {
                // One status becomes an equality; several become an OR group under the key
                // "status" with no "data." prefix, e.g. ["NEW","OPEN"] gives status = NEW OR
                // status = OPEN. An empty list adds nothing.
                if (status.size() == 1) {
                    fields.add("status");
                    params.add(status.get(0));
                    operators.add(Operator.equal);
                } else if (status.size() > 1) {
                    orFilterOptions.put("status", new ArrayList<>());

                    for (String st: status) {
                        FilterOption option = new FilterOption();
                        option.setFieldName("status");
                        option.setOperator(Operator.equal);
                        option.setType("string");
                        option.setValue(st);

                        orFilterOptions.get("status").add(option);
                    }
                }
            }
        }

        if (!includeGroupNonExceptions) {
            fields.add("isGroupNonException");
            params.add(false);
            operators.add(Operator.equal);
        }

        // A condition name takes precedence; domain and metric are used only when no condition is
        // given, and they can both apply at once.
        if (!isStringNullOrEmpty(condition)) {
            conditionClauses.add(QueryUtils.getContainsClause("conditions", "name", condition));
        } else {
            if (!isStringNullOrEmpty(domain))
                conditionClauses.add(QueryUtils.getContainsClause("conditions", "domain", domain));
            if (!isStringNullOrEmpty(metric))
                conditionClauses.add(QueryUtils.getContainsClause("conditions", "metric", metric));
        }

        if (filterOptions != null) {
            for(FilterOption filterOption : filterOptions) {
                // Record values live under the "data." prefix, so a filter on "city" targets
                // "data.city".
                String field = "data." + filterOption.getFieldName();

                Operator operator;
                Object convertedValue = filterOption.getValue();

                // OR filters are only grouped here; their operator and value are applied when the
                // group is built below, without the trimming, null and type conversion of the AND
                // branch.
                if(filterOption.getLogicalOperator() == FilterOption.LogicalOperator.or){

                    if(!orFilterOptions.containsKey(field)) {
                        orFilterOptions.put(field, new ArrayList<>());
                    }

                    orFilterOptions.get(field).add(filterOption);
                }else{

                    operator = filterOption.getOperator();
                    operators.add(operator);

                    // A null string value is compared as the empty string.
                    if (convertedValue == null && "string".equals(filterOption.getType()))
                        convertedValue = "";
                    // Only string values with equal, notEqual or endWith are trimmed and marked as
                    // pattern fields, e.g. " abc " is bound as "abc".
                    if (convertedValue instanceof String && (Operator.endWith.equals(operator) || Operator.equal.equals(operator) || Operator.notEqual.equals(operator))) {
                        convertToPatternField.add(field);
                        convertedValue = ((String)convertedValue).trim();
                    }

                    fields.add(field);
                    // Platform date and time values are bound as java.util.Date; a Time becomes
                    // that many milliseconds after the epoch, e.g. 01:00:00 becomes 3600000.
                    if (convertedValue instanceof Date)
                        convertedValue = new java.util.Date(((Date) convertedValue).getTimeInMilliSeconds());
                    else if (convertedValue instanceof DateTime)
                        convertedValue = new java.util.Date(((DateTime) convertedValue).getTimeInMilliSeconds());
                    else if (convertedValue instanceof Time)
                        convertedValue = new java.util.Date(((Time) convertedValue).getMillisOfDay());
                    else if ("bigdecimal".equals(filterOption.getType())) {
                        if (convertedValue != null)
                            convertedValue = new BigDecimal(convertedValue.toString());
                    }

                    // Pattern operators wrap the value in regex wildcards: startWith "ab" gives
                    // "ab.*", endWith gives ".*ab", and contains, notContains and like give
                    // ".*ab.*".
                    if (Operator.startWith.equals(operator))
                        convertedValue = convertedValue + ".*";
                    else if (Operator.endWith.equals(operator))
                        convertedValue = ".*" + convertedValue;
                    else if(Operator.contains.equals(operator) || Operator.notContains.equals(operator) || Operator.like.equals(operator))
                        convertedValue = ".*" + convertedValue + ".*";

                    params.add(convertedValue);
                }
            }
        }

        // No where clause is set when there are no fields, no conditions and no OR groups.
        if (fields.size() > 0 || conditionClauses.size() > 0 || orFilterOptions.size() > 0) {
            List<Clause> clauses = new ArrayList<>();
            // operators.get(i) pairs with fields.get(i) because both lists grow together in every
            // branch above.
            for (int i = 0; i < fields.size(); i++)
                clauses.add(QueryUtils.getClause(fields.get(i), operators.get(i), convertToPatternField.contains(fields.get(i))));

            for (Clause clause : conditionClauses) {
                clauses.add(clause);
            }

            // Each field's grouped filters become one OR clause; notContains filters are combined with AND
            Iterator<Map.Entry<String, List<FilterOption>>> it = orFilterOptions.entrySet().iterator();
            while (it.hasNext()){
                Map.Entry<String, List<FilterOption>> entry = it.next();
                List<FilterOption> filters = entry.getValue();

                String name = entry.getKey();

                List<Clause> orClauses= new ArrayList<>();
                List<Clause> andClauses= new ArrayList<>();
                List<Object> andParams = new ArrayList<>();

                // Values for in and notin are collected by position. Their clause is built after
                // the group's last filter, with the operator of the last in or notin filter.
                String[] stringOptions = new String[filters.size()];
                Operator inOperator = null;

                for (int i = 0; i < filters.size(); i++){

                    Object val = filters.get(i).getValue();
                    Operator operator = filters.get(i).getOperator();

                    if(Operator.startWith.equals(operator))
                        val = val + ".*";
                    else if(Operator.endWith.equals(operator))
                        val = ".*" + val;
                   else if(Operator.contains.equals(operator) || Operator.notContains.equals(operator) || Operator.like.equals(operator))
                        val = ".*" + val + ".*";

                    // The cast requires in and notin values to be Strings, or it throws
                    // ClassCastException; slots of other filters stay null and are dropped when
                    // the clause is built.
                    if(Operator.in.equals(operator) || Operator.notin.equals(operator)){
                        stringOptions[i] = (String) val;
                        inOperator = operator;
                    }else{
                        // notContains filters go to a separate AND list with their own parameters,
                        // so the record must avoid every such value.
                        if(Operator.notContains.equals(operator)) {
                            andClauses.add(QueryUtils.getClause(name, operator, true));
                            andParams.add(val);
                        }else {
                            orClauses.add(QueryUtils.getClause(name, operator, true));
                            // OR values are added to params right away because the group's OR
                            // clause is added before its AND clause.
                            params.add(val);
                        }
                    }
                }
                // The in and notin values are passed into the clause itself and are not added to
                // params.
                if(inOperator != null)
                    orClauses.add(QueryUtils.getInNotInClause(name, inOperator, Arrays.stream(stringOptions).filter(Objects::nonNull).toArray()));

                // The OR clause comes first and the notContains AND clause after it, so the
                // notContains values are bound after the group's OR values.
                if(orClauses.size() > 0){

                    Clause[] ors = new Clause[orClauses.size()];
                    ors = orClauses.toArray(ors);
                    clauses.add(StatementBuilder.or(ors));

                }
                if(andClauses.size() > 0){

                    Clause[] ands = new Clause[andClauses.size()];
                    ands = andClauses.toArray(ands);
                    clauses.add(StatementBuilder.and(ands));
                    params.addAll(andParams);
                }
            }

            Clause[] arr = new Clause[clauses.size()];
            arr = clauses.toArray(arr);
            // All clauses, each OR group included, are ANDed at the top level, and the parameters
            // are added in the same order.
            select.where(StatementBuilder.and(arr));
            params.forEach(select::addParameter);
        }

        if (sortFields != null) {
            for (SortField sortField : sortFields) {
                String fieldname = sortField.getFieldname();
                // The prefix picks the column: "metadata:jobId" sorts on jobId,
                // "Exception.timestamp" on timestamp, and "city" on "data.city"; indexOf(...) == 0
                // tests for a leading prefix.
                if (fieldname.indexOf("metadata:") == 0) {
                    fieldname = fieldname.substring("metadata:".length());
                } else if (fieldname.indexOf("Exception.") == 0) {
                    fieldname = fieldname.substring("Exception.".length());
                } else {
                    fieldname = "data." + fieldname;
                }
                select.orderBy(fieldname, sortField.isAscending());
            }
        }

        // startWith is cast to int, so offsets are limited to the int range.
        if (startWith > 0)
            select.setSkipResults((int) startWith);

        // With a limit, size 50 keeps 50, while size 0, a negative size, or anything at or above
        // MAXIMUM_EXCEPTIONS uses MAXIMUM_EXCEPTIONS; noLimit skips setMaxResults.
        int maxResults = (int) size;
        if (!noLimit) {
            if (maxResults > 0 && maxResults < QueryUtils.MAXIMUM_EXCEPTIONS)
                select.setMaxResults(maxResults);
            else
                select.setMaxResults(QueryUtils.MAXIMUM_EXCEPTIONS);
        }
    }
}
