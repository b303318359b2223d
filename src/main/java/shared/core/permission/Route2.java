package shared.core.permission;

/** Hears the result of one runtime-permission request, by its request code. */
public interface Route2 {

    void onGranted(int requestCode);

    /** neverAskAgain: none of the requested permissions calls for a rationale any more. */
    void onDenied(String permission, int requestCode, boolean neverAskAgain);
}
