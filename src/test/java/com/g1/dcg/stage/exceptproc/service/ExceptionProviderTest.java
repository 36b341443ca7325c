/*
 * Reads the remoting annotations on ExceptionProvider by reflection, which only works because they
 * are retained at run time.
 */
package com.g1.dcg.stage.exceptproc.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pb.spectrum.api.remoting.NodeFilter;
import com.pb.spectrum.api.remoting.RemoteManager;
import com.pb.spectrum.api.remoting.RemoteManagerMethod;

import java.util.List;

import org.junit.jupiter.api.Test;

class ExceptionProviderTest {

    @Test
    void remoteContractIsReadableAtRunTime() throws Exception {
        // getAnnotation returns null unless RemoteManager has runtime retention, so the next line
        // would fail with a NullPointerException.
        RemoteManager manager = ExceptionProvider.class.getAnnotation(RemoteManager.class);
        assertEquals("ExceptionWorkflow_exceptionManager", manager.beanName());
        assertEquals(NodeFilter.Configuration, manager.nodeType());
        assertFalse(manager.async());
        // The async flag on deleteExceptionsAsync holds true, even though the class-level
        // annotation says false.
        assertTrue(ExceptionProvider.class.getMethod("deleteExceptionsAsync", List.class)
                .getAnnotation(RemoteManagerMethod.class).async());
    }
}
