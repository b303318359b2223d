package com.didi.sdk.log;

/**
 * How much a logger prints: FULL prints everything, the others print their level and above,
 * NONE prints nothing.
 */
public enum LogLevel {
    FULL,
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    NONE
}
