/*
 * Two fixed channel identifier strings, kept as shared constants.
 */
package app.push.control;

public class ChannelIds {

    public static final String CHANNEL_A = "10000";
    public static final String CHANNEL_B = "20000";
}
