package com.g1.dcg.stage.exceptproc;

import com.g1.dcg.stage.exceptproc.monitor.RevalidateAction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This class holds the metadata of an exception.
 * <p>
 * The difference between this class and the class {@linkplain ExceptionMetadataMap} is that
 * this class is a pojo which wraps the exception metadata, while
 * {@link ExceptionMetadataMap} holds the metadata fields as a map.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExceptionMetadata", propOrder = { "status", "recordtype", "comment", "jobId", "dataflowName",
		"username", "timestamp", "stageLabel", "groupColumn", "isApproved", "matchedConditions", "lastModifiedBy",
		"lastModified", "dataTypes", "revalidateAction", "copiedFromId", "publisherUsername", "publishTimestamp",
		"exceptionWorkflowEntities" })
@XmlRootElement(name = "ExceptionMetadata")
public class ExceptionMetadata implements Serializable {
	
	/**
	 * The status of the exception, which can take one of the values of
	 * {@link ExceptionMetadataFields#ALL_STATUS}
	 */
	@XmlElement(required = true)
	private String status;
	/**
	 * Whether this exception has been approved or is waiting for approval
	 */
	@XmlElement(required = true)
	private boolean isApproved;
	/**
	 * The record type which can be one of the following values:
	 * {@code groupException} - {@code groupNonException} - {@code bestOfBreed}
	 * - {@code toBeRemoved}
	 */
	@XmlElement(required = true)
	private String recordtype;
	/**
	 * Comments attached to the exception by the user
	 */
	@XmlElement(required = true)
	private String comment;
	/**
	 * The job id of the dataflow which generated this exception
	 */
	@XmlElement(required = true)
	private String jobId;
	/**
	 * The dataflow name which generated this exception
	 */
	@XmlElement(required = true)
	private String dataflowName;
	/**
	 * The end user which was being used when this exception was created. 
	 */
	@XmlElement(required = true)
	private String username;
	/**
	 * The timestamp of the time of creating this exception
	 */
	@XmlElement(required = true)
	private long timestamp = new Date().getTime();
	/**
	 * The name of the dataflow stage where this exception was generated from
	 */
	@XmlElement(required = true)
	private String stageLabel;
	/**
	 * The name of the field which caused the exception to be grouped, this
	 * value is {@code null} for exceptions that are not group exceptions
	 */
	@XmlElement(required = false)
	private String groupColumn;
	/**
	 * The username of the end user which last modified (edited) this exception
	 */
	@XmlElement(required = false)
	private String lastModifiedBy;
	/**
	 * The date when this exception was last modified
	 */
	@XmlElement(required = false)
	private Date lastModified;
	/**
	 * A list of all conditions that were matched for this exception
	 */
	@XmlElementWrapper
	@XmlElement(name = "condition")
	private List<ConditionMetadata> matchedConditions = new ArrayList<ConditionMetadata>();

	/**
	 * A list of all workflow entities which are attached to this exception
	 */
	@XmlElementWrapper
	@XmlElement(name = "exceptionWorkflowEntity")
	private List<ExceptionWorkflowEntity> exceptionWorkflowEntities = new ArrayList<ExceptionWorkflowEntity>();
	/**
	 * A map from the field name to its data type
	 */
	@XmlElement(required = false)
	private Map<String, String> dataTypes = new HashMap<String, String>();
	/**
	 * The previously executed revalidate action
	 */
	@XmlElement(required = false)
	private RevalidateAction revalidateAction;
	/**
	 * The id of the exception which this exception was cloned / copied from 
	 */
	@XmlElement(required = false)
	private String copiedFromId;

	/**
	 * The user that published this exception
	 */
	@XmlElement(required = false)
	private String publisherUsername;

	//the date when this exception was published
	@XmlElement(required = false)
	private Date publishTimestamp;

	/**
	 * Returns the status of this exception which can be one of the
	 * values of {@link ExceptionMetadataFields#ALL_STATUS}
	 * 
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}
	
	/**
	 * Sets the status of this exception which can be one of the
	 * values of {@link ExceptionMetadataFields#ALL_STATUS}
	 * 
	 * @param status
	 *            the status to set
	 */
	public void setStatus(String status) {
		// No check is made against ALL_STATUS, so any string or null is kept. ALL_STATUS holds
		// "accepted" and "rejected", not "accept" and "reject".
		this.status = status;
	}
	
	/**
	 * Returns the record type of this exception which can be one of the
	 * following values:<br>
	 * {@code groupException} - {@code groupNonException} - {@code bestOfBreed}
	 * - {@code toBeRemoved}
	 * 
	 * @return the recordType
	 */
	public String getRecordtype() {
		return recordtype;
	}
	
	/**
	 * Sets the record type of this exception which can be one of the following values:
	 * <br>
	 * {@code groupException} - {@code groupNonException} - {@code bestOfBreed}
	 * - {@code toBeRemoved}
	 * 
	 * @param recordType
	 *            the recordType to set
	 */
	public void setRecordtype(String recordType) {
		// The value decides the results of isGroupException() and isGroupNonException(). Any other
		// string, including null, is stored as given.
		this.recordtype = recordType;
	}

