/*
 * Remote contract for the exception manager: callers add, list, count, overwrite and delete
 * exception records, read reporting and retention settings, and register stage metadata. The
 * annotation sends calls point-to-point to the named bean on configuration nodes, and callers wait
 * for each call to finish. deleteExceptionsAsync is the one method overridden to run
 * asynchronously. Listing and counting take QuerySettings or ExceptionSelection objects, and the
 * list methods take an ascending flag.
 */
package com.g1.dcg.stage.exceptproc.service;

import com.g1.dcg.stage.exceptproc.jaxb.Field;
import com.g1.dcg.stage.exceptproc.monitor.RevalidateAction;
import com.pb.spectrum.api.remoting.MessageType;
import com.pb.spectrum.api.remoting.NodeFilter;
import com.pb.spectrum.api.remoting.RemoteManager;
import com.pb.spectrum.api.remoting.RemoteManagerMethod;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

@RemoteManager(
        contextName = "Exception_Processing_ModuleConfiguration",
        beanName = "ExceptionWorkflow_exceptionManager",
        nodeType = NodeFilter.Configuration,
        destinationType = MessageType.PointToPoint,
        async = false)
public interface ExceptionProvider {

    Map<String, AtomicLong> getUserCounts(QuerySettings qs);

    List<ExceptionRecord> addExceptions(List<ExceptionRecord> ers);

    boolean getDoReporting();

    int getKeepDQPerformanceMonths();

    List<ExceptionRecord> listExceptions(QuerySettings exs, boolean asc) throws ExceptionManagerException;

    List<ExceptionRecord> listExceptionsBulk(List<QuerySettings> qsList, boolean asc) throws ExceptionManagerException;

    Map<Object, Long> listFieldBasedExceptionsCount(List<QuerySettings> qsList, boolean distinct, String fieldname) throws ExceptionManagerException;

    long getListExceptionsCount(ExceptionSelection exs);

    Map<String, Long> getListAllStatusExceptionsCounts(ExceptionSelection exs);

    long getSelectionJobCount(ExceptionSelection exs);

    Map<Object, Long> getFilterBasedExceptionsCount(List<ExceptionSelection> esList, String groupBy);

    List<ExceptionVersion> getVersionHistory(String recordId);

    void overwriteMatchedException(ExceptionRecord record) throws ExceptionManagerException;

    long deleteExceptions(List<ExceptionRecord> exs);

    /**
     * Returns nothing because the caller does not wait; use deleteExceptions when the number of
     * deleted records is needed.
     */
    @RemoteManagerMethod(async = true)
    void deleteExceptionsAsync(List<ExceptionRecord> exs);

    void setStageMetadata(String dataflowName,
                          String stageLabel,
                          List<String> fieldnames,
                          List<String> fieldTypes,
                          Map<String, String> prettynames,
                          List<Field> fields,
                          List<String> internalFields,
                          RevalidateAction revalidateAction);
}
