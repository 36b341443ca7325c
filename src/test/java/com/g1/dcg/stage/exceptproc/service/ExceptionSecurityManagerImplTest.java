/*
 * Checks that ExceptionSecurityManagerImpl, once its product manager is set and started, answers
 * permission, user name and user list questions from that product manager.
 */
package com.g1.dcg.stage.exceptproc.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pb.spectrum.api.security.AccountInfo;
import com.pb.spectrum.api.security.ProductSecurityManager;
import com.pb.spectrum.api.security.ProductSecurityPermission;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class ExceptionSecurityManagerImplTest {

    @Test
    void answersFromTheProductSecurityManagerAfterStart() {
        ProductSecurityManager manager = new ProductSecurityManager("ann");
        // The account added here is listed after the current user's account.
        manager.addAccount(new AccountInfo("bob"));
        // WRITE granted on the type with no entity makes hasWrite true at type level.
        manager.grant(ExceptionSecurity.EXCEPTIONS_SECURITY_TYPE, null, ProductSecurityPermission.WRITE);
        ExceptionSecurityManagerImpl securityManager = new ExceptionSecurityManagerImpl();
        securityManager.setProductSecurityManager(manager);
        securityManager.start();

        assertTrue(securityManager.getExceptionSecurity().hasWrite());
        assertEquals("ann", securityManager.getUserName());
        assertEquals("ann", securityManager.getCurrentLoggedInUsername());
        // listUsers keeps the product manager's order: ann, then the added bob.
        assertEquals(Arrays.asList("ann", "bob"), securityManager.listUsers().stream()
                .map(AccountInfo::getUserName).collect(Collectors.toList()));
    }
}
