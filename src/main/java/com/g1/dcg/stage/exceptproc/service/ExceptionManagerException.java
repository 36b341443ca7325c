package com.g1.dcg.stage.exceptproc.service;

/**
 * Thrown by {@link ExceptionProvider} where an exception operation fails.
 */
public class ExceptionManagerException extends Exception {

    public ExceptionManagerException(String message) {
        super(message);
    }

    public ExceptionManagerException(String message, Throwable cause) {
        super(message, cause);
    }
}
