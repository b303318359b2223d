/*
 * Builds and refreshes a marker view from a BeanMarker, converting Weex sizes to pixels and
 * loading images with Glide. update first sets the thumbnail and title layout, the text color, the
 * alignment and the text. It then takes one of two background paths. With a bgIcon, it fixes the
 * container size, loads the icon, and only after that loads the thumbnail. Without one, it applies
 * size, radius and color directly and loads the thumbnail at once. loadThumb creates the request
 * on a ScheduleHelper pool thread and starts it on the main thread, and OnImageRenderedListener
 * fires after the thumbnail is shown, or synchronously when there is none.
 */
package com.didi.thanos.core_sdk.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.didi.thanos.core_sdk.map.bean.BeanMarker;
import com.taobao.weex.utils.WXViewUtils;

import app.base.sdk.log.thread.MainThreadHandler;

public class MapMarker {
    public final View mContentView;
    public RoundLinearLayout mLlContainer;
    public ImageView mIvImage;
    public TextView mTvTitle;

    public MapMarker(Context context) {
        mContentView = LayoutInflater.from(context).inflate(R.layout.map_info_contents, null);

        mLlContainer = mContentView.findViewById(R.id.container);
        mIvImage = mContentView.findViewById(R.id.image);
        mTvTitle = mContentView.findViewById(R.id.title);
    }

    /**
     * The given layout must provide views with the ids container, image and title of the same
     * types, or these assignments fail with a cast error.
     */
    public MapMarker(Context context, int resId) {
        mContentView = LayoutInflater.from(context).inflate(resId, null);

        mLlContainer = mContentView.findViewById(R.id.container);
        mIvImage = mContentView.findViewById(R.id.image);
        mTvTitle = mContentView.findViewById(R.id.title);
    }

    public View getContentView() {
        return mContentView;
    }

