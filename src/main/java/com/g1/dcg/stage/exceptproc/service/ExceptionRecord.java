package com.g1.dcg.stage.exceptproc.service;

import java.io.Serializable;

/**
 * An exception record as {@link ExceptionProvider} passes it.
 */
public class ExceptionRecord implements Serializable {
}
