/*
 * Builds a two-row panel of share targets. setShareInfo keeps the list and rebuilds the item
 * views: up to rowShareCount go in the first row, and the rest go in the second row, up to
 * maxShareCount. fillPlaceholders then sets side margins from the screen width and pads the rows
 * with invisible items. Clicks on the cancel view or on an item go to the ShareListener, and after
 * the first global layout of the bottom container the listener gets onLayoutComplete once. The row
 * limits are static fields: initView sets them to 5 and 10 unless compact, and the compact
 * constructor sets 6 and 12.
 */
package com.didi.onekeyshare.view.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import cn.sharesdk.onekeyshare.R;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;

import ext.lib.share.util.DebugLogView;
import ext.lib.share.util.DeviceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareFragmentView extends LinearLayout implements View.OnClickListener,
        ViewTreeObserver.OnGlobalLayoutListener {


    /**
     * These limits are static and shared by all instances; each panel sets them for its own mode
     * when it is built.
     */
    public static int maxShareCount = 10;
    /**
     * Items per row: addItemView sends the first rowShareCount items to the first row and every
     * later one to the second row.
     */
    public static int rowShareCount = 5;
    /**
     * Width in dp counted for each item when fillPlaceholders works out the side margins.
     */
    public static int itemWidthDp = 45;

    public LinearLayout secondRow;
    public LinearLayout firstRow;
    public View bottomContainer;

    public View cancelView;

    public ShareListener shareListener;
    public List<OneKeyShareInfo> shareInfoList;
    /**
     * Real entries are keyed by platform id plus the hash of the custom name, and placeholders by
     * view hash plus index. Its size decides which row the next item joins and whether addItemView
     * takes it at all.
     */
    public Map<Integer, ShareFragmentItemView> itemViews = new HashMap<Integer, ShareFragmentItemView>();

    public boolean compact;
    public Context context;
    public int displayMode; // 0：按实际数量布局，不足一行时不补占位；其他：按整行布局并补齐占位

    @TargetApi(11)
    public ShareFragmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public ShareFragmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ShareFragmentView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * compact is assigned before initView runs, so initView keeps the 6 and 12 limits instead of
     * resetting them to 5 and 10.
     */
    public ShareFragmentView(Context context, boolean compact, int displayMode) {
        super(context);
        this.context = context;
        this.compact = compact;
        this.displayMode = displayMode;
        if (compact) {
            maxShareCount = 12;
            rowShareCount = 6;
        }
        initView();

    }

    /**
     * 分享组件的交互事件
     */
    public interface ShareListener {
        void onCancel();

        void onShare(OneKeyShareInfo info);

        void onLayoutComplete();
    }

    /**
     * Sets equal left and right margins on the bottom container by splitting the width not taken
     * by items into (length + 1) * 2 parts. For example, a 1080 px screen with 5 items, each 45 dp
     * converting to 135 px (675 px in all), leaves 405 px, and 405 / 12 gives 33 px per side.
     */
    private void fillPlaceholders() {
        int size = itemViews.size();
        int length = 0;
        // In mode 0 the margin follows the real count, capped at one row: 3 items give length 3
        // and 8 items give length 5 with default limits.
        if (displayMode == 0) {
            length = size < rowShareCount ? size : rowShareCount;
        } else {
            length = rowShareCount;
        }
        // Only mode 0 with no items skips this, because every other mode uses the full row count.
        if (length > 0) {
            int screenWidth = DeviceUtils.getScreenWidth(getContext());
            int leftRightWidth = length * DebugLogView.dp2px(getContext(), itemWidthDp);
            int len = screenWidth - leftRightWidth;

            int margin = len / ((length + 1) * 2);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) bottomContainer
                    .getLayoutParams();
            linearParams.leftMargin = margin;
            linearParams.rightMargin = margin;
            bottomContainer.setLayoutParams(linearParams);
        }
        // Pads once items spill past the first row, or always outside mode 0, filling up to
        // maxShareCount. With limits 5 and 10, 7 items get 3 placeholders, all in the second row.
        if (size > rowShareCount || displayMode != 0) {
            for (int x = itemViews.size(); x < maxShareCount; x++) {
                // Each placeholder carries an empty OneKeyShareInfo; addItemView makes it
                // INVISIBLE if its platform is null or UNKNOWN, so it keeps its space without
                // showing.
                ShareFragmentItemView view = createItemView(
                        new OneKeyShareInfo());
                view.setOnClickListener(this);
                addItemView(view);
                itemViews.put(view.hashCode() + x, view);
            }
        }
    }


    /**
     * Picks the row from itemViews.size(), which must count only the items already placed, so
     * callers put the view into itemViews after this call. Once maxShareCount is reached, further
     * views join neither row.
     */
    private void addItemView(ShareFragmentItemView v) {
        if (v == null) {
            return;
        }
        if (itemViews.size() >= maxShareCount) {
            return;
        }
        if (itemViews.size() < rowShareCount) {
            firstRow.setVisibility(VISIBLE);
            firstRow.addView(v);
        } else {
            secondRow.setVisibility(VISIBLE);
            secondRow.addView(v);
            // Opening the second row also shows the empty_view2 view from the inflated layout.
            View emptyView2 = findViewById(R.id.empty_view2);
            emptyView2.setVisibility(VISIBLE);
        }
        SharePlatform sharePlatform = v.getPlatform();
        if (sharePlatform != null && sharePlatform != SharePlatform.UNKNOWN) {
            v.setVisibility(VISIBLE);
        } else {
            v.setVisibility(INVISIBLE);
        }
    }

    private void notifyCancel() {
        if (shareListener != null) {
            shareListener.onCancel();
        }
    }

    private void notifyShare(OneKeyShareInfo shareInfo) {
        if (shareListener != null) {
            shareListener.onShare(shareInfo);
        }
    }

    private ShareFragmentItemView createItemView(OneKeyShareInfo shareInfo) {
        ShareFragmentItemView view = new ShareFragmentItemView(getContext());
        view.setShareInfo(shareInfo);
        view.setLayoutParams(getDefaultShareItemParams());
        return view;
    }

    /**
     * Weight 1 on every item gives the items in a row equal shares of the row's spare width, and
     * each item is centered in its share.
     */
    private LinearLayout.LayoutParams getDefaultShareItemParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.weight = 1.0f;
        return params;
    }

    /**
     * Must run before any binding, because addItemView and fillPlaceholders use firstRow,
     * secondRow and bottomContainer, which are found here.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_share,
                this);
        bottomContainer = view.findViewById(R.id.tone_share_bottom_container);
        bottomContainer.setOnClickListener(this);
        firstRow = (LinearLayout) view.findViewById(R.id.share_ll_row_first);
        secondRow = (LinearLayout) view.findViewById(R.id.share_ll_row_second);
        if (!compact) {
            maxShareCount = 10;
            rowShareCount = 5;
        }
        cancelView = view.findViewById(R.id.share_cancel);
        if (cancelView != null) {
            cancelView.setOnClickListener(this);
        }

        // onGlobalLayout removes this listener after its first callback.
        bottomContainer.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }


    /**
     * A null list leaves the current views as they are. Old views are removed from both rows
     * before the map is cleared. An entry whose platform id plus custom name hash matches an
     * earlier one is skipped, so each duplicate shows once.
     */
    private void bindShareInfo(List<OneKeyShareInfo> shareInfo) {
        if (shareInfo != null) {
            for (ShareFragmentItemView old : itemViews.values()) {
                firstRow.removeView(old);
                secondRow.removeView(old);
            }
            itemViews.clear();
            for (OneKeyShareInfo info : shareInfo) {
                if (itemViews.get(info.platform.getPlatformId() + info.customName.hashCode()) == null) {
                    ShareFragmentItemView view = createItemView(info);
                    view.setOnClickListener(this);
                    addItemView(view);
                    itemViews.put(info.platform.getPlatformId() + info.customName.hashCode(), view);
                }
            }
            fillPlaceholders();
        }
    }


    /**
     * 播放显示动画
     */
    public void playShowAnimation() {
        Animation slideInBackground = AnimationUtils.loadAnimation(getContext(),
                R.anim.tone_share_bg_slide_in);
        Animation slideInFooter = AnimationUtils.loadAnimation(getContext(),
                R.anim.tone_share_footer_slide_in);
        bottomContainer.startAnimation(slideInFooter);
    }

    /**
     * 播放消失动画，动画的回调交给传入的 listener
     */
    public void playHideAnimation(Animation.AnimationListener listener) {
        Animation slideOutBackground = AnimationUtils.loadAnimation(getContext(),
                R.anim.tone_share_bg_slide_out);
        Animation slideOutFooter = AnimationUtils.loadAnimation(getContext(),
                R.anim.tone_share_footer_slide_out);
        // The listener is set before the animation starts, so it gets this animation's start and
        // end callbacks.
        slideOutFooter.setAnimationListener(listener);
        bottomContainer.startAnimation(slideOutFooter);
    }

    public List<OneKeyShareInfo> getShareInfo() {
        return shareInfoList;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.share_cancel) {
            notifyCancel();
        } else {
            ShareFragmentItemView selectedView = itemViews.get(id);
            if (selectedView == null || shareListener == null) {
                return;
            }
            OneKeyShareInfo shareInfo = selectedView.getShareInfo();
            notifyShare(shareInfo);
        }
    }

    @Override
    public void onGlobalLayout() {
        if (bottomContainer != null) {
            if (shareListener != null) {
                shareListener.onLayoutComplete();
            }
            bottomContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    /**
     * Keeps the list for getShareInfo and rebuilds the rows at once, using the limits in force at
     * that moment.
     */
    public void setShareInfo(List<OneKeyShareInfo> info) {
        shareInfoList = info;
        bindShareInfo(shareInfoList);
    }

    public void setShareListener(ShareListener listener) {
        shareListener = listener;
    }
}
