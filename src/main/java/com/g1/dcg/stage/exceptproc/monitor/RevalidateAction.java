package com.g1.dcg.stage.exceptproc.monitor;

/**
 * What a revalidation does with an exception that fails again: the new exception replaces it,
 * or it is kept as it is.
 */
public enum RevalidateAction {
	replace, keep
}
