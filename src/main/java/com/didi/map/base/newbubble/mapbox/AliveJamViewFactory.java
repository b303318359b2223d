/*
 * Renders a live-jam bubble, a thumbnail inside a corner-shaped background, into an anchored
 * bitmap descriptor for the map. genBitmapDescriptor inflates bubble_alive_jam_layout and falls
 * back to a bundled drawable when no bitmap is given. It then applies image margins and a
 * direction-specific background, snapshots the view, and attaches anchor fractions and padding
 * from genPadding. Direction values 5 to 8 choose the corner, and the background, anchor and
 * padding values match the type-0 branches of AccidentViewFactory.
 */
package com.didi.map.base.newbubble.mapbox;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.BitmapUtil;
import com.didi.hawaii.utils.DisplayUtils;
import com.didi.map.mapbase.R;
import com.didi.map.outer.model.AnchorBitmapDescriptor;
import com.didi.map.widget.RoundImageView;

import app.map.model.BitmapDescriptorFactory;

@Keep
public final class AliveJamViewFactory {

    public static final String TAG = "AliveJamViewFactory";


    /**
     * Returns null only when the caller's bitmap is null and the fallback drawable also cannot be
     * decoded, so callers must handle a null result.
     */
    public static AnchorBitmapDescriptor genBitmapDescriptor(final Context context, @Nullable Bitmap bitmap,
                                                             final int direction) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.bubble_alive_jam_layout, null, false);
        LinearLayout linearLayoutContainer = (LinearLayout) rootView.findViewById(R.id.root_view);
        RoundImageView imageView = (RoundImageView) linearLayoutContainer.findViewById(R.id.img_alivejam);
        // 图片为空时加载默认的加载失败图片
        if (bitmap == null) {
            Resources res = context.getResources();
            bitmap = BitmapFactory.decodeResource(res, R.drawable.bubble_alive_jam_load_failed);
        }
        // This second check catches a failed decode of the fallback; the null return is logged.
        if(bitmap == null) {
            HWLog.j(TAG, "load local res failed.");
            return null;
        }
        imageView.setImageBitmap(bitmap);
        LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        setImageViewMargin(context, imgParams, direction);

        // 设置背景
        int backgroundId = R.drawable.bubble_livejam_bg_lt;
        if (direction == 5) {
            backgroundId = R.drawable.bubble_livejam_bg_lt;
        } else if (direction == 7) {
            backgroundId = R.drawable.bubble_livejam_bg_rt;
        } else if (direction == 6) {
            backgroundId = R.drawable.bubble_livejam_bg_lb;
        } else if (direction == 8) {
            backgroundId = R.drawable.bubble_livejam_bg_rb;
        }
        linearLayoutContainer.setBackgroundResource(backgroundId);
        Bitmap targetBitmap = BitmapUtil.convertViewToBitmap(rootView);

        // Anchor fractions place the point 28 px from the left or right edge and 35 px from the
        // top or bottom, divided by the rendered size. For example, direction 8 on a 140x100
        // bitmap gives x = 28/140 = 0.2 and y = 35/100 = 0.35. Unknown directions keep (0, 0).
        float anchorX = 0;
        float anchorY = 0;
        if (direction == 5) {
            anchorX = 1.0f - 28f / targetBitmap.getWidth();
            anchorY = 1.0f - 35f / targetBitmap.getHeight();
        } else if (direction == 7) {
            anchorX = 0.0f + 28f / targetBitmap.getWidth();
            anchorY = 1.0f - 35f / targetBitmap.getHeight();
        } else if (direction == 6) {
            anchorX = 1.0f - 28f / targetBitmap.getWidth();
            anchorY = 0f + 35f / targetBitmap.getHeight();
        } else if (direction == 8) {
            anchorX = 0.0f + 28f / targetBitmap.getWidth();
            anchorY = 0f + 35f / targetBitmap.getHeight();
        }

        Rect padding = genPadding(context, direction);
        return BitmapDescriptorFactory.fromBitmap(targetBitmap, targetBitmap.getWidth(), targetBitmap.getHeight(), anchorX,
                anchorY, padding, true);
    }


    /**
     * Uses the same dp insets as the type-0 case of AccidentViewFactory.genPadding, with larger
     * values on the sides nearest the anchor. An unknown direction yields an all-zero Rect rather
     * than null.
     */
    public static Rect genPadding(Context context, final int direction) {
        Rect padding = new Rect();
        if (direction == 7) {
            padding.left = DisplayUtils.dip2px(context, 21);
            padding.top = DisplayUtils.dip2px(context, 7);
            padding.right = DisplayUtils.dip2px(context, 9);
            padding.bottom = DisplayUtils.dip2px(context, 23);
        } else if (direction == 5) {
            padding.left = DisplayUtils.dip2px(context, 10);
            padding.top = DisplayUtils.dip2px(context, 7);
            padding.right = DisplayUtils.dip2px(context, 19);
            padding.bottom = DisplayUtils.dip2px(context, 22);
        } else if (direction == 8) {
            padding.left = DisplayUtils.dip2px(context, 21);
            padding.top = DisplayUtils.dip2px(context, 22);
            padding.right = DisplayUtils.dip2px(context, 9);
            padding.bottom = DisplayUtils.dip2px(context, 6);
        } else if (direction == 6) {
            padding.left = DisplayUtils.dip2px(context, 9);
            padding.top = DisplayUtils.dip2px(context, 22);
            padding.right = DisplayUtils.dip2px(context, 19);
            padding.bottom = DisplayUtils.dip2px(context, 6);
        }
        return padding;
    }

    /**
     * Frames the image with about 4 dp on each side, with a 3.5 dp bottom margin; directions 7 and
     * 8 trim the right margin to 3.7 dp. A null params object leaves the layout untouched.
     */
    public static void setImageViewMargin(final Context context, LinearLayout
            .LayoutParams imgParams, final int direction) {
        if(imgParams == null) {
            return;
        }

        if (direction == 7 || direction == 8) {
            imgParams.leftMargin = DisplayUtils.dip2px(context, 4);
            imgParams.topMargin = DisplayUtils.dip2px(context, 4);
            imgParams.rightMargin = DisplayUtils.dip2px(context, 3.7f);
            imgParams.bottomMargin = DisplayUtils.dip2px(context, 3.5f);
        } else {
            imgParams.leftMargin = DisplayUtils.dip2px(context, 4);
            imgParams.topMargin = DisplayUtils.dip2px(context, 4);
            imgParams.rightMargin = DisplayUtils.dip2px(context, 4);
            imgParams.bottomMargin = DisplayUtils.dip2px(context, 3.5f);
        }

    }

}
