// Stand-in for a part of the 3-D Secure SDK's internals (the SDK is outside code, not served by a registry): one device attribute found at the SDK's start.
package com.brirara.android;

public class Attribute {
    public final String name;
    public final String value;

    public Attribute(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
