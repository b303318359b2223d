/*
 * Renders the reward items of a journey stage as a list with two layouts: a normal coupon (view
 * type 1) and a member coupon (view type 2). bindItem resets the animated action views, then
 * switches on the view type to a status method that picks one visual state, and last may replace
 * the row background when the list holds exactly two items. Each state binder sets the visibility
 * of the shared action views itself, because view holders are reused across rows. Most
 * normal-coupon paths also write the chosen state code back into the item with
 * setUltimatelyStatus, so binding changes the item data. Money fields are divided by 100 with
 * truncation before display.
 */
package com.didi.oil.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.didi.oil.R;
import com.didi.oil.model.JourneyBean;
import com.didi.oil.utils.BaseViewHolderEx;
import com.weldavel.adapter.adapter.base.BaseMultiItemQuickAdapter;

import app.statusbar.AnimationHelper;
import app.statusbar.FontCache;

import java.util.List;

/**
 * Multi-type adapter whose rows bind in the fixed order reset, status, background, set out in
 * bindItem.
 */
public class JourneyAdapter extends BaseMultiItemQuickAdapter<JourneyBean.StageInstanceListDTO.RewardInstanceDTO, BaseViewHolderEx> {

    /**
     * View type codes registered in the constructor; bindItem and applyItemBackground switch on
     * them, and any other type gets no status binding and no wide background.
     */
    public static final int TYPE_COUPON = 1;
    public static final int TYPE_VIP_COUPON = 2;

    /**
     * The list reference given to the constructor, kept so applyItemBackground can check the item
     * count; it may be null.
     */
    public List<JourneyBean.StageInstanceListDTO.RewardInstanceDTO> items;

    public JourneyAdapter(@Nullable List<JourneyBean.StageInstanceListDTO.RewardInstanceDTO> data) {
        super(data);
        items = data;
        addItemType(TYPE_COUPON, R.layout.home_journey_list_item_normal);
        addItemType(TYPE_VIP_COUPON, R.layout.home_journey_list_item_member);
        // Taps on bt_action are reported as child clicks, so the claim buttons shown by
        // bindClaimState, bindActiveState and bindVipClaimState are handled by the host's
        // child-click listener.
        addChildClickViewIds(R.id.bt_action);
    }

    /**
     * Gets the final look of a row in three steps whose order matters: the animation reset runs
     * before any state is bound, and the two-item background runs last so it overrides the
     * background each state binder sets.
     */
    @Override
    public void bindItem(@NonNull BaseViewHolderEx helper, JourneyBean.StageInstanceListDTO.RewardInstanceDTO item) {
        View focusView = helper.findView(R.id.fl_ac);
        View arrowView = helper.findView(R.id.iv_arrow);
        // findView can return null, hence the guard; the reset runs before binding because
        // bindActiveState starts showWithBounce on these same two views and a reused holder would
        // otherwise keep that state.
        if (focusView != null && arrowView != null) {
            AnimationHelper.resetViews(focusView, arrowView);
        }
        switch (helper.getViewType()) {
            case TYPE_COUPON:
                bindCouponStatus(helper, item);
                break;
            case TYPE_VIP_COUPON:
                bindVipStatus(helper, item);
                break;
        }
        // Runs after the state binder, so with two items a used coupon first gets coupon_bg_pink
        // and then has it replaced by wide_bg_2.
        applyItemBackground(helper);
    }


    /**
     * Only a list of exactly two items changes anything; a null list or any other size keeps the
     * background the state binder chose.
     */
    private void applyItemBackground(final BaseViewHolderEx helper) {
        if (items == null || items.size() != 2) {
            return;
        }
        switch (helper.getViewType()) {
            case TYPE_COUPON:
                helper.setBackgroundResource(R.id.journey_item_root, R.drawable.wide_bg_2);
                break;
            case TYPE_VIP_COUPON:
                helper.setBackgroundResource(R.id.journey_item_root, R.drawable.wide_vip_bg_2);
                break;
            default:
                break;
        }
    }

    /**
     * Scales a 0..1 fraction to 0..255 and truncates, e.g. 0.5 gives 127 and 0.6 gives 153;
     * setAlphaComponent throws IllegalArgumentException if the result falls outside 0..255.
     */
    public static int withAlpha(@ColorInt int color, float alphaPercent) {
        return ColorUtils.setAlphaComponent(color, (int) (alphaPercent * 255));
    }