	/**
	 * Returns a comment describing this exception
	 * 
	 * @return the comment
	 */
	public String getComment() {
		return comment;
	}

	/**
	 * Sets a comment describing this exception
	 * 
	 * @param comment
	 *            the comment to set
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * Returns the job id of the job in which this exception was fired from
	 * 
	 * @return the jobId
	 */
	public String getJobId() {
		return jobId;
	}

	/**
	 * Sets the job id of the job in which this exception was fired from
	 * 
	 * @param jobId
	 *            the jobId to set
	 */
	public void setJobId(String jobId) {
		this.jobId = jobId;
	}

	/**
	 * Returns the name of the dataflow in which this exception was fired from
	 * 
	 * @return the dataflowName
	 */
	public String getDataflowName() {
		return dataflowName;
	}

	/**
	 * Sets the name of the dataflow in which this exception was fired from
	 * 
	 * @param dataflowName
	 *            the dataflowName to set
	 */
	public void setDataflowName(String dataflowName) {
		this.dataflowName = dataflowName;
	}

	/**
	 * Returns the user who was authenticated when this exception was created
	 * 
	 * @return the username
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * Sets the user who was authenticated when this exception was created
	 * 
	 * @param username
	 *            the username to set
	 */
	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * Returns the user who published this exception
	 * 
	 * @return the publisherUsername
	 */
	public String getPublisherUsername() {
		return publisherUsername;
	}

	/**
	 * Sets the user who published this exception
	 *
	 * @param publisherUsername
	 *            the publisherUsername to set
	 */
	public void setPublisherUsername(String publisherUsername) {
		this.publisherUsername = publisherUsername;
	}
	
	/**
	 * @return the publishTimestamp
	 */
	public Date getPublishTimestamp() {
		// The returned Date is the stored instance, so changing it changes this exception.
		return publishTimestamp;
	}

	/**
	 * @param publishTimestamp the publishTimestamp to set
	 */
	public void setPublishTimestamp(Date publishTimestamp) {
		this.publishTimestamp = publishTimestamp;
	}

	/**
	 * Returns the timestamp in which this exception was created which is the
	 * difference in milliseconds between the creation time of this exception
	 * and January 1, 1970 UTC. It is initialized with the current time when
	 * this object is created, where later times have larger long values.
	 * 
	 * @return the timestamp
	 */
	public long getTimestamp() {
		// This is set to the construction time in epoch milliseconds. When unmarshalling, JAXB
		// builds the object first, so a document without a timestamp element keeps the time of
		// unmarshalling instead.
		return timestamp;
	}

	/**
	 * Sets the timestamp in which this exception was created.
	 * 
	 * @param timestamp
	 *            the timestamp to set
	 */
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * Returns the stage label of this exception, which is the name of the stage
	 * which caused this exception to fire.
	 * 
	 * @return the stageLabel
	 */
	public String getStageLabel() {
		return stageLabel;
	}

	/**
	 * Sets the stage label which caused this exception to fire.
	 * 
	 * @param stageLabel
	 *            the stageLabel to set
	 */
	public void setStageLabel(String stageLabel) {
		this.stageLabel = stageLabel;
	}

	/**
	 * Sets the name of the group column which this exception was grouped by. It
	 * is {@code null} by default.
	 * 
	 * @param groupFieldName
	 *            the groupColumn to set
	 */
	public void setGroupColumn(String groupFieldName) {
		this.groupColumn = groupFieldName;
	}

	/**
	 * Returns the name of the group column which this exception was grouped by.
	 * 
	 * @return the groupFieldName
	 */
	public String getGroupColumn() {
		return groupColumn;
	}

	/**
	 * Returns a list of {@linkplain ConditionMetadata}
	 * 
	 * @return the matched conditions
	 */
	public List<ConditionMetadata> getMatchedConditions() {
		// This returns the live list, not a copy, so changes made by callers change this
		// exception. The list starts empty and no setter replaces it.
		return matchedConditions;
	}

	/**
	 * Adds a new {@linkplain ConditionMetadata}.
	 * 
	 * @param matchedCondition
	 */
	public void addMatchedCondition(ConditionMetadata matchedCondition) {
		// Null and duplicate conditions are added as given. Insertion order is the order written
		// to XML.
		this.matchedConditions.add(matchedCondition);
	}

	public List<ExceptionWorkflowEntity> getExceptionWorkflowEntities() {
		// This returns the live list; adding to it has the same effect as addWorkflowEntity().
		return exceptionWorkflowEntities;
	}	

	/**
	 * Add an ExceptionWorkflowEntity to this exception metadata instance.
	 * 
	 * @param workflowEntity
	 */
	public void addWorkflowEntity(ExceptionWorkflowEntity workflowEntity) {
		exceptionWorkflowEntities.add(workflowEntity);
	}

