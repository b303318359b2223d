/*
 * Fallback values for each ProviderInfo2 field; every method ignores its argument and returns -1
 * for the type and null for the uid, ticket and phone.
 */
package app.pay.security;

/**
 * ProviderInfo2 各取值的默认值。
 */
public final class ProviderDefaults {

    public static int getDefaultType(ProviderInfo2 provider) {
        return -1;
    }

    public static String getDefaultUid(ProviderInfo2 provider) {
        return null;
    }

    public static String getDefaultTicket(ProviderInfo2 provider) {
        return null;
    }

    public static String getDefaultPhone(ProviderInfo2 provider) {
        return null;
    }
}
