/*
 * Serializable holder of username, dataflow, stage label and job id.
 */
package com.g1.dcg.stage.exceptproc.service;

import java.io.Serializable;

public class UserCountsSelection implements Serializable {

    public String username;
    public String dataflowName;
    public String stageLabel;
    public String jobId;
}
