package com.g1.dcg.stage.exceptproc;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class holding the different field names of the exception metadata
 * as a Map.
 */
@SuppressWarnings("unchecked")
public class ExceptionMetadataMap {
	public final static String EXCEPTION_METADATA_FIELD = "ExceptionMetadata";
	public final static String EXCEPTION_READ_ONLY_FIELDS = "ReadOnlyFields";
	public final static String EXCEPTION_DATA_TYPES = "DataTypes";

	/**
	 * The record type which can be one of the following values:
	 * {@code groupException} - {@code groupNonException} - {@code bestOfBreed}
	 * - {@code toBeRemoved}
	 */
	public static final String RECORD_TYPE = "RecordType";
	/**
	 * The job id of the dataflow which generated this exception
	 */
	public static final String JOB_ID = "JobId";
	/**
	 * The dataflow name which generated this exception
	 */
	public static final String DATAFLOW_NAME = "DataflowName";
	/**
	 * The end user which was being used when this exception was created. 
	 */
	public static final String USER_NAME = "Username";
	/**
	 * The timestamp of the time of creating this exception
	 */
	public static final String TIME_STAMP = "Timestamp";
	/**
	 * The name of the dataflow stage where this exception was generated from
	 */
	public static final String STAGE_LABEL = "StageLabel";
	/**
	 * The name of the field which caused the exception to be grouped, this
	 * value is {@code null} for exceptions that are not group exceptions
	 */
	public static final String GROUP_COLUMN = "GroupColumn";
	/**
	 * The revalidate actions of this exception
	 */
	public static final String REVALIDATE_ACTION = "RevalidateActions";
	/**
	 * A list of all conditions that were matched for this exception
	 */
	public static final String MATCHED_CONDITIONS = "MatchedConditions";
	/************************************************************
	 * The name, domain, metric and the type of the condition
	 ************************************************************/
	public static final String CONDITION_NAME = "Name";
	/**
	 * These are the keys of each condition map built by addMatchedCondition().
	 */
	public static final String CONDITION_METRIC = "Metric";
	public static final String CONDITION_DOMAIN = "Domain";
	public static final String CONDITION_ASSIGN_TO = "AssignTo";
	public static final String CONDITION_TYPE = "Type";
	/************************************************************/
	
	private ExceptionMetadataMap() {
	}

	/**
	 * Returns a map holding the structure of the exception metadata
	 * 
	 * @return the metadata structure as a map
	 */
	public static Map<String, Object> createMetadata() {
		Map<String, Object> metadata = new HashMap<String, Object>();	
		// The timestamp is stored as a boxed Long in epoch milliseconds, so readers must cast it
		// to Long and not to Integer.
		metadata.put(ExceptionMetadataMap.TIME_STAMP, new Date().getTime());
		// Pre-creating the list means getConditions() returns a non-null list for maps built here.
		metadata.put(ExceptionMetadataMap.MATCHED_CONDITIONS, new ArrayList<Map<String, String>>());
		return metadata;
	}

	public static List<Map<String, String>> getConditions(
			Map<String, Object> metadata) {
		// This returns null when the key is absent. It throws ClassCastException when the value is
		// not a List. Element types are not checked at this point.
		return (List<Map<String, String>>) metadata
				.get(MATCHED_CONDITIONS);
	}

	/**
	 * Adds a matched condition to the metadata map
	 */
	public static void addMatchedCondition(Map<String, Object> metadata, String name,
			String metric, String domain, String assignTo, String type) {
		Map<String, String> conditionMap = new HashMap<String, String>();
		conditionMap.put(CONDITION_NAME, name);
		conditionMap.put(CONDITION_METRIC, metric);
		conditionMap.put(CONDITION_DOMAIN, domain);
		conditionMap.put(CONDITION_TYPE, type);
		// AssignTo is left out when it is null or blank; a value such as "  x " is stored
		// untrimmed. The other keys are always put, even when their values are null.
		if (assignTo != null && !assignTo.trim().isEmpty())
			conditionMap.put(CONDITION_ASSIGN_TO, assignTo);
		// The list is created lazily for maps not built by createMetadata(). An existing value
		// must be an ArrayList; any other List type throws ClassCastException on the cast below.
		if (!metadata.containsKey(MATCHED_CONDITIONS)) {
			metadata.put(MATCHED_CONDITIONS, new ArrayList<Map<String, String>>());
		}
		((ArrayList<Map<String, String>>) metadata.get(MATCHED_CONDITIONS))
				.add(conditionMap);
	}
}
