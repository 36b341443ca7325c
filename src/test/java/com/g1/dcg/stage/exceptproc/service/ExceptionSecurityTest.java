/*
 * Exercises ExceptionSecurity's permission answers at type, dataflow and stage level over a
 * ProductSecurityManager for ann, together with its enable and disable switch and approval type
 * registration.
 */
package com.g1.dcg.stage.exceptproc.service;

import static com.g1.dcg.stage.exceptproc.service.ExceptionSecurity.EXCEPTIONS_SECURITY_TYPE;
import static com.pb.spectrum.api.security.ProductSecurityPermission.DELETE;
import static com.pb.spectrum.api.security.ProductSecurityPermission.READ;
import static com.pb.spectrum.api.security.ProductSecurityPermission.WRITE;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pb.spectrum.api.security.ProductSecurityException;
import com.pb.spectrum.api.security.ProductSecurityManager;

import org.junit.jupiter.api.Test;

class ExceptionSecurityTest {

    /**
     * JUnit 5 makes a new test instance for each test by default, so each test starts with a fresh
     * manager and security.
     */
    private final ProductSecurityManager manager = new ProductSecurityManager("ann");
    private final ExceptionSecurity security = new ExceptionSecurity(manager);

    @Test
    void answersFromGrantsAtTypeDataflowAndStageLevel() {
        security.registerSecurityType();
        // The null entity puts READ on the whole type, and both dataflow and stage checks inherit
        // it.
        manager.grant(EXCEPTIONS_SECURITY_TYPE, null, READ);
        security.createEntity("df");
        security.createEntity("df", "s1");
        // Grants name entities as Dataflow[df] and DataflowStage[df].[s1], the forms that
        // createEntity is expected to register.
        manager.grant(EXCEPTIONS_SECURITY_TYPE, "Dataflow[df]", WRITE);
        manager.grant(EXCEPTIONS_SECURITY_TYPE, "DataflowStage[df].[s1]", DELETE);

        assertTrue(security.hasRead());
        // At type level only READ was granted, so checkWrite throws SecurityException.
        assertFalse(security.hasWrite() || security.hasDelete());
        assertThrows(SecurityException.class, security::checkWrite);
        assertTrue(security.hasRead("df") && security.hasWrite("df"));
        security.checkWrite("df");
        // DELETE granted on the stage does not flow up to its dataflow.
        assertThrows(SecurityException.class, () -> security.checkDelete("df"));
        // The stage has READ from the type, WRITE from its dataflow and DELETE of its own.
        assertTrue(security.hasRead("df", "s1") && security.hasWrite("df", "s1") && security.hasDelete("df", "s1"));
        security.checkDelete("df", "s1");
        // A dataflow never created answers false, even though READ was granted on the type.
        assertFalse(security.hasRead("other"));
        assertThrows(SecurityException.class, () -> security.checkRead("other", "s1"));

        // Deleting the stage entity drops every permission it had, inherited ones included.
        security.deleteEntity("df", "s1");
        assertFalse(security.hasRead("df", "s1") || security.hasDelete("df", "s1"));
    }

    @Test
    void disabledSecurityNeitherCreatesNorDeletes() {
        security.registerSecurityType();
        manager.grant(EXCEPTIONS_SECURITY_TYPE, null, READ);
        security.createEntity("df");
        // While security is disabled, createEntity and deleteEntity change nothing, so df2 is
        // missing and df remains.
        security.disable();
        security.createEntity("df2");
        security.deleteEntity("df");
        assertFalse(security.hasRead("df2"));
        assertTrue(security.hasRead("df"));
        // Once security is enabled again, the same calls take effect.
        security.enable();
        security.createEntity("df2");
        security.deleteEntity("df");
        assertTrue(security.hasRead("df2"));
        assertFalse(security.hasRead("df"));
    }

    @Test
    void approvalTypes() throws Exception {
        security.registerApprovalType("Review");
        security.unregisterApprovalType("Review");
        // Unregistering an approval type that is no longer registered throws
        // ProductSecurityException.
        assertThrows(ProductSecurityException.class, () -> security.unregisterApprovalType("Review"));
    }
}
