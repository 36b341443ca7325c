/*
 * Stand-in for the platform API, which no registry serves.
 */
package com.pb.spectrum.api.remoting;

/**
 * How a remote call is delivered.
 */
public enum MessageType {
    PointToPoint
}
