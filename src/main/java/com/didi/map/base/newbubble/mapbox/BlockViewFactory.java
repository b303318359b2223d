/*
 * Renders a traffic-block bubble for the map as a bitmap with an anchor point and padding.
 * createView inflates one layout, derives a display style from the setting's section type,
 * thumbnail and second text, fills the views, and snapshots the root view into an
 * AnchorBitmapDescriptor. The style returned by changeViewStyle is the value the later steps
 * branch on: the background, text, margin and padding choices all read it. getAnchor instead reads
 * the raw type. Position codes 5 to 8 choose which corner of the map point the bubble occupies.
 * The layout helpers only add rules and hide views and never undo earlier changes, so they expect
 * freshly inflated views, which createView supplies on each call.
 */
package com.didi.map.base.newbubble.mapbox;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.BitmapUtil;
import com.didi.hawaii.utils.DisplayUtils;
import com.didi.map.base.bubble.BlockBubbleSetting;
import com.didi.map.mapbase.R;
import com.didi.map.outer.model.AnchorBitmapDescriptor;
import com.didi.map.widget.RoundImageView;

import app.map.model.BitmapDescriptorFactory;

@Keep
public final class BlockViewFactory {
    public static final String TAG = "BlockViewFactory";

    /**
     * 常规
     */
    public static final int VIEW_STYLE_NORMAL = 0;

    /**
     * 事故
     */
    public static final int VIEW_STYLE_ALIVE = 1;

    /**
     * 文字和图，各一个文字
     */
    public static final int VIEW_STYLE_MIX_WITH_IMG_WITH_ONE = 2;

    /**
     * 文字和图，各两个文字
     */
    public static final int VIEW_STYLE_MIX_WITH_IMG_WITH_TWO = 3;

    /**
     * 文字,各一个文字
     */
    public static final int VIEW_STYLE_MIX_WITHOUT_IMG_WITH_ONE = 4;

    /**
     * 文字,各两个文字
     */
    public static final int VIEW_STYLE_MIX_WITHOUT_IMG_WITH_TWO = 5;

