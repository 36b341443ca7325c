/*
 * Pairs a workflow entity with an approval type and records the last status and error message for
 * that pairing; instances are held in the workflow-entity list of ExceptionMetadata. All four
 * fields are marked for persistence, while XML binding works on fields directly and skips the
 * workflow entity.
 */
package com.g1.dcg.stage.exceptproc;

import com.pb.spectrum.api.persistence.NodeEntity;
import com.pb.spectrum.api.persistence.Property;
import com.pb.spectrum.api.workflow.entities.WorkflowEntity;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@NodeEntity(name = "BSM_workflow_entity")
@XmlRootElement
@XmlType(name = "ExceptionWorkflowEntity")
@XmlAccessorType(XmlAccessType.FIELD)
public class ExceptionWorkflowEntity implements Serializable {

	/**
	 * Persisted but excluded from XML, so an object read back from XML has a null workflow entity.
	 */
	@XmlTransient
	@Property
	private WorkflowEntity workflowEntity;

	@Property
	private String approvalType;

	@Property
	private String lastStatus;

	@Property
	private String lastErrorMessage;

	/**
	 * JAXB needs a no-argument constructor to unmarshal instances.
	 */
	public ExceptionWorkflowEntity() {

	}
	
	/**
	 * Leaves lastStatus and lastErrorMessage null until their setters are called.
	 */
	public ExceptionWorkflowEntity(WorkflowEntity workflowEntity,
			String approvalType) {
		this.workflowEntity = workflowEntity;
		this.approvalType = approvalType;
	}

	public String getApprovalType() {
		return approvalType;
	}

	public void setApprovalType(String approvalType) {
		this.approvalType = approvalType;
	}

	public WorkflowEntity getWorkflowEntity() {
		return workflowEntity;
	}

	public void setWorkflowEntity(WorkflowEntity workflowEntity) {
		this.workflowEntity = workflowEntity;
	}

	public String getLastStatus() {
		return lastStatus;
	}

	public void setLastStatus(String lastStatus) {
		this.lastStatus = lastStatus;
	}

	public String getLastErrorMessage() {
		return lastErrorMessage;
	}

	public void setLastErrorMessage(String lastErrorMessage) {
		this.lastErrorMessage = lastErrorMessage;
	}
}
