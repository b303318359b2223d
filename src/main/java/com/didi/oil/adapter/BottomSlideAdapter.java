/*
 * Binds each station entry into a card showing name, address, distance, a price block and a row of
 * small labels. The price block depends on the entry's style region type and on whether member or
 * VIP prices are present. bindItem builds the labels as HomeItemBean objects in itemBeans from the
 * entry's tags, promotion texts and pricing limits. It then hands that list to a new
 * HomeListItemAdapter on one of two nested RecyclerViews, where each bean's integer type picks the
 * text view it appears in. formatPrice and convertDistanceToKm turn raw integers into display
 * text, and orderPriceLimitText carries a partial label from the order-limit step to the
 * quantity-limit step within one bind.
 */
package com.didi.oil.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.oil.R;
import com.didi.oil.model.HomeData;
import com.didi.oil.model.HomeItemBean;
import com.didi.oil.utils.AutoLayoutManager;
import com.didi.oil.utils.BaseViewHolderEx;
import com.weldavel.adapter.adapter.base.BaseQuickAdapter;

import framework.common.helper.util.NumberUtil;
import app.statusbar.FontCache;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class BottomSlideAdapter extends BaseQuickAdapter<HomeData.StoreListDTO, BaseViewHolderEx> {

    /**
     * Set from the constructor; when true, the upgrade-store coupon label that a matching tag
     * would add is left out.
     */
    public boolean hideUpgradeCoupon = false;
    /**
     * Starts at -1, meaning no row is selected, until setSelectedPosition changes it.
     */
    public int selectedPosition = -1;
    /**
     * Scratch text for one bind: reset at the start, filled when an order price limit exists, and
     * shown only when a quantity limit follows it.
     */
    public String orderPriceLimitText;
    /**
     * Replaced by a new list and refilled on every bind, so each nested adapter this class
     * creates gets its own list.
     */
    public List<HomeItemBean> itemBeans = new ArrayList<>();
    /**
     * Replaced whenever a bind sets a nested adapter, so it refers to the one built by the last
     * such bind, not to any particular row.
     */
    public HomeListItemAdapter homeListAdapter;

    /**
     * The type number is what HomeListItemAdapter uses to pick which text view shows the name.
     */
    private HomeItemBean createItemBean(String name, int type) {
        HomeItemBean itemBean = new HomeItemBean();
        itemBean.setName(name);
        itemBean.setType(type);
        return itemBean;
    }


    /**
     * 构造方法，初始化数据源
     *
     * @param data
     */
    public BottomSlideAdapter(@Nullable List<HomeData.StoreListDTO> data, boolean hide) {
        // Every row inflates the card layout; data may be null, as the annotation allows.
        super(R.layout.item_card_details_layout, data);
        this.hideUpgradeCoupon = hide;
    }

    @Override
    public void bindItem(@NonNull BaseViewHolderEx helper, HomeData.StoreListDTO item) {
        itemBeans = new ArrayList<>();
        // Cleared at the start of each bind so a limit text computed for an earlier row never
        // reaches this one.
        orderPriceLimitText = "";
        helper.setText(R.id.tv_item_name, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        helper.setText(R.id.tv_item_address, TextUtils.isEmpty(item.getAddress()) ? "" : item.getAddress());
        // Under 1000 the raw metre count is shown, e.g. 850 gives "850m"; otherwise
        // convertDistanceToKm is used, e.g. 1234 gives "1.2km". The navigation button repeats the
        // same distance with a fixed suffix.
        if (item.getDistance() < 1000) {
            helper.setText(R.id.tv_item_distance, item.getDistance() + "m");
            helper.setText(R.id.bt_navigation, item.getDistance() + "m | 导航");
        } else {
            helper.setText(R.id.tv_item_distance, convertDistanceToKm(item.getDistance(), 2) + "km");
            helper.setText(R.id.bt_navigation, convertDistanceToKm(item.getDistance(), 2) + "km | 导航");
        }
        TextView textView = helper.findView(R.id.tv_item_price);
        // The bold typeface comes from FontCache and is set again on every bind.
        textView.setTypeface(FontCache.getBoldTypeface(getContext()));

        // A style region type other than 1, 2 or 3 matches no case, so these views keep whatever a
        // recycled holder last set. getMemberInfo() is read without a null check here and below,
        // so every entry needs member info.
        switch (item.getStyleRegionType()) {
            case 1:
                helper.setVisible(R.id.tv_item_lefttop_tag_img, true);
                helper.setVisible(R.id.item_rl_tag, true);
                helper.setVisible(R.id.tv_item_type_name, true);
                helper.setVisible(R.id.tv_price_symbol, true);
                helper.setVisible(R.id.tv_item_price, true);
                // A non-empty coupon price string shows the left tag with a fixed prefix;
                // otherwise the tag is removed from layout.
                if (!TextUtils.isEmpty(item.getCouponPriceString()) && item.getCouponPriceString().length() > 0) {
                    helper.setVisible(R.id.tv_item_left_tag, true)
                            .setText(R.id.tv_item_left_tag, " 会员" + item.getCouponPriceString() + "  ");
                } else {
                    helper.setGone(R.id.tv_item_left_tag, true);
                }
                // A member price uses the original block with its own type name and the raw member
                // price; otherwise the new-style block shows formatPrice of the VIP price, which
                // becomes a placeholder text when that is null too.
                if (item.getMemberInfo().getMemberPrice() != null) {
                    helper.setVisible(R.id.rl_list, true).
                            setGone(R.id.rl_list_new_style, true)
                            .setText(R.id.tv_item_type_name, "会员价   ")
                            .setText(R.id.tv_item_price, "" + item.getMemberInfo().getMemberPrice());
                } else if (item.getMemberInfo().getMemberPrice() == null && item.getVipPrice() != null) {
                    helper.setGone(R.id.rl_list, true).
                            setVisible(R.id.rl_list_new_style, true)
                            .setText(R.id.tv_item_price_new_style, "" + formatPrice(item.getVipPrice()));
                } else {
                    helper.setGone(R.id.rl_list, true).
                            setVisible(R.id.rl_list_new_style, true)
                            .setText(R.id.tv_item_price_new_style, "" + formatPrice(item.getVipPrice()));
                }
                break;
            case 2:
                // With a member price the original block is shown, but its price text is taken
                // from the VIP price through formatPrice.
                if (item.getMemberInfo().getMemberPrice() != null) {
                    helper.setVisible(R.id.rl_list, true).
                            setGone(R.id.rl_list_new_style, true).
                            setVisible(R.id.tv_item_type_name, true)
                            .setVisible(R.id.tv_price_symbol, true)
                            .setVisible(R.id.tv_item_price, true)
                            .setText(R.id.tv_item_price, "" + formatPrice(item.getVipPrice()));
                } else if (item.getMemberInfo().getMemberPrice() == null && item.getVipPrice() != null) {
                    helper.setGone(R.id.rl_list, true).
                            setVisible(R.id.rl_list_new_style, true)
                            .setText(R.id.tv_item_price_new_style, "" + formatPrice(item.getVipPrice()))
                            .setText(R.id.tv_item_price_new_style, "" + formatPrice(item.getVipPrice()));
                } else {
                    helper.setGone(R.id.rl_list, true).
                            setVisible(R.id.rl_list_new_style, true)
                            .setText(R.id.tv_item_price_new_style, "" + formatPrice(item.getVipPrice()));
                }
                helper.setVisible(R.id.item_rl_tag, true);
                if (!TextUtils.isEmpty(item.getCouponPriceString()) &&
                        item.getCouponPriceString().length() > 0) {
                    helper.setVisible(R.id.tv_item_left_tag, true)
                            .setText(R.id.tv_item_left_tag, item.getCouponPriceString() + "  ");
                } else {
                    helper.setGone(R.id.tv_item_left_tag, true);
                }

                // Repeats the tag text and also picks its background: one drawable when the member
                // price string is empty, another when it is set.
                if (!TextUtils.isEmpty(item.getCouponPriceString())) {
                    helper.setVisible(R.id.tv_item_left_tag, true)
                            .setText(R.id.tv_item_left_tag, item.getCouponPriceString() + "  ")
                            .setBackgroundResource(R.id.tv_item_left_tag, TextUtils.isEmpty(item.getMemberPriceString())
                                    ? R.drawable.item_left_icon_only : R.drawable.item_left_icon);
                }
                break;
            case 3:
                ((ImageView) helper.getView(R.id.tv_item_lefttop_tag_img)).setVisibility(View.INVISIBLE);
                helper.setGone(R.id.item_rl_tag, true);
                helper.setGone(R.id.tv_item_type_name, true);
                helper.setGone(R.id.tv_price_symbol, true);
                helper.setGone(R.id.tv_item_price, true);
                helper.setGone(R.id.rl_list, true);
                helper.setVisible(R.id.rl_list_new_style, true);
                helper.setText(R.id.tv_item_price_new_style, "" + formatPrice(item.getVipPrice()));
                break;
        }

        // Each tag is compared with every known tag name, so labels follow tag order and one tag
        // adds at most one label.
        if (item.getTags() != null && item.getTags().size() != 0) {
            for (int i = 0; i < item.getTags().size(); i++) {
                // The upgrade coupon label needs tag name huiyuan and the extra map flag "1"; its
                // amount is formatted by NumberUtil.formatDiscountAmount.
                if (!TextUtils.isEmpty(item.getTags().get(i).getTagName()) && item.getTags().get(i).getTagName().equals("huiyuan")
                        && item.getTags().get(i).getExtraMap().getIsUpgradeStore().equals("1")) {
                    if (!hideUpgradeCoupon) {
                        itemBeans.add(createItemBean("星禾会员特权券" + (NumberUtil.formatDiscountAmount(item.getTags().get(i).getExtraMap().getDiscountAmount())) + "元", 2));
                    }
                }
                if (!TextUtils.isEmpty(item.getTags().get(i).getTagName()) && item.getTags().get(i).getTagName().equals("guide_coupon_label")) {
                    try {
                        if (!TextUtils.isEmpty(item.getTags().get(i).getTitle())) {
                            // The title holds JSON with activityPrizeCount and couponDiscount. A
                            // malformed title or a missing key throws JSONException, which is
                            // caught, so only this label is skipped and the loop continues.
                            JSONObject jsonObject = new JSONObject(item.getTags().get(i).getTitle());
                            String number_coupon = jsonObject.getString("activityPrizeCount");
                            Double discount = jsonObject.getDouble("couponDiscount");
                            itemBeans.add(createItemBean("本站专属券" + NumberUtil.formatDecimal(discount) + "元*" + number_coupon + "张", 1));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(item.getTags().get(i).getTagName()) && item.getTags().get(i).getTagName().equals("springWarmWeekend")) {
                    itemBeans.add(createItemBean("周末会员再领大额券", 3));
                }
                if (!TextUtils.isEmpty(item.getTags().get(i).getTagName()) && item.getTags().get(i).getTagName().equals("superWeekend")) {
                    itemBeans.add(createItemBean("超级周末", 3));
                }
                if (!TextUtils.isEmpty(item.getTags().get(i).getTagName()) && item.getTags().get(i).getTagName().equals("oil_insurance")) {
                    itemBeans.add(createItemBean("加油保", 3));
                }
                if (!TextUtils.isEmpty(item.getTags().get(i).getTagName()) && item.getTags().get(i).getTagName().equals("oil_energy_wallet")) {
                    itemBeans.add(createItemBean("支持加油金", 3));
                }
            }
        }

        // Free-text promotion and allowance descriptions are added unchanged, as type 0 and type
        // 3.
        if (!TextUtils.isEmpty(item.getCouponPromotionDesc()) && item.getCouponPromotionDesc().length() > 0) {
            itemBeans.add(createItemBean(item.getCouponPromotionDesc(), 0));
        }
        if (!TextUtils.isEmpty(item.getAllowanceDesc()) && item.getAllowanceDesc().length() > 0) {
            itemBeans.add(createItemBean(item.getAllowanceDesc(), 3));
        }
        // A positive order price limit becomes a prefix wrapped in fixed text. It is used only if
        // a positive quantity limit follows, and is cleared once used.
        if (item.getPricingStrategyOrderPriceLimit() != null && item.getPricingStrategyOrderPriceLimit() > 0) {
            orderPriceLimitText = "满" + NumberUtil.formatPriceLimit(item.getPricingStrategyOrderPriceLimit()) + "元";
        }
        // With both limits, one label combines them; with only the quantity limit, a shorter label
        // is built.
        if (item.getPricingStrategyQuantityLimit() != null && item.getPricingStrategyQuantityLimit() > 0) {
            if (!TextUtils.isEmpty(orderPriceLimitText)) {
                itemBeans.add(createItemBean(orderPriceLimitText + "享前" + item.getPricingStrategyQuantityLimit() + "升优途价", 3));
                orderPriceLimitText = "";
            } else {
                itemBeans.add(createItemBean("享" + item.getPricingStrategyQuantityLimit() + "升优途价", 3));
            }
        }
        // All new promotion descriptions are joined into one type-2 label with a full-width comma,
        // e.g. "A" and "B" become "A，B".
        if (item.getNewPromotionTags() != null && item.getNewPromotionTags().size() > 0) {
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < item.getNewPromotionTags().size(); i++) {
                result.append(item.getNewPromotionTags().get(i).getDesc());
                if (i != item.getNewPromotionTags().size() - 1) {
                    result.append("，");
                }
            }
            itemBeans.add(createItemBean(result.toString(), 2));
        }
        // A fixed type-3 label is added when the additional tags contain this exact text, and
        // another when the store tags contain the value 3.
        if (item.getAdditionalTags() != null && item.getAdditionalTags().size() > 0 && item.getAdditionalTags().contains("仅线上开票")) {
            itemBeans.add(createItemBean("仅线上开票", 3));
        }
        if (item.getStoreTags() != null && item.getStoreTags().size() > 0 && item.getStoreTags().contains(3)) {
            itemBeans.add(createItemBean("超值换购", 3));
        }
        // With labels, the nested list goes into the block matching the price layout: the original
        // block for a member price outside style 3, the new-style block otherwise. Both use an
        // auto-measuring AutoLayoutManager. When neither price exists, no nested adapter is set
        // and the labels are not shown.
        if (itemBeans != null && itemBeans.size() > 0) {
            RecyclerView itemRVList;
            if (item.getMemberInfo().getMemberPrice() != null) {
                if (item.getStyleRegionType() != 3) {
                    helper.setVisible(R.id.rl_list, true).setGone(R.id.rl_list_new_style, true);
                    itemRVList = helper.getView(R.id.item_rv_list);
                } else {
                    if (item.getStyleRegionType() == 3) {
                        helper.setGone(R.id.rl_list, true);
                        helper.setVisible(R.id.rl_list_new_style, true);
                        itemRVList = helper.getView(R.id.item_rv_list_new_style);
                    } else {
                        itemRVList = null;
                    }
                }

                AutoLayoutManager layoutManager = new AutoLayoutManager();
                layoutManager.setAutoMeasureEnabled(true);
                itemRVList.setLayoutManager(layoutManager);
                itemRVList.setAdapter(homeListAdapter = new HomeListItemAdapter(itemBeans));

            } else if (item.getMemberInfo().getMemberPrice() == null && item.getVipPrice() != null) {
                helper.setGone(R.id.rl_list, true).setVisible(R.id.rl_list_new_style, true);
                RecyclerView itemRVList1 = helper.getView(R.id.item_rv_list_new_style);
                AutoLayoutManager layoutManager = new AutoLayoutManager();
                layoutManager.setAutoMeasureEnabled(true);
                itemRVList1.setLayoutManager(layoutManager);
                itemRVList1.setAdapter(homeListAdapter = new HomeListItemAdapter(itemBeans));
            } else {
                helper.setGone(R.id.rl_list, true)
                        .setVisible(R.id.rl_list_new_style, true)
                        .setText(R.id.tv_item_price_new_style, "" + formatPrice(item.getVipPrice()));
            }
        } else {
            // With no labels, the new-style block is shown. Only an empty, non-null store tag list
            // adds a fixed partner-station label, laid out with a horizontal LinearLayoutManager;
            // a null store tag list sets no nested adapter.
            helper.setGone(R.id.rl_list, true).setVisible(R.id.rl_list_new_style, true);
            if (item.getStoreTags() != null && item.getStoreTags().size() == 0) {
                itemBeans.add(createItemBean("优途加油合作油站", 3));
                RecyclerView itemRVList = helper.getView(R.id.item_rv_list_new_style);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                itemRVList.setLayoutManager(layoutManager);
                itemRVList.setAdapter(homeListAdapter = new HomeListItemAdapter(itemBeans));
            }
        }
    }

    /**
     * Prices arrive in hundredths and are divided as floats, so 1234 gives "12.34" and 700 gives
     * "7.0"; null gives a fixed no-quote text.
     */
    public String formatPrice(Integer price) {
        if (price == null) {
            return "暂无报价";
        }
        return "" + (float) price / 100;
    }

    /**
     * Returns the first run of digits, e.g. "ab12cd34" gives "12"; with no digit at all it returns
     * "0".
     */
    public static String extractFirstNumber(String input) {
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(input);
        if (matcher.find()) {
            return matcher.group();
        }
        return "0";
    }

    /**
     * The metres are divided by 10 to the power decimalPlaces with integer division, then by 10.0.
     * With 2 places, 1234 gives 12 and then 1.2, so one decimal remains and it is truncated, not
     * rounded.
     */
    public double convertDistanceToKm(Integer distanceInMeters, int decimalPlaces) {
        double distanceInKm = 0.000;
        distanceInKm = distanceInMeters / (int) Math.pow(10, decimalPlaces) / 10.0;
        return distanceInKm;
    }

    /**
     * This call redraws only the row at the new position.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyItemChanged(selectedPosition);
    }
}
