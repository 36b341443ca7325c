/*
 * Stand-in for the platform API, which no registry serves.
 */
package com.pb.spectrum.api.datetime;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.ZoneOffset;

/**
 * A calendar day.
 */
public class Date implements Serializable {

    private final LocalDate date;

    /**
     * @param month 1 to 12
     */
    public Date(int year, int month, int day) {
        date = LocalDate.of(year, month, day);
    }

    /**
     * @return the day's midnight UTC in epoch milliseconds
     */
    public long getTimeInMilliSeconds() {
        return date.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
    }
}
