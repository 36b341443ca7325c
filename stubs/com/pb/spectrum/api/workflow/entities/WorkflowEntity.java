/*
 * Stand-in for the platform API, which no registry serves.
 */
package com.pb.spectrum.api.workflow.entities;

import java.io.Serializable;

/**
 * An entity of the platform's workflow.
 */
public class WorkflowEntity implements Serializable {
}
