/*
 * Holds one string constant naming the Xiaomi push key.
 */
package push.xiaomi;

public class XiaomiPushConfig {

    public static final String XIAOMI_KEY = "xiaomi_key";

}
