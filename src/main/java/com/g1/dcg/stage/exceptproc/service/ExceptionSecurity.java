/*
 * Wraps a ProductSecurityManager to register the exceptions entity type, check or ask for read,
 * write and delete permissions, and create or delete controlled entities. Permissions apply at
 * three scopes: a null entity id for the type as a whole, "Dataflow[name]" for a dataflow, and
 * "DataflowStage[dataflow].[stage]" for a stage. check methods delegate to checkPermission, while
 * has methods return the boolean from hasPermission. The enabled flag gates only entity creation
 * and deletion; permission checks and queries always reach the manager.
 */
package com.g1.dcg.stage.exceptproc.service;

import com.pb.spectrum.api.security.ProductSecurityException;
import com.pb.spectrum.api.security.ProductSecurityManager;
import com.pb.spectrum.api.security.ProductSecurityPermission;

public class ExceptionSecurity {

    public static final String EXCEPTIONS_SECURITY = "Business Steward Module.";
    public static final String EXCEPTIONS = "Exceptions";
    /**
     * Built by concatenation, so the full type is the prefix ending in a period followed directly
     * by "Exceptions"; every permission check uses this exact string.
     */
    public static final String EXCEPTIONS_SECURITY_TYPE = EXCEPTIONS_SECURITY + EXCEPTIONS;

    ProductSecurityManager productSecurityManager;