    /**
     * Builds the bubble image for one section at the given position (5 to 8). Returns null only
     * when inflation yields no view. A position outside 5 to 8 still produces a bitmap, but with
     * anchor (0, 0) and a null padding rect. For example, a type 5 setting without a thumbnail is
     * treated as type 0, so both its style and its anchor take the normal branch.
     */
    @Nullable
    public static AnchorBitmapDescriptor createView(@NonNull Context context,
                                                    @NonNull BlockBubbleSetting setting, int position) {
        // 创建view：常规气泡、事故气泡、混合文字+图片、混合文字
        int type = setting.trafficSectionType;
        // 类型5（带图拥堵）没有图片时退回常规类型0
        if (setting.trafficSectionType == 5
                && setting.thumbnailBitmap == null) {
            HWLog.j(TAG, "type = BLOCK_TYPE_JAM_IMAGE and no bitmap, use normal view style.");
            type = 0;
        }

        Bitmap bitmap = setting.thumbnailBitmap;
        boolean isNight = setting.isNight;

        float anchorX;
        float anchorY;
        float bubbleLeftTopAnchorY;
        float bubbleLeftTopAnchorX;
        Rect paddingRect = null;

        View view = null;

        // A fresh inflate on every call matters: the style helpers only add layout rules and set
        // views GONE, so a reused view would carry over rules and hidden views from a previous
        // style.
        view = LayoutInflater.from(context).inflate(R.layout.bubble_block_layout, null);
        if (view == null) {
            return null;
        }
        RelativeLayout rootView = (RelativeLayout) view.findViewById(R.id.root_view);
        RoundImageView imgView = (RoundImageView) view.findViewById(R.id.block_img);
        // updateRadius takes pixels, so the 6dp corner radius is converted first.
        int radius = DisplayUtils.dip2px(context, 6);
        imgView.updateRadius(radius, false);
        TextView tvEda = (TextView) view.findViewById(R.id.tv_eda);
        TextView tvEta = (TextView) view.findViewById(R.id.tv_eta);
        TextView tvMixEda = (TextView) view.findViewById(R.id.tv_mix_eda);
        TextView tvMixEta = (TextView) view.findViewById(R.id.tv_mix_eta);

        // isHasOneText is true when secondText is null or empty; it and the bitmap flag only
        // change the result for types other than 0 and 5.
        int style = changeViewStyle(type, bitmap != null, TextUtils.isEmpty(setting.secondText),
                imgView, tvEda, tvEta, tvMixEda, tvMixEta);
        // The background follows the style, not the type, so a type 5 setting with a thumbnail
        // gets the day or night accident background.
        rootView.setBackgroundResource(getBackgroundRes(style, isNight, position));
        if (bitmap != null) {
            imgView.setImageBitmap(bitmap);
        }
        // Text and margins are applied before the snapshot below, so the measured bitmap reflects
        // the final content.
        setText(style, setting, tvEda, tvEta, tvMixEda, tvMixEta);
        setMargin(context, style, imgView, tvEda, tvEta, tvMixEda, tvMixEta);

        // The snapshot's pixel size is what the anchor fractions are divided by, so the anchor
        // gaps stay fixed in pixels however long the text is.
        Bitmap realBitmap = BitmapUtil.convertViewToBitmap(rootView);
        int width = realBitmap.getWidth();
        int height = realBitmap.getHeight();

        // 计算anchor 和 paddingRect
        float[] anchors = getAnchor(context, width, height, position, type);
        bubbleLeftTopAnchorX = anchors[0];
        bubbleLeftTopAnchorY = anchors[1];
        anchorX = bubbleLeftTopAnchorX;
        anchorY = bubbleLeftTopAnchorY;
        paddingRect = getPaddingRect(context, style, position);

        AnchorBitmapDescriptor mAnchorBitmapDescriptor =
                BitmapDescriptorFactory.fromBitmap(realBitmap, realBitmap.getWidth(), realBitmap.getHeight(),
                        anchorX, anchorY,
                        paddingRect, true);

        return mAnchorBitmapDescriptor;
    }

    /**
     * 获取以bitmap左上角为原点的归一化锚点坐标
     *
     * @param context 上下文
     * @param width bitmap图像的宽
     * @param height bitmap图像的高
     * @param spanType 气泡显示位置（5左上，6左下，7右上，8右下）
     * @param type 路段类型
     * @return 归一化的锚点坐标 {x, y}
     */
    @NonNull
    public static float[] getAnchor(@NonNull Context context, int width, int height, int spanType, int type) {
        // Gaps are the pixel distances from the bitmap edges to the pinned point. Type 0 uses 10dp
        // and 13dp, and type 1 uses 9dp and 12dp. Every other type uses 10dp horizontally, with
        // 7dp vertically when the bubble sits below the point (6, 8) and 14dp when it sits above
        // (5, 7).
        float gapX;
        float gapY;

        if (type == 0) {
            gapX = DisplayUtils.dip2px(context, 10);
            gapY = DisplayUtils.dip2px(context, 13);
        } else if (type == 1) {
            gapX = DisplayUtils.dip2px(context, 9);
            gapY = DisplayUtils.dip2px(context, 12);
        } else {
            if (spanType == 8 || spanType == 6) {
                gapX = DisplayUtils.dip2px(context, 10);
                gapY = DisplayUtils.dip2px(context, 7);
            } else {
                gapX = DisplayUtils.dip2px(context, 10);
                gapY = DisplayUtils.dip2px(context, 14);
            }
        }

        // Any spanType outside 5 to 8 leaves the anchor at (0, 0), the bitmap's top-left corner.
        float x = 0f, y = 0f;
        // Example: if type 0 gaps come to 30px and 39px on a 200x100 bitmap at position 5, then x
        // = 1 - 30/200 = 0.85 and y = 1 - 39/100 = 0.61. The point lies near the bottom-right
        // corner, so the bubble extends up and to the left of it.
        if (spanType == 5) {
            // gap为距离图像边缘的距离，x,y轴均相对于width,height
            x = 1f - (gapX / width);
            y = 1f - (gapY / height);
        } else if (spanType == 7) {
            x = (gapX / width);
            y = 1f - (gapY / height);
        } else if (spanType == 6) {
            y = (gapY / height);
            x = 1f - (gapX / width);
        } else if (spanType == 8) {
            y = (gapY / height);
            x = (gapX / width);
        }

        return new float[] {x, y};
    }

