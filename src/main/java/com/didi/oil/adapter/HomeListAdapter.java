/*
 * Binds store rows of the home list, where each view type number maps to its own layout and type 9
 * is a banner row. For a store row, convert logs an impression event, fills name, address and
 * distance, and scans the marketing materials for a coupon promotion. It then picks a price layout
 * from the style fields and attaches a nested list of tag chips built by collectTagItems.
 * couponPromotionText, couponPromotionDesc, priceText and tagItems are per-bind scratch state,
 * reset early in each bind before later steps read them. The expand arrow updates expandedPosition
 * and expanded, then rebinds rows so the tag list height is pinned or restored.
 */
package com.didi.oil.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.didi.oil.R;
import com.didi.oil.model.HomeData;
import com.didi.oil.model.HomeItemBean;
import com.didi.oil.model.TopImageBean;
import com.didi.oil.utils.AutoLayoutManager;
import com.didi.oil.utils.BaseViewHolderEx;
import com.didi.oil.utils.RecyclerBanner;
import com.didi.thanos.cf.RouteUtil;
import com.weldavel.adapter.adapter.base.BaseMultiItemQuickAdapter;

import app.core.oil.home.config.HomeConfig;
import app.statusbar.FontCache;
import framework.common.helper.util.NumberUtil;
import tracking.EventTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页列表的适配器
 */
public class HomeListAdapter extends BaseMultiItemQuickAdapter<HomeData.StoreListDTO, BaseViewHolderEx> {
    //9 是banner

    public static final Set<String> BRAND_ID_SET = new HashSet<>(Arrays.asList(HomeConfig.PRIMARY_HIDDEN_ADDRESS_BRAND_ID,HomeConfig.SECONDARY_HIDDEN_ADDRESS_BRAND_ID));
    /**
     * Coupon promotion text and description found in the current row's marketing materials;
     * convert resets both to empty strings and rescans on every store bind, and the price and tag
     * sections read them afterwards.
     */
    public String couponPromotionText,couponPromotionDesc;
    /**
     * When true, the member privilege coupon tag is never added by collectTagItems, whatever the
     * store's upgrade flag says.
     */
    public boolean isVipList=false;
    /**
     * Rebuilt on every bind: convert replaces it with a new list, then collectTagItems appends.
     * Each bind hands this list to a new HomeListItemAdapter.
     */
    public List<HomeItemBean> tagItems = new ArrayList<>();
    /**
     * The tag adapter created by the most recent bind that built a tag list; each such bind
     * replaces it, so it only ever refers to the last row bound.
     */
    public HomeListItemAdapter itemAdapter;
    /**
     * -1 means no row has been toggled yet, -2 means the toggled row was clicked again, and a
     * value of 0 or more is the adapter position of the toggled row. Any value other than -1 makes
     * later binds restore the natural tag list height.
     */
    public int expandedPosition = -1;
    /**
     * True only while expandedPosition holds a toggled row position; the click handler sets the
     * two together.
     */
    public boolean expanded = false;
    /**
     * Raw bossCardPrice text kept from the price section of the current bind, in hundredths; it is
     * reset to "" first so a value from an earlier row never reaches the later price fallback.
     */
    public String priceText="";
    /**
     * Images for the banner row; only the type 9 bind reads this list.
     */
    public List<TopImageBean> topImages = new ArrayList<>();

    /**
     * Static accessor that returns the adapter's expandedPosition field as it stands.
     */
    public static int getExpandedPosition(HomeListAdapter homeListAdapter) {
        return homeListAdapter.expandedPosition;
    }

    /**
     * Static accessor that returns the adapter's expanded flag as it stands.
     */
    public static boolean isExpanded(HomeListAdapter homeListAdapter) {
        return homeListAdapter.expanded;
    }

    /**
     * Registers one layout per view type number; a row's type picks which layout convert receives,
     * and convert branches on the same numbers.
     */
    public HomeListAdapter(@Nullable List<HomeData.StoreListDTO> data,boolean isVipList) {
        super(data);
        this.isVipList = isVipList;
        addItemType(1,R.layout.top_vip_type_item);
        addItemType(2,R.layout.newhome_list_item);
        addItemType(4, R.layout.alliance_item_no_top);
        addItemType(3,R.layout.top_vip_alliance_item);
        addItemType(5, R.layout.not_login_item);
        addItemType(6, R.layout.yzsqz_item_no_top);
        addItemType(7, R.layout.top_wyxfq_item);
        addItemType(8, R.layout.top_fjdjz_item);
        addItemType(9, R.layout.item_home_banner_layout);
    }
    /**
     * Builds a tag chip bean from its display text and an integer style type; every tag added by
     * collectTagItems and convert goes through this helper.
     */
    private HomeItemBean createItemBean(String name, int type) {
        HomeItemBean bean = new HomeItemBean();
        bean.setName(name);
        bean.setType(type);
        return bean;
    }

