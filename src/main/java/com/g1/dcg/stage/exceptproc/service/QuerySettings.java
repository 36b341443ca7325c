/*
 * Holds the paging, sorting, filter and permission settings for an exception search and turns them
 * into a persistence Select. Callers set the lists and numbers through the setters, then call
 * buildExceptionSelect. That method builds one AND-ed where clause from three sources: the query
 * fields, the filter options (as fields under "data."), and, when security is checked, a username
 * match. It then adds one bound parameter per bind marker, the sort order, the skip count and the
 * result limit. The clause text comes from QueryUtils.
 */
package com.g1.dcg.stage.exceptproc.service;

import com.g1.dcg.stage.exceptproc.service.FilterOption.Operator;
import com.pb.spectrum.api.datetime.Date;
import com.pb.spectrum.api.datetime.DateTime;
import com.pb.spectrum.api.datetime.Time;
import com.pb.spectrum.api.persistence.query.Clause;
import com.pb.spectrum.api.persistence.query.Select;
import com.pb.spectrum.api.persistence.query.StatementBuilder;
import com.pb.spectrum.api.security.ProductSecurityPermission;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class QuerySettings implements Serializable {
    /**
     * Default permissions mask for new instances; setPermissionsMask can replace it.
     */
    public static int PERMISSIONS_WRITE = 2;   

    private List<FilterOption> queryFields;
    private List<FilterOption> filterOptions;
    private List<SortField> sortFields;
    private long startWith;
    private long size;
    private int permissionsMask = PERMISSIONS_WRITE;

    private boolean includeExceptionsInSameGroup;
    private boolean includeGroupedNonExceptionsInSameGroup;

    public List<FilterOption> getQueryFields() {
        return queryFields;
    }

    public void setQueryFields(List<FilterOption> queryFields) {
        this.queryFields = queryFields;
    }

    public List<FilterOption> getFilterOptions() {
        return filterOptions;
    }

    public void setFilterOptions(List<FilterOption> filterOptions) {
        this.filterOptions = filterOptions;
    }

    public List<SortField> getSortFields() {
        return sortFields;
    }

    public void setSortFields(List<SortField> sortFields) {
        this.sortFields = sortFields;
    }

    public long getStartWith() {
        return startWith;
    }

    public void setStartWith(long startWith) {
        this.startWith = startWith;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getPermissionsMask() {
        return permissionsMask;
    }

    /**
     * Zero or negative masks are ignored, so the mask keeps its previous value, which is 2 for a
     * new instance.
     */
    public void setPermissionsMask(int permissionsMask) {
        if (permissionsMask > 0) {
            this.permissionsMask = permissionsMask;
        }
    }

    public boolean getIncludeExceptionsInSameGroup() {
        return includeExceptionsInSameGroup;
    }

    public void setIncludeExceptionsInSameGroup(boolean includeExceptionsInSameGroup) {
        this.includeExceptionsInSameGroup = includeExceptionsInSameGroup;
    }

    public boolean getIncludeGroupedNonExceptionsInSameGroup() {
        return includeGroupedNonExceptionsInSameGroup;
    }

    public void setIncludeGroupedNonExceptionsInSameGroup(boolean includeGroupedNonExceptionsInSameGroup) {
        this.includeGroupedNonExceptionsInSameGroup = includeGroupedNonExceptionsInSameGroup;
    }

    /**
     * Fills and returns the given select. Keys, operators and values are kept in three parallel
     * lists so that index i of each describes the same clause and its parameter. Domain and metric
     * query fields become contains clauses with a literal value, so they take no parameter.
     */
    public Select buildExceptionSelect(boolean checkSecurity, Select select, ExceptionSecurity exceptionSecurity, ExceptionSecurityManager securityManager) {
        List<String> keys = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        List<Operator> operators = new ArrayList<>();
        List<Clause> conditionClauses = new ArrayList<>();
        List<String> trimKeyValues = new ArrayList<>();

        if (queryFields != null) {
            for (FilterOption entry : queryFields) {
                if (!("domain".equals(entry.getFieldName()) || "metric".equals(entry.getFieldName()))) {
                    keys.add(entry.getFieldName());
                    values.add(entry.getValue());
                    operators.add(entry.getOperator());
                } else {
                    conditionClauses.add(QueryUtils.getContainsClause("conditions", entry.getFieldName(), entry.getValue()));
                }
            }
        }

        if (filterOptions != null) {
            for (FilterOption entry : filterOptions) {
                Operator operator = entry.getOperator();
                operators.add(operator);
                // Filter fields live under the "data." prefix, for example "city" becomes
                // "data.city".
                String key = "data." + entry.getFieldName();
                Object value = entry.getValue();
                // A null value on a string-typed filter is bound as an empty string instead of
                // null.
                if (value == null && "string".equals(entry.getType())) {
                    value = "";
                }

                // Equality on a string trims the bound value, for example " abc " becomes "abc".
                // The key is recorded so getClause also trims the stored field before comparing.
                if (value instanceof String && Operator.equal.equals(operator)) {
                    trimKeyValues.add(key);
                    value = ((String) value).trim();
                }

                keys.add(key);
                // Spectrum date, datetime and time values are bound as java.util.Date. A Time is
                // built from its milliseconds of day, so it falls on the epoch date.
                if (value instanceof Date) {
                    value = new java.util.Date(((Date) value).getTimeInMilliSeconds());
                } else if (value instanceof DateTime) {
                    value = new java.util.Date(((DateTime) value).getTimeInMilliSeconds());
                } else if (value instanceof Time) {
                    value = new java.util.Date(((Time) value).getMillisOfDay());
                } else if ("bigdecimal".equals(entry.getType()) && value != null) {
                    value = new BigDecimal(value.toString());
                }
                values.add(value);
            }
        }

        // The username clause is added only when checkSecurity is true and the caller lacks a
        // permission that the mask asks for.
        boolean filterByCurrentUser = (checkSecurity && filterByCurrentUser(exceptionSecurity));
        if (filterByCurrentUser) {
            keys.add("username");
            values.add(getUserName(securityManager));
            operators.add(Operator.equal);
        }

        if ((keys.size() > 0) || (conditionClauses.size() > 0)) {
            Clause[] clauses = new Clause[keys.size() + conditionClauses.size()];
            int i;
            // Any entry with a key in trimKeyValues is built as a trimmed comparison, even if
            // another entry with the same key was not trimmed.
            for (i = 0; i < keys.size(); i++) {
                clauses[i] = QueryUtils.getClause(keys.get(i), operators.get(i), trimKeyValues.contains(keys.get(i)));
            }

            // The contains clauses go after the keyed clauses, so the bind markers still line up
            // with values by index.
            for (Clause clause : conditionClauses) {
                clauses[i] = clause;
                i++;
            }
            // Parameters are added in key order, which matches the order of the bind markers in
            // the clauses.
            select.where(StatementBuilder.and(clauses));
            for (Object value : values) {
                select.addParameter(value);
            }
        }

        if (this.sortFields != null) {
            for (SortField sortField : this.sortFields) {
                String fieldname = sortField.getFieldname();
                // A "metadata:" prefix is removed (9 characters), so "metadata:jobId" sorts on
                // "jobId".
                if (fieldname.indexOf("metadata:") == 0) {
                    fieldname = fieldname.substring(9);
                } else if (fieldname.indexOf("Exception.") == 0) {
                    // Exception.* names not listed here are passed to orderBy unchanged, still
                    // with their prefix.
                    switch (fieldname) {
                        case "Exception.ExceptionId":
                            fieldname = "exceptionId";
                            break;
                        case "Exception.LastModifiedBy":
                            fieldname = "lastModifiedBy";
                            break;
                        case "Exception.LastModifiedMilliseconds":
                            fieldname = "lastModified";
                            break;
                        case "Exception.Comment":
                            fieldname = "comment";
                            break;
                    }
                } else {
                    fieldname = "data." + fieldname;
                }

                select.orderBy(fieldname, sortField.isAscending());
            }
        }

        if (this.startWith > 0) {
            select.setSkipResults((int) this.startWith);
        }

        // A size of zero or less falls back to QueryUtils.MAXIMUM_EXCEPTIONS (5000).
        int maxRecords = (int) this.getSize();
        if (maxRecords > 0) {
            select.setMaxResults(maxRecords);
        } else {
            select.setMaxResults(QueryUtils.MAXIMUM_EXCEPTIONS);
        }

        return select;
    }

    /**
     * True when the mask asks for WRITE and the user lacks write, or the mask asks for DELETE and
     * the user lacks delete. Each check uses a bitwise AND with that permission's mask.
     */
    private boolean filterByCurrentUser(ExceptionSecurity exceptionSecurity) {
        return (((getPermissionsMask() & ProductSecurityPermission.WRITE.getMask()) > 0) && !exceptionSecurity.hasWrite()) || (((getPermissionsMask() & ProductSecurityPermission.DELETE.getMask()) > 0) && !exceptionSecurity.hasDelete());
    }

    private String getUserName(ExceptionSecurityManager securityManager) {
        return securityManager.getUserName();
    }
}