    /**
     * 根据view类型以及显示位置，获取背景资源
     *
     * @param style view样式决定背景
     * @param isNight 日夜间模式决定事故气泡背景
     * @param spanType 气泡显示位置（5左上，6左下，7右上，8右下）
     * @return 背景drawable资源id
     */
    public static int getBackgroundRes(int style, boolean isNight, int spanType) {

        // For the normal style, 7 and any unknown position fall through to the right-top drawable.
        // The accident and mix branches fall through to right-bottom instead, so 8 and unknown
        // positions share that drawable.
        if (style == VIEW_STYLE_NORMAL) {
            if (spanType == 5) {
                return R.drawable.nav_block_left_top;
            } else if (spanType == 6) {
                return R.drawable.nav_block_left_bottom;
            } else if (spanType == 8) {
                return R.drawable.nav_block_right_bottom;
            }
            return R.drawable.nav_block_right_top;
        } else if (style == VIEW_STYLE_ALIVE) {
            // Only the accident style has separate night and day drawables; isNight is ignored for
            // every other style.
            if (isNight) {
                if (spanType == 5) {
                    return R.drawable.nav_accident_left_top_night;
                } else if (spanType == 7) {
                    return R.drawable.nav_accident_right_top_night;
                } else if (spanType == 6) {
                    return R.drawable.nav_accident_left_bottom_night;
                }
                return R.drawable.nav_accident_right_bottom_night;
            } else {
                if (spanType == 5) {
                    return R.drawable.nav_accident_left_top_day;
                } else if (spanType == 7) {
                    return R.drawable.nav_accident_right_top_day;
                } else if (spanType == 6) {
                    return R.drawable.nav_accident_left_bottom_day;
                }
                return R.drawable.nav_accident_right_bottom_day;
            }
        } else {
            // All four mix styles, and any style value outside 0 and 1, share one set of mix
            // backgrounds.
            if (spanType == 5) {
                return R.drawable.nav_mix_block_left_top;
            } else if (spanType == 7) {
                return R.drawable.nav_mix_block_right_top;
            } else if (spanType == 6) {
                return R.drawable.nav_mix_block_left_bottom;
            }
            return R.drawable.nav_mix_block_right_bottom;
        }
    }