    /**
     * Starts true; while false, both createEntity and both deleteEntity overloads do nothing, but
     * checks and has queries still run.
     */
    private boolean enabled = true;

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }

    public ExceptionSecurity(ProductSecurityManager productSecurityManager) {
        this.productSecurityManager = productSecurityManager;
    }

    /**
     * Approval types share the module prefix, so entityType "Payments" registers "Business Steward
     * Module.Payments" with only EXECUTE; unregisterApprovalType must get the same entityType to
     * remove it.
     */
    public void registerApprovalType(String entityType) {
        productSecurityManager.registerControlledEntityType(EXCEPTIONS_SECURITY + entityType,
                new ProductSecurityPermission[]{ProductSecurityPermission.EXECUTE});
    }

    public void unregisterApprovalType(String entityType) throws ProductSecurityException {
        productSecurityManager.unregisterControlledEntityType(EXCEPTIONS_SECURITY + entityType);
    }

    public void registerSecurityType() {
        productSecurityManager.registerControlledEntityType(EXCEPTIONS_SECURITY_TYPE,
                new ProductSecurityPermission[]{ProductSecurityPermission.READ, ProductSecurityPermission.WRITE, ProductSecurityPermission.DELETE});
    }

    /**
     * Passes no entity id, so the permission is asked for on the exceptions type itself rather
     * than on a dataflow or stage entity.
     */
    public boolean hasRead() {
        return productSecurityManager.hasPermission(null, EXCEPTIONS_SECURITY_TYPE,
                ProductSecurityPermission.READ);
    }

    public boolean hasWrite() {
        return productSecurityManager.hasPermission(null, EXCEPTIONS_SECURITY_TYPE,
                ProductSecurityPermission.WRITE);
    }

    public boolean hasDelete() {
        return productSecurityManager.hasPermission(null, EXCEPTIONS_SECURITY_TYPE,
                ProductSecurityPermission.DELETE);
    }

    public void checkWrite() {
        productSecurityManager.checkPermission(null, EXCEPTIONS_SECURITY_TYPE,
                ProductSecurityPermission.WRITE);
    }

    public void checkDelete() {
        productSecurityManager.checkPermission(null, EXCEPTIONS_SECURITY_TYPE,
                ProductSecurityPermission.DELETE);
    }

    /**
     * The name is wrapped as a dataflow id, e.g. "Orders" becomes "Dataflow[Orders]", which
     * matches the id createEntity(name) registers.
     */
    public void checkRead(String name) {
        productSecurityManager.checkPermission(getDataflowId(name), EXCEPTIONS_SECURITY_TYPE,
                ProductSecurityPermission.READ);
    }

    public void checkWrite(String name) {
        productSecurityManager.checkPermission(getDataflowId(name), EXCEPTIONS_SECURITY_TYPE,
                ProductSecurityPermission.WRITE);
    }

    public void checkDelete(String name) {
        productSecurityManager.checkPermission(getDataflowId(name), EXCEPTIONS_SECURITY_TYPE,
                ProductSecurityPermission.DELETE);
    }

    public boolean hasRead(String name) {
        return productSecurityManager.hasPermission(getDataflowId(name),
                EXCEPTIONS_SECURITY_TYPE,
                ProductSecurityPermission.READ);
    }

    public boolean hasWrite(String name) {
        return productSecurityManager.hasPermission(getDataflowId(name),
                EXCEPTIONS_SECURITY_TYPE,
                ProductSecurityPermission.WRITE);
    }

    public void createEntity(String name) {
        if (enabled)
            productSecurityManager.createControlledEntity(EXCEPTIONS_SECURITY_TYPE,
                    getDataflowId(name), true);
    }

    public void deleteEntity(String name) {
        if (enabled)
            productSecurityManager.deleteControlledEntity(EXCEPTIONS_SECURITY_TYPE,
                    getDataflowId(name));
    }

    public void checkRead(String dataflow, String stageLabel) {
        productSecurityManager.checkPermission(getStageLabelId(dataflow, stageLabel),
                EXCEPTIONS_SECURITY_TYPE, ProductSecurityPermission.READ);
    }

    public void checkWrite(String dataflow, String stageLabel) {
        productSecurityManager.checkPermission(getStageLabelId(dataflow, stageLabel),
                EXCEPTIONS_SECURITY_TYPE, ProductSecurityPermission.WRITE);
    }

    public void checkDelete(String dataflow, String stageLabel) {
        productSecurityManager.checkPermission(getStageLabelId(dataflow, stageLabel),
                EXCEPTIONS_SECURITY_TYPE, ProductSecurityPermission.DELETE);
    }

    public boolean hasRead(String dataflow, String stageLabel) {
        return productSecurityManager.hasPermission(getStageLabelId(dataflow, stageLabel),
                EXCEPTIONS_SECURITY_TYPE, ProductSecurityPermission.READ);
    }

    public boolean hasWrite(String dataflow, String stageLabel) {
        return productSecurityManager.hasPermission(getStageLabelId(dataflow, stageLabel),
                EXCEPTIONS_SECURITY_TYPE, ProductSecurityPermission.WRITE);
    }

    public boolean hasDelete(String dataflow, String stageLabel) {
        return productSecurityManager.hasPermission(getStageLabelId(dataflow, stageLabel),
                EXCEPTIONS_SECURITY_TYPE, ProductSecurityPermission.DELETE);
    }

    /**
     * Creates the stage entity and also passes the dataflow id, linking e.g.
     * "DataflowStage[Orders].[Review]" to "Dataflow[Orders]".
     */
    public void createEntity(String dataflow, String stageLabel) {
        if (enabled)
            productSecurityManager.createControlledEntity(EXCEPTIONS_SECURITY_TYPE,
                    getStageLabelId(dataflow, stageLabel),
                    getDataflowId(dataflow), true);
    }

    /**
     * Passes only the stage id; nothing in this method deletes the dataflow entity.
     */
    public void deleteEntity(String dataflow, String stageLabel) {
        if (enabled)
            productSecurityManager.deleteControlledEntity(EXCEPTIONS_SECURITY_TYPE,
                    getStageLabelId(dataflow, stageLabel));
    }

    /**
     * Plain concatenation; a null name gives "Dataflow[null]".
     */
    private String getDataflowId(String name) {
        return "Dataflow[" + name + "]";
    }

    /**
     * Example: dataflow "Orders" and stage "Review" give "DataflowStage[Orders].[Review]"; check,
     * has, create and delete all use this same form.
     */
    private String getStageLabelId(String dataflow, String stageLabel) {
        return "DataflowStage[" + dataflow + "].[" + stageLabel + "]";
    }
}
