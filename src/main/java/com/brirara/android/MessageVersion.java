package com.brirara.android;

import threeds.sdk.core.EnumLookup;
import threeds.sdk.core.ValueProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Message version enum.
 */
public enum MessageVersion implements ValueProvider {
    /**
     * Adding a constant extends the list, the joined string and the supported check at once.
     */
    V2_1_0("2.1.0"),
    V2_2_0("2.2.0"),
    V2_3_0("2.3.0");

    public static final String LIST_SEPARATOR = ",";

    public String stringRepresentation;

    MessageVersion(String stringRepresentation) {
        this.stringRepresentation = stringRepresentation;
    }

    /**
     * Gets supported versions as string list.
     *
     * @return supported versions as string list
     */
    public static List<String> getStringRepresentations() {
        // Builds a new list on every call, in declaration order.
        List<String> supportedMessageVersions = new ArrayList<>();
        for (MessageVersion messageVersion : values()) {
            supportedMessageVersions.add(messageVersion.stringRepresentation);
        }
        return supportedMessageVersions;
    }

    /**
     * Gets supported versions as a comma separated string.
     *
     * @return supported versions joined by {@code LIST_SEPARATOR}
     */
    public static String joinStringRepresentations() {
        // No trailing separator. With the current constants this gives "2.1.0,2.2.0,2.3.0".
        StringBuilder builder = new StringBuilder();
        Iterator<String> iterator = getStringRepresentations().iterator();

        while (iterator.hasNext()) {
            builder.append(iterator.next());
            if (iterator.hasNext()) {
                builder.append(LIST_SEPARATOR);
            }
        }
        return builder.toString();
    }

    /**
     * Checks whether {@code messageVersionStr} is supported or not.
     *
     * @param messageVersionStr the message version
     * @return true if supported, false otherwise
     */
    public static boolean isSupportedVersion(String messageVersionStr) {
        // Matches against getValue through EnumLookup, so "2.2.0" is supported but "V2_2_0" is
        // not.
        return EnumLookup.findByValue(MessageVersion.class, messageVersionStr) != null;
    }


    @Override
    public String getValue() {
        return stringRepresentation;
    }
}
