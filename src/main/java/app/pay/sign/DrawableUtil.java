/*
 * Turns a name into a Drawable, either by decoding an inline base64 data string or by looking up a
 * drawable resource in the host package; failures are logged and yield null.
 */
package app.pay.sign;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import device.info2.PackageUtils;

import base.common.util.Logger;

public class DrawableUtil {
    public static final String TAG = "DrawableUtil";

    public static Drawable loadDrawable(Context context, String drawableName) {
        Drawable drawable = null;
        if (context != null && !TextUtils.isEmpty(drawableName)) {
            // The prefix test runs on the raw name, so it is case-sensitive. The payload is the
            // text after the first comma; a missing comma throws inside the try, is logged, and
            // the method returns null.
            if (drawableName.startsWith("data:")) {
                try {
                    byte[] bitmapData = Base64Helper.getInstance().decode(drawableName.split(",")[1]);
                    drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length));
                } catch (Exception e) {
                    Logger.error("HummerPay", TAG, "convert base64 data to drawable error.");
                }
            } else {
                int drawableId;
                // Names are normalised before lookup and retried with the hummer_pay_ prefix if
                // not found, so "Card-Icon" tries card_icon, then hummer_pay_card_icon.
                String resourceName = drawableName.replace("-", "_").toLowerCase();
                drawableId = context.getResources().getIdentifier(resourceName, "drawable", PackageUtils.getPackageName(context));
                if (drawableId == 0 && !resourceName.startsWith("hummer_pay_")) {
                    resourceName = "hummer_pay_" + resourceName;
                    drawableId = context.getResources().getIdentifier(resourceName, "drawable", PackageUtils.getPackageName(context));
                }
                if (drawableId != 0) {
                    drawable = context.getResources().getDrawable(drawableId);
                } else {
                    Logger.error("HummerPay", TAG, "drawable[" + resourceName + "] not found.");
                }
            }
        }
        return drawable;
    }
}
