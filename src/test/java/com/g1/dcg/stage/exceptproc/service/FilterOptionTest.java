/*
 * Checks how FilterOption turns value text into a typed value according to its type name.
 */
package com.g1.dcg.stage.exceptproc.service;

import static com.g1.dcg.stage.exceptproc.service.QuerySettingsTest.option;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.g1.dcg.stage.exceptproc.service.FilterOption.Operator;
import com.pb.spectrum.api.datetime.Date;
import com.pb.spectrum.api.datetime.DateTime;
import com.pb.spectrum.api.datetime.Time;

import org.junit.jupiter.api.Test;

class FilterOptionTest {

    @Test
    void convertsTypedTexts() {
        // 1577923200000 ms is 2020-01-02 at midnight UTC, so the date is read as UTC.
        assertEquals(1577923200000L,
                ((Date) option("born", "date", Operator.equal, "2020-01-02").getValue()).getTimeInMilliSeconds());
        // It is 11045000 ms after that midnight, which is 3 h 4 min 5 s, again in UTC.
        assertEquals(1577934245000L, ((DateTime) option("seen", "datetime", Operator.equal, "2020-01-02T03:04:05")
                .getValue()).getTimeInMilliSeconds());
        // 3723000 = 1×3600000 + 2×60000 + 3000 ms into the day.
        assertEquals(3723000, ((Time) option("at", "time", Operator.equal, "01:02:03").getValue()).getMillisOfDay());
        // bigdecimal text comes back as its plain form, so 1E+3 becomes 1000, while a null type
        // leaves the text unchanged.
        assertEquals("1000", option("amount", "bigdecimal", Operator.equal, "1E+3").getValue());
        assertEquals("1E+3", option("amount", null, Operator.equal, "1E+3").getValue());
    }

    @Test
    void textThatFitsNoPatternThrows() {
        // 02/01/2020 does not fit the pattern that 2020-01-02 fits, so IllegalArgumentException is
        // thrown.
        assertThrows(IllegalArgumentException.class, () -> option("born", "date", Operator.equal, "02/01/2020").getValue());
    }
}
