/*
 * Supplies one inflated callout view for a map marker's info window and styles it from a
 * BeanCallout. The view is inflated once in the constructor and reused on every call.
 * getInfoWindow serves it when mType is 0 and getInfoContents when mType is 1, and each re-runs
 * render first. For any mType, the method that does not match returns null. render copies the
 * title, background, radius, font size, color, alignment and padding from the bean onto that
 * single view.
 */
package com.didi.thanos.core_sdk.map;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.didi.map.outer.map.DidiMap;
import com.didi.thanos.core_sdk.map.bean.BeanMarker;
import com.didi.thanos.weex.util.LogUtil;
import com.taobao.weex.utils.WXViewUtils;

import app.map.model.MapMarker;

public class CustomInfoWindowAdapter implements DidiMap.InfoWindowAdapter {
    public TextView mTvTitle;
    public RoundLinearLayout mLlContainer;
    public BeanMarker.BeanCallout mBeanCallout;
    public View mWindow;
    /**
     * 0 selects window mode and 1 selects contents mode. Any other value makes both getInfoWindow
     * and getInfoContents return null.
     */
    public int mType = 0;

    public CustomInfoWindowAdapter(Context context, int type, BeanMarker.BeanCallout beanCallout) {
        mType = type;
        mBeanCallout = beanCallout;

        mWindow = LayoutInflater.from(context).inflate(R.layout.map_info_contents, null);
        mLlContainer = mWindow.findViewById(R.id.container);
        mTvTitle = mWindow.findViewById(R.id.title);
    }

    @Override
    public View getInfoContents(MapMarker mapMarker) {
        if(mType == 1) {
            render(mapMarker, mWindow);
            return mWindow;
        }
        return null;
    }

    @Override
    public View[] getInfoWindow(MapMarker mapMarker) {
        if(mType == 0) {
            render(mapMarker, mWindow);
            return new View[]{mWindow, mWindow};
        }
        return null;
    }

    @Override
    public View[] getOverturnInfoWindow(MapMarker mapMarker) {
        // Always returns an empty array, whatever the marker.
        return new View[0];
    }

    /**
     * 渲染
     */
    private void render(MapMarker marker, View window) {
        // The title is set outside the try, so it is applied even when later styling throws.
        mTvTitle.setText(mBeanCallout.title);

        try {
            //背景色处理
            if(!TextUtils.isEmpty(mBeanCallout.bgColor)) {
                try {
                    mLlContainer.setBackgroundColor(Color.parseColor(mBeanCallout.bgColor));
                    if(mBeanCallout.borderRadius > 0) {
                        mLlContainer.setRoundLayoutRadius(WXViewUtils.getRealPxByWidth(mBeanCallout.borderRadius));
                    }
                } catch (Exception e) {
                    mLlContainer.setBackgroundResource(R.drawable.map_tips_bubble);
                }
            } else {
                mLlContainer.setBackgroundResource(R.drawable.map_tips_bubble);
            }

            //字号
            mTvTitle.setTextSize(mBeanCallout.fontSize);

            //颜色
            try {
                // A missing or unparsable color is logged, and the text keeps its previous color.
                mTvTitle.setTextColor(Color.parseColor(mBeanCallout.color));
            } catch (Exception e) {
                LogUtil.log("info window render error: ", e);
            }

            //对齐方式
            if("left".equals(mBeanCallout.textAlign)) {
                mTvTitle.setGravity(Gravity.START);
            } else if("right".equals(mBeanCallout.textAlign)) {
                mTvTitle.setGravity(Gravity.END);
            } else if("center".equals(mBeanCallout.textAlign)){
                mTvTitle.setGravity(Gravity.CENTER);
            }

            //内边距
            mTvTitle.setPadding(mBeanCallout.padding, mBeanCallout.padding, mBeanCallout.padding,
                    mBeanCallout.padding);
        } catch (Exception e) {
            LogUtil.log("info window render error: ", e);
        }
    }
}