    /**
     * Returns the first run of consecutive digits found in the text, as a string, or "0" when the
     * text has no digit. For example, "满100减20" gives "100". The pattern is compiled again on
     * every call.
     */
    public static String extractFirstNumber(String text) {
        // 编译正则表达式
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(text);

        // 查找匹配的第一个数字
        if (matcher.find()) {
            return matcher.group();  // 返回匹配的数字
        }

        return "0";  // 如果没有找到数字，返回 "0"
    }
    /**
     * Appends and never clears, so the caller must reset tagItems first. The order of the checks
     * below is the order in which the tags are listed.
     */
    public  void collectTagItems(HomeData.StoreListDTO item){
        if (item.getTags() != null && item.getTags().size() != 0) {
            for (int i = 0; i < item.getTags().size(); i++) {
                //会员特权券
                if (!TextUtils.isEmpty(item.getTags().get(i).getTagName()) && item.getTags().get(i).getTagName().equals("huiyuan") && item.getTags().get(i).getExtraMap().getIsUpgradeStore().equals("1") && !isVipList) {
                    tagItems.add(createItemBean("青柚会员特权券" + NumberUtil.formatDiscountAmount(item.getTags().get(i).getExtraMap().getDiscountAmount()) + "元",2));
                }
                //本站专属券
                if (!TextUtils.isEmpty(item.getTags().get(i).getTagName()) && item.getTags().get(i).getTagName().equals("guide_coupon_label")) {
                    try {
                        if (!TextUtils.isEmpty(item.getTags().get(i).getTitle())) {
                            // The title of a guide_coupon_label tag is read as a JSON object that
                            // needs both the activityPrizeCount and couponDiscount keys. A missing
                            // key or malformed JSON throws JSONException, which is caught and
                            // printed, so that one chip is skipped while the loop goes on.
                            JSONObject object = new JSONObject(item.getTags().get(i).getTitle());
                            String activityPrizeCount = object.getString("activityPrizeCount");
                            Double couponDiscount = object.getDouble("couponDiscount");
                            tagItems.add(createItemBean("本站专属券" + NumberUtil.formatDecimal(couponDiscount) + "元*" + activityPrizeCount + "张",1));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                //春暖有惠
                if (!TextUtils.isEmpty(item.getTags().get(i).getTagName()) && item.getTags().get(i).getTagName().equals("springWarmWeekend")) {
                    tagItems.add(createItemBean("周末会员再领大额券",3));
                }
            }

        }
        // The store-level coupon promotion description becomes its own chip with style 0 whenever
        // it is non-empty.
        if (!TextUtils.isEmpty(item.getCouponPromotionDesc()) && item.getCouponPromotionDesc().length() > 0) {
            tagItems.add(createItemBean(item.getCouponPromotionDesc(),0));
        }
        // A chip with fixed text and style 3 is added when the store tag list contains the value
        // 3.
        if (item.getStoreTags() != null && item.getStoreTags().size() > 0 && item.getStoreTags().contains(3)) {
            tagItems.add(createItemBean("超值换购",3));
        }
        // Each marketing entry is checked against every key in turn. An entry adds a chip only
        // when its key matches, and for two of the keys only when its text also holds the given
        // substring.
        if (item.getMaterialDTO() != null && item.getMaterialDTO().getMarketingRegional() != null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < item.getMaterialDTO().getMarketingRegional().size(); i++) {
                // getKey and getTextValue are dereferenced directly, so every marketing entry
                // needs a non-null key, and for the keys that test contains, a non-null text value
                // too.
                if (item.getMaterialDTO().getMarketingRegional().get(i).getKey().equals("storeActivityMaterial") && item.getMaterialDTO().getMarketingRegional().get(i).getTextValue().contains("万能券")) {
                    tagItems.add(createItemBean(item.getMaterialDTO().getMarketingRegional().get(i).getTextValue(),4));
                }
                if (item.getMaterialDTO().getMarketingRegional().get(i).getKey().equals("additionalMaterial") && item.getMaterialDTO().getMarketingRegional().get(i).getTextValue().contains("仅线上开票")) {
                    tagItems.add(createItemBean("仅线上开票",3));
                }
                // All promotionForListMaterial texts are joined into one tag with "，". The
                // separator is placed only between promotion texts.
                if (item.getMaterialDTO().getMarketingRegional().get(i).getKey().equals("promotionForListMaterial")) {
                    if (sb.length() > 0) {
                        sb.append("，");
                    }
                    sb.append(item.getMaterialDTO().getMarketingRegional().get(i).getTextValue());

                }
                // pricingStrategyQuantityMaterial and allowanceMaterial texts are added as
                // separate style 3 chips, one per entry and in list order.
                if (item.getMaterialDTO().getMarketingRegional().get(i).getKey().equals("pricingStrategyQuantityMaterial")) {
                    tagItems.add(createItemBean(item.getMaterialDTO().getMarketingRegional().get(i).getTextValue(),3));
                }
                if (item.getMaterialDTO().getMarketingRegional().get(i).getKey().equals("allowanceMaterial")) {
                    tagItems.add(createItemBean(item.getMaterialDTO().getMarketingRegional().get(i).getTextValue(),3));
                }
            }
            // The joined promotion text is added once, after the loop, as a style 2 chip, so it
            // follows every chip added inside the loop.
            if (sb.length() > 0) {
                tagItems.add(createItemBean(sb.toString(),2));
            }

        }

    }

    @Override
    public void convert(@NonNull BaseViewHolderEx helper, HomeData.StoreListDTO item) {

        // The banner row only refreshes its images and click routing, then returns, so none of the
        // store fields, tracking or tag state below are touched. An empty topImages list leaves
        // the banner with the images it already had.
        if (helper.getViewType() == 9) {
            RecyclerBanner banner = helper.findView(R.id.list_banner);
            if (!topImages.isEmpty()) {
                banner.setImages(topImages);
            }
            // A click on a banner page routes to that image bean's link through RouteUtil.
            banner.setOnPagerClickListener(bean -> RouteUtil.jump(getContext(), bean.getLink()));
            return;
        }
        // The impression event is sent on every store bind, including rebinds caused by the expand
        // toggle.
        HashMap<String, Object> map = new HashMap<>();
        map.put("index", helper.getItemPosition());
        map.put("storeid", item.getStoreId());
        // is_top is false only for view types 2 and 4, and true for every other store row type.
        map.put("is_top", !(helper.getViewType() == 2 || helper.getViewType() == 4));
        map.put("card_type", item.getTeHuiFrame());
        map.put("status", item.getBizStatus());
        map.put("distance", item.getDistance());
        map.put("didi_price", item.getVipPrice());
        map.put("store_price", item.getStorePrice());
        map.put("energytype", 159);
        map.put("tab_key", HomeConfig.currentTagId);
        map.put("tab_keyname", HomeConfig.currentTagName);
        map.put("if_atstation", item.getStationNearby());
        map.put("if_atcardstation", item.getStationNearby());
        EventTracker.trackEvent("gas_c_energyhome_storerecommend_sw", map);
        tagItems = new ArrayList<>();
        helper.setText(R.id.tv_item_name, TextUtils.isEmpty(item.getName())?"":item.getName());

        String brandIdStr = item.getBrandIdStr();
        // Both branches set the address text, so a recycled row never keeps an earlier store's
        // address.
        if (!TextUtils.isEmpty(brandIdStr) && BRAND_ID_SET.contains(brandIdStr)) {
            helper.setText(R.id.tv_item_address, "");
        } else {
            helper.setText(R.id.tv_item_address, TextUtils.isEmpty(item.getAddress())?"":item.getAddress());
        }
        // Distances below 1000 are shown in metres as is. Longer ones go through
        // convertDistanceToKm with scale 2, so 2345 becomes "2.3km".
        if (item.getDistance() < 1000) {
            helper.setText(R.id.tv_item_distance, item.getDistance() + "m");
        } else {
            helper.setText(R.id.tv_item_distance, convertDistanceToKm(item.getDistance(), 2) + "km");
        }

        // Scans for couponPromotionMaterial. It stops at the first match that has an extra. A
        // match without an extra is reset to "" by any later entry with another key, so the result
        // depends on list order. Both values are reset to "" before the scan.
        couponPromotionText = "";
        couponPromotionDesc = "";
        if (item.getMaterialDTO() != null && item.getMaterialDTO().getMarketingRegional() != null) {
            for (int i = 0; i < item.getMaterialDTO().getMarketingRegional().size(); i++) {
                if (item.getMaterialDTO().getMarketingRegional().get(i).getKey().equals("couponPromotionMaterial")) {
                    couponPromotionText = item.getMaterialDTO().getMarketingRegional().get(i).getTextValue();
                    if (item.getMaterialDTO().getMarketingRegional().get(i).getExtra() != null) {
                        couponPromotionDesc = item.getMaterialDTO().getMarketingRegional().get(i).getExtra().getDesc();
                        break;
                    }

                } else {
                    couponPromotionText = "";
                    couponPromotionDesc = "";
                }
            }

        }
        // Fills the top-left corner badge. Types 4 and 6 only load an image, type 2 falls back to
        // a text badge when there is no subscript material, and type 5 ends the bind early.
        switch (helper.getViewType()) {
            case 6:
            case 4:
                if (item.getMaterialDTO() != null && item.getMaterialDTO().getSubscriptRegional() != null && item.getMaterialDTO().getSubscriptRegional().size() > 0) {
                    // Only the first subscript entry's first picture is loaded; the picture list
                    // of that entry must not be empty.
                    Glide.with(getContext()).load(item.getMaterialDTO().getSubscriptRegional().get(0).getPictures().get(0).getUrl()).into((ImageView) helper.getView(R.id.tv_item_lefttop_tag_img));
                }

                break;
            case 2:
                if (item.getMaterialDTO() != null && item.getMaterialDTO().getSubscriptRegional() != null && item.getMaterialDTO().getSubscriptRegional().size() > 0) {
                    Glide.with(getContext()).load(item.getMaterialDTO().getSubscriptRegional().get(0).getPictures().get(0).getUrl()).into((ImageView) helper.getView(R.id.tv_item_lefttop_tag_img));
                    break;
                } else {
                    if (!TextUtils.isEmpty(item.getHeaderTags()) && item.getHeaderTags().length() > 0) {
                        // A business status of 2 shows the fixed gray badge even when header tags
                        // exist, and it takes priority over the header tag text.
                        if (item.getBizStatus() != null && item.getBizStatus() == 2) {
                            helper.setVisible(R.id.tv_item_lefttop_tag_text, true)
                                    .setText(R.id.tv_item_lefttop_tag_text, "暂停营业")
                                    .setTextColorRes(R.id.tv_item_lefttop_tag_text, R.color.white)
                                    .setBackgroundResource(R.id.tv_item_lefttop_tag_text, R.drawable.item_lefttop_tag_gray);
                        } else {
                            helper.setVisible(R.id.tv_item_lefttop_tag_text, true)
                                    .setText(R.id.tv_item_lefttop_tag_text, item.getHeaderTags())
                                    .setTextColorRes(R.id.tv_item_lefttop_tag_text, R.color._FFD3596A)
                                    .setBackgroundResource(R.id.tv_item_lefttop_tag_text, R.drawable.item_lefttop_tag);
                        }
                    } else if (item.getBizStatus() != null && item.getBizStatus() == 2) {
                        helper.setVisible(R.id.tv_item_lefttop_tag_text, true)
                                .setTextColorRes(R.id.tv_item_lefttop_tag_text, R.color.white)
                                .setText(R.id.tv_item_lefttop_tag_text, "暂停营业")
                                .setBackgroundResource(R.id.tv_item_lefttop_tag_text, R.drawable.item_lefttop_tag_gray);
                    } else {
                        // The text badge is hidden only when there are no header tags and the
                        // status is not 2.
                        helper.setVisible(R.id.tv_item_lefttop_tag_text,false);
                    }
                }
                break;
            // The not-logged-in layout only shows a vertical tag list, then returns, so the fonts,
            // price section and expand arrow below never run for type 5.
            case 5: {
                // 未登录样式：只展示标签列表
                collectTagItems(item);
                RecyclerView notLoginListView = helper.getView(R.id.item_rv_list);
                notLoginListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                itemAdapter = new HomeListItemAdapter(tagItems);
                notLoginListView.setAdapter(itemAdapter);
                return;
            }
            default:
                break;
        }

        ((TextView) helper.findView(R.id.tv_price_symbol1)).setTypeface(FontCache.getBoldTypeface(getContext()));
        ((TextView) helper.findView(R.id.tv_item_price)).setTypeface(FontCache.getBoldTypeface(getContext()));
        ((TextView) helper.findView(R.id.tv_item_price_new_style)).setTypeface(FontCache.getBoldTypeface(getContext()));
        ((TextView) helper.findView(R.id.tv_price_symbol)).setTypeface(FontCache.getBoldTypeface(getContext()));



        // The first price section applies only to style type 5 with a non-empty price region. It
        // acts on the first bossCardPrice entry and then stops. If no entry has that key, this
        // section leaves every price view as the layout or last bind had it.
        priceText = "";
        if (item.getStyleType() == 5 && item.getMaterialDTO() != null && item.getMaterialDTO().getPriceRegional() != null && !item.getMaterialDTO().getPriceRegional().isEmpty()) {
            for (int i = 0; i < item.getMaterialDTO().getPriceRegional().size(); i++) {
                if (item.getMaterialDTO().getPriceRegional().get(i).getKey().equals("bossCardPrice")) {
                    // Without a coupon promotion, the new-style block shows the VIP price through
                    // formatPrice and the coupon tag row is hidden.
                    if (TextUtils.isEmpty(couponPromotionText)) {
                        helper.setGone(R.id.item_rl_tag, true)
                                .setGone(R.id.tv_item_type_name, true)
                                .setGone(R.id.tv_price_symbol, true)
                                .setGone(R.id.tv_item_price, true)
                                .setGone(R.id.rl_list, true)
                                .setVisible(R.id.rl_list_new_style, true)
                                .setText(R.id.tv_item_price_new_style, "" + formatPrice(item.getVipPrice()));
                    } else {
                        helper.setVisible(R.id.item_rl_tag, true)
                                .setVisible(R.id.tv_item_type_name, true)
                                .setVisible(R.id.tv_price_symbol, true)
                                .setVisible(R.id.tv_item_price, true);
                        helper.setVisible(R.id.tv_item_left_tag, true)
                                .setText(R.id.tv_item_left_tag,couponPromotionDesc)
                                .setText(R.id.tv_item_left_tag_name,couponPromotionText);

                        priceText = item.getMaterialDTO().getPriceRegional().get(i).getTextValue();
                        // The bossCardPrice text is read in hundredths, so "2350" is shown as
                        // 23.5. A non-numeric text makes parseDouble throw NumberFormatException.
                        double formattedPrice = Double.parseDouble(priceText) / 100;
                        helper.setVisible(R.id.rl_list, true)
                                .setGone(R.id.rl_list_new_style, true)
                                .setText(R.id.tv_item_type_name, "券后价   ")
                                .setText(R.id.tv_item_price, ""  + formattedPrice);
                    }
                    break;


                }

            }
        } else {
            priceText = "";
            // Other rows choose a price layout from styleRegionType: 2 and 1 test the member
            // price, 3 always uses the new-style block, and any other value changes nothing here.
            // getMemberInfo is dereferenced without a check, so cases 1 and 2 need it to be
            // non-null.
            switch (item.getStyleRegionType()) {
                case 2:
                    if (item.getMemberInfo().getMemberPrice() != null) {
                        helper.setVisible(R.id.rl_list, true)
                                .setGone(R.id.rl_list_new_style, true)
                                .setVisible(R.id.tv_item_type_name, true)
                                .setVisible(R.id.tv_price_symbol, true)
                                .setVisible(R.id.tv_item_price, true)
                                .setText(R.id.tv_item_price, formatPrice(item.getVipPrice()));
                    } else if (item.getMemberInfo().getMemberPrice() == null && item.getVipPrice() != null) {
                        helper.setGone(R.id.rl_list, true)
                                .setVisible(R.id.rl_list_new_style, true)
                                .setText(R.id.tv_item_price_new_style, "" + formatPrice(item.getVipPrice()))
                                .setText(R.id.tv_item_price_new_style, "" + formatPrice(item.getVipPrice()));
                    } else {
                        helper.setGone(R.id.rl_list, true)
                                .setVisible(R.id.rl_list_new_style, true)
                                .setText(R.id.tv_item_price_new_style, "" + formatPrice(item.getVipPrice()));
                    }

                    // The coupon tag row is visible only when both the promotion text and its
                    // description are non-empty.
                    if (!TextUtils.isEmpty(couponPromotionText) && !TextUtils.isEmpty(couponPromotionDesc)) {
                        helper.setVisible(R.id.item_rl_tag, true);
                    } else {
                        helper.setGone(R.id.item_rl_tag, true);
                    }
                    if (!TextUtils.isEmpty(couponPromotionText)) {
                        helper.setVisible(R.id.tv_item_left_tag, true)
                                .setText(R.id.tv_item_left_tag,couponPromotionDesc)
                                .setText(R.id.tv_item_left_tag_name,couponPromotionText);
                    } else {
                        helper.setGone(R.id.tv_item_left_tag, true);
                    }
                    // The right tag shows the member price string with three leading spaces and is
                    // hidden when that string is empty.
                    if (!TextUtils.isEmpty(item.getMemberPriceString()) && item.getMemberPriceString().length() > 0) {
                        helper.setVisible(R.id.tv_item_right_tag, true)
                                .setText(R.id.tv_item_right_tag, "   " + item.getMemberPriceString());
                    } else {
                        helper.setGone(R.id.tv_item_right_tag, true);
                    }
                    if (TextUtils.isEmpty(couponPromotionText) && !TextUtils.isEmpty(item.getMemberPriceString())) {
                        TextView tvItemRightTag = helper.findView(R.id.tv_item_right_tag);

                        ViewGroup.LayoutParams layoutParams = tvItemRightTag.getLayoutParams();

                        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                            // The margin is set in raw pixels, not dp, and only when there is a
                            // member price string but no coupon text.
                            params.leftMargin = 20;  // 设置新的左边距为20px
                            tvItemRightTag.setLayoutParams(params);
                        }

                    }
                    // This sets the final left-tag text and background and overrides what was set
                    // above. Without coupon text the left tag stays hidden.
                    if (item.getStyleType() == 5 && !TextUtils.isEmpty(couponPromotionText) && TextUtils.isEmpty(item.getMemberPriceString())) {
                        if (!TextUtils.isEmpty(couponPromotionDesc)) {
                            helper.setVisible(R.id.tv_item_left_tag, true)
                                    .setText(R.id.tv_item_left_tag, couponPromotionDesc + "  ");
                        }

                        if (!TextUtils.isEmpty(couponPromotionText)) {
                            helper.setVisible(R.id.tv_item_left_tag, true)
                                    .setText(R.id.tv_item_left_tag_name, couponPromotionText + "  ");
                        }

                    }else if (!TextUtils.isEmpty(couponPromotionText)) {
                        helper.setVisible(R.id.tv_item_left_tag, true)
                                .setText(R.id.tv_item_left_tag, couponPromotionText + "  ")
                                .setBackgroundResource(R.id.tv_item_left_tag, TextUtils.isEmpty(item.getMemberPriceString())
                                        ? R.drawable.item_left_icon_only : R.drawable.item_left_icon);

                    }


                    break;
                // Region type 3 always hides the old price views and shows the VIP price in the
                // new-style block.
                case 3:
                    helper.setGone(R.id.item_rl_tag, true)
                            .setGone(R.id.tv_item_type_name, true)
                            .setGone(R.id.tv_price_symbol, true)
                            .setGone(R.id.tv_item_price, true)
                            .setGone(R.id.rl_list, true)
                            .setVisible(R.id.rl_list_new_style, true)
                            .setText(R.id.tv_item_price_new_style, ""+formatPrice(item.getVipPrice()));
                    break;
                case 1:
                    helper.setVisible(R.id.item_rl_tag, true)
                            .setVisible(R.id.tv_item_type_name, true)
                            .setVisible(R.id.tv_price_symbol, true)
                            .setVisible(R.id.tv_item_price, true);
                    if (!TextUtils.isEmpty(couponPromotionText)) {
                        helper.setVisible(R.id.tv_item_left_tag, true)
                                .setText(R.id.tv_item_left_tag, couponPromotionDesc)
                                .setText(R.id.tv_item_left_tag_name, couponPromotionText);
                    } else {
                        helper.setGone(R.id.tv_item_left_tag, true);
                    }
                    // The member price is written as is, without formatPrice, unlike the VIP
                    // price, which is divided by 100.
                    if (item.getMemberInfo().getMemberPrice() != null) {
                        helper.setVisible(R.id.rl_list, true)
                                .setGone(R.id.rl_list_new_style, true)
                                .setText(R.id.tv_item_type_name, "会员价   ")
                                .setText(R.id.tv_item_price, "" + item.getMemberInfo().getMemberPrice());
                    } else if (item.getMemberInfo().getMemberPrice() == null && item.getVipPrice() != null) {
                        helper.setGone(R.id.rl_list, true)
                                .setVisible(R.id.rl_list_new_style, true)
                                .setText(R.id.tv_item_price_new_style, "" + formatPrice(item.getVipPrice()));

                    } else {
                        helper.setGone(R.id.rl_list, true)
                                .setVisible(R.id.rl_list_new_style, true)
                                .setText(R.id.tv_item_price_new_style, "" + formatPrice(item.getVipPrice()));

                    }
                    break;
                default:
                    break;
            }

        }
        // Tags are collected only after the price section, since collectTagItems appends to the
        // list that was reset near the start of the bind.
        collectTagItems(item);
        if (tagItems != null && tagItems.size() > 0) {
            RecyclerView listView  = null;

            // The tag list is placed according to which price exists: the member price first, then
            // the VIP price alone. With neither price, no tag list is attached.
            if (item.getMemberInfo().getMemberPrice() != null) {
                // These checks run in sequence and later ones override listView. Region type 3
                // always ends with the new-style list, and any other region type uses the old
                // list, so listView is never null when the layout manager is set below.
                if (item.getStyleRegionType() != 3) {
                    helper.setVisible(R.id.rl_list, true)
                            .setGone(R.id.rl_list_new_style, true);
                     listView = helper.getView(R.id.item_rv_list);
                }
                if (item.getStyleRegionType() == 3) {
                    helper.setGone(R.id.rl_list, true)
                            .setVisible(R.id.rl_list_new_style, true);
                     listView = helper.getView(R.id.item_rv_list_new_style);

                }
                if (item.getStyleRegionType() == 3 && item.getStyleType() == 5 && !TextUtils.isEmpty(couponPromotionText)) {
                    helper.setGone(R.id.rl_list, true)
                            .setVisible(R.id.rl_list_new_style, true);
                    listView = helper.getView(R.id.item_rv_list_new_style);

                }
                if (item.getStyleRegionType() == 3 && item.getStyleType() == 5 && TextUtils.isEmpty(couponPromotionText)) {
                    helper.setGone(R.id.rl_list, true)
                            .setVisible(R.id.rl_list_new_style, true)
                            .setVisible(R.id.tv_item_price_new_style, true)
                            .setVisible(R.id.tv_item_type_name1, true)
                            .setVisible(R.id.tv_price_symbol1, true)
                            .setText(R.id.tv_item_price_new_style, "" + formatPrice(item.getVipPrice()));

                }
                AutoLayoutManager autoLayoutManager = new AutoLayoutManager();
                autoLayoutManager.setAutoMeasureEnabled(true);
                listView.setLayoutManager(autoLayoutManager);
                itemAdapter = new HomeListItemAdapter(tagItems);
                listView.setAdapter(itemAdapter);
            } else if (item.getMemberInfo().getMemberPrice() == null && item.getVipPrice() != null) {
                // With no member price but a VIP price, style type 5 without coupon text uses the
                // new-style list, style type 5 with coupon text uses the old list, and every other
                // case falls back to the new-style list.
                if (item.getStyleType() == 5 && TextUtils.isEmpty(couponPromotionText)) {
                    helper.setGone(R.id.rl_list, true)
                            .setVisible(R.id.rl_list_new_style, true)
                            .setVisible(R.id.tv_item_price_new_style, true)
                            .setVisible(R.id.tv_item_type_name1, true)
                            .setVisible(R.id.tv_price_symbol1, true)
                            .setText(R.id.tv_item_price_new_style, "" + formatPrice(item.getVipPrice()));
                     listView = helper.getView(R.id.item_rv_list_new_style);

                } else if(item.getStyleType() == 5 && !TextUtils.isEmpty(couponPromotionText)){
                    helper.setVisible(R.id.item_rl_tag, true)
                            .setVisible(R.id.tv_item_type_name, true)
                            .setVisible(R.id.tv_price_symbol, true)
                            .setVisible(R.id.tv_item_price, true)
                            .setVisible(R.id.rl_list, true)
                            .setGone(R.id.rl_list_new_style, true)
                            .setText(R.id.tv_item_price, formatPrice(item.getVipPrice()));
                    // The bossCardPrice kept in priceText replaces the VIP price written just
                    // above; otherwise the VIP price is written again.
                    if (!TextUtils.isEmpty(priceText)) {
                        double formattedPrice = Double.parseDouble(priceText) / 100;
                        helper.setText(R.id.tv_item_price, ""  + formattedPrice);
                    } else {
                        helper.setText(R.id.tv_item_price, ""  + formatPrice(item.getVipPrice()));
                    }
                    if (!TextUtils.isEmpty(couponPromotionText) && !TextUtils.isEmpty(couponPromotionDesc)) {
                        helper.setVisible(R.id.tv_item_left_tag, true)
                                .setText(R.id.tv_item_left_tag, couponPromotionDesc)
                                .setText(R.id.tv_item_left_tag_name, couponPromotionText);
                    }
                    listView =   helper.getView(R.id.item_rv_list);
                }
                else {
                    listView = (RecyclerView) helper.getView(R.id.item_rv_list_new_style);
                    helper.setGone(R.id.rl_list, true)
                            .setVisible(R.id.rl_list_new_style, true);

                }
                AutoLayoutManager autoLayoutManager = new AutoLayoutManager();
                autoLayoutManager.setAutoMeasureEnabled(true);
                listView.setLayoutManager(autoLayoutManager);
                itemAdapter = new HomeListItemAdapter(tagItems);
                listView.setAdapter(itemAdapter);
            } else {
                // With neither a member nor a VIP price, listView stays null, so no tag adapter is
                // attached and the arrow logic below is skipped.
                helper.setGone(R.id.rl_list, true)
                        .setVisible(R.id.rl_list_new_style, true)
                        .setText(R.id.tv_item_price_new_style, "" + formatPrice(item.getVipPrice()));
            }
            // The expand arrow applies only to non-type-3 region rows with a tag list. Its icon is
            // chosen after layout, when the real list height is known.
            if (item.getStyleRegionType() != 3 && listView != null) {
                RecyclerView finalListView = listView;
                listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    helper.getItemView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // A laid-out list taller than 76 px shows the up icon. A shorter one shows the
                    // down icon only when this row is the toggled one, and the arrow is hidden
                    // otherwise.
                    if (finalListView.getHeight() > 76) {
                        helper.setVisible(R.id.item_iv, true);
                        helper.setImageResource(R.id.item_iv, R.drawable.icon_up);
                    } else {
                        if (expandedPosition == helper.getItemPosition()&& expanded) {
                            helper.setVisible(R.id.item_iv, true);
                            helper.setImageResource(R.id.item_iv, R.drawable.icon_bottom);
                        } else {
                            helper.setGone(R.id.item_iv, true);
                        }
                    }
                }
            });

                // The toggled row pins item_rv_list to 21 dp, which is 63 px at a density of 3.
                // After any toggle, other rows instead take the measured natural height.
                if (expandedPosition == helper.getItemPosition() && expanded) {
                    ViewGroup.LayoutParams params = helper.findView(R.id.item_rv_list).getLayoutParams();
                    params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21, getContext().getResources().getDisplayMetrics());
                    helper.findView(R.id.item_rv_list).setLayoutParams(params);
                }else if (expandedPosition != -1){
                    // 重置为原始高度
                    finalListView.measure(View.MeasureSpec.makeMeasureSpec(finalListView.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                    // After any toggle, every other row bound is remeasured with unbounded height
                    // to undo the pinned 21 dp.
                    int restoredHeight = finalListView.getMeasuredHeight();

                    ViewGroup.LayoutParams params = finalListView.getLayoutParams();
                    params.height = restoredHeight;  // 恢复原始高度
                    finalListView.setLayoutParams(params);
                }

            }

        } else {
            // Without tags, the new-style block is shown, and the new-style price views are shown
            // or hidden by view type and by whether the old price symbol is visible.
            TextView textView = helper.findView(R.id.tv_price_symbol);
            helper.setGone(R.id.rl_list, true)
                    .setVisible(R.id.rl_list_new_style, true);
            if (helper.getViewType() == 6&&TextUtils.isEmpty(couponPromotionText)) {
                helper.setVisible(R.id.tv_item_price_new_style, true)
                        .setVisible(R.id.tv_item_type_name1, true)
                        .setVisible(R.id.tv_price_symbol1, true);
            }else if (((helper.getViewType() == 4 || helper.getViewType() == 6 || helper.getViewType()==3 || helper.getViewType() == 7||helper.getViewType()==2 || helper.getViewType() == 8)) && textView.getVisibility() == View.VISIBLE){
                helper.setGone(R.id.tv_item_price_new_style, true)
                        .setGone(R.id.tv_item_type_name1, true)
                        .setGone(R.id.tv_price_symbol1, true);
            }

            // A fixed style 3 chip is added so this branch always has exactly one tag, shown in a
            // vertical list in the new-style area.
            tagItems.add(createItemBean("优途加油合作油站",3));
            RecyclerView listView  = (RecyclerView) helper.getView(R.id.item_rv_list_new_style);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            listView.setLayoutManager(layoutManager);
            itemAdapter = new HomeListItemAdapter(tagItems);
            listView.setAdapter(itemAdapter);
        }
        // The click handler is attached only for non-type-3 rows whose old price block is visible
        // after everything above.
        RelativeLayout relativeLayout = helper.findView(R.id.rl_list);
        if (item.getStyleRegionType() != 3){
            if (relativeLayout!=null && relativeLayout.getVisibility() == View.VISIBLE) {
                helper.findView(R.id.item_iv).setOnClickListener(view -> {
                    int currentPosition = helper.getItemPosition();
                    // Clicking the toggled row again sets -2, which makes later binds restore the
                    // natural height. The clicked row and the previously toggled row are rebound here.
                    int previousPosition = expandedPosition;
                    if (expandedPosition == currentPosition) {
                        expandedPosition = -2;
                        expanded=false;
                    } else {
                        expandedPosition = currentPosition;
                        expanded=true;
                    }
                    // notifyItemChanged rebinds the row through convert, where the height pinning
                    // and icon choice above read the new expandedPosition and expanded values.
                    notifyItemChanged(currentPosition);
                    // The earlier toggled row is rebound only if it was a real position other than
                    // the clicked one and is still within the item count, so its height goes back
                    // to natural.
                    if (previousPosition >= 0 && previousPosition != currentPosition && previousPosition < getItemCount()) {
                        notifyItemChanged(previousPosition);
                    }
                });
            }
        }

    }

    /**
     * Stores the list reference for the banner row; it takes effect only when that row is bound
     * again.
     */
    public void setTopImages(List<TopImageBean> banners) {
        this.topImages = banners;
    }

    /**
     * Treats the price as hundredths and divides by 100 as a float, so 789 gives "7.89" and 750
     * gives "7.5". A null price gives the fixed no-quote text.
     */
    public String formatPrice(Integer price) {
        if (price == null)
            return "暂无报价";
        return  price / 100f + "";

    }
    public double convertDistanceToKm(Integer distanceInMeters, int scale) {
        // The metres are divided by 10 to the power of scale using integer division, which
        // truncates, and the result is then divided by 10.0. With scale 2, 2345 gives 23 and then
        // 2.3, so one decimal is kept and the remainder is dropped, not rounded.
        return (distanceInMeters / (int) Math.pow(10, scale)) / 10.0;
    }

}