    /**
     * Bean values are copied into final locals because the Glide callbacks capture them.
     * titleInset is read in every case, and thumbIconInset whenever thumbIcon is set, so both must
     * be non-null then. Example: with no bgIcon and a width of 0, the container keeps its current
     * size, the radius and color are applied, and loadThumb runs immediately.
     */
    public void update(BeanMarker beanMarkerArray, final OnImageRenderedListener listener) {

        final SpannableString title = new SpannableString(beanMarkerArray.title);
        final String bgIcon = beanMarkerArray.bgIcon;
        final String bgColor = beanMarkerArray.bgColor;
        final int borderRadius = beanMarkerArray.borderRadius;
        final String thumbIcon = beanMarkerArray.thumbIcon;
        // The int casts truncate the converted pixel values toward zero.
        final int width = (int) WXViewUtils.getRealPxByWidth(beanMarkerArray.width);
        final int height = (int) WXViewUtils.getRealPxByWidth(beanMarkerArray.height);
        final int thumbWidth = (int) WXViewUtils.getRealPxByWidth(beanMarkerArray.thumbWidth);
        final int thumbHeight = (int) WXViewUtils.getRealPxByWidth(beanMarkerArray.thumbHeight);
        final String textColor = beanMarkerArray.textColor;
        final String textAlign = beanMarkerArray.textAlign;
        final BeanMarker.BeanInset titleInset = beanMarkerArray.titleInset;
        final BeanMarker.BeanInset thumbInset = beanMarkerArray.thumbIconInset;
        final String titleEllipsize = beanMarkerArray.textEllipsize;

        if (!TextUtils.isEmpty(thumbIcon)) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mIvImage
                    .getLayoutParams();
            params.width = thumbWidth;
            params.height = thumbHeight;
            params.leftMargin = (int) WXViewUtils.getRealPxByWidth(thumbInset.left);
            params.topMargin = (int) WXViewUtils.getRealPxByWidth(thumbInset.top);
            params.rightMargin = (int) WXViewUtils.getRealPxByWidth(thumbInset.right);
            params.bottomMargin = (int) WXViewUtils.getRealPxByWidth(thumbInset.bottom);
            mIvImage.setLayoutParams(params);

            mIvImage.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the thumbnail from layout entirely, so the title can take its space.
            mIvImage.setVisibility(View.GONE);
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTvTitle.getLayoutParams();
        params.leftMargin = (int) WXViewUtils.getRealPxByWidth(titleInset.left);
        params.topMargin = (int) WXViewUtils.getRealPxByWidth(titleInset.top);
        params.rightMargin = (int) WXViewUtils.getRealPxByWidth(titleInset.right);
        params.bottomMargin = (int) WXViewUtils.getRealPxByWidth(titleInset.bottom);

        // Any other textAlign keeps the gravity from the previous update.
        if ("left".equals(textAlign)) {
            mTvTitle.setGravity(Gravity.START);
        } else if ("right".equals(textAlign)) {
            mTvTitle.setGravity(Gravity.END);
        } else if ("center".equals(textAlign)) {
            mTvTitle.setGravity(Gravity.CENTER);
        }

        mTvTitle.setLayoutParams(params);

        // A bad color string is ignored, and the text keeps its earlier color.
        if (!TextUtils.isEmpty(textColor)) {
            try {
                mTvTitle.setTextColor(Color.parseColor(textColor));
            } catch (Exception ignore) {
            }
        }

        // An empty title is written explicitly so that a reused view does not keep the old text.
        if (!TextUtils.isEmpty(title.toString())) {
            mTvTitle.setText(title.toString());
        } else {
            mTvTitle.setText("");
        }

        if (!TextUtils.isEmpty(bgIcon)) {
            // Ellipsize is only set in this branch, and only to END.
            if ("end".equals(titleEllipsize)) {
                mTvTitle.setEllipsize(TextUtils.TruncateAt.END);
            }

            // Unlike the else branch, the size is applied even when width or height is 0.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            mLlContainer.setLayoutParams(layoutParams);

            RequestBuilder<Drawable> builder = Glide.with(mContentView.getContext()).load(bgIcon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            // The radius is not touched here, so the container keeps whatever rounding it already
            // had. The thumbnail is loaded only once the background is ready, so the listener
            // reports after both images.
            builder.into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    try {
                        mLlContainer.setBackgroundDrawable(resource);
                    } catch (Exception ignore) {
                    }
                    //加载完bgIcon之后，加载image
                    loadThumb(thumbIcon, mIvImage, listener);
                }
            });
        } else {
            try {
                // A zero width or height leaves the container's existing layout size unchanged.
                if (width != 0 && height != 0) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
                    mLlContainer.setLayoutParams(layoutParams);
                }

                // A radius of 0 is applied as well, and RoundLinearLayout.draw then skips
                // clipping.
                mLlContainer.setRoundLayoutRadius(WXViewUtils.getRealPxByWidth(borderRadius));

                if (!TextUtils.isEmpty(bgColor)) {
                    try {
                        mLlContainer.setBackgroundColor(Color.parseColor(bgColor));
                    } catch (Exception ignore) {
                    }
                } else {
                    // An empty bgColor clears any earlier background to transparent.
                    mLlContainer.setBackgroundColor(Color.TRANSPARENT);
                }
                //无bgIcon直接加载thumbIcon
                loadThumb(thumbIcon, mIvImage, listener);
            } catch (Exception ignore) {
            }
        }
    }

    public void onDestroy() {
    }

    /**
     * The request is built on the ScheduleHelper pool. into() is called from the runnable handed
     * to MainThreadHandler.post, and the listener runs from onResourceReady.
     */
    private void loadThumb(final String thumbIcon, final ImageView imageView, final OnImageRenderedListener listener) {
        // With no thumbIcon, the listener is called synchronously on the caller's thread.
        if (!TextUtils.isEmpty(thumbIcon)) {
            ScheduleHelper.getInstance().schedule(new Runnable() {
                @Override
                public void run() {
                    final RequestBuilder<Drawable> builder = Glide.with(mContentView.getContext()).load(thumbIcon)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);

                    // Glide's into() must run on the main thread, so only the request is built on
                    // the pool thread.
                    MainThreadHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            builder.into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    try {
                                        imageView.setImageDrawable(resource);
                                    } catch (Exception ignore) {
                                    }
                                    if (listener != null) {
                                        listener.onRendered();
                                    }
                                }
                            });
                        }
                    });
                }
            });
        } else {
            if (listener != null) {
                listener.onRendered();
            }
        }
    }

    /**
     * Called once the thumbnail step has finished, or right away when there is no thumbnail.
     */
    public interface OnImageRenderedListener {
        void onRendered();
    }
}
