/*
 * Carries the five string attributes of one matched condition as a value object. The full
 * constructor sets them and only getters read them. JAXB binds the private fields directly, so it
 * can fill an instance without setters.
 */
package com.g1.dcg.stage.exceptproc;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A condition that an exception matched. Its fields are the keys that
 * {@link ExceptionMetadataMap#addMatchedCondition} writes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConditionMetadata")
public class ConditionMetadata implements Serializable {

	private String name;
	private String metric;
	private String domain;
	private String assignTo;
	private String type;

	/**
	 * JAXB needs this no-argument constructor to create an instance before it sets the fields
	 * while unmarshalling. Until then every field is null.
	 */
	public ConditionMetadata() {
	}

	public ConditionMetadata(String name, String metric, String domain, String assignTo, String type) {
		this.name = name;
		this.metric = metric;
		this.domain = domain;
		this.assignTo = assignTo;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getMetric() {
		return metric;
	}

	public String getDomain() {
		return domain;
	}

	public String getAssignTo() {
		return assignTo;
	}

	public String getType() {
		return type;
	}

	@Override
	public String toString() {
		// A null field prints as "null" here, not as an empty string.
		return "ConditionMetadata [name=" + name + ", metric=" + metric + ", domain=" + domain + ", assignTo="
				+ assignTo + ", type=" + type + "]";
	}
}
