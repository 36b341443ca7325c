/*
 * Checks the statement text and parameters that ExceptionSelection.buildSelect writes into a fresh
 * Select. Plain fields become = ? or timestamp range clauses with parameters. Condition, domain
 * and metric are written inline as CONTAINS clauses. Filter options are trimmed or turned into
 * LIKE patterns or typed values, and options joined by or are grouped in parentheses. The last
 * tests cover sorting, SKIP and LIMIT, the fallback limit and the two count-selection predicates.
 */
package com.g1.dcg.stage.exceptproc.service;

import static com.g1.dcg.stage.exceptproc.service.QuerySettingsTest.option;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.g1.dcg.stage.exceptproc.service.FilterOption.LogicalOperator;
import com.g1.dcg.stage.exceptproc.service.FilterOption.Operator;
import com.pb.spectrum.api.persistence.query.Select;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

class ExceptionSelectionTest {

    /**
     * Also compares getParameters, because values bound to ? never appear in the statement text.
     */
    private static void assertSelect(ExceptionSelection selection, boolean includeGroupNonExceptions,
            boolean noLimit, String statement, List<Object> parameters) {
        Select select = new Select();
        selection.buildSelect(select, includeGroupNonExceptions, noLimit);
        assertEquals(statement, select.toString());
        assertEquals(parameters, select.getParameters());
    }

    /**
     * All OR options use the string type, so their values take the trimmed and LIKE forms.
     */
    private static FilterOption orOption(String fieldName, Operator operator, String value) {
        FilterOption option = option(fieldName, "string", operator, value);
        option.setLogicalOperator(LogicalOperator.or);
        return option;
    }

    @Test
    void buildsPlainFieldsConditionAndFilterOptions() {
        ExceptionSelection selection = new ExceptionSelection();
        selection.username = "ann";
        selection.dataflowName = "df";
        selection.stageLabel = "s1";
        selection.jobId = "j1";
        // The timestamps bind as the Long values 100L and 200L, for timestamp >= ? and timestamp
        // <= ?.
        selection.fromTimestamp = 100;
        selection.toTimestamp = 200;
        selection.isApproved = true;
        // A single status gives a plain status = ? clause, while several statuses turn into a
        // trimmed OR group.
        selection.status = Collections.singletonList("pending");
        selection.condition = "c1";
        // While condition is set, domain adds no clause: only conditions.name CONTAINS 'c1'
        // appears, and it comes last.
        selection.domain = "d1";
        // startWith ab binds ab.*, contains binds .*ab.*, " 12 " is trimmed to 12, and the date
        // field is left untrimmed and binds Date(1577923200000L).
        selection.filterOptions = Arrays.asList(option("city", "string", Operator.startWith, "ab"),
                option("nick", "string", Operator.contains, "ab"), option("zip", "string", Operator.equal, " 12 "),
                option("born", "date", Operator.greaterEqual, "2020-01-02"));
        // includeGroupNonExceptions false adds isGroupNonException = ? bound to false, and the
        // default limit is 5000.
        assertSelect(selection, false, false, "SELECT WHERE (username = ? AND dataflowName = ? AND stageLabel = ?"
                + " AND jobId = ? AND timestamp >= ? AND timestamp <= ? AND isApproved = ? AND isGroupNonException = ?"
                + " AND trim(data.city) LIKE ? AND trim(data.nick) LIKE ? AND trim(data.zip) = ? AND data.born >= ?"
                + " AND conditions.name CONTAINS 'c1') LIMIT 5000",
                Arrays.asList("ann", "df", "s1", "j1", 100L, 200L, true, false, "ab.*", ".*ab.*", "12",
                        new Date(1577923200000L)));
    }

    @Test
    void statusDomainMetricAndOrGroups() {
        ExceptionSelection selection = new ExceptionSelection();
        selection.status = Collections.singletonList("pending");
        selection.domain = "d1";
        selection.metric = "m1";
        // With no condition set, domain and metric both appear as inline CONTAINS clauses that
        // bind no parameters.
        assertSelect(selection, true, false, "SELECT WHERE (status = ? AND conditions.domain CONTAINS 'd1'"
                + " AND conditions.metric CONTAINS 'm1') LIMIT 5000", Collections.singletonList("pending"));

        selection = new ExceptionSelection();
        selection.dataflowName = "df";
        // Two in options on the same field, joined by or, merge into a single IN list with quoted
        // inline values.
        selection.filterOptions = Arrays.asList(orOption("city", Operator.in, "a"), orOption("city", Operator.in, "b"));
        assertSelect(selection, true, false, "SELECT WHERE (dataflowName = ? AND (data.city IN ('a', 'b'))) LIMIT 5000",
                Collections.singletonList("df"));
    }