    /**
     * 根据view样式以及显示位置给定bitmap上，四功能点（上下左右）图元坐标点的位置
     *
     * @param context 上下文
     * @param style view样式
     * @param spanType 气泡显示位置（5左上，6左下，7右上，8右下）
     * @return 内边距，未知位置时为null
     */
    public static Rect getPaddingRect(@NonNull Context context, int style, int spanType) {

        // The Rect holds four padding widths, not coordinates. Each branch moves the same long
        // values (23dp horizontal, 27dp or 20dp vertical) to the sides where getAnchor puts the
        // point: right for 5 and 6, left for 7 and 8, bottom for 5 and 7, top for 6 and 8. For
        // example, the normal style at position 5 gives left 9dp, top 6dp, right 23dp and bottom
        // 27dp.
        if (style == VIEW_STYLE_NORMAL) {

            int left = DisplayUtils.dip2px(context, 9);
            int top = DisplayUtils.dip2px(context, 27);
            int right = DisplayUtils.dip2px(context, 23);
            int bottom = DisplayUtils.dip2px(context, 6);

            // Positions outside 5 to 8 return null, and createView passes that null on unchanged.
            Rect paddingRect = null;
            if (spanType == 6) {
                paddingRect = new Rect(left, top, right, bottom);
            } else if (spanType == 5) {
                paddingRect = new Rect(left, bottom, right, top);
            } else if (spanType == 7) {
                paddingRect = new Rect(right, bottom, left, top);
            } else if (spanType == 8) {
                paddingRect = new Rect(right, top, left, bottom);
            }
            return paddingRect;
        } else if (style == VIEW_STYLE_ALIVE) {
            int left = DisplayUtils.dip2px(context, 10);
            int top = DisplayUtils.dip2px(context, 27);
            int right = DisplayUtils.dip2px(context, 23);
            int bottom = DisplayUtils.dip2px(context, 7);
            Rect paddingRect = null;
            if (spanType == 6) {
                paddingRect = new Rect(left, top, right, bottom);
            } else if (spanType == 5) {
                paddingRect = new Rect(left, bottom, right, top);
            } else if (spanType == 7) {
                paddingRect = new Rect(right, bottom, left, top);
            } else if (spanType == 8) {
                paddingRect = new Rect(right, top, left, bottom);
            }
            return paddingRect;

        } else {
            int left = DisplayUtils.dip2px(context, 9);
            int top = DisplayUtils.dip2px(context, 20);
            int right = DisplayUtils.dip2px(context, 23);
            int bottom = DisplayUtils.dip2px(context, 13);

            Rect paddingRect = null;
            if (spanType == 6) {
                paddingRect = new Rect(left, top, right, bottom);
            } else if (spanType == 5) {
                // Mix bubbles above the point (5, 7) use a 6dp top and a 27dp bottom instead of
                // swapping the 20dp/13dp pair used for positions below the point.
                paddingRect =
                        new Rect(left, DisplayUtils.dip2px(context, 6), right, DisplayUtils.dip2px(context, 27));
            } else if (spanType == 7) {
                paddingRect =
                        new Rect(right, DisplayUtils.dip2px(context, 6), left, DisplayUtils.dip2px(context, 27));
            } else if (spanType == 8) {
                paddingRect = new Rect(right, top, left, bottom);
            }
            return paddingRect;
        }
    }

    /**
     * Maps the type and content to one of the six VIEW_STYLE values and arranges the five views
     * for that style. Type 0 and type 5 ignore hasImg and the text flag; every other type,
     * including 1, picks among the four mix styles. For example, type 3 with a thumbnail and an
     * empty secondText yields VIEW_STYLE_MIX_WITH_IMG_WITH_ONE.
     */
    public static int changeViewStyle(int type, boolean hasImg, boolean isHasOneText,
                                      ImageView imgView, TextView tvEda, TextView tvEta, TextView tvMixEda, TextView tvMixEta) {

        int viewStyle;
        if (type == 0) {
            viewStyle = useViewStyleNormal(imgView, tvEda, tvEta, tvMixEda, tvMixEta);
        } else if (type == 5) {
            viewStyle = useViewStyleImgWithInfo(imgView, tvEda, tvEta, tvMixEda, tvMixEta);
        } else {
            if (!hasImg) {
                if (isHasOneText) {
                    viewStyle =
                            useViewStyleMixWithoutImgWithOneText(imgView, tvEda, tvEta, tvMixEda, tvMixEta);
                } else {
                    viewStyle =
                            useViewStyleMixWithoutImgWithTwoText(imgView, tvEda, tvEta, tvMixEda, tvMixEta);
                }
            } else {
                if (isHasOneText) {
                    viewStyle =
                            useViewStyleMixWithImgWithOneText(imgView, tvEda, tvEta, tvMixEda, tvMixEta);
                } else {
                    viewStyle =
                            useViewStyleMixWithImgWithTwoText(imgView, tvEda, tvEta, tvMixEda, tvMixEta);
                }
            }
        }
        return viewStyle;
    }

