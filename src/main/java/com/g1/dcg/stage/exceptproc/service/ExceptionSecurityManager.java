/*
 * Contract for a component that supplies the ExceptionSecurity helper, current user names, the
 * list of user accounts, a start step and a settable security manager.
 */
package com.g1.dcg.stage.exceptproc.service;

import com.pb.spectrum.api.security.AccountInfo;
import com.pb.spectrum.api.security.ProductSecurityManager;

import java.util.Collection;

public interface ExceptionSecurityManager {

    String getUserName();

    ExceptionSecurity getExceptionSecurity();

    void start();

    Collection<AccountInfo> listUsers();

    String getCurrentLoggedInUsername();

    void setProductSecurityManager(ProductSecurityManager productSecurityManager);
}
