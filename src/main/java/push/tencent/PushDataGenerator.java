/*
 * Contract for the app identity values that push start-up reads to build its connection config; a
 * null role selects a default platform.
 */
package push.tencent;

public interface PushDataGenerator {

    String getAppId();

    String getAppKey();

    int getVersionCode();

    Integer getRole();
}
