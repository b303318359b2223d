// Stand-in for the 3-D Secure SDK's security warning (the SDK is outside code).
package org.garmeza.threeds.core;

public class Warning {
    public enum Severity { LOW, MEDIUM, HIGH }

    public final String id;
    public final String message;
    public final Severity severity;

    public Warning(String id, String message, Severity severity) {
        this.id = id;
        this.message = message;
        this.severity = severity;
    }
}