    /**
     * Single row: eda is pinned top-left and eta sits to its right, with the image and the second
     * row hidden. Like every layout helper here, it casts each view's params to
     * RelativeLayout.LayoutParams, so the views must be direct children of a RelativeLayout.
     */
    public static int useViewStyleNormal(ImageView imgView, TextView tvEda, TextView tvEta,
                                          TextView tvMixEda, TextView tvMixEta) {
        imgView.setVisibility(View.GONE);
        tvMixEda.setVisibility(View.GONE);
        tvMixEta.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvEda.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) tvEta.getLayoutParams();
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams1.addRule(RelativeLayout.RIGHT_OF, tvEda.getId());
        return VIEW_STYLE_NORMAL;
    }

    /**
     * Two rows without an image: eda and eta on top, and mixEda and mixEta below eda. No text is
     * hidden, so all four stay as inflated.
     */
    public static int useViewStyleMixWithoutImgWithTwoText(ImageView imgView, TextView tvEda,  TextView tvEta,
                                                            TextView tvMixEda, TextView tvMixEta) {
        imgView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvEda.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) tvEta.getLayoutParams();
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams1.addRule(RelativeLayout.RIGHT_OF, tvEda.getId());

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) tvMixEda.getLayoutParams();
        layoutParams2.addRule(RelativeLayout.BELOW, tvEda.getId());
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) tvMixEta.getLayoutParams();
        layoutParams3.addRule(RelativeLayout.BELOW, tvEda.getId());
        layoutParams3.addRule(RelativeLayout.RIGHT_OF, tvMixEda.getId());

        return VIEW_STYLE_MIX_WITHOUT_IMG_WITH_TWO;
    }


    /**
     * Same as the two-text variant, except that eta is hidden, which leaves eda alone on the first
     * row; the second row still hangs below eda.
     */
    public static int useViewStyleMixWithoutImgWithOneText(ImageView imgView, TextView tvEda, TextView tvEta,
                                                            TextView tvMixEda, TextView tvMixEta) {

        imgView.setVisibility(View.GONE);
        tvEta.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvEda.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) tvMixEda.getLayoutParams();
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParams2.addRule(RelativeLayout.BELOW, tvEda.getId());

        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) tvMixEta.getLayoutParams();
        layoutParams3.addRule(RelativeLayout.BELOW, tvEda.getId());
        layoutParams3.addRule(RelativeLayout.RIGHT_OF, tvMixEda.getId());
        return VIEW_STYLE_MIX_WITHOUT_IMG_WITH_ONE;
    }



    /**
     * The image sits top-left, with eda and eta stacked to its right. The second row is placed
     * below the image, not the text, so a tall thumbnail pushes it down whatever the text height.
     */
    public static int useViewStyleMixWithImgWithTwoText(ImageView imgView, TextView tvEda, TextView tvEta,
                                                         TextView tvMixEda, TextView tvMixEta) {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) tvEda.getLayoutParams();
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams1.addRule(RelativeLayout.RIGHT_OF, imgView.getId());

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) tvEta.getLayoutParams();
        layoutParams2.addRule(RelativeLayout.BELOW, tvEda.getId());
        layoutParams2.addRule(RelativeLayout.RIGHT_OF, imgView.getId());

        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) tvMixEda.getLayoutParams();
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParams3.addRule(RelativeLayout.BELOW, imgView.getId());

        RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) tvMixEta.getLayoutParams();
        layoutParams4.addRule(RelativeLayout.BELOW, imgView.getId());
        layoutParams4.addRule(RelativeLayout.RIGHT_OF, tvMixEda.getId());

        return VIEW_STYLE_MIX_WITH_IMG_WITH_TWO;
    }

    /**
     * Same as the two-text image layout, except that eta is hidden and eda aligns with the image's
     * top edge instead of the parent's.
     */
    public static int useViewStyleMixWithImgWithOneText(ImageView imgView, TextView tvEda, TextView tvEta,
                                                         TextView tvMixEda, TextView tvMixEta) {

        tvEta.setVisibility(View.GONE);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);


        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) tvEda.getLayoutParams();
        layoutParams1.addRule(RelativeLayout.ALIGN_TOP, imgView.getId());
        layoutParams1.addRule(RelativeLayout.RIGHT_OF, imgView.getId());

        RelativeLayout.LayoutParams layoutParam2 = (RelativeLayout.LayoutParams) tvMixEda.getLayoutParams();
        layoutParam2.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParam2.addRule(RelativeLayout.BELOW, imgView.getId());

        RelativeLayout.LayoutParams layoutParam3 = (RelativeLayout.LayoutParams) tvMixEta.getLayoutParams();
        layoutParam3.addRule(RelativeLayout.BELOW, imgView.getId());
        layoutParam3.addRule(RelativeLayout.RIGHT_OF, tvMixEda.getId());

        return VIEW_STYLE_MIX_WITH_IMG_WITH_ONE;
    }

    /**
     * The image sits top-left, with eda over eta to its right and no second row. It returns the
     * accident style, so the later steps in createView treat this layout as VIEW_STYLE_ALIVE.
     */
    public static int useViewStyleImgWithInfo(ImageView imgView, TextView tvEda, TextView tvEta,
                                               TextView tvMixEda, TextView tvMixEta) {

        tvMixEda.setVisibility(View.GONE);
        tvMixEta.setVisibility(View.GONE);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) tvEda.getLayoutParams();
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams1.addRule(RelativeLayout.RIGHT_OF, imgView.getId());

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) tvEta.getLayoutParams();
        layoutParams2.addRule(RelativeLayout.BELOW, tvEda.getId());
        layoutParams2.addRule(RelativeLayout.RIGHT_OF, imgView.getId());

        return VIEW_STYLE_ALIVE;
    }

    /**
     * Sets pixel margins for each style after converting with dip2px. Read each setMargins call by
     * argument position (left, top, right, bottom), because the local names are reused on
     * different sides. An unrecognised style changes nothing, and views a style hides get no
     * margins in its branch.
     */
    public static void setMargin(@NonNull Context context, int viewStyle, ImageView imgView, TextView tvEda, TextView tvEta,
                                  TextView tvMixEda, TextView tvMixEta) {
        if (viewStyle == VIEW_STYLE_MIX_WITH_IMG_WITH_TWO) {
            // 偏移量，单位像素

            int firstTextOffset = DisplayUtils.dip2px(context, 5.5f);
            int secondTextOffset = DisplayUtils.dip2px(context, 4);
            int topOffset = DisplayUtils.dip2px(context, 5);
            int secondTextTopOffset = DisplayUtils.dip2px(context, 2);
            int alignLeftOffset = DisplayUtils.dip2px(context, 5);
            int bottomOffset = DisplayUtils.dip2px(context, 1);

            int edaMargin = 0;
            // RelativeLayout places a BELOW child after the anchor's bottom margin, so this
            // negative bottom margin on eda pulls eta 5dp up toward the first line.
            int etaMargin = DisplayUtils.dip2px(context, -5);
            int etaBottomOffset = DisplayUtils.dip2px(context, 6);

            RelativeLayout.LayoutParams imgL = (RelativeLayout.LayoutParams) imgView.getLayoutParams();
            imgL.setMargins(firstTextOffset, topOffset, secondTextOffset,  secondTextOffset);

            RelativeLayout.LayoutParams l1 = (RelativeLayout.LayoutParams) tvEda.getLayoutParams();
            l1.setMargins(edaMargin, secondTextTopOffset, alignLeftOffset, etaMargin);

            RelativeLayout.LayoutParams l2 = (RelativeLayout.LayoutParams) tvEta.getLayoutParams();
            l2.setMargins(0, 0, alignLeftOffset,  etaBottomOffset);

            RelativeLayout.LayoutParams l3 = (RelativeLayout.LayoutParams) tvMixEda.getLayoutParams();
            l3.setMargins(firstTextOffset, 0, secondTextOffset, bottomOffset);

            RelativeLayout.LayoutParams l4 = (RelativeLayout.LayoutParams) tvMixEta.getLayoutParams();
            l4.setMargins(0, 0, alignLeftOffset	, bottomOffset);
        } else if (viewStyle == VIEW_STYLE_MIX_WITH_IMG_WITH_ONE) {
            int firstTextOffset = DisplayUtils.dip2px(context, 5.5f);
            int secondTextOffset = DisplayUtils.dip2px(context, 5);
            int topOffset = DisplayUtils.dip2px(context, 5);
            int secondTextTopOffset = DisplayUtils.dip2px(context, 7);
            int alignLeftOffset = DisplayUtils.dip2px(context, 4);
            int bottomOffset = DisplayUtils.dip2px(context, 4);

            int marginLeft = 0;
            // Passed as eda's bottom margin, the fourth setMargins argument, not as a top margin.
            int marginTop = DisplayUtils.dip2px(context, -11);

            int mixEdaMargin = DisplayUtils.dip2px(context, 1);
            RelativeLayout.LayoutParams imgL = (RelativeLayout.LayoutParams) imgView.getLayoutParams();
            imgL.setMargins(firstTextOffset, topOffset, alignLeftOffset, bottomOffset);

            RelativeLayout.LayoutParams l1 = (RelativeLayout.LayoutParams) tvEda.getLayoutParams();
            l1.setMargins(marginLeft, secondTextTopOffset, secondTextOffset, marginTop);

            RelativeLayout.LayoutParams l2 = (RelativeLayout.LayoutParams)tvMixEda.getLayoutParams();
            l2.setMargins(firstTextOffset, 0, alignLeftOffset, mixEdaMargin);

            RelativeLayout.LayoutParams l3 = (RelativeLayout.LayoutParams)tvMixEta.getLayoutParams();
            l3.setMargins(0, 0, secondTextOffset, mixEdaMargin);
        } else if (viewStyle == VIEW_STYLE_ALIVE) {

            int leftOffset = DisplayUtils.dip2px(context, 5.5f);
            int topOffset = DisplayUtils.dip2px(context, 5.5f);
            int secondTextTopOffset = DisplayUtils.dip2px(context, 2.5f);
            int alignLeftOffset = DisplayUtils.dip2px(context, 5.5f);
            int bottomOffset = DisplayUtils.dip2px(context, 5.5f);

            RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) imgView.getLayoutParams();
            l.setMargins(leftOffset, topOffset, secondTextTopOffset, bottomOffset);

            RelativeLayout.LayoutParams eda = (RelativeLayout.LayoutParams) tvEda.getLayoutParams();
            // eda's -4.5dp bottom margin pulls eta, which is laid out below eda, up by that
            // amount.
            eda.setMargins(0, DisplayUtils.dip2px(context, 1.5f), alignLeftOffset, DisplayUtils.dip2px(context, -4.5f));

            RelativeLayout.LayoutParams eta = (RelativeLayout.LayoutParams) tvEta.getLayoutParams();
            eta.setMargins(0, 0, alignLeftOffset, DisplayUtils.dip2px(context, 1));
        } else if (viewStyle == VIEW_STYLE_MIX_WITHOUT_IMG_WITH_TWO) {

            // eta and mixEta have no left margin; the right margin of the view each sits beside
            // provides the horizontal gap.
            int leftOffset = DisplayUtils.dip2px(context, 4.5f);
            int topOffset = DisplayUtils.dip2px(context, 4);
            int secondTextTopOffset = DisplayUtils.dip2px(context, 5);
            int alignLeftOffset = DisplayUtils.dip2px(context, 5);
            int bottomOffset = DisplayUtils.dip2px(context, 1);

            RelativeLayout.LayoutParams eda = (RelativeLayout.LayoutParams) tvEda.getLayoutParams();
            eda.setMargins(leftOffset, topOffset, secondTextTopOffset, DisplayUtils.dip2px(context, 3));

            RelativeLayout.LayoutParams eta = (RelativeLayout.LayoutParams) tvEta.getLayoutParams();
            eta.setMargins(0, topOffset, alignLeftOffset, DisplayUtils.dip2px(context, 3));

            RelativeLayout.LayoutParams meda = (RelativeLayout.LayoutParams) tvMixEda.getLayoutParams();
            meda.setMargins(leftOffset, 0, secondTextTopOffset, bottomOffset);

            RelativeLayout.LayoutParams meta = (RelativeLayout.LayoutParams) tvMixEta.getLayoutParams();
            meta.setMargins(0, 0, alignLeftOffset, bottomOffset);
        } else if (viewStyle == VIEW_STYLE_MIX_WITHOUT_IMG_WITH_ONE) {
            int leftOffset = DisplayUtils.dip2px(context, 4.5f);
            int topOffset = DisplayUtils.dip2px(context, 4);
            int alignLeftOffset = DisplayUtils.dip2px(context, 5);
            int bottomOffset = DisplayUtils.dip2px(context, 1);

            RelativeLayout.LayoutParams eda = (RelativeLayout.LayoutParams) tvEda.getLayoutParams();
            eda.setMargins(leftOffset, topOffset, alignLeftOffset, DisplayUtils.dip2px(context, 2));

            RelativeLayout.LayoutParams mixEda = (RelativeLayout.LayoutParams) tvMixEda.getLayoutParams();
            mixEda.setMargins(leftOffset, 0, alignLeftOffset, bottomOffset);

            RelativeLayout.LayoutParams mixEta = (RelativeLayout.LayoutParams) tvMixEta.getLayoutParams();
            mixEta.setMargins(0, 0,  alignLeftOffset, bottomOffset);
        } else if (viewStyle == VIEW_STYLE_NORMAL) {
            // Only the two first-row texts are visible in the normal style, so only they get
            // margins. eta has no left margin because eda's 5dp right margin already separates
            // them.
            int textLeftOffset = DisplayUtils.dip2px(context, 5);
            int textTopOffset = DisplayUtils.dip2px(context, 1);
            int textRightOffset = DisplayUtils.dip2px(context, 5);
            int textBottomOffset = DisplayUtils.dip2px(context, 1);

            RelativeLayout.LayoutParams eda = (RelativeLayout.LayoutParams) tvEda.getLayoutParams();
            eda.setMargins(textLeftOffset, textTopOffset, textRightOffset, textBottomOffset);

            RelativeLayout.LayoutParams eta = (RelativeLayout.LayoutParams)tvEta.getLayoutParams();
            eta.setMargins(0, textTopOffset, textRightOffset, textBottomOffset);
        }

    }

    /**
     * Fills and colors the texts for the style that changeViewStyle returned. The normal and
     * accident styles put eda and eta on the first pair of texts. The mix styles put firstText,
     * plus secondText in the two-text styles, on the first row and eda and eta on the second.
     */
    public static void setText(int viewStyle, @NonNull BlockBubbleSetting setting, TextView tvEda, TextView tvEta,
                                TextView tvMixEda, TextView tvMixEta) {

        boolean isNight = setting.isNight;

        int textColor = Color.parseColor("#FFFFFF");
        int accidentColor = Color.parseColor("#FF392B");
        if (viewStyle == VIEW_STYLE_NORMAL) {
            tvEda.setText(setting.eda);
            tvEta.setText(setting.eta);

            tvEda.setTextColor(textColor);
            tvEta.setTextColor(textColor);
        } else if (viewStyle == VIEW_STYLE_ALIVE) {

            tvEda.setText(setting.eda);
            tvEta.setText(setting.eta);

            // Accident text is white at night and red by day, so it contrasts with the matching
            // day or night accident background.
            if (isNight) {
                tvEda.setTextColor(textColor);
                tvEta.setTextColor(textColor);
            } else {
                tvEda.setTextColor(accidentColor);
                tvEta.setTextColor(accidentColor);
            }
        } else {
            tvEda.setText(setting.firstText);
            // secondText is set only where eta is visible; in the one-text styles eta is hidden
            // and keeps its inflated text.
            if (viewStyle == VIEW_STYLE_MIX_WITH_IMG_WITH_TWO || viewStyle == VIEW_STYLE_MIX_WITHOUT_IMG_WITH_TWO) {
                tvEta.setText(setting.secondText);
            }
            tvMixEda.setText(setting.eda);
            tvMixEta.setText(setting.eta);

            // Mix styles color the first row red and the eda/eta row white, whatever the value of
            // isNight.
            tvEda.setTextColor(accidentColor);
            tvEta.setTextColor(accidentColor);
            tvMixEda.setTextColor(textColor);
            tvMixEta.setTextColor(textColor);
        }
    }

}
