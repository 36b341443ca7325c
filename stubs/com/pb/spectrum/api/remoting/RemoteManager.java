/*
 * Stand-in for the platform API, which no registry serves.
 */
package com.pb.spectrum.api.remoting;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an interface as a manager that the platform serves remotely.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RemoteManager {
    String contextName();

    String beanName();

    NodeFilter nodeType();

    MessageType destinationType();

    boolean async();
}
