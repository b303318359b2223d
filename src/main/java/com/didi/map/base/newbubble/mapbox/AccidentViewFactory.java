/*
 * Builds a map marker icon for a traffic-accident bubble by inflating bubble_accident_layout,
 * styling it, and rendering it into a bitmap. createView drives the whole path: it toggles the
 * thumbnail and text orientation, sizes views and text, sets margins, fills two text lines and
 * picks a background, then snapshots the view and wraps it with an anchor and padding. Each helper
 * branches on the same two ints: bubbleType (0 or 1 produce styles) and direction (5 to 8 produce
 * corner-specific values). A new type or direction therefore needs a case in every helper. All
 * styling must happen before the snapshot, because later changes to the views do not reach the
 * bitmap.
 */
package com.didi.map.base.newbubble.mapbox;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.utils.BitmapUtil;
import com.didi.hawaii.utils.DisplayUtils;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.base.newbubble.accident.AccidentBubbleParam;
import com.didi.map.mapbase.R;
import com.didi.map.outer.model.AnchorBitmapDescriptor;
import com.didi.map.widget.RoundImageView;

import app.map.model.BitmapDescriptorFactory;

@Keep
public class AccidentViewFactory {

    /**
     * Shows the thumbnail only when a bitmap exists. For bubbleType 1 it stacks the two text lines
     * vertically beside an image, or places them side by side when there is none. Type 0 keeps the
     * orientation declared in the layout.
     */
    public static void changeViewStyle(LinearLayout rootView, RoundImageView imageView, LinearLayout textContainer,
                                        boolean isExistImg, final int direction, final int bubbleType) {
        // if exist bitmap must show img
        if (isExistImg) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        if(bubbleType == 1) {
            if(isExistImg) {
                // 如果存在图片垂直展示
                textContainer.setOrientation(LinearLayout.VERTICAL);
            } else {
                // 水平展示
                textContainer.setOrientation(LinearLayout.HORIZONTAL);
            }
        }
    }

    /**
     * Returns a descriptor whose bitmap is the fully styled bubble. Call order matters:
     * setTextViewMargin assumes changeViewStyle has already chosen the text orientation. Every
     * view change must also come before convertViewToBitmap, which captures the view as it is at
     * that moment.
     */
    public static AnchorBitmapDescriptor createView(final Context context, final AccidentBubbleParam param,
            final int direction) {
        TrafficEventRoutePoint eventPoint = param.point;
        Bitmap accidentBitmap = param.getThumbnailBitmap();
        // Whether a thumbnail exists drives visibility, orientation, text margins and the corner
        // radius below.
        boolean isExistImg = accidentBitmap != null;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent: the view is only rendered to a bitmap here, not added to a
        // hierarchy.
        View rootView = inflater.inflate(R.layout.bubble_accident_layout, null, false);
        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.root_view);
        RoundImageView imageView = (RoundImageView) linearLayout.findViewById(R.id.img_accident);
        LinearLayout tvLayout = (LinearLayout) linearLayout.findViewById(R.id.ll_text_container);
        TextView tvLane = (TextView) linearLayout.findViewById(R.id.tv_lane);
        TextView tvAccident = (TextView) linearLayout.findViewById(R.id.tv_accident);

        // 样式变更
        changeViewStyle(linearLayout, imageView, tvLayout, isExistImg, direction, param.bubbleType);
        // 各类控件大小设置
        setViewSize(context, param.bubbleType, imageView, tvLane, tvAccident);

        // 有缩略图时显示图片
        if (isExistImg) {
            imageView.setImageBitmap(accidentBitmap);
            // Only the larger type-1 bubble rounds the thumbnail corners, using a 6 dp radius.
            if(param.bubbleType == 1) {
                imageView.setRadius(DisplayUtils.dip2px(context, 6));
            }
        }

        // 图片控件边距设置
        LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        setImageViewMargin(context, imgParams, param.isNight(), direction, param.bubbleType);

        //提示语
        String[] showText = new String[2];
        // Uses the first two entries when at least two exist, and any extra entries are ignored. A
        // list with zero or one entry falls back to a fixed default pair of lines.
        if (eventPoint.bubbleText.size() >= 2) {
            showText[0] = eventPoint.bubbleText.get(0);
            showText[1] = eventPoint.bubbleText.get(1);
        } else {
            showText[0] = "前方发生";
            showText[1] = "交通事故";
        }
        tvLane.setText(showText[0]);
        tvAccident.setText(showText[1]);
        // Day mode uses a red text color and night mode a pale one; both lines get the same color.
        int textColor = !param.isNight() ? Color.parseColor("#F2514B") : Color.parseColor("#EBF6FF");
        tvLane.setTextColor(textColor);
        tvAccident.setTextColor(textColor);

