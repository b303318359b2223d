/*
 * Warnings, each with an id equal to its constant name, a message index from 0 to 4 in declaration
 * order, and a severity. The first three are HIGH and the last two MEDIUM. The fields are public
 * and mutable.
 */
package com.brirara.android;

import org.garmeza.threeds.core.Warning;

/**
 * Represents the potential warnings.
 */
public enum Warnings {
    SW01("SW01", 0, Warning.Severity.HIGH),
    SW02("SW02", 1, Warning.Severity.HIGH),
    SW03("SW03", 2, Warning.Severity.HIGH),
    SW04("SW04", 3, Warning.Severity.MEDIUM),
    SW05("SW05", 4, Warning.Severity.MEDIUM);

    public String id;
    public int messageId;
    public Warning.Severity severity;

    Warnings(String id, int messageId, Warning.Severity severity) {
        this.id = id;
        this.messageId =  messageId;
        this.severity = severity;
    }

    public String getId() {
        return id;
    }

    public int getMessageId() {
        return messageId;
    }

    public Warning.Severity getSeverity() {
        return severity;
    }
}
