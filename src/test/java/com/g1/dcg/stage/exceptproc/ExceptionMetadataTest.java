/*
 * Checks that an ExceptionMetadata carrying every kind of content survives a JAXB marshal and
 * unmarshal with equal toString output, matched conditions, workflow approval types, data types
 * and revalidate action. It also checks how the record type string decides the two group
 * predicates.
 */
package com.g1.dcg.stage.exceptproc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.g1.dcg.stage.exceptproc.monitor.RevalidateAction;
import com.pb.spectrum.api.workflow.entities.WorkflowEntity;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Date;

import javax.xml.bind.JAXBContext;

import org.junit.jupiter.api.Test;

class ExceptionMetadataTest {

	@Test
	void marshalsAndReadsBack() throws Exception {
		ExceptionMetadata metadata = new ExceptionMetadata();
		metadata.setStatus(ExceptionMetadataFields.STATUS_PENDING);
		metadata.setRecordtype("groupException");
		metadata.setDataflowName("df");
		metadata.setApproved(true);
		metadata.setTimestamp(1234L);
		metadata.setLastModified(new Date(5678L));
		metadata.addMatchedCondition(new ConditionMetadata("c1", "m1", "d1", "bob", "t1"));
		metadata.addMatchedCondition(new ConditionMetadata("c2", "m2", "d2", null, "t2"));
		// The WorkflowEntity given here is not expected back: after the round trip
		// getWorkflowEntity is null, while the approval type and last status are kept.
		ExceptionWorkflowEntity first = new ExceptionWorkflowEntity(new WorkflowEntity(), "approval");
		first.setLastStatus("sent");
		metadata.addWorkflowEntity(first);
		// A null workflow entity is accepted and still round-trips its approval type.
		metadata.addWorkflowEntity(new ExceptionWorkflowEntity(null, "review"));
		metadata.getDataTypes().put("city", "string");
		metadata.setRevalidateAction(RevalidateAction.keep);

		JAXBContext context = JAXBContext.newInstance(ExceptionMetadata.class);
		StringWriter xml = new StringWriter();
		context.createMarshaller().marshal(metadata, xml);
		ExceptionMetadata back = (ExceptionMetadata) context.createUnmarshaller()
				.unmarshal(new StringReader(xml.toString()));

		// Comparing toString output checks every field that toString prints in a single assertion.
		assertEquals(metadata.toString(), back.toString());
		assertEquals("bob", back.getMatchedConditions().get(0).getAssignTo());
		assertEquals("t2", back.getMatchedConditions().get(1).getType());
		assertEquals(2, back.getExceptionWorkflowEntities().size());
		ExceptionWorkflowEntity firstBack = back.getExceptionWorkflowEntities().get(0);
		assertEquals("approval", firstBack.getApprovalType());
		assertEquals("sent", firstBack.getLastStatus());
		assertNull(firstBack.getWorkflowEntity());
		assertEquals("review", back.getExceptionWorkflowEntities().get(1).getApprovalType());
		assertEquals(metadata.getDataTypes(), back.getDataTypes());
		assertEquals(RevalidateAction.keep, back.getRevalidateAction());
	}

	@Test
	void recordTypeRules() {
		ExceptionMetadata metadata = new ExceptionMetadata();
		// A fresh instance has no record type, so both predicates are false.
		assertFalse(metadata.isGroupException() || metadata.isGroupNonException());
		metadata.setRecordtype("groupException");
		assertTrue(metadata.isGroupException());
		assertFalse(metadata.isGroupNonException());
		// groupNonException, bestOfBreed and toBeRemoved all count as group non-exceptions, and
		// none of them counts as a group exception.
		for (String type : new String[] { "groupNonException", "bestOfBreed", "toBeRemoved" }) {
			metadata.setRecordtype(type);
			assertTrue(metadata.isGroupNonException());
			assertFalse(metadata.isGroupException());
		}
		// Matching is case-sensitive, so GroupNonException matches neither predicate, yet toString
		// still prints the value exactly as it was set.
		metadata.setRecordtype("GroupNonException");
		assertFalse(metadata.isGroupNonException());
		assertTrue(metadata.toString().contains("recordtype=GroupNonException, "));
	}
}
