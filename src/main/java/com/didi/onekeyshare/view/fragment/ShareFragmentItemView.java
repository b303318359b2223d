package com.didi.onekeyshare.view.fragment;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;

import ext.lib.share.util.DebugLogView;

/**
 * One channel of the share panel: its icon over its name. Its id is the key the panel keeps it under (platform id
 * plus the hash of the custom name), so a click finds the item again.
 */
public class ShareFragmentItemView extends LinearLayout {

    private final ImageView icon;
    private final TextView name;
    private OneKeyShareInfo shareInfo;

    public ShareFragmentItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int size = DebugLogView.dp2px(context, ShareFragmentView.itemWidthDp);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(size, size));
        name = new TextView(context);
        name.setTextSize(12);
        name.setGravity(Gravity.CENTER);
        addView(name, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setShareInfo(OneKeyShareInfo info) {
        shareInfo = info;
        SharePlatform platform = info.platform;
        setId(platform.getPlatformId() + info.customName.hashCode());
        if (platform == SharePlatform.UNKNOWN) {
            return;
        }
        icon.setImageResource(platform.resId);
        name.setText(info.customName.isEmpty() ? getContext().getString(platform.alias) : info.customName);
    }

    public OneKeyShareInfo getShareInfo() {
        return shareInfo;
    }

    public SharePlatform getPlatform() {
        return shareInfo == null ? null : shareInfo.platform;
    }
}