        // 设置文字控件边距
        LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) tvLayout.getLayoutParams();
        setTextLayoutMargin(context, textLayoutParams, isExistImg, direction, param.bubbleType);

        // 设置文字控件边距
        setTextViewMargin(context, tvLane, isExistImg, param.bubbleType);

        //气泡背景资源
        linearLayout.setBackgroundResource(getBackgroundRes(direction, param.bubbleType, param.isNight()));
        // Everything set above is baked into this bitmap. Its size feeds both the anchor fractions
        // and the descriptor dimensions.
        Bitmap bitmap = BitmapUtil.convertViewToBitmap(rootView);
        float[] anchors = getAnchor(bitmap, direction, param.bubbleType);

        Rect padding = genPadding(context, param.bubbleType, direction);
        // padding is null when bubbleType is neither 0 nor 1.
        return BitmapDescriptorFactory.fromBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(),
                anchors[0], anchors[1], padding, true);
    }


    @Nullable
    public static Rect genPadding(Context context, int bubbleType, int direction) {
        if (bubbleType == 1) {
            Rect padding = new Rect();
            if (direction == 7) {
                padding.left = DisplayUtils.dip2px(context, 23);
                padding.top = DisplayUtils.dip2px(context, 6);
                padding.right = DisplayUtils.dip2px(context, 9);
                padding.bottom = DisplayUtils.dip2px(context, 26);
            } else if (direction == 5) {
                padding.left = DisplayUtils.dip2px(context, 9);
                padding.top = DisplayUtils.dip2px(context, 6);
                padding.right = DisplayUtils.dip2px(context, 23);
                padding.bottom = DisplayUtils.dip2px(context, 26);
            } else if (direction == 8) {
                padding.left = DisplayUtils.dip2px(context, 23);
                padding.top = DisplayUtils.dip2px(context, 26);
                padding.right = DisplayUtils.dip2px(context, 9);
                padding.bottom = DisplayUtils.dip2px(context, 6);
            } else if (direction == 6) {
                padding.left = DisplayUtils.dip2px(context, 9);
                padding.top = DisplayUtils.dip2px(context, 26);
                padding.right = DisplayUtils.dip2px(context, 23);
                padding.bottom = DisplayUtils.dip2px(context, 6);
            }
            return padding;
        } else if (bubbleType == 0) {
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
        return null;
    }

    @NonNull
    public static float[] getAnchor(Bitmap bitmap, int direction, int bubbleType) {
        float anchorX = 0f;
        float anchorY = 0f;
        if (direction == 5) {
            anchorX = 1.0f - 28f / bitmap.getWidth();
            anchorY = 1.0f - 35f / bitmap.getHeight();
        } else if (direction == 7) {
            anchorX = 0.0f + 28f / bitmap.getWidth();
            anchorY = 1.0f - 35f / bitmap.getHeight();
        } else if (direction == 6) {
            anchorX = 1.0f - 28f / bitmap.getWidth();
            anchorY = 0f + 35f / bitmap.getHeight();
        } else if (direction == 8) {
            anchorX = 0.0f + 28f / bitmap.getWidth();
            anchorY = 0f + 35f / bitmap.getHeight();
        }
        float[] anchors = new float[] { anchorX, anchorY };
        return anchors;
    }

    /**
     * Maps direction to a corner drawable: 5, 7, 6 and 8 select the lt, rt, lb and rb variants.
     * Type 0 shares the live-jam backgrounds and ignores night mode, while type 1 has separate day
     * and night sets. Returning 0 for unknown input clears the background when passed to
     * setBackgroundResource.
     */
    public static int getBackgroundRes(final int direction, final int bubbleType, boolean isNight) {
        if(bubbleType == 0) {
            if (direction == 5) {
                return R.drawable.bubble_livejam_bg_lt;
            } else if (direction == 7) {
                return R.drawable.bubble_livejam_bg_rt;
            } else if (direction == 6) {
                return R.drawable.bubble_livejam_bg_lb;
            } else if (direction == 8) {
                return R.drawable.bubble_livejam_bg_rb;
            } else {
                return 0;
            }
        } else if(bubbleType == 1){
            if(isNight) {
                if (direction == 5) {
                    return R.drawable.nav_accident_left_top_night;
                } else if (direction == 7) {
                    return R.drawable.nav_accident_right_top_night;
                } else if (direction == 6) {
                    return R.drawable.nav_accident_left_bottom_night;
                } else if (direction == 8) {
                    return R.drawable.nav_accident_right_bottom_night;
                } else {
                    return 0;
                }
            } else {
                if (direction == 5) {
                    return R.drawable.nav_accident_left_top_day;
                } else if (direction == 7) {
                    return R.drawable.nav_accident_right_top_day;
                } else if (direction == 6) {
                    return R.drawable.nav_accident_left_bottom_day;
                } else if (direction == 8) {
                    return R.drawable.nav_accident_right_bottom_day;
                } else {
                    return 0;
                }
            }
        }
        return 0;
    }

    /**
     * Writes all four image margins, overwriting whatever the layout declared. Type 1 uses 5 dp
     * left and 4 dp right, with 5.5 dp top and bottom at night versus 4 dp by day. Type 0 uses 3.5
     * dp left and 1.5 dp right with no vertical margin. Any other type sets every margin to zero.
     */
    public static void setImageViewMargin(final Context context, LinearLayout.LayoutParams imgParams,
                                           boolean isNight, final int direction, final int bubbleType) {
        if(imgParams == null) {
            return;
        }

        int left = 0, top = 0, right = 0, bottom = 0;
        if(bubbleType == 1) {
            left = DisplayUtils.dip2px(context, 5);
            right = DisplayUtils.dip2px(context, 4);
            if(isNight) {
                top = DisplayUtils.dip2px(context, 5.5f);
                bottom = DisplayUtils.dip2px(context, 5.5f);
            } else {
                top = DisplayUtils.dip2px(context, 4f);
                bottom = DisplayUtils.dip2px(context, 4f);
            }
        } else if(bubbleType == 0) {
            if (direction == 7 || direction == 8) {
                left = DisplayUtils.dip2px(context, 3.5f);
                right = DisplayUtils.dip2px(context, 1.5f);
            } else {
                left = DisplayUtils.dip2px(context, 3.5f);
                right = DisplayUtils.dip2px(context, 1.5f);
            }
        }
        imgParams.leftMargin = left;
        imgParams.topMargin = top;
        imgParams.rightMargin = right;
        imgParams.bottomMargin = bottom;
    }

    /**
     * Type 0 gives the text block 3 dp left and 4 dp right next to an image, or 4 dp and 5 dp
     * without one. Type 1 without an image adds 5 dp on both sides plus 1 dp top and bottom. Type
     * 1 with an image uses only a 5 dp right margin, since the image margins already space the
     * left side. All four margins are always written, so any side not set becomes 0.
     */
    public static void setTextLayoutMargin(final Context context, LinearLayout.LayoutParams textLayoutParams,
                                           boolean isExistImg, final int direction, final int bubbleType) {
        if(textLayoutParams == null) {
            return;
        }
        int left = 0, top = 0, right = 0, bottom = 0;
        if(bubbleType == 0) {
            // 如果存在图片距离左边3dp 否则使用4dp
            if (isExistImg) {
                left = DisplayUtils.dip2px(context, 3);
                right = DisplayUtils.dip2px(context, 4);
            } else {
                left = DisplayUtils.dip2px(context, 4);
                right = DisplayUtils.dip2px(context, 5);
            }
        } else if(bubbleType == 1){
            if(!isExistImg) {
                left = DisplayUtils.dip2px(context, 5);
                top = DisplayUtils.dip2px(context, 1);

                right = DisplayUtils.dip2px(context, 5);
                bottom = DisplayUtils.dip2px(context, 1);
            } else {
                right = DisplayUtils.dip2px(context, 5);
            }
        }

        textLayoutParams.leftMargin = left;
        textLayoutParams.topMargin = top;
        textLayoutParams.rightMargin = right;
        textLayoutParams.bottomMargin = bottom;
    }

    /**
     * Adjusts only tvLane, and only for type 1. With an image the lines are stacked, so a -4 dp
     * bottom margin pulls the second line up. Without one they sit side by side, so a 4 dp right
     * margin separates them.
     */
    public static void setTextViewMargin(final Context context, TextView textView,
                                            boolean isExistImg, final int bubbleType) {
        if(bubbleType == 1) {
            LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            if(isExistImg) {
                // 置底
                textLayoutParams.bottomMargin = DisplayUtils.dip2px(context, -4);
            } else {
                textLayoutParams.rightMargin = DisplayUtils.dip2px(context, 4);
            }
        }
    }


    /**
     * Sizes the square thumbnail and both text lines by type. Type 0 gives a 30 dp image with 12
     * dip text, and type 1 gives 40 dp with 18 dip text. Any other type leaves the image size and
     * font size at 0.
     */
    public static void setViewSize(final Context context, int bubbleType,
                                    RoundImageView imageView, TextView tvLaneIndex,
                                    TextView accidentView) {
        // view大小区分
        int imgViewSize = 0;
        int textFontSize = 0;
        if(bubbleType == 0 ) {
            imgViewSize = DisplayUtils.dip2px(context, 30);
            textFontSize = 12;
        } else if(bubbleType == 1){
            imgViewSize = DisplayUtils.dip2px(context, 40);
            textFontSize = 18;
        }

        ViewGroup.LayoutParams imgParams = imageView.getLayoutParams();
        imgParams.width = imgViewSize;
        imgParams.height = imgViewSize;

        tvLaneIndex.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textFontSize);
        accidentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textFontSize);
    }

}
