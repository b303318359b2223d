/*
 * Holds the payment base URL in a mutable static field, along with environment mode constants and
 * primary and backup URLs; resetBaseUrl restores the primary URL.
 */
package app.payment.util;

@Deprecated
public class PayUrlConfig {

    public static final int ENV_MODE_DEFAULT = 1;

    public static final int ENV_MODE_ALT     = 7;

    public static final String PAY_BASE_URL        = "https://pay.example";

    public static final String PAY_BASE_URL_BACKUP = "https://pay.example";

    public static String baseUrl = PAY_BASE_URL;

    public static void resetBaseUrl() {
        baseUrl = PAY_BASE_URL;
    }
}