	/**
	 * Returns whether this exception has been approved or is it waiting for
	 * approval
	 * 
	 * @return the isApproved
	 */
	public boolean getApproved() {
		// The XML element takes its name from the field isApproved, not from this getter, because
		// the class uses field access. Renaming the field means changing the name in propOrder
		// too, or the JAXB context cannot be built.
		return isApproved;
	}

	/**
	 * Sets whether this exception has been approved or is it waiting for
	 * approval
	 * 
	 * @param approved
	 *            the isApproved to set
	 */
	public void setApproved(boolean approved) {
		this.isApproved = approved;
	}

	/**
	 * Returns the username of the user who modified this exception
	 * 
	 * @return the lastModifiedBy
	 */
	public String getLastModifiedBy() {
		return lastModifiedBy;
	}

	/**
	 * Sets the username of the user who modified this exception
	 * 
	 * @param lastModifiedBy
	 *            the lastModifiedBy to set
	 */
	public void setLastModifiedBy(String lastModifiedBy) {
		this.lastModifiedBy = lastModifiedBy;
	}

	/**
	 * Returns the date when this exception has been last modified
	 * 
	 * @return the lastModified
	 */
	public Date getLastModified() {
		// The returned Date is the stored instance. Calling setTime() on it changes this
		// exception's lastModified.
		return lastModified;
	}

	/**
	 * Sets the date when this exception has been last modified
	 * 
	 * @param lastModified
	 *            the lastModified to set
	 */
	public void setLastModified(Date lastModified) {
		this.lastModified = lastModified;
	}

	/**
	 * Returns the map of all available data types as a map of the column names
	 * and their types
	 * 
	 * @return the dataTypes
	 */
	public Map<String, String> getDataTypes() {
		// This returns the stored map itself, so edits made by callers are seen by this object.
		return dataTypes;
	}

	/**
	 * Sets the map of all available data types as a map of the column names and
	 * their types
	 * 
	 * @param dataTypes
	 *            the dataTypes to set
	 */
	public void setDataTypes(Map<String, String> dataTypes) {
		// The given map is stored without copying, and null is accepted. After setDataTypes(null),
		// getDataTypes() returns null rather than an empty map.
		this.dataTypes = dataTypes;
	}

	/**
	 * Returns whether this exception is of type {@code groupNonException} or
	 * {@code bestOfBreed} or {@code toBeRemoved}
	 * 
	 * @return {@code true} if this exception is of one of these types <br>
	 *         else {@code false}
	 */
	public boolean isGroupNonException() {
		// Null, or any value other than these three exact, case-sensitive literals, gives false. A
		// null record type is therefore neither a group non-exception nor a group exception. For
		// example, "GroupNonException" gives false.
		return "groupNonException".equals(getRecordtype()) || "bestOfBreed".equals(getRecordtype())
				|| "toBeRemoved".equals(getRecordtype());
	}

	/**
	 * Returns whether this exception is of type {@code groupException}
	 * 
	 * @return {@code true} if this exception is of type {@code groupException} <br>
	 *         else {@code false}
	 */
	public boolean isGroupException() {
		// Only the exact string "groupException" matches, so this is never true together with
		// isGroupNonException().
		return "groupException".equals(getRecordtype());
	}

	public RevalidateAction getRevalidateAction() {
		// This is null until it is set, and it is written to XML only when it is non-null.
		return revalidateAction;
	}

	public void setRevalidateAction(RevalidateAction action) {
		this.revalidateAction = action;
	}

	public String getCopiedFromId() {
		return copiedFromId;
	}

	public void setCopiedFromId(String copiedFromId) {
		this.copiedFromId = copiedFromId;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// A null groupColumn or copiedFromId prints as an empty string, while the other null
		// fields print as "null". dataTypes, exceptionWorkflowEntities, publisherUsername and
		// publishTimestamp are not included in the text.
		StringBuilder string = new StringBuilder();
		string.append("ExceptionMetadata [");
		string.append("status=" + status);
		string.append(", recordtype=" + recordtype);
		string.append(", comment=" + comment);
		string.append(", jobId=" + jobId);
		string.append(", dataflowName=" + dataflowName);
		string.append(", username=" + username);
		string.append(", timestamp=" + timestamp);
		string.append(", stageLabel=" + stageLabel);
		string.append(", groupColumn=" + (groupColumn != null ? groupColumn : ""));
		string.append(", isApproved=" + isApproved);
		string.append(", lastModified=" + lastModified);
		string.append(", lastModifiedBy=" + lastModifiedBy);
		string.append(", matchedConditions=(" + matchedConditions + ")");
		string.append(", revalidateAction=(" + revalidateAction + ")");
		string.append(", copiedFromId=" + (copiedFromId != null ? copiedFromId : ""));
		string.append("]");
		return string.toString();
	}
}
