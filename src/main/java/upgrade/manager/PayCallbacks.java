package upgrade.manager;

import java.util.Map;

import vendor.mobile.upgrade.ui.UpgradeListener;

/** The upgrade SDK's settings and the app's providers, as UpgradeManager's setters store them. */
public class PayCallbacks {

    /** The upgrade server (UpgradeManager.setAppName). */
    public static String appName;
    /** The app's id at the upgrade server (UpgradeManager.setLanguage). */
    public static String language;
    public static boolean patchEnabled;
    public static int maxRetryCount = 3;
    public static double sampleRate = 1d;
    public static Map<String, String> params;

    public static UidProvider uidProvider;
    public static PhoneProvider phoneProvider;
    public static TokenProvider tokenProvider;
    public static LanguageProvider languageProvider;
    public static UpgradeDialogText dialogText;
    public static CancelListener cancelListener;
    public static ConfirmListener confirmListener;
    public static ProgressListener progressListener;
    public static ErrorListener errorListener;
    public static PatchListener patchListener;
    public static UpgradeListener upgradeListener;

    public interface TokenProvider {
        String getDidiToken();
    }

    public interface PhoneProvider {
        String getPhone();
    }

    public interface UidProvider {
        String getDidiPassengerUid();
    }

    public interface LanguageProvider {
        String getLanguage();
    }

    /** The download notification's texts, under the names the app's monitor gives them: title, message, subtitle, icon. */
    public interface UpgradeDialogText {
        String getDeviceId();

        String getOsVersion();

        String getNetworkType();

        int getScreenWidth();
    }

    public interface CancelListener {
        void onCancel();
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface ProgressListener {
        void onProgress(int progress);
    }

    public interface ErrorListener {
        void onError(int errorCode, String message);
    }

    public interface PatchListener {
        void onPatched(java.io.File file);
    }
}
