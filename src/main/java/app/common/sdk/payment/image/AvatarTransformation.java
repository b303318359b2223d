package app.common.sdk.payment.image;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Shows a driver's photo as a circle.
 */
public class AvatarTransformation extends CircleCrop {

    public AvatarTransformation(Context context) {
    }
}
