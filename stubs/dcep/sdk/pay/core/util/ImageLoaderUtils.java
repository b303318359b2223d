// Stand-in for the digital-currency (DCEP) pay SDK's image loader: shows the placeholder (fetches nothing).
package dcep.sdk.pay.core.util;

import android.content.Context;
import android.widget.ImageView;

public class ImageLoaderUtils {
    public static void load(Context context, String url, ImageView view, int placeholder) {
        if (view != null) {
            view.setImageResource(placeholder);
        }
    }
}
