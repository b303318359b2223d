/*
 * Optional extra strings that push start-up copies into the connection config, but only when a
 * provider is present.
 */
package push.tencent;

public interface PushExtraData {

    String getExtraInfo();

    String getExtraTags();

}
