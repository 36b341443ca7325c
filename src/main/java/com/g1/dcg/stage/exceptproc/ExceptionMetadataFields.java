package com.g1.dcg.stage.exceptproc;

/**
 * Class holding the different field names of the exception metadata as
 * variables
 */
public class ExceptionMetadataFields {
	/**
	 * The status field of the exception, which can take one of the values of
	 * {@link #ALL_STATUS}
	 */
	public static final String STATUS = "status";
	/**
	 * The value which denotes that an exception has been accepted
	 */
	public static final String STATUS_ACCEPT = "accept";
	/**
	 * The value which represents the verb of accepted status
	 */
	public static final String STATUS_ACCEPTED = "accepted";

	/**
	 * The value which denotes that an exception has been rejected
	 */
	public static final String STATUS_REJECT = "reject";
	/**
	 * The value which represents the verb of rejected status
	 */
	public static final String STATUS_REJECTED = "rejected";

	/**
	 * The value which denotes that an exception is still waiting for approval
	 */
	public static final String STATUS_PENDING = "pending";

	/**
	 * The value which denotes that an exception has just entered a dataflow
	 * stage and it is waiting for approval
	 */
	public static final String STATUS_ORIGINAL = "original";
	/**
	 * The value which denotes that an exception has been resolved
	 */
	public static final String STATUS_RESOLVED = "resolved";
	/**
	 * The value which denotes that an exception has been edited though it is
	 * waiting for approval
	 */
	public static final String STATUS_EDITED = "edited";
	/**
	 * The value which denotes that processing the exception failed
	 */
	public static final String STATUS_FAILED = "failed";
	/**
	 * The record type which can be one of the following values:
	 * {@code groupException} - {@code groupNonException} - {@code bestOfBreed}
	 * - {@code toBeRemoved}
	 */
	public static final String RECORD_TYPE = "recordtype";
	/**
	 * The comment attached to the exception by the user
	 */
	public static final String COMMENT = "comment";
	/**
	 * The job id of the dataflow which generated this exception
	 */
	public static final String JOB_ID = "jobId";
	/**
	 * The dataflow name which generated this exception
	 */
	public static final String DATAFLOW_NAME = "dataflowName";
	/**
	 * The end user which was being used when this exception was created.
	 */
	public static final String USERNAME = "username";
	/**
	 * The end user which published this exception.
	 */
	public static final String PUBLISHER_USERNAME = "publisherUsername";
	/**
	 * The timestamp of the time of creating this exception
	 */
	public static final String TIMESTAMP = "timestamp";
	/**
	 * The name of the dataflow stage where this exception was generated from
	 */
	public static final String STAGE_LABEL = "stageLabel";
	/**
	 * The name of the field which caused the exception to be grouped, this
	 * value is {@code null} for exceptions that are not group exceptions
	 */
	public static final String GROUP_COLUMN = "groupColumn";
	/**
	 * Whether this exception has been approved or is waiting for approval
	 */
	public static final String IS_APPROVED = "isApproved";
	/**
	 * A list of all conditions that were matched for this exception
	 */
	public static final String MATCHED_CONDITIONS = "matchedConditions";

	/**
	 * The username of the end user which last modified (edited) this exception
	 */
	public static final String LAST_MODIFIED_BY = "lastModifiedBy";
	/**
	 * The date when this exception was last modified
	 */
	public static final String LAST_MODIFIED = "lastModified";
	/**
	 * A map from the field name to its data type
	 */
	public static final String DATA_TYPES = "dataTypes";
	/**
	 * The previously executed revalidate action
	 */
	public static final String REVALIDATE_ACTION = "revalidateAction";
	/**
	 * The id of the exception which this exception was cloned / copied from
	 */
	public static final String COPIED_FROM_ID = "copiedFromId";
	/**
	 * The date when this exception has been published
	 */
	public static final String PUBLISH_TIMESTAMP = "publishTimestamp";
	
	/**
	 * The field name which holds the exception id
	 */
	public static final String ID = "exceptionId";

	/**
	 * The complete list of all available status values
	 */
	public static final String[] ALL_STATUS = { STATUS_ACCEPTED, STATUS_REJECTED, STATUS_PENDING, STATUS_ORIGINAL,
			STATUS_EDITED, STATUS_FAILED, STATUS_RESOLVED };
	/**
	 * Whether the exception is a group non exception
	 */
	public static final String IS_GROUP_NON_EXCEPTION = "isGroupNonException";
	/**
	 * The name of the domain of a condition
	 */
	public static final String DOMAIN = "domain";
	/**
	 * The name of the metric of a condition
	 */
	public static final String METRIC = "metric";

	/**
	 * The name of the field that holds the matched conditions
	 */
	public static final String CONDITIONS = "conditions";

	/**
	 * The fully qualified name of field which holds the job id metadata in the
	 * exceptions file
	 */
	public static final String METADATA_JOB_ID = "metadata:jobId";

	/**
	 * The fully qualified name of field which holds the timestamp metadata in
	 * the exceptions file
	 */
	public static final String METADATA_TIMESTAMP = "metadata:timestamp";
	/**
	 * The fully qualified name of field which holds the exception id metadata in
	 * the exceptions file
	 */
	public static final String METADATA_EXCEPTION_ID = "metadata:exceptionId";

	/**
	 * The Workflow Field Name for the Comment
	 */
	public static final String EXCEPTION_COMMENT = "Exception.Comment";

	/**
	 * The Workflow Field Name for the Last Modified By
	 */
	public static final String EXCEPTION_LAST_MODIFIED_BY = "Exception.LastModifiedBy";

	/**
	 * The Workflow Field Name for the Last Modified Date
	 */
	public static final String EXCEPTION_LAST_MODIFIED_STRING = "Exception.LastModifiedString";

	/**
	 * The Workflow Field Name for the Last Modified Date in milliseconds
	 */
	public static final String EXCEPTION_LAST_MODIFIED_MILLISECONDS = "Exception.LastModifiedMilliseconds";
	/**
	 * The Workflow Field Name for the ExceptionId
	 */
	public static final String EXCEPTION_ID = "Exception.ExceptionId";

	/**
	 * The Workflow Field Name for the Exception Version
	 */
	public static final String EXCEPTION_VERSION = "Exception.Version";

	/**
	 * The workflow field name for the user who edited the exception
	 */
	public static final String EXCEPTION_USERNAME = "Exception.Username";
	
	/**
	 * The workflow field name for the Exception Workflow Entities in the metadata
	 */
	public static final String Exception_Workfkow_Entities = "exceptionWorkflowEntities";
}