    /**
     * Maps the item status 0 to 3 onto unlock, claim, claimed and expired member states; any other
     * status binds no state, so the views keep what a previous bind left.
     */
    private void bindVipStatus(BaseViewHolderEx helper, JourneyBean.StageInstanceListDTO.RewardInstanceDTO item) {
        int allowanceStatus = item.getStatus();
        int rootStatus = item.getRootStatus();
        ((ImageView) helper.getView(R.id.tv_top_desc)).setAlpha(1f);
        // The alpha reset just above is needed because bindVipExpiredState dims tv_top_desc to 0.6
        // and that dimming would otherwise carry over to a reused holder.
        switch (allowanceStatus) {
            case 0:
                bindVipUnlockState(helper, item);
                break;
            case 1:
                bindVipClaimState(helper, item);
                break;
            case 2:
                bindVipClaimedState(helper, item);
                break;
            case 3:
                bindVipExpiredState(helper, item);
                break;
        }

        // Runs after the switch and overrides it: with status 1 and rootStatus 3 the claim button
        // is shown first, then bindVipExpiredState hides bt_action and shows the expired label
        // instead.
        if (rootStatus == 3) {
            bindVipExpiredState(helper, item);
        }

    }


    /**
     * Combines three codes (rootStatus, status, and the item's allowance status held here as
     * couponStatus) into one visual state, and stores its code through setUltimatelyStatus: 0
     * unlock, 1 claim, 2 active, 3 used, 4 expired.
     */
    private void bindCouponStatus(BaseViewHolderEx helper, JourneyBean.StageInstanceListDTO.RewardInstanceDTO item) {
        ((TextView) helper.findView(R.id.tv_price_symbol)).setTypeface(FontCache.getBoldTypeface(getContext()));
        ((TextView) helper.findView(R.id.tv_price)).setTypeface(FontCache.getBoldTypeface(getContext()));

        int rootStatus = item.getRootStatus();
        int allowanceStatus = item.getStatus();
        int couponStatus = item.getAllowanceStatus();

        // When rootStatus and status are both 2, couponStatus 1 shows the claimed state and
        // returns without storing any state code; couponStatus 24 shows used and stores 3.
        if (rootStatus == 2 && allowanceStatus == 2) {

            if (couponStatus == 1) {
                bindClaimedState(helper, item);
                return;
            } else if (couponStatus == 24) {
                bindUsedState(helper, item);
                item.setUltimatelyStatus(3);
                return;
            }
        }

        // First match wins, so order matters: 24 and 22 outrank everything. Traces: root 2, status
        // 2, coupon 0 gives active (2); root 1, status 0 gives claim (1); root 0 gives unlock (0);
        // root 1, status 2, coupon 0 reaches the last branch and gives active (2).
        if (couponStatus == 24) {
            bindUsedState(helper, item);
            item.setUltimatelyStatus(3);
        } else if (couponStatus == 22) {
            bindExpiredState(helper, item);
            item.setUltimatelyStatus(4);
        } else if (rootStatus == 2 && allowanceStatus == 2 && couponStatus != 22) {
            bindActiveState(helper, item);
            item.setUltimatelyStatus(2);
        } else if (allowanceStatus == 2 && couponStatus != 24 && couponStatus == 22) {
            bindExpiredState(helper, item);
            item.setUltimatelyStatus(4);
        } else if (rootStatus == 2 && allowanceStatus != 2) {
            bindExpiredState(helper, item);
            item.setUltimatelyStatus(4);
        } else if (rootStatus != 1) {
            bindUnlockState(helper, item);
            item.setUltimatelyStatus(0);
        } else if (rootStatus == 1 && allowanceStatus != 2) {
            bindClaimState(helper, item);
            item.setUltimatelyStatus(1);
        } else if (allowanceStatus == 2 && couponStatus != 24) {
            bindActiveState(helper, item);
            item.setUltimatelyStatus(2);
        }

    }

    /**
     * Integer division truncates toward zero, so 1050 gives 10 and 99 gives 0.
     */
    public static int toYuan(int fen) {
        return fen / 100;
    }


