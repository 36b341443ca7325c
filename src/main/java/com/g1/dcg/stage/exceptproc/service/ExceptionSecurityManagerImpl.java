package com.g1.dcg.stage.exceptproc.service;

import com.pb.spectrum.api.security.AccountInfo;
import com.pb.spectrum.api.security.ProductSecurityManager;

import java.util.Collection;

/**
 * The security manager that the host sets up and starts: it answers from the platform's
 * ProductSecurityManager.
 */
public class ExceptionSecurityManagerImpl implements ExceptionSecurityManager {

    private ProductSecurityManager productSecurityManager;
    private ExceptionSecurity exceptionSecurity;

    @Override
    public void setProductSecurityManager(ProductSecurityManager productSecurityManager) {
        this.productSecurityManager = productSecurityManager;
    }

    /**
     * Creates the ExceptionSecurity over the ProductSecurityManager and registers the exceptions
     * security type.
     */
    @Override
    public void start() {
        exceptionSecurity = new ExceptionSecurity(productSecurityManager);
        exceptionSecurity.registerSecurityType();
    }

    @Override
    public ExceptionSecurity getExceptionSecurity() {
        return exceptionSecurity;
    }

    @Override
    public String getUserName() {
        return productSecurityManager.getUserName();
    }

    @Override
    public String getCurrentLoggedInUsername() {
        return productSecurityManager.getUserName();
    }

    @Override
    public Collection<AccountInfo> listUsers() {
        return productSecurityManager.listAccounts();
    }
}
