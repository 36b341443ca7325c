/*
 * Checks that the static helpers of ExceptionMetadataMap build a metadata map with a Long
 * timestamp and append matched conditions as string maps, in the order they are added.
 */
package com.g1.dcg.stage.exceptproc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ExceptionMetadataMapTest {

	@Test
	void addsMatchedConditions() {
		Map<String, Object> metadata = ExceptionMetadataMap.createMetadata();
		assertTrue(metadata.get(ExceptionMetadataMap.TIME_STAMP) instanceof Long);
		assertTrue(ExceptionMetadataMap.getConditions(metadata).isEmpty());

		// The blank assignTo " " leaves no CONDITION_ASSIGN_TO key in the condition, while bob in
		// the second condition is stored.
		ExceptionMetadataMap.addMatchedCondition(metadata, "c1", "m1", "d1", " ", "t1");
		ExceptionMetadataMap.addMatchedCondition(metadata, "c2", "m2", "d2", "bob", "t2");
		List<Map<String, String>> conditions = ExceptionMetadataMap.getConditions(metadata);
		assertEquals(2, conditions.size());
		assertFalse(conditions.get(0).containsKey(ExceptionMetadataMap.CONDITION_ASSIGN_TO));
		assertEquals("m1", conditions.get(0).get(ExceptionMetadataMap.CONDITION_METRIC));
		assertEquals("bob", conditions.get(1).get(ExceptionMetadataMap.CONDITION_ASSIGN_TO));

		// A plain map never passed through createMetadata still accepts a condition, and null
		// metric, domain, assignTo and type do not stop the name from being stored.
		Map<String, Object> bare = new HashMap<>();
		ExceptionMetadataMap.addMatchedCondition(bare, "c3", null, null, null, null);
		assertEquals("c3", ExceptionMetadataMap.getConditions(bare).get(0).get(ExceptionMetadataMap.CONDITION_NAME));
	}
}