    /**
     * Greyed-out look built from the brand color at half alpha, applied to every text including
     * the corner tag; fl_ac is hidden and tv_action shows the expired label.
     */
    private void bindExpiredState(BaseViewHolderEx helper, JourneyBean.StageInstanceListDTO.RewardInstanceDTO item) {
        helper.setBackgroundResource(R.id.journey_item_root, R.drawable.coupon_bg_pink);
        int colorExpired = withAlpha(ContextCompat.getColor(getContext(), R.color._FF3300), 0.5f);
        helper.setTextColor(R.id.tv_top_desc, colorExpired);
        helper.setTextColor(R.id.tv_price, colorExpired);
        helper.setTextColor(R.id.tv_price_symbol, colorExpired);
        helper.setTextColor(R.id.tv_limit, colorExpired);
        helper.setTextColor(R.id.tv_action, colorExpired);

        helper.setGone(R.id.fl_ac, true);
        helper.setVisible(R.id.tv_action, true);
        // Top line reads the maximum amount, the price shows the amount, and the limit line reads
        // "满X可用" with X the threshold, all divided by 100.
        helper.setText(R.id.tv_top_desc, "最高可膨" + toYuan(item.getMaxAmount()));
        helper.setText(R.id.tv_price, toYuan(item.getAmount()) + "");
        helper.setText(R.id.tv_limit, "满" + toYuan(item.getThreshold()) + "可用");
        helper.setText(R.id.tv_action, "已过期");

        String marketingText = item.getMarketingText();
        if (!TextUtils.isEmpty(marketingText)) {
            helper.setVisible(R.id.tv_corner_tag, true);
            helper.setText(R.id.tv_corner_tag, marketingText);
            helper.setTextColor(R.id.tv_corner_tag, colorExpired);
        } else {
            helper.setGone(R.id.tv_corner_tag, true);
        }
    }

    /**
     * Same dimmed look and layout as bindExpiredState, with the claimed label in tv_action.
     */
    private void bindClaimedState(BaseViewHolderEx helper, JourneyBean.StageInstanceListDTO.RewardInstanceDTO item) {
        helper.setBackgroundResource(R.id.journey_item_root, R.drawable.coupon_bg_pink);
        int colorClaimed = withAlpha(ContextCompat.getColor(getContext(), R.color._FF3300), 0.5f);
        helper.setTextColor(R.id.tv_top_desc, colorClaimed);
        helper.setTextColor(R.id.tv_price, colorClaimed);
        helper.setTextColor(R.id.tv_price_symbol, colorClaimed);
        helper.setTextColor(R.id.tv_limit, colorClaimed);
        helper.setTextColor(R.id.tv_action, colorClaimed);

        helper.setGone(R.id.fl_ac, true);
        helper.setVisible(R.id.tv_action, true);
        helper.setText(R.id.tv_top_desc, "最高可膨" + toYuan(item.getMaxAmount()));
        helper.setText(R.id.tv_price, toYuan(item.getAmount()) + "");
        helper.setText(R.id.tv_limit, "满" + toYuan(item.getThreshold()) + "可用");
        helper.setText(R.id.tv_action, "已领取");

        String marketingText = item.getMarketingText();
        if (!TextUtils.isEmpty(marketingText)) {
            helper.setVisible(R.id.tv_corner_tag, true);
            helper.setText(R.id.tv_corner_tag, marketingText);
            helper.setTextColor(R.id.tv_corner_tag, colorClaimed);
        } else {
            helper.setGone(R.id.tv_corner_tag, true);
        }

    }


    /**
     * Full-strength brand color on a pink background; tv_action tells how many orders unlock the
     * coupon, using getOrderCount as is.
     */
    private void bindUnlockState(BaseViewHolderEx helper, JourneyBean.StageInstanceListDTO.RewardInstanceDTO item) {
        helper.setBackgroundResource(R.id.journey_item_root, R.drawable.coupon_bg_pink);
        int fullColor = ContextCompat.getColor(getContext(), R.color._FF3300);
        int alpha = withAlpha(fullColor, 1f);
        helper.setTextColor(R.id.tv_top_desc, fullColor);
        helper.setTextColor(R.id.tv_price, fullColor);
        helper.setTextColor(R.id.tv_price_symbol, fullColor);
        helper.setTextColor(R.id.tv_limit, alpha);

        helper.setGone(R.id.fl_ac, true);
        helper.setVisible(R.id.tv_action, true);
        helper.setText(R.id.tv_top_desc, "最高可膨" + toYuan(item.getMaxAmount()));
        helper.setText(R.id.tv_price, toYuan(item.getAmount()) + "");
        helper.setText(R.id.tv_limit, "满" + toYuan(item.getThreshold()) + "可用");
        helper.setText(R.id.tv_action, "完成" + item.getOrderCount() + "单解锁");
        helper.setTextColor(R.id.tv_action, fullColor);

        // The corner tag text color is not set here, so it keeps the color from the layout or from
        // an earlier bind of the holder.
        String marketingText = item.getMarketingText();
        if (!TextUtils.isEmpty(marketingText)) {
            helper.setVisible(R.id.tv_corner_tag, true);
            helper.setText(R.id.tv_corner_tag, marketingText);
        } else {
            helper.setGone(R.id.tv_corner_tag, true);
        }
    }