    @Test
    void orGroupsAloneMakeTheWhereClause() {
        ExceptionSelection selection = new ExceptionSelection();
        selection.status = Arrays.asList("pending", "edited");
        // When the OR group is the only clause, it sits alone inside the WHERE parentheses.
        assertSelect(selection, true, false, "SELECT WHERE ((trim(status) = ? OR trim(status) = ?)) LIMIT 5000",
                Arrays.asList("pending", "edited"));

        // An empty status list adds nothing, so no WHERE is written at all.
        selection.status = Collections.emptyList();
        assertSelect(selection, true, false, "SELECT LIMIT 5000", Collections.emptyList());
    }

    @Test
    void mixedOrGroupsKeepEveryClause() {
        ExceptionSelection selection = new ExceptionSelection();
        selection.dataflowName = "df";
        // notContains is moved out of the OR group into an AND group of its own, placed after it,
        // so .*x.* binds last.
        selection.filterOptions = Arrays.asList(orOption("city", Operator.notContains, "x"),
                orOption("city", Operator.contains, "ab"), orOption("city", Operator.endWith, "z"));
        assertSelect(selection, true, false, "SELECT WHERE (dataflowName = ? AND (trim(data.city) LIKE ?"
                + " OR trim(data.city) LIKE ?) AND (trim(data.city) NOT LIKE ?)) LIMIT 5000",
                Arrays.asList("df", ".*ab.*", ".*z", ".*x.*"));

        // Inside a mixed OR group the LIKE clause comes first and the IN list follows it, so only
        // .*ab.* is bound.
        selection.filterOptions = Arrays.asList(orOption("city", Operator.in, "a"),
                orOption("city", Operator.contains, "ab"));
        assertSelect(selection, true, false, "SELECT WHERE (dataflowName = ? AND (trim(data.city) LIKE ?"
                + " OR data.city IN ('a'))) LIMIT 5000", Arrays.asList("df", ".*ab.*"));
    }

    @Test
    void sortSkipSizeAndLimit() {
        ExceptionSelection selection = new ExceptionSelection();
        // metadata:timestamp maps to timestamp, Exception.Comment to Comment, and a plain name
        // like city to data.city.
        selection.addSortField(new SortField("metadata:timestamp", true));
        selection.addSortField(new SortField("Exception.Comment", false));
        selection.addSortField(new SortField("city", true));
        selection.startWith = 5;
        selection.size = 10;
        // startWith 5 gives SKIP 5 and size 10 gives LIMIT 10.
        assertSelect(selection, true, false,
                "SELECT ORDER BY timestamp ASC, Comment DESC, data.city ASC SKIP 5 LIMIT 10", Collections.emptyList());

        selection = new ExceptionSelection();
        // A size above QueryUtils.MAXIMUM_EXCEPTIONS falls back to LIMIT 5000, and noLimit true
        // drops LIMIT altogether.
        selection.size = QueryUtils.MAXIMUM_EXCEPTIONS + 1;
        assertSelect(selection, true, false, "SELECT LIMIT 5000", Collections.emptyList());
        assertSelect(selection, true, true, "SELECT", Collections.emptyList());
    }

    @Test
    void countSelections() {
        ExceptionSelection selection = new ExceptionSelection();
        selection.username = "ann";
        selection.stageLabel = "s1";
        // username plus stageLabel makes a user job count selection, but not a job count
        // selection.
        assertTrue(selection.isUserJobCountSelection());
        assertFalse(selection.isJobCountSelection());
        selection.stageLabel = null;
        selection.domain = "d1";
        assertFalse(selection.isUserJobCountSelection());
        // Without a stage label and with domain set, it becomes a job count selection instead, and
        // adding a status list ends that.
        assertTrue(selection.isJobCountSelection());
        selection.status = Collections.singletonList("pending");
        assertFalse(selection.isJobCountSelection());
    }
}
