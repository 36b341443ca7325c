package com.g1.dcg.stage.exceptproc.service;

import java.io.Serializable;

/**
 * One version of an exception record, as {@link ExceptionProvider} returns it.
 */
public class ExceptionVersion implements Serializable {
}