    /**
     * Red background with white text; tv_action is hidden, and the fl_ac group with its arrow and
     * the lv_qpz button is shown.
     */
    private void bindActiveState(BaseViewHolderEx helper, JourneyBean.StageInstanceListDTO.RewardInstanceDTO item) {
        helper.setBackgroundResource(R.id.journey_item_root, R.drawable.coupon_bg_red);
        int fullColor = ContextCompat.getColor(getContext(), R.color.white);
        int alpha = withAlpha(fullColor, 1f);
        helper.setTextColor(R.id.tv_top_desc, fullColor);
        helper.setTextColor(R.id.tv_price, fullColor);
        helper.setTextColor(R.id.tv_price_symbol, fullColor);
        helper.setTextColor(R.id.tv_limit, alpha);

        helper.setGone(R.id.tv_action, true);
        helper.setVisible(R.id.fl_ac, true);
        helper.setVisible(R.id.iv_arrow, true);
        helper.setBackgroundResource(R.id.bt_action, R.drawable.lv_qpz);

        helper.setText(R.id.tv_top_desc, "最高可膨" + toYuan(item.getMaxAmount()));
        helper.setText(R.id.tv_price, toYuan(item.getAmount()) + "");
        helper.setText(R.id.tv_limit, "满" + toYuan(item.getThreshold()) + "可用");

        String marketingText = item.getMarketingText();
        if (!TextUtils.isEmpty(marketingText)) {
            helper.setVisible(R.id.tv_corner_tag, true);
            helper.setText(R.id.tv_corner_tag, marketingText);
        } else {
            helper.setGone(R.id.tv_corner_tag, true);
        }
        // Runs last, after fl_ac and iv_arrow are made visible, on the same views that bindItem
        // resets on the next bind.
        AnimationHelper.showWithBounce(helper.getView(R.id.fl_ac), helper.getView(R.id.iv_arrow));
    }

    /**
     * Same red look as bindActiveState, but the arrow is hidden, the button shows lv_ljlq and no
     * bounce animation runs.
     */
    private void bindClaimState(BaseViewHolderEx helper, JourneyBean.StageInstanceListDTO.RewardInstanceDTO item) {
        helper.setBackgroundResource(R.id.journey_item_root, R.drawable.coupon_bg_red);
        int fullColor = ContextCompat.getColor(getContext(), R.color.white);
        int alpha = withAlpha(fullColor, 1f);
        helper.setTextColor(R.id.tv_top_desc, fullColor);
        helper.setTextColor(R.id.tv_price, fullColor);
        helper.setTextColor(R.id.tv_price_symbol, fullColor);
        helper.setTextColor(R.id.tv_limit, alpha);

        helper.setGone(R.id.tv_action, true);
        helper.setVisible(R.id.fl_ac, true);

        helper.setGone(R.id.iv_arrow, true);

        // The cast needs bt_action to be an ImageView in the normal layout; clearing the image
        // drawable leaves only the background resource visible.
        ImageView btAction = (ImageView) helper.getView(R.id.bt_action);
        btAction.setImageDrawable(null);
        btAction.setBackgroundResource(R.drawable.lv_ljlq);

        helper.setText(R.id.tv_top_desc, "最高可膨" + toYuan(item.getMaxAmount()));
        helper.setText(R.id.tv_price, toYuan(item.getAmount()) + "");
        helper.setText(R.id.tv_limit, "满" + toYuan(item.getThreshold()) + "可用");

        String marketingText = item.getMarketingText();
        if (!TextUtils.isEmpty(marketingText)) {
            helper.setVisible(R.id.tv_corner_tag, true);
            helper.setText(R.id.tv_corner_tag, marketingText);
        } else {
            helper.setGone(R.id.tv_corner_tag, true);
        }

    }

