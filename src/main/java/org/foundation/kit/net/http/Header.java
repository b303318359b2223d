/*
 * Holds one header name and value, fixed once built, and prints them in wire form.
 */
package org.foundation.kit.net.http;

/** One HTTP header: a name and its value. */
public class Header {

    public final String name;
    public final String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name + ": " + value;
    }
}
