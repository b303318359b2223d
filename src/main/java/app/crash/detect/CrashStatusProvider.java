/*
 * Reports whether the previous app run ended without a clean exit.
 */
package app.crash.detect;

public interface CrashStatusProvider {
    boolean isLastCrashed();
}
