/*
 * Stand-in for the platform API, which no registry serves.
 */
package com.pb.spectrum.api.datetime;

import java.io.Serializable;
import java.time.LocalTime;

/**
 * A time of day, to the second.
 */
public class Time implements Serializable {

    private final LocalTime time;

    public Time(int hour, int minute, int second) {
        time = LocalTime.of(hour, minute, second);
    }

    /**
     * @return the milliseconds since midnight
     */
    public int getMillisOfDay() {
        return (int) (time.toNanoOfDay() / 1000000L);
    }
}
