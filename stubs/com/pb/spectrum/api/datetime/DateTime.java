/*
 * Stand-in for the platform API, which no registry serves.
 */
package com.pb.spectrum.api.datetime;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.time.ZoneOffset;

/**
 * A day and a time of day, to the second.
 */
public class DateTime implements Serializable {

    private final LocalDateTime dateTime;

    /**
     * @param month 1 to 12
     */
    public DateTime(int year, int month, int day, int hour, int minute, int second) {
        dateTime = LocalDateTime.of(year, month, day, hour, minute, second);
    }

    /**
     * @return the moment, read as UTC, in epoch milliseconds
     */
    public long getTimeInMilliSeconds() {
        return dateTime.toInstant(ZoneOffset.UTC).toEpochMilli();
    }
}
