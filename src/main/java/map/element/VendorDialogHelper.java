package map.element;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A map vendor's check of its services on the phone (the Google map's Play services), loaded by name for the vendor:
 * their status and the dialogs that ask the user to fix them.
 */
public interface VendorDialogHelper {
    int getAvailabilityStatus(Context context);

    Dialog createErrorDialog(Activity activity, int errorCode, int requestCode);

    Dialog createCancelableErrorDialog(Activity activity, int errorCode, int requestCode, DialogInterface.OnCancelListener onCancelListener);
}
