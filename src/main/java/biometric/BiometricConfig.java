/*
 * Shared constants for biometric handling: two key names used for lookup or storage, and three
 * integer result codes, where 0 is success, 1 is failure and 2 is cancellation.
 */
package biometric;

public class BiometricConfig {

  public static final String secretKey = "didi_security_biometric_secret";

  public static final String biometricInfoKey = "biometric_info";

  public static final int resultSuccess = 0;

  public static final int resultFailed = 1;

  public static final int resultCancelled = 2;
}
