/*
 * Checks QuerySettings.buildExceptionSelect against a security manager whose user ann holds only
 * type-level READ. It covers how query fields, filter options, sort fields and paging become the
 * statement and its parameters. It also covers when a username = ? clause restricts results to the
 * current user.
 */
package com.g1.dcg.stage.exceptproc.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.g1.dcg.stage.exceptproc.service.FilterOption.Operator;
import com.pb.spectrum.api.persistence.query.Select;
import com.pb.spectrum.api.security.ProductSecurityManager;
import com.pb.spectrum.api.security.ProductSecurityPermission;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.jupiter.api.Test;

class QuerySettingsTest {

    private final ProductSecurityManager manager = new ProductSecurityManager("ann");
    private final ExceptionSecurityManagerImpl securityManager = new ExceptionSecurityManagerImpl();

    /**
     * setProductSecurityManager has to come before start, since start builds the ExceptionSecurity
     * over that manager.
     */
    QuerySettingsTest() {
        manager.grant(ExceptionSecurity.EXCEPTIONS_SECURITY_TYPE, null, ProductSecurityPermission.READ);
        securityManager.setProductSecurityManager(manager);
        securityManager.start();
    }

    /**
     * Package-private and static so that ExceptionSelectionTest and FilterOptionTest can import
     * it. Unlike the example's helper, it takes any Object as the value.
     */
    static FilterOption option(String fieldName, String type, Operator operator, Object value) {
        FilterOption option = new FilterOption();
        option.setFieldName(fieldName);
        option.setType(type);
        option.setOperator(operator);
        option.setValue(value);
        return option;
    }

    private Select build(QuerySettings settings, boolean checkSecurity) {
        return settings.buildExceptionSelect(checkSecurity, new Select(), securityManager.getExceptionSecurity(),
                securityManager);
    }

    @Test
    void buildsSelectFromSettings() {
        QuerySettings settings = new QuerySettings();
        // jobId becomes jobId = ? bound to j1, while domain is written inline as conditions.domain
        // CONTAINS 'Name' after all the other clauses.
        settings.setQueryFields(Arrays.asList(option("jobId", null, Operator.equal, "j1"),
                option("domain", null, Operator.equal, "Name")));
        // " Oslo " binds Oslo, a null string value binds "", and bigdecimal 1E+3 binds BigDecimal
        // 1000 against an untrimmed data.amount.
        settings.setFilterOptions(Arrays.asList(option("city", "string", Operator.equal, " Oslo "),
                option("born", "date", Operator.greaterEqual, "2020-01-02"),
                option("nick", "string", Operator.equal, null),
                option("amount", "bigdecimal", Operator.less, "1E+3")));
        // Exception.Comment maps to comment here, Exception.Username stays as it is, and city
        // becomes data.city.
        settings.setSortFields(Arrays.asList(new SortField("metadata:timestamp", true),
                new SortField("Exception.Comment", false), new SortField("Exception.Username", true),
                new SortField("city", true)));
        // With no size set, SKIP 10 comes with the default LIMIT 5000.
        settings.setStartWith(10);

        Select select = build(settings, true);
        // With security checked and no mask set, READ alone is not enough, so username = ? bound
        // to ann comes after the filters and before the domain clause.
        assertEquals("SELECT WHERE (jobId = ? AND trim(data.city) = ? AND data.born >= ? AND trim(data.nick) = ?"
                + " AND data.amount < ? AND username = ? AND conditions.domain CONTAINS 'Name')"
                + " ORDER BY timestamp ASC, comment DESC, Exception.Username ASC, data.city ASC SKIP 10 LIMIT 5000",
                select.toString());
        assertEquals(Arrays.asList("j1", "Oslo", new Date(1577923200000L), "", new BigDecimal("1000"), "ann"),
                select.getParameters());
    }

    @Test
    void restrictsToCurrentUserOnlyWhereTheMaskAsksForWhatTheUserLacks() {
        QuerySettings settings = new QuerySettings();
        settings.setSize(20);
        // With security not checked, no user clause is added, whatever the permissions.
        assertEquals("SELECT LIMIT 20", build(settings, false).toString());

        settings.setPermissionsMask(ProductSecurityPermission.READ.getMask());
        // A READ mask asks only for what ann holds, so no restriction is added.
        assertEquals("SELECT LIMIT 20", build(settings, true).toString());

        settings.setPermissionsMask(ProductSecurityPermission.DELETE.getMask());
        Select select = build(settings, true);
        // A DELETE mask asks for a permission ann lacks, so results are limited to her own
        // exceptions.
        assertEquals("SELECT WHERE (username = ?) LIMIT 20", select.toString());
        assertEquals(Collections.singletonList("ann"), select.getParameters());

        manager.grant(ExceptionSecurity.EXCEPTIONS_SECURITY_TYPE, null, ProductSecurityPermission.DELETE);
        // A grant made on the manager after start is seen by the next build, so DELETE now lifts
        // the restriction.
        assertEquals("SELECT LIMIT 20", build(settings, true).toString());
    }
}
