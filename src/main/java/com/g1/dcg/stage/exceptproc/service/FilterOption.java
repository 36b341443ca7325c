/*
 * Holds one filter condition: a field name, a comparison operator, a value, an optional type name,
 * and whether it joins other filters by AND or OR. Values may arrive as text. When a type is set,
 * getValue parses date, datetime and time strings into platform values and normalises bigdecimal
 * strings before ExceptionSelection binds them into a query.
 */
package com.g1.dcg.stage.exceptproc.service;

import com.pb.spectrum.api.datetime.Date;
import com.pb.spectrum.api.datetime.DateTime;
import com.pb.spectrum.api.datetime.Time;

import java.io.Serializable;
import java.math.BigDecimal;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class FilterOption implements Serializable {
    public enum Operator {
        equal, notEqual, greater, greaterEqual, less, lessEqual, like, isNotNull, isNull, startWith, endWith, contains, notContains, in, notin
    }

    public enum LogicalOperator {
        and, or
    }

    /**
     * A datetime string needs a literal T between the date and the time and no zone or fraction; a
     * time string uses 24-hour hours.
     */
    private static final String DATETIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String TIME_PATTERN = "HH:mm:ss";

    private LogicalOperator logicalOperator;

    private String fieldName;

    private String type;

    private Operator operator;

    private Object value;

    public LogicalOperator getLogicalOperator() {
        return logicalOperator;
    }

    public void setLogicalOperator(LogicalOperator logicalOperator) {
        this.logicalOperator = logicalOperator;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Operator getOperator() {
        return operator;
    }

    public void setOperator(Operator operator) {
        this.operator = operator;
    }

    public Object getValue() {
        // With no type the raw value is returned; otherwise conversion runs on each call.
        return type == null ? value : getConvertedValue();
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * Conversion overwrites the stored value, so later calls see a non-String and return it
     * unchanged; unknown types and non-String values pass through. A malformed string makes the
     * Joda parser throw IllegalArgumentException.
     */
    private Object getConvertedValue() {
        if (value instanceof String) {
            String stringValue = (String)value;
            DateTimeFormatter df;
            switch (type) {
                case "date":
                    df = DateTimeFormat.forPattern(DATE_PATTERN);
                    LocalDate date = df.parseLocalDate(stringValue);
                    // The month is passed 1-based, as Joda returns it.
                    value = new Date(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth());
                    break;
                case "datetime":
                    df = DateTimeFormat.forPattern(DATETIME_PATTERN);
                    LocalDateTime dateTime = df.parseLocalDateTime(stringValue);
                    value = new DateTime(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth(), dateTime.getHourOfDay(), dateTime.getMinuteOfHour(), dateTime.getSecondOfMinute());
                    break;
                case "time":
                    df = DateTimeFormat.forPattern(TIME_PATTERN);
                    LocalTime time = df.parseLocalTime(stringValue);
                    value = new Time(time.getHourOfDay(), time.getMinuteOfHour(), time.getSecondOfMinute());
                    break;
                case "bigdecimal":
                    // bigdecimal stays text but in plain form, e.g. "1E+3" becomes "1000";
                    // ExceptionSelection turns it into a BigDecimal for AND filters.
                    value = new BigDecimal(stringValue).toPlainString();
                    break;
            }
        }
        return value;
    }
}
