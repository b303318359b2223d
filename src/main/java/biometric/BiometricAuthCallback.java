/*
 * Callback contract that receives the outcome of a biometric authentication check.
 */
package biometric;

import com.didi.safety.onesdk.biometric.CheckBiometricAuthenticateResult;

public interface BiometricAuthCallback {
  void onAuthResult(CheckBiometricAuthenticateResult result);
}