    /**
     * Same dimmed look as bindExpiredState, with the used label in tv_action.
     */
    private void bindUsedState(BaseViewHolderEx helper, JourneyBean.StageInstanceListDTO.RewardInstanceDTO item) {
        helper.setBackgroundResource(R.id.journey_item_root, R.drawable.coupon_bg_pink);
        int colorUsed = withAlpha(ContextCompat.getColor(getContext(), R.color._FF3300), 0.5f);
        helper.setTextColor(R.id.tv_top_desc, colorUsed);
        helper.setTextColor(R.id.tv_price, colorUsed);
        helper.setTextColor(R.id.tv_price_symbol, colorUsed);
        helper.setTextColor(R.id.tv_limit, colorUsed);
        helper.setTextColor(R.id.tv_action, colorUsed);

        helper.setGone(R.id.fl_ac, true);
        helper.setVisible(R.id.tv_action, true);
        helper.setText(R.id.tv_top_desc, "最高可膨" + toYuan(item.getMaxAmount()));
        helper.setText(R.id.tv_price, toYuan(item.getAmount()) + "");
        helper.setText(R.id.tv_limit, "满" + toYuan(item.getThreshold()) + "可用");
        helper.setText(R.id.tv_action, "已使用");

        String marketingText = item.getMarketingText();
        if (!TextUtils.isEmpty(marketingText)) {
            helper.setVisible(R.id.tv_corner_tag, true);
            helper.setText(R.id.tv_corner_tag, marketingText);
            helper.setTextColor(R.id.tv_corner_tag, colorUsed);
        } else {
            helper.setGone(R.id.tv_corner_tag, true);
        }
    }

    /**
     * Also reached from the rootStatus 3 override, so it must hide bt_action and show tv_action
     * itself whatever state was bound just before.
     */
    private void bindVipExpiredState(BaseViewHolderEx helper, JourneyBean.StageInstanceListDTO.RewardInstanceDTO item) {
        helper.setBackgroundResource(R.id.journey_item_root, R.drawable.coupon_bg_yellow);

        int textCol = withAlpha(ContextCompat.getColor(getContext(), R.color._FF662A1F), 0.6f);
        helper.setTextColor(R.id.tv_price, textCol);
        helper.setTextColor(R.id.tv_action, textCol);

        helper.setVisible(R.id.tv_action, true);
        helper.setGone(R.id.bt_action, true);
        helper.setText(R.id.tv_price, "含2张会员券");
        helper.setText(R.id.tv_action, "已过期");
        ((ImageView) helper.getView(R.id.tv_top_desc)).setAlpha(0.6f);
    }

    /**
     * The price line is dimmed to 0.6 while the unlock label keeps the full color; bt_action is
     * hidden.
     */
    private void bindVipUnlockState(BaseViewHolderEx helper, JourneyBean.StageInstanceListDTO.RewardInstanceDTO item) {
        helper.setBackgroundResource(R.id.journey_item_root, R.drawable.coupon_bg_yellow);
        int textCol = ContextCompat.getColor(getContext(), R.color._FF662A1F);
        helper.setTextColor(R.id.tv_price, withAlpha(textCol, 0.6f));

        helper.setVisible(R.id.tv_action, true);
        helper.setGone(R.id.bt_action, true);
        helper.setText(R.id.tv_price, "含2张会员券");
        helper.setText(R.id.tv_action, "完成" + item.getOrderCount() + "单解锁");
        helper.setTextColor(R.id.tv_action, textCol);
    }

    /**
     * Shows bt_action with lv_vip_ljlq as the claim button and hides tv_action; the price line is
     * dimmed to 0.6.
     */
    private void bindVipClaimState(BaseViewHolderEx helper, JourneyBean.StageInstanceListDTO.RewardInstanceDTO item) {
        helper.setBackgroundResource(R.id.journey_item_root, R.drawable.coupon_bg_yellow);
        int textCol = ContextCompat.getColor(getContext(), R.color._FF662A1F);
        helper.setTextColor(R.id.tv_price, withAlpha(textCol, 0.6f));

        helper.setText(R.id.tv_price, "含2张会员券");

        helper.setGone(R.id.tv_action, true);
        helper.setVisible(R.id.bt_action, true);
        helper.setBackgroundResource(R.id.bt_action, R.drawable.lv_vip_ljlq);
    }

    /**
     * Dims the price and the claimed label to 0.6 and hides bt_action.
     */
    private void bindVipClaimedState(BaseViewHolderEx helper, JourneyBean.StageInstanceListDTO.RewardInstanceDTO item) {
        helper.setBackgroundResource(R.id.journey_item_root, R.drawable.coupon_bg_yellow);
        int textCol = withAlpha(ContextCompat.getColor(getContext(), R.color._FF662A1F), 0.6f);
        helper.setTextColor(R.id.tv_price, textCol);
        helper.setTextColor(R.id.tv_action, textCol);

        helper.setVisible(R.id.tv_action, true);
        helper.setGone(R.id.bt_action, true);
        helper.setText(R.id.tv_price, "含2张会员券");
        helper.setText(R.id.tv_action, "已领取");
    }

}
