/*
 * Holds a single shared string constant used as a tag.
 */
package app.payment.util;

@Deprecated
public class SensitiveConstants {
    public static final String SENSITIVE_TAG = "sensitive";
}
