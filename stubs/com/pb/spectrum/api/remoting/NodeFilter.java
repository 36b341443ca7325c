/*
 * Stand-in for the platform API, which no registry serves.
 */
package com.pb.spectrum.api.remoting;

/**
 * The kind of node that serves a remote manager.
 */
public enum NodeFilter {
    Configuration
}
